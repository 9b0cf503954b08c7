/*
 * Each start command runs its own background thread. The thread downloads to the fixed name
 * update.apk in the external cache, or in the internal cache when there is none, opens the
 * installer on success, and always stops with its own startId.
 */
package com.dorsarix.storephone.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.dorsarix.storephone.utils.DorsaRixLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package from the extra "url" and hands it to the installer.
 */
public class UpdateService extends Service {
    private static DorsaRixLog logger = DorsaRixLog.getLogger(UpdateService.class.getSimpleName());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A missing intent or url stops this start at once, without starting a thread.
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            // stopSelf(startId) stops the service only if no newer start has arrived since, so one
            // finished start does not end another that is still running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getExternalCacheDir returns null when external storage is unavailable, which is
                // why the internal cache is the fallback.
                File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk");
                try {
                    download(url, apk);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // NEW_TASK is needed to start an activity from a Service context.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (Exception e) {
                    logger.error("update download failed: " + e);
                }
                // Runs after both success and failure, so every started thread ends its own start.
                stopSelf(startId);
            }
        }).start();
        // NOT_STICKY: if the process is killed, the system does not restart the service to redo
        // the download.
        return START_NOT_STICKY;
    }

    private void download(String url, File target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any final status other than 200 throws, with the code in the message, before
            // anything is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream; each chunk of up to 8192 bytes is
                // written as it arrives.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // disconnect runs even when the status check or the copy throws.
            connection.disconnect();
        }
    }
}
