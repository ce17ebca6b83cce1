package com.weltator;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

/**
 * Robolectric creates this in place of PtcPlayApplication (it looks for "Test" + the manifest's
 * application class): the same app, but the Facebook SDK's background work gets threads of its
 * own. Under Robolectric the SDK's install-attribution task waits forever for Google's
 * advertising-ID service; on the SDK's default executor, AsyncTask's pool, one such wait per
 * test piles up until the app's own AsyncTasks never run. And Picasso's shared instance outlives
 * a test while its dispatcher thread does not (Robolectric ends a test's loopers), so each test's
 * Application starts without one and onCreate makes it anew.
 */
public class TestPtcPlayApplication extends PtcPlayApplication {

    public TestPtcPlayApplication() throws ReflectiveOperationException {
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        FacebookSdk.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "facebook-sdk");
            thread.setDaemon(true);
            return thread;
        }));
    }
}
