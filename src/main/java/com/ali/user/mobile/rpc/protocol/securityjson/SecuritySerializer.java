/*
 * Builds the encrypted request form for the secure JSON channel. packet() makes a fresh
 * 24-character key and stores it in SecurityThreadLocal for the matching SecurityDeserializer. It
 * then returns name-value pairs holding the operation type, the id and requestData.
 * getEncryptedData encrypts the key with the server's RSA public key, encrypts the JSON body with
 * triple-DES under that key, and joins the two behind length prefixes.
 */
package com.ali.user.mobile.rpc.protocol.securityjson;

import android.text.TextUtils;

import com.ali.user.mobile.core.log.AliUserLog;
import com.ali.user.mobile.rpc.RSAKey;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.protocol.AbstractSerializer;
import com.ali.user.mobile.rpc.safe.Rsa;
import com.ali.user.mobile.rpc.safe.TriDes;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class SecuritySerializer extends AbstractSerializer {

    /**
     * 日志 TAG
     */
    private static final String TAG     = "JsonSerializer";

    public final static String  VERSION = "1.0.0";
    private int                 mId;
    private Object              mExtParam;

    public SecuritySerializer(String operationType, Object params){
        super(operationType, params);
    }

    @Override
    public Object packet() throws RpcException {
        // The key is replaced on every call, so a second packet() on the same thread before the
        // first response is parsed leaves that response undecryptable.
        String triDesKey = SecurityKey.getRandomString(24);
        SecurityThreadLocal.set(triDesKey);
        ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        if (mExtParam != null) {
            BasicNameValuePair extPair = new BasicNameValuePair("extParam", JSON.toJSONString(mExtParam));
            nameValuePairs.add(extPair);
        }

        BasicNameValuePair pair = new BasicNameValuePair("operationType", mOperationType);
        nameValuePairs.add(pair);
        BasicNameValuePair id = new BasicNameValuePair("id", mId + "");
        nameValuePairs.add(id);
        AliUserLog.d(TAG, "mParams is:" + mParams);
        // Null params are sent as the plain literal "[]"; otherwise the JSON is encrypted, with
        // circular reference detection off so repeated objects are written out in full rather than
        // as references.
        BasicNameValuePair params = new BasicNameValuePair("requestData", mParams == null ? "[]"
            : getEncryptedData(triDesKey, JSON.toJSONString(mParams, SerializerFeature.DisableCircularReferenceDetect)));
        nameValuePairs.add(params);

        return nameValuePairs;
    }

    public static String getEncryptedData(String triDesKey, String request) {
        String rsaKey = RSAKey.getRsaPubkey();
        if (TextUtils.isEmpty(rsaKey)) {
            // Fails before any encryption when no RSA public key is available.
            throw new IllegalArgumentException("get rsa from server failed!!!");
        }
        String encryptedKey = Rsa.encrypt(triDesKey, rsaKey);

        AliUserLog.i(TAG, "requestData before encrypt");
        String encryptedContent = TriDes.encrypt(triDesKey, request);
        // hex length prefix of the encrypted key, then hex length prefix of the encrypted content
        String requestData = String.format(Locale.getDefault(), "%08X%s%08X%s", encryptedKey.length(), encryptedKey,
            encryptedContent.length(), encryptedContent);

        // Example: an encrypted key of 172 characters gives the prefix 000000AC, then the key
        // itself, then another eight-digit hex length and the content.
        return requestData;
    }

    @Override
    public void setExtParam(Object extParam) throws RpcException {
    }

    /**
     * 返回id
     * 
     * @return
     */
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }
}
