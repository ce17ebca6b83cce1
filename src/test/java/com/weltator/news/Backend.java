package com.weltator.news;

import android.view.View;

import com.weltator.StandIn;
import com.weltator.channel.Session;
import com.weltator.network.ServerSetting;
import com.weltator.payment.Server;

import java.util.function.BooleanSupplier;

/**
 * For the news, player and notification tests: starts the stand-in server, signs the seeded user
 * in there and writes the preferences SignIn writes on success; waits on the main looper.
 */
public final class Backend {

    private Backend() {
    }

    /** Starts the stand-in server and points the app at it; returns its base URL. */
    public static String start() throws Exception {
        return StandIn.startServer();
    }

    /** Starts the server, signs demo@example.com in (a fresh token) and stores what SignIn stores; returns the user id. */
    public static String signIn() throws Exception {
        return Server.signIn();
    }

    /** The stand-in server's base URL the app is pointed at. */
    public static String base() {
        return System.getProperty(ServerSetting.PROPERTY);
    }

    /** Idles the main looper (where Volley answers) until the condition holds, at most ten seconds. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        StandIn.awaitMain(condition);
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        return Session.findText(root, text);
    }

    /** The visible texts under root, for messages. */
    public static String texts(View root) {
        return Session.texts(root);
    }
}
