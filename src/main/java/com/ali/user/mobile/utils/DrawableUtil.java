/*
 * Downloads an image from a URL on the calling thread and decodes it into a Drawable, returning
 * null when there is nothing to load or loading fails.
 */
package com.ali.user.mobile.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.TBS;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DrawableUtil {
    public static Drawable getDrawableFromUrl(String urlString) {
        Drawable d = null;
        // A null or empty URL returns null without any network access.
        if (!TextUtils.isEmpty(urlString)) {
            InputStream is = null;
            try {
                URL url = new URL(urlString);
                is = url.openStream();
                d = Drawable.createFromStream(is, "");
            } catch (Exception e) {
                e.printStackTrace();
                TBS.Ext.commitEvent("Event_RefreshImgCheckCodeFail", null);
                AppMonitor.Alarm.commitFail("Page_EmailReg", "getImgCheckCode", "checkcode_500", "图形验证码获取失败");
            } finally {
            	// The stream is closed even when decoding throws.
            	if(is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    	e.printStackTrace();
                    }
            	}
            }
        }
        return d;
    }
}
