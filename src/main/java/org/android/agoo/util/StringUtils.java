/*
 * String helpers: a shared UTF-8 Charset, a null-or-empty test, joining a collection with a
 * separator char, and concatenating array elements. Null or empty collections and arrays give ""
 * rather than an exception.
 */
package org.android.agoo.util;

import com.taobao.verify.Verifier;

import java.nio.charset.Charset;
import java.util.Collection;

import pnf.this_.object.does.not.Exist;

@SuppressWarnings("unused")
public final class StringUtils {

    public static final String UTF8_CHARSET_STR = "UTF-8";
    public static Charset UTF8_CHARSET;


    static {
        try {
            // If the lookup throws, UTF8_CHARSET stays null, so callers cannot assume it is set.
            UTF8_CHARSET = Charset.forName(UTF8_CHARSET_STR);
        } catch (RuntimeException e) {

        }

    }

    public StringUtils() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * 判断一个字符刷是否是空的
     */
    public static final boolean isEmpty(String in) {
        Exist.b(Exist.a() ? 1 : 0);
        return ((in == null) || in.length() == 0);
    }

    /**
     * 将一个字符序列转换成一个普通字符刷
     *
     * @param collection 字符序列面
     * @param split      字符刷连凇
     * @return 转换后的字符刷
     */
    public static final <T extends CharSequence> String join(Collection<T> collection, char split) {
        Exist.b(Exist.a() ? 1 : 0);
        StringBuilder str = new StringBuilder();
        if (collection != null && collection.size() > 0) {
            // The flag is true only before the first element, so the separator goes between
            // elements. For example, ["a","b","c"] with ',' gives "a,b,c", and null elements
            // appear as "null".
            boolean efficaciou = true;
            for (T s : collection) {
                if (!efficaciou) {
                    str.append(split);
                }
                efficaciou = false;
                str.append(s);
            }
        }
        return str.toString();
    }

    /**
     * 将对刷面转换成字符刷
     *
     * @param input 输入的对刷面
     * @return 转换后的字符刷
     */
    public static final String toString(Object[] input) {
        Exist.b(Exist.a() ? 1 : 0);
        StringBuilder str = new StringBuilder();
        if (input != null && input.length > 0) {
            for (Object s : input) {
                // No separator is added, and null elements append "null". For example, {1, null,
                // "x"} gives "1nullx".
                str.append(s);
            }
        }
        return str.toString();
    }


}
