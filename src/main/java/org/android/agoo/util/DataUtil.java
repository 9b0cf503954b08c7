/*
 * Converts between epoch-millisecond timestamps and date strings with SimpleDateFormat in the
 * default time zone, returning a fixed value instead of throwing. The two methods use different
 * patterns, so a string from time2String cannot be read back by string2Time.
 */
package org.android.agoo.util;

import com.taobao.verify.Verifier;

import java.text.SimpleDateFormat;

import pnf.this_.object.does.not.Exist;

@SuppressWarnings("unused")
public class DataUtil {
    public DataUtil() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * 时间转字符串
     */
    public static final String time2String(long time) {
        Exist.b(Exist.a() ? 1 : 0);
        // "none" is returned when formatting throws.
        String date = "none";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.format(time);
        } catch (Throwable e) {
        }
        return date;
    }


    /**
     * 字符串转时间
     */
    public static final long string2Time(String time) {
        Exist.b(Exist.a() ? 1 : 0);
        // A null or unparseable string leaves -1, because every exception is swallowed.
        long ctime = -1;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            ctime = formatter.parse(time).getTime();
        } catch (Throwable e) {
        }
        return ctime;
    }
}
