/*
 * Base for request serializers; it holds the operation type and the request parameters that
 * subclasses turn into a packet.
 */
package com.ali.user.mobile.rpc.protocol;

public abstract class AbstractSerializer implements Serializer {

    protected String mOperationType;
    protected Object mParams;

    public AbstractSerializer(String operationType, Object params){
        mOperationType = operationType;
        mParams = params;
    }

}
