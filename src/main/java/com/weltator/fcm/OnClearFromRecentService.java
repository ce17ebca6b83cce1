/*
 * A started service that records its lifecycle under one shared-preference key, writing "Started",
 * "END" or "Destroyed" as it is started, loses its task and is destroyed.
 */
package com.weltator.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.weltator.sharedpreferences.PtcPreferences;

public class OnClearFromRecentService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        PtcPreferences.putStringPref(this, "ClearFromRecentService" +"", "Started");
        // Not sticky: if the process is killed, the system does not restart this service.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        PtcPreferences.putStringPref(this, "ClearFromRecentService" +"", "Destroyed");
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");
        PtcPreferences.putStringPref(this, "ClearFromRecentService" +"", "END");
        // stopSelf leads to onDestroy, which then overwrites "END" with "Destroyed".
        stopSelf();
    }
}
