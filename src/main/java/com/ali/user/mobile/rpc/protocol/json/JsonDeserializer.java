/*
 * Turns a plain JSON response into the requested type by checking the envelope's resultStatus and
 * then converting its result field.
 */
package com.ali.user.mobile.rpc.protocol.json;

import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.protocol.AbstractDeserializer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

public class JsonDeserializer extends AbstractDeserializer {

    public JsonDeserializer(Type requestClass, String data){
        super(requestClass, data);
    }

    @Override
    public Object parser() throws RpcException {
        try {
            JSONObject jsonObject = JSON.parseObject(mData);
            // A null parse result is reported as error code 10.
            if(jsonObject == null){
                throw new RpcException(10, "parse error");
            }
            int resultStatus = jsonObject.getIntValue("resultStatus");
            String memo = jsonObject.getString("tips");
            
            // Any status other than 1000 throws with that status and the tips text; a missing
            // resultStatus reads as 0, so it fails too.
            if(resultStatus != 1000){
                throw new RpcException(resultStatus, memo);
            }
            
            // String targets take result as is; other types re-parse the result's text into mType.
            if (mType == String.class) {
            	return jsonObject.getObject("result", String.class);
            } else {
            	return JSON.parseObject(jsonObject.getString("result"), mType);
            }
        }catch (JSONException e){
            // Malformed JSON maps to code 10, with the raw response appended.
            throw new RpcException(10, "response  =" + mData + ":" + (e == null ? "" : e.getMessage()));
        }
    }

}
