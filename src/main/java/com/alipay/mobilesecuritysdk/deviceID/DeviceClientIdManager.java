/*
 * Manages the apdidc device id. getApdidc reads the encrypted copy from private SharedPreferences
 * and decrypts it. If none is found, it builds a new id from the IMEI, or from a random UUID,
 * through generateApdidc and mixVerifyCode, then writes it back encrypted. The id starts as 24
 * bytes of tag, version and digest. It is widened to 30 bytes by inserting 6 verification bytes at
 * fixed positions, then Base64 encoded. One name serves as both the preferences file and its
 * single key.
 */
package com.alipay.mobilesecuritysdk.deviceID;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobilesecuritysdk.util.Base64Util;
import com.alipay.mobilesecuritysdk.util.ByteUtil;
import com.alipay.mobilesecuritysdk.util.CommonUtils;
import com.alipay.mobilesecuritysdk.util.HotpExUtil;
import com.taobao.verify.Verifier;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pnf.this_.object.does.not.Exist;

public class DeviceClientIdManager {
    public static final String PREFS_NAME = "apdidc_id";
    public static final String PRIVATE_NAME = "apdidc_id";
    /**
     * TagByte: [2Bytes]
     */
    private static final byte TAG_BYTE[] = new byte[]{(byte) 127, (byte) 126};
    /**
     * Written right after TAG_BYTE at offset 2; together the two arrays take the first 4 of the 24
     * unverified bytes.
     */
    private static final byte VERSION_BYTE[] = new byte[]{(byte) 144, (byte) 134};
    private static final int DEFAULT_VERCODE_LENGTH = 6;
    /**
     * Tag (2) plus version (2) leaves bytes 4 to 23, twenty slots, for the digest of the seed.
     */
    private static final int UNVERIF_APDIDC_LENGTH = 24;
    /**
     * The 24 data bytes plus DEFAULT_VERCODE_LENGTH (6) verification bytes.
     */
    private static final int FORMAL_APDIDC_LENGTH = 30;
    /**
     * Output slots that receive verification bytes. All lie below 30, and there are six of them to
     * match DEFAULT_VERCODE_LENGTH, so 6 + 24 fill all 30 slots.
     */
    private static final int CODE_DICTIONARY_001[] = new int[]{7, 14, 15, 17, 21, 23};
    /**
     * Shared helper, used here only to read the stored value.
     */
    private static Profile profile = new Profile();

    public DeviceClientIdManager() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * 获取apdidc，优先从SharedPreference获取，否则生成新的apdidc，然后重新保存
     *
     * @param context 上下文
     * @return apdidc（设备认证ID）
     */
    public static String getApdidc(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        String apdidc = getPrivateApdidc(context);
        // A blank or missing stored value triggers a fresh id from the IMEI, and generateApdidc
        // falls back to a random UUID if the IMEI is blank.
        if (CommonUtils.isBlank(apdidc)) {
            CollectDeviceInfo collectDeviceInfo = CollectDeviceInfo.getInstance();
            String imei = collectDeviceInfo.getImei(context);
            apdidc = generateApdidc(imei);
        }
        // 保存apdidc
        setPrivateApdidc(context, apdidc);
        return apdidc;
    }

    /**
     * 生成apdidc
     *
     * @param data 种子数据（imei），为空时使用随机UUID
     * @return Base64编码的apdidc，失败时为null
     */
    public static String generateApdidc(String data) {
        Exist.b(Exist.a() ? 1 : 0);
        if (CommonUtils.isBlank(data))
            data = UUID.randomUUID().toString();
        byte[] sha1ByteArray = CommonUtils.sha1ByByte(data);
        // Layout: bytes 0-1 hold TAG_BYTE, bytes 2-3 hold VERSION_BYTE, and the digest goes from
        // offset 4 on.
        byte[] newData = new byte[UNVERIF_APDIDC_LENGTH];
        ByteUtil.appendByteArray(newData, TAG_BYTE, 0);
        ByteUtil.appendByteArray(newData, VERSION_BYTE, TAG_BYTE.length);
        ByteUtil.appendByteArray(newData, sha1ByteArray, TAG_BYTE.length + VERSION_BYTE.length);
        byte[] mixVerifyCode = mixVerifyCode(newData);
        // A null from mixVerifyCode passes straight through as a null id.
        return mixVerifyCode != null ? Base64Util.encode(mixVerifyCode) : null;
    }

    private static byte[] mixVerifyCode(byte[] newData) {
        Exist.b(Exist.a() ? 1 : 0);
        byte[] formatApdidc = null;
        if (newData == null) {
            return null;
        }
        formatApdidc = new byte[FORMAL_APDIDC_LENGTH];
        try {
            // The verification code is computed over all 24 data bytes. An exception here, or a
            // result shorter than 6 bytes, lands in the catch, which returns null.
            byte[] apdidcVerifyCode = HotpExUtil.process(newData, DEFAULT_VERCODE_LENGTH);
            int iVerifCode = 0;
            int iUnverifCode = 0;
            int[] useDictionary = CODE_DICTIONARY_001;
            // Walks the 30 output slots. Slots listed in CODE_DICTIONARY_001 take the next
            // verification byte, and all others take the next data byte in order. For example,
            // slots 0-6 get data bytes 0-6, slot 7 gets verification byte 0, and slot 8 gets data
            // byte 7.
            for (int i = 0; i < FORMAL_APDIDC_LENGTH; ++i) {
                boolean isVerifCode = false;
                for (int bI = 0; bI < useDictionary.length; ++bI) {
                    if (i == useDictionary[bI]) {
                        isVerifCode = true;
                        break;
                    }
                }
                if (isVerifCode) {
                    formatApdidc[i] = apdidcVerifyCode[iVerifCode];
                    ++iVerifCode;
                } else {
                    formatApdidc[i] = newData[iUnverifCode];
                    ++iUnverifCode;
                }
                // Stops once all 24 data bytes are placed. With the six dictionary slots, that
                // happens at slot 29, the last one.
                if (iUnverifCode >= newData.length) {
                    break;
                }
            }
        } catch (Exception ex) {
            formatApdidc = null;
        }
        return formatApdidc;
    }

    /**
     * 获取 apdidc id
     */
    public static String getPrivateApdidc(Context context) {
        Exist.b(Exist.a() ? 1 : 0);
        String szPrivateData = "";
        SharedPreferences per = (SharedPreferences) context.getSharedPreferences(
                PRIVATE_NAME, Context.MODE_PRIVATE);

        // Returns null when nothing is stored; otherwise it returns the decrypted text.
        String szGetData = profile.GetDataFromSharedPre(per, PRIVATE_NAME);
        if (!CommonUtils.isBlank(szGetData)) {
            szPrivateData = SecurityUtils.decrypt(SecurityUtils.getSeed(), szGetData);
        } else {
            szPrivateData = null;
        }
        return szPrivateData;
    }

    /**
     * 设置 apdidc id
     */
    public static void setPrivateApdidc(Context context, String apdidc) {
        Exist.b(Exist.a() ? 1 : 0);
        try {
            String enData = SecurityUtils.encrypt(SecurityUtils.getSeed(), apdidc);
            // Nothing is written when encryption yields a blank result, so any earlier stored id
            // is kept.
            if (!CommonUtils.isBlank(enData)) {
                SharedPreferences per = context.getSharedPreferences(
                        PRIVATE_NAME, Context.MODE_PRIVATE);

                SharedPreferences.Editor editorTmp = per.edit();
                if (editorTmp != null) {
                    // Clearing first leaves the file holding only this one key.
                    editorTmp.clear();
                }
                editorTmp.putString(PRIVATE_NAME, enData);
                // commit writes synchronously, so the value is on disk when this method returns.
                editorTmp.commit();
            }
        } catch (Exception e) {
            // Errors are not rethrown. They are passed to LOG as a stack trace string.
            String str = LOG.getStackString(e);
            Log(str);
        }

    }

    /**
     * Wraps one message in a list, the form LOG.logMessage takes.
     */
    private static void Log(String ex) {
        List<String> arr = new ArrayList<String>();
        arr.add(ex);
        LOG.logMessage(arr);
    }
}
