/*
 * Pairs a display duration and dismissed flag with a weakly held callback, matched by identity in
 * show.
 */
package app.ui.snackbar;

import java.lang.ref.WeakReference;

public final class TimeoutRecord {

    public final WeakReference ownerRef;
    public int duration;

    public boolean dismissed;

    public TimeoutRecord(int dur, SnackbarCallback cb) {
        ownerRef = new WeakReference(cb);
        this.duration = dur;
    }
}
