package com.weltator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltator.network.ServerSetting;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the stand-in server (stubs/server) once on a free loopback port and points the app at it. */
public final class StandIn {

    private StandIn() {
    }

    public static String startServer() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
        return base;
    }

    /**
     * Runs the main looper (where Volley delivers answers) until the condition holds, for at most
     * ten seconds; fails the test otherwise.
     */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
