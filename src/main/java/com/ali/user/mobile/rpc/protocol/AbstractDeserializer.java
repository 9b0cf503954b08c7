/*
 * Base for response deserializers; it stores the target type and the raw response text that
 * subclasses read in parser().
 */
package com.ali.user.mobile.rpc.protocol;

import java.lang.reflect.Type;

public abstract class AbstractDeserializer implements Deserializer {

    protected Type   mType;
    protected String mData;

    public AbstractDeserializer(Type requestClass, String data){
        mType = requestClass;
        mData = data;
    }
}
