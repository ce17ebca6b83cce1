package com.weltator;

import eventlogging.EventLogger;

import thirdparty.ThirdPartyInitializer;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.facebook.A_2;
import com.facebook.B_2;
import com.facebook.l_2;

import contexthelper.ContextWrapperHelper;

import app.content.util.SystemServiceProvider;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import notifications.NotificationChannelFactory;

/**
 * Application that tracks the started activity and sets up SDKs and the notification channel at
 * launch.
 */
public class PtcPlayApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so holding the current activity never keeps it alive after it is destroyed.
     */
    public static WeakReference<Activity> currentActivityRef;
    public static Context appContext;

    public final void attachBase(Context base) {
        super.attachBaseContext(base);
        ContextWrapperHelper.install(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // attachBase already installs the wrapper, so install runs twice on each attach.
        attachBase(base);
        ContextWrapperHelper.install(this);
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
        // The most recently started activity becomes current.
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Cleared only if the stopping activity is still the current one, so a later start is not
        // wiped by an earlier stop.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        HashSet sdkSet = l_2.a;
        Boolean enabled = Boolean.TRUE;
        // Enable the setting and persist it if settings are already loaded, otherwise load them
        A_2 firstSetting = B_2.d;
        // Each setting is marked with a fresh timestamp, then saved at once if settings are loaded
        // or a load is started otherwise.
        firstSetting.b = enabled;
        firstSetting.d = System.currentTimeMillis();
        AtomicBoolean settingsLoaded = B_2.a;
        if (settingsLoaded.get()) {
            B_2.g(firstSetting);
        } else {
            B_2.c();
        }
        // Runs between the two settings, so only the first is applied when the initializer starts.
        ThirdPartyInitializer.activate((Application) l_2.h, l_2.c);
        A_2 secondSetting = B_2.e;
        secondSetting.b = enabled;
        secondSetting.d = System.currentTimeMillis();
        if (settingsLoaded.get()) {
            B_2.g(secondSetting);
        } else {
            B_2.c();
        }
        Context applicationContext = getApplicationContext();
        // Locked on the class so initialisation cannot overlap another thread's synchronized use
        // of it.
        synchronized (l_2.class) {
            l_2.i(applicationContext);
        }
        EventLogger.start(this, null);
        // Notification channels exist only from API 26; older versions skip this.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationChannelFactory.create();
            NotificationManager notificationManager = (NotificationManager) SystemServiceProvider.service(this);
            if (notificationManager != null) {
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
        // Dropped so the static field does not keep the context once the app is ending.
        appContext = null;
        System.gc();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Lets Glide free its caches in step with the level the system reports.
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }
}
