/*
 * Handles a CorruptionException from the settings DataStore. It logs a warning under the tag
 * SessionsSettings that names the current process, then returns a new MutablePreferences(true). On
 * API 33 and up the process name comes from Process.myProcessName. On 28 to 32 it comes from
 * Application.getProcessName, with ProcessInfo.getProcessName as the fallback when that is null or
 * the API is below 28. An empty string is used when every lookup gives null.
 */
package app.settings;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import datastore.CorruptionException;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import prefs.MutablePreferences;

import process.ProcessInfo;

public final class CorruptionHandler extends Lambda implements Function1 {
    /**
     * One shared instance with arity 1, so callers need not allocate a handler each time.
     */
    public static final CorruptionHandler instance = new CorruptionHandler(1);

    public CorruptionHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        String processName;
        CorruptionException exception = (CorruptionException) obj;
        Intrinsics.checkNotNullParameter(exception, "ex");
        StringBuilder sb = new StringBuilder("CorruptionException in settings DataStore in ");
        int sdkInt = Build.VERSION.SDK_INT;
        // Example: on API 30, a non-null Application.getProcessName is used as it is; if it
        // returns null, ProcessInfo.getProcessName is tried, and if that is also null the message
        // ends in " in ." with an empty name.
        if (sdkInt >= 33) {
            processName = Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(processName, "myProcessName()");
        } else if (sdkInt < 28 || (processName = Application.getProcessName()) == null) {
            processName = ProcessInfo.getProcessName();
            if (processName == null) {
                processName = "";
            }
        }
        sb.append(processName);
        sb.append('.');
        Log.w("SessionsSettings", sb.toString(), exception);
        return new MutablePreferences(true);
    }
}
