/*
 * Parses a query string into a Bundle of strings, e.g. "a=1&b=x%20y&=c&d" gives a="1" and b="x y".
 * Pieces with an empty name or no '=' are dropped, only values are decoded, and a repeated name
 * keeps its last value.
 */
package com.ali.user.mobile.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A URL query ("a=1&b=2") as a Bundle of decoded strings.
 */
public class BundleUtil {
    public static Bundle serialBundle(String query) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(query)) {
            return bundle;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return bundle;
    }
}
