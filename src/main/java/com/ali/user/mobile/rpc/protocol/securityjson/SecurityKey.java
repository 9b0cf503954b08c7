/*
 * Builds random alphanumeric strings with SecureRandom; they are used as the per-request
 * triple-DES key.
 */
package com.ali.user.mobile.rpc.protocol.securityjson;

import java.security.SecureRandom;
import java.util.Random;

public class SecurityKey {

    public static String getRandomString(int length) { //length表示生成字符串的长度
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {

            // Each character first picks uppercase, lowercase or digit with equal odds, so a given
            // digit (1/30) is likelier than a given letter (1/78); a length of 0 or less yields an
            // empty string.
            switch (random.nextInt(3)) {
                case 0:
                    sb.append(String.valueOf((char) ('A' + random.nextInt(26))));
                    break;
                case 1:
                    sb.append(String.valueOf((char) ('a' + random.nextInt(26))));
                    break;
                case 2:
                    sb.append(String.valueOf(random.nextInt(10)));
                    break;
            }
        }
        return sb.toString();
    }
}
