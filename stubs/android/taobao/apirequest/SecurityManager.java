/* Stand-in for the Taobao API SDK's signer (not this project's code): the sign is the MD5 hex of
 * the app key followed by the parameters as key=value in key order. The key index is not used. */
package android.taobao.apirequest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SecurityManager {
    private static final SecurityManager instance = new SecurityManager();

    public static SecurityManager getInstance() {
        return instance;
    }

    public String getSign(int keyIndex, Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder(String.valueOf(appKey));
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
