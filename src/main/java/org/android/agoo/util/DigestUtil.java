/*
 * Computes MD5, SHA-1 or SHA-256 digests of strings, input streams or byte arrays and renders them
 * as hex through Utils.bytesToHexString. Each public method picks one of the algorithm-name
 * constants and passes it to one of two private digest overloads: one hashes a whole byte array,
 * the other reads a stream in 1024-byte chunks. String inputs are first encoded as UTF-8. Any
 * failure is caught and comes back as a null result rather than an exception.
 */
package org.android.agoo.util;

import android.text.TextUtils;

import com.taobao.verify.Verifier;
import com.alipay.mobile.security.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import pnf.this_.object.does.not.Exist;

public final class DigestUtil {

    private static final String MD5 = "MD5";
    private static final String SHA1 = "SHA-1";
    private static final String SHA256 = "SHA-256";

    public DigestUtil() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * 将字符刷转换成十六进制MD5值，字符刷是以UTF-8的编码转换成二进制流
     *
     * @param in 字符串
     * @return 十六进制MD5值
     */
    public static final String md5ToHex(String in) {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        // A null or empty string skips hashing and returns null; it never yields the digest of
        // zero bytes.
        if (!TextUtils.isEmpty(in)) {
            try {
                rlt = digest(in.getBytes("UTF-8"), MD5);
            } catch (Throwable e) {
            }
        }
        return rlt;
    }


    /**
     * 将字符刷转换成SHA-1指纹，字符刷是以UTF-8的编码转换成二进制流
     *
     * @param in 字符串
     * @return 十六进制SHA-1指纹
     */
    public static final String sha1ToHex(String in) {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        if (!TextUtils.isEmpty(in)) {
            try {
                rlt = digest(in.getBytes("UTF-8"), SHA1);
            } catch (Throwable e) {

            }
        }
        return rlt;
    }

    /**
     * 将字符刷转换成SHA-256指纹，字符刷是以UTF-8的编码转换成二进制流
     *
     * @param in 字符串
     * @return 十六进制SHA-256指纹
     */
    public static final String sha256ToHex(String in) {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        if (!TextUtils.isEmpty(in)) {
            try {
                rlt = digest(in.getBytes("UTF-8"), SHA256);
            } catch (Throwable e) {

            }
        }
        return rlt;
    }

    /**
     * 将IS流转换成MD5值
     *
     * @param in IS流对象
     * @return 十六进制MD5值
     */

    public static final String md5ToHex(InputStream in) {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        try {
            // The stream is read to its end but not closed here, so closing it is left to the
            // caller.
            rlt = digest(in, MD5);

        } catch (Throwable e) {

        }
        return rlt;
    }

    /**
     * 将IS流转换成Sha-1指纹
     *
     * @param in IS流对象
     * @return 十六进制SHA-1指纹
     */
    public static final String sha1ToHex(InputStream in) {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        try {
            rlt = digest(in, SHA1);

        } catch (Throwable e) {

        }
        return rlt;
    }

    private static final int STREAM_BUFFER_LENGTH = 1024;

    /**
     * 将IS流按指定算法转换成十六进制指纹
     *
     * @param in IS流对象
     * @param algorithm 摘要算法
     * @return 十六进制指纹
     */
    private static String digest(InputStream in, String algorithm) throws IOException {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            final byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
            // Only -1 ends the loop, so short reads are fine. For example, a 2500-byte stream
            // might be read as 1024, 1024 and 452 bytes, then -1.
            int read = in.read(buffer, 0, STREAM_BUFFER_LENGTH);
            while (read > -1) {
                md.update(buffer, 0, read);
                read = in.read(buffer, 0, STREAM_BUFFER_LENGTH);
            }
            rlt = Utils.bytesToHexString(md.digest());
        } catch (Throwable e) {

        }
        return rlt;

    }

    public static final String sha256ToHex(InputStream in) {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        try {
            rlt = digest(in, SHA256);

        } catch (Throwable e) {

        }
        return rlt;
    }

    /**
     * SHA-256 byte to hex
     */
    public static final String sha256ToHex(byte[] input) {
        Exist.b(Exist.a() ? 1 : 0);
        // There is no empty check here. An empty array gets the SHA-256 of zero bytes, while a
        // null array throws on in.length inside digest and comes back as null.
        return digest(input, SHA256);
    }

    /**
     * 转换二进制面为指纹
     */
    private static String digest(byte[] in, String algorithm) {
        Exist.b(Exist.a() ? 1 : 0);
        String rlt = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(in, 0, in.length);
            rlt = Utils.bytesToHexString(md.digest());
        } catch (Throwable e) {
        }
        return rlt;
    }

}
