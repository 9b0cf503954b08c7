/*
 * A single instance, set up through init, becomes the process-wide default uncaught-exception
 * handler and chains to whichever handler was installed before it.
 */
package com.dorsarix.storephone.app;

import android.content.Context;

import com.dorsarix.storephone.utils.DorsaRixLog;
import com.dorsarix.storephone.utils.StackTraceUtil;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to crash/crash-<time>.log in the app's
 * external files folder, then hands the exception on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static DorsaRixLog logger = DorsaRixLog.getLogger(CrashHandler.class.getSimpleName());
    private static CrashHandler instance = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // The check keeps a second init from storing this instance as its own previous handler,
        // which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Any failure here, including a null context when init never ran, is caught and logged
            // so the crash still reaches the previous handler.
            File dir = new File(mContext.getExternalFilesDir(null), "crash");
            dir.mkdirs();
            // Names have one-second resolution, so two crashes in the same second write the same
            // file name, and the later one replaces the earlier.
            String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
            FileWriter writer = new FileWriter(new File(dir, "crash-" + time + ".log"));
            writer.write(thread.getName() + "\n" + StackTraceUtil.getExceptionString(ex));
            writer.close();
        } catch (Exception e) {
            logger.error("save crash log error = " + e.toString());
        }
        // With no previous handler, this method returns after logging and does nothing more with
        // the exception.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
