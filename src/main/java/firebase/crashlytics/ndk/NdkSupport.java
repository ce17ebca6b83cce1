/*
 * Collects process records for crash sessions and writes log messages under the
 * FirebaseCrashlytics tag. getProcessInfos asks the ActivityManager for the running processes,
 * keeps those sharing the app's uid and turns each into a record built through CacheEdit;
 * createSessionInfo builds one such record from explicit values. The three logging methods all go
 * through shouldLog, which gates each message by level.
 */
package firebase.crashlytics.ndk;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import cache.CacheEdit;

import checks.Checks;

import collections.CollectionsExt;
import collections.EmptyList;
import collections.IterablesExt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import session.SessionInfo;

public final class NdkSupport {
    public static final NdkSupport INSTANCE = new NdkSupport();

    public static SessionInfo createSessionInfo(
            String name,
            int pid,
            int importance,
            int defaultsMask
    ) {
        // bit 4 of the mask selects the default importance
        importance = (defaultsMask & 4) != 0 ? 0 : importance;
        // The defaultProcess flag is never set here, so records from this method always carry
        // false.
        boolean pending = false;

        CacheEdit edit = new CacheEdit(17, false);
        edit.processName = name;
        edit.pid = pid;
        edit.importance = importance;
        edit.defaultProcess = pending;

        return edit.build();
    }

    public static ArrayList getProcessInfos(Context context) {
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;

        List<ActivityManager.RunningAppProcessInfo> procInfos;

        Object systemService = context.getSystemService("activity");
        // A missing service, or one that is not an ActivityManager, yields null and falls through
        // to the empty list below.
        ActivityManager activityManager = (ActivityManager) (systemService instanceof ActivityManager ? systemService : null);

        if (activityManager != null) {
            procInfos = activityManager.getRunningAppProcesses();
        } else {
            procInfos = null;
        }
        if (procInfos == null) {
            // A null process list, whatever its cause, becomes an empty list, so the result is
            // simply empty.
            procInfos = (List) EmptyList.INSTANCE;
        }

        ArrayList filteredResults = new ArrayList();
        for (Object item : CollectionsExt.toArrayList(procInfos)) {
            // Only processes running under this app's uid are kept; all others are dropped before
            // mapping.
            if (((ActivityManager.RunningAppProcessInfo) item).uid == uid) {
                filteredResults.add(item);
            }
        }

        ArrayList filteredMapped = new ArrayList(IterablesExt.sizeOrDefault(filteredResults));
        Iterator filterMapIterator = filteredResults.iterator();
        while (filterMapIterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo item = (ActivityManager.RunningAppProcessInfo) filterMapIterator.next();

            CacheEdit edit = new CacheEdit(17, false);
            String procName = item.processName;
            if (procName == null) {
                // A process without a name aborts the whole call rather than producing a partial
                // record.
                throw new NullPointerException("Null processName");
            }
            edit.processName = procName;
            edit.pid = item.pid;
            edit.importance = item.importance;
            // True only for the process whose name equals the app's own processName from its
            // ApplicationInfo.
            edit.defaultProcess = Checks.areEqual(item.processName, processName);

            filteredMapped.add(edit.build());
        }

        return filteredMapped;
    }

    public boolean shouldLog(int level) {
        // Levels 4 (INFO) and above always pass; lower levels such as 3 (DEBUG) or 2 (VERBOSE)
        // pass only when Log.isLoggable enables them for the tag, so logWarning at 5 always logs.
        return level >= 4 || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(String message) {
        if (this.shouldLog(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logVerbose(String message) {
        if (this.shouldLog(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(String message, Exception exception) {
        if (this.shouldLog(5)) {
            Log.w("FirebaseCrashlytics", message, exception);
        }
    }
}
