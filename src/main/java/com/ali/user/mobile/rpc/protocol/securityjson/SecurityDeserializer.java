/*
 * Decrypts an encrypted JSON response with the per-thread triple-DES key and then unwraps it the
 * same way as the plain JSON deserializer. The key comes from SecurityThreadLocal, where
 * SecuritySerializer.packet() stored it. packet() must therefore run on the same thread before
 * parser(), and no other request may be packed in between.
 */
package com.ali.user.mobile.rpc.protocol.securityjson;

import com.ali.user.mobile.core.log.AliUserLog;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.protocol.AbstractDeserializer;
import com.ali.user.mobile.rpc.safe.TriDes;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

public class SecurityDeserializer extends AbstractDeserializer {

    /**
     * 日志 TAG
     */
    private static final String TAG     = "JsonSerializer";

    public final static String  VERSION = "1.0.0";
    private int                 mId;
    private Object              mExtParam;

    public SecurityDeserializer(Type requestClass, String data){
        super(requestClass, data);
    }

    @Override
    public Object parser() throws RpcException {
        String triDesKey = SecurityThreadLocal.get();
        try {
            // mData is overwritten with the plaintext, so the code-10 message below shows the
            // decrypted text when parsing fails after decryption.
            mData = TriDes.decrypt(triDesKey, mData);
            JSONObject jsonObject = JSON.parseObject(mData);

            if (jsonObject == null) {
                throw new RpcException("response data is not valid");
            }
            AliUserLog.i(TAG, "response value received");
            int resultStatus = jsonObject.getIntValue("resultStatus");
            String memo = jsonObject.getString("tips");
            if (resultStatus != 1000) {
                throw new RpcException(resultStatus, memo);
            }

            if (mType == String.class) {
            	return jsonObject.getObject("result", String.class);
            } else {
            	return JSON.parseObject(jsonObject.getString("result"), mType);
            }
        } catch (JSONException e) {
            throw new RpcException(10, "response  =" + mData + ":" + (e == null ? "" : e.getMessage()));
        } catch (RpcException e) {
            throw e;
        } catch (Exception e) {
            throw new RpcException("net work error");
        }
    }
}
