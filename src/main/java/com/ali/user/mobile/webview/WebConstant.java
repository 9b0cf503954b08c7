/*
 * Holds one shared string key and a pair of request and result codes as constants.
 */
package com.ali.user.mobile.webview;

public class WebConstant {
    public static final String WEBURL = "UrlKey";

    public static final int OPEN_WEB_REQCODE = 257;
    public static final int OPEN_WEB_RESCODE = 258;
}
