/*
 * Fronts native crash support for sessions: query calls forward to another bridge held in the
 * delegate reference, while opening a session is logged and queued as a task on the deferral
 * queue, which the constructor also queues a task on. With no delegate set, queries answer the
 * shared FALLBACK or false.
 */
package firebase.crashlytics.ndk;

import android.util.Log;

import deferred.DeferredQueue;

import java.util.concurrent.atomic.AtomicReference;

import pip.PlayerController;

import session.SessionCallback;

import tasks.SessionTask;

import text.Logger;

public final class DeferredNdkBridge {
    public static final NdkSupport FALLBACK = new NdkSupport();
    public final DeferredQueue deferrer;
    /**
     * Each query reads this once, so a single call sees one consistent delegate even if the
     * reference is swapped concurrently.
     */
    public final AtomicReference<DeferredNdkBridge> delegate = new AtomicReference<>(null);

    public DeferredNdkBridge(DeferredQueue deferred) {
        deferrer = deferred;
        deferred.enqueue(new PlayerController(this, 15));
    }

    public final NdkSupport forSession(String id) {
        DeferredNdkBridge delegate = this.delegate.get();
        return delegate == null ? FALLBACK : delegate.forSession(id);
    }

    public final boolean isReady() {
        DeferredNdkBridge delegate = this.delegate.get();
        return delegate != null && delegate.isReady();
    }

    public final boolean hasSession(String sessionId) {
        DeferredNdkBridge delegate = this.delegate.get();
        return delegate != null && delegate.hasSession(sessionId);
    }

    public final void openSession(
            final String sessionId,
            final String reportId,
            final long startedAt,
            final SessionCallback callback
    ) {
        String message = Logger.concat("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        // Opening never touches the delegate; it only queues the session arguments for later
        // execution.
        deferrer.enqueue(new SessionTask(sessionId, reportId, startedAt, callback, 2));
    }
}
