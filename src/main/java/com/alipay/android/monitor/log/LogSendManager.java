/*
 * Uploads the accumulated monitor log in one POST and deletes the file only after a 200 reply, so
 * a failed or rejected upload leaves the file for the next call. The method is synchronized on the
 * class, so two uploads never send or delete the file at the same time. I/O errors reach the
 * caller.
 */
package com.alipay.android.monitor.log;

import android.content.Context;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.alipay.android.monitor.MonitorConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the local monitor log to MonitorConfig's server (a text/plain POST); the file is dropped once accepted.
 */
public class LogSendManager {
    public static synchronized void uploadLog() throws IOException {
        Context context = DataProviderFactory.getApplicationContext();
        File file = context.getFileStreamPath(MonitorConstants.LOG_FILE);
        // Returns quietly when there is no log yet or no server is configured.
        if (!file.exists() || MonitorConfig.getInstance().getServer() == null) {
            return;
        }
        // The whole file is read into memory before connecting, so the file's size is the request
        // body's size.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        HttpURLConnection connection = (HttpURLConnection) new URL(MonitorConfig.getInstance().getServer()).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toByteArray());
            out.close();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                file.delete();
            }
        } finally {
            connection.disconnect();
        }
    }
}
