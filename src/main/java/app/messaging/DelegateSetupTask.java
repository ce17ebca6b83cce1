/*
 * Runs one of two jobs, chosen by kind, with subject, argument and flag holding that job's inputs.
 * Kind 0 checks that the caller's uid matches the app's own, records in preferences that
 * notification proxying was set up, and then enables or clears the notification delegate according
 * to flag. Kind 0 completes the CompletionSource whether or not it got that far. The default
 * branch, reached through the second constructor, tells each ExecutionListener of the processor
 * that the id was executed, passing flag, which that constructor fixes to false.
 */
package app.messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import app.pip.SystemCompat;
import app.playback.ExecutionId;

import compat.ApiCompat;

import java.util.ArrayList;

import prefs.PreferenceHelper;

import tasks.CompletionSource;

import work.ExecutionListener;
import work.ExecutionProcessor;

public final class DelegateSetupTask implements Runnable
{
    /**
     * Selects the branch in run: 0 for the notification-delegate job, 1 (taken by the default
     * branch) for listener notification.
     */
    public final int kind;
    public final Object subject;
    public final Object argument;
    /**
     * For kind 0, true enables the notification delegate and false clears it; the kind 1
     * constructor always stores false.
     */
    public final boolean flag;

    // setup Context for proxying notifications
    public DelegateSetupTask(Context context,
            boolean wasApplied, CompletionSource task) {
        kind = 0;
        subject = context;
        flag = wasApplied;
        argument = task;
    }


    public DelegateSetupTask(ExecutionProcessor subject, ExecutionId argument) {
        this.kind = 1;
        this.subject = subject;
        this.argument = argument;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final ExecutionProcessor processor = (ExecutionProcessor)this.subject;
                final ExecutionId id = (ExecutionId)this.argument;
                final boolean wasApplied = flag;
                // The list is read under processor.lock, so code that changes listeners under the
                // same lock cannot interleave with this loop.
                synchronized (processor.lock) {
                    final ArrayList listeners = processor.listeners;
                    final int size = listeners.size();
                    for (int i = 0; i < size; ++i) {
                        ((ExecutionListener) listeners.get(i)).onExecuted(id, wasApplied);
                    }
                }
                break;
            }
            case 0: {
                final Context context = (Context)this.subject;
                final CompletionSource task = (CompletionSource)this.argument;
                try {
                    // A caller whose uid differs from the app's gets only a logged error; the
                    // return skips the preference and delegate changes, but the finally block
                    // still completes task.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        final String packageName = context.getPackageName();
                        final StringBuilder sb = new StringBuilder(packageName.length() + 44);
                        sb.append("error configuring notification delegate for package ");
                        sb.append(packageName);
                        Log.e("FirebaseMessaging", sb.toString());
                        return;
                    }
                    final SharedPreferences.Editor edit = PreferenceHelper.getPreferences(context).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    final NotificationManager notificationManager = (NotificationManager) SystemCompat.getNotificationManager(context);
                    if (flag) {
                        ApiCompat.enableNotificationDelegate(notificationManager);
                    }
                    else {
                        // When disabling, the delegate is cleared only if it currently equals the
                        // package name compared below; any other delegate is left in place.
                        final String notificationDelegate = notificationManager.getNotificationDelegate();
                        if ("com.google.android.gms".equals(notificationDelegate)) {
                            ApiCompat.clearNotificationDelegate(notificationManager);
                        }
                    }
                }
                finally {
                    // Completing in finally releases anything waiting on task after success, after
                    // the uid mismatch and after any thrown exception.
                    task.complete(null);
                }
            }
        }
    }
}
