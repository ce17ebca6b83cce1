/*
 * Keeps one process-wide SharedService, created lazily by getInstance and closed and cleared by
 * release.
 */
package app.player;

import app.services.SharedService;

import android.content.Context;

import app.content.util.EventFieldReader;
import app.lifecycle.CreateObserver;
import app.lifecycle.DestroyObserver;

public final class ServiceHolder implements CreateObserver, DestroyObserver {
    public static SharedService instance;

    public static SharedService getInstance(Context context) {
        if (instance == null) {
            instance = EventFieldReader.createService(context);
        }
        return instance;
    }

    @Override
    public final void release() {
        // Clearing after close lets the next getInstance build a fresh service; a second release
        // does nothing.
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
