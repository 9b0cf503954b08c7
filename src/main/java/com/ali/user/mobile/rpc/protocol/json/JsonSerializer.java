/*
 * packet turns the operation, id and arguments into form pairs for the plain gateway. setExtParam
 * must be called before packet for extParam to appear in them.
 */
package com.ali.user.mobile.rpc.protocol.json;

import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.protocol.AbstractSerializer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * The plain gateway form: extParam (when set), operationType, id and the call's arguments as a JSON array.
 */
public class JsonSerializer extends AbstractSerializer {
    private int mId;
    private Object mExtParam;

    public JsonSerializer(int id, String operationType, Object params) {
        super(operationType, params);
        mId = id;
    }

    @Override
    public Object packet() throws RpcException {
        ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        // extParam is left out entirely when unset, and comes first when set.
        if (mExtParam != null) {
            nameValuePairs.add(new BasicNameValuePair("extParam", JSON.toJSONString(mExtParam)));
        }
        nameValuePairs.add(new BasicNameValuePair("operationType", mOperationType));
        // The id is sent as its decimal text; for example, 7 becomes "7".
        nameValuePairs.add(new BasicNameValuePair("id", mId + ""));
        // Null params become "[]". Otherwise fastjson writes them with circular-reference
        // detection off, so an object that appears twice is written in full each time rather than
        // as a reference.
        nameValuePairs.add(new BasicNameValuePair("requestData", mParams == null ? "[]"
                : JSON.toJSONString(mParams, SerializerFeature.DisableCircularReferenceDetect)));
        return nameValuePairs;
    }

    @Override
    public void setExtParam(Object extParam) throws RpcException {
        mExtParam = extParam;
    }
}
