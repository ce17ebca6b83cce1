package com.weltator;

import android.os.Looper;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

/**
 * Robolectric creates this in place of PtcPlayApplication (it looks for "Test" + the manifest's
 * application class): the same app, but the Facebook SDK's background work gets threads of its
 * own. Under Robolectric the SDK's install-attribution task waits forever for Google's
 * advertising-ID service; on the SDK's default executor, AsyncTask's pool, one such wait per
 * test piles up until the app's own AsyncTasks never run. And Picasso's shared instance outlives
 * a test while its dispatcher thread does not (Robolectric ends a test's loopers), so each test's
 * Application starts without one and onCreate makes it anew; nor does a slider of one test turn
 * its pages in the next.
 */
public class TestPtcPlayApplication extends PtcPlayApplication {

    @SuppressWarnings("deprecation")
    public TestPtcPlayApplication() throws ReflectiveOperationException, InterruptedException {
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // The home and news sliders' Timers are never cancelled (the app's process ends with them):
        // those of the tests before are stopped, and what they posted after that test ended dropped.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                thread.stop();
                thread.join(1000);
            }
        }
        ShadowPausedMessageQueue mainQueue = Shadow.extract(Looper.getMainLooper().getQueue());
        mainQueue.reset();
        FacebookSdk.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "facebook-sdk");
            thread.setDaemon(true);
            return thread;
        }));
    }
}
