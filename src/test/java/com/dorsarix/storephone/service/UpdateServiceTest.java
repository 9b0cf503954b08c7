/*
 * Checks that UpdateService, started with a "url" extra, downloads the file at that address and
 * then starts an activity whose intent has the package-archive MIME type and a URI for the saved
 * copy. The test serves fixed bytes from a loopback HTTP server and polls the application's
 * started activities until one appears. It then compares the bytes at the intent's path with the
 * served bytes, and stops the server whatever the outcome.
 */
package com.dorsarix.storephone.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The update download: the package from the given address is saved and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void downloadsThePackageAndOpensTheInstaller() throws Exception {
        final byte[] apk = "new version".getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which the URL below reads back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The content length is the exact byte count, so the client gets a fixed-length body.
            exchange.sendResponseHeaders(200, apk.length);
            OutputStream out = exchange.getResponseBody();
            out.write(apk);
            out.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, UpdateService.class)
                    .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
            Intent install = null;
            // The install intent can arrive after startCommand returns, so this polls every 20 ms
            // for up to 200 tries, about four seconds; if nothing starts, install stays null and
            // the next line throws.
            for (int i = 0; i < 200 && install == null; i++) {
                Thread.sleep(20);
                install = shadowOf(app).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The data URI's path is opened as a local file, and it must hold exactly the served
            // bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(Uri.parse(install.getDataString()).getPath()).toPath()));
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion failed.
            server.stop(0);
        }
    }
}
