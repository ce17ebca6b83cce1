/*
 * Sets up the process on each launch. MultiDex is installed when the base context attaches.
 * onCreate then stores a static application context, routes images, registers lifecycle tracking,
 * turns on Facebook SDK event logging and, on API 26 and later, creates the default notification
 * channel. It also keeps a static weak reference to the most recently started activity and passes
 * memory-trim signals to Glide.
 */
package com.weltator;

import com.weltator.network.ServerSetting;

import app.pip.ApiCompat;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.lang.ref.WeakReference;

public class PtcPlayApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so a stopped activity can still be collected. Callers must null-check both the
     * reference and its get().
     */
    public static WeakReference<Activity> currentActivityRef;
    /**
     * Null before onCreate runs and after onTerminate.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public final void attachBase(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // attachBase already installs MultiDex, so install runs twice on each attach.
        attachBase(base);
        MultiDex.install(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Clears only when the stopping activity is the one held: if A starts and then B starts,
        // the ref holds B, and A's later stop leaves it on B.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ServerSetting.routeImages(this);
        // Registers this object, so the start and stop callbacks above fire for activities in this
        // process.
        registerActivityLifecycleCallbacks(this);
        // The SDK must be initialised before its settings change. On a device its own init
        // provider has done so already, and this call returns at once.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Enabling automatic event logging also starts the SDK's activity tracking, so only this
        // first setting is applied when the tracking starts.
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        AppEventsLogger.activateApp(this);
        if (Build.VERSION.SDK_INT >= 26) {
            // Same channel as MyFirebaseMessagingService posts to.
            NotificationChannel channel = ApiCompat.createChannel(getString(R.string.default_notification_channel_id));
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Creating a channel whose id already exists makes no duplicate, so this can run
                // on every launch.
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Dropping the static context stops it being held. The platform does not call onTerminate
        // on production devices.
        appContext = null;
        System.gc();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the level through unchanged, so Glide decides how much of its cache to release.
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }
}
