/*
 * Gives the tests one shared service on the port of Constants.URL, and a way to wait for its
 * replies without blocking the looper that delivers them.
 */
package com.zenrania.shivpuran;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrania.utils.Constants;
import com.zenrania.webservice.ShivpuranService;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/** The web-service replacement of stubs/ on the port that Constants.URL names, and waits for its replies. */
final class LocalService {

    static void start() throws IOException {
        try {
            // Only the port of Constants.URL is used, so the app's own URL reaches this service
            // unchanged.
            ShivpuranService.start(URI.create(Constants.URL).getPort());
        } catch (BindException startedBefore) {
            // an earlier test of this run serves it already
        }
    }

    /** Runs the main looper, where the replies arrive, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is ten seconds; each round idles the looper, checks the condition, then sleeps
        // 10 ms so the server thread can answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in time");
            }
            Thread.sleep(10);
        }
    }
}
