package com.lorlaro.tarot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import backend.TarotBackend;

/** Starts the backend stand-in where the app's setting points, and waits for background work. */
public class TestSupport {

    public static HttpServer startBackend(Context context, Path folder) throws Exception {
        return TarotBackend.start(URI.create(context.getString(R.string.api_base_url)).getPort(), folder);
    }

    public static HttpServer startBackend(Context context) throws Exception {
        return startBackend(context, Path.of("stubs/backend"));
    }

    /** Runs the main looper until the condition holds (network calls end on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
