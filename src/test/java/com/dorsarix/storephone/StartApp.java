package com.dorsarix.storephone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.enter.SplashActivity;

import gateway.LocalGateway;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start runner (README "Start the app"), not a test of a job. It brings up the gateway
 * stand-in with the data of -Dstart.data (a JSON file, see LocalGateway.load), lets Robolectric
 * create DailApplication from the manifest, launches SplashActivity and prints each screen the app
 * reaches, following the activities it starts. -Dstart.guideSeen=true starts as if the first-run
 * guide had been seen; -Dstart.screenshot=FILE saves the last screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static LocalGateway gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = LocalGateway.start();
        String data = System.getProperty("start.data");
        if (data != null && !data.isEmpty()) {
            gateway.load(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8));
        }
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.guideSeen")) {
            PreferenceHelper.setFirstInApp(false);
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        for (int hop = 0; hop < 8; hop++) {
            Intent next = nextStartedActivity(10000);
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("screen: " + screen.getClass().getName());
        }
        System.out.println("reached: " + screen.getClass().getName());
        String shot = System.getProperty("start.screenshot");
        if (shot != null && !shot.isEmpty()) {
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + shot);
        }
    }

    /**
     * Lets the app run: the main looper's clock goes on in 100 ms steps while the pool threads
     * work, until an activity is started; null when none is within timeoutMs of the app's clock.
     */
    public static Intent nextStartedActivity(long timeoutMs) throws InterruptedException {
        for (long t = 0; t <= timeoutMs; t += 100) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return null;
    }
}
