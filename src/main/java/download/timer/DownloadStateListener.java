/*
 * Registers itself with a DownloadManager and ties a timer to download state. When a download
 * enters the downloading state (2) it starts a new SingleTickTimer. It cancels the current timer
 * on the queued, stopped, completed, failed, removing or restarting states. The other
 * DownloadManager.Listener callbacks are forwarded unchanged to static f_2 methods together with
 * this listener.
 */
package download.timer;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.f_2;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.google.common.collect.ImmutableList;

public final class DownloadStateListener implements DownloadManager.Listener {

    public RenderersFactory renderersFactory;
    /**
     * Null until the first state-2 change, then the timer from the latest one; a later state-2
     * change replaces the reference.
     */
    public SingleTickTimer timer;

    static {
        ImmutableList.of(2, 1);
    }

    /**
     * Registration happens here, so callbacks may arrive before any timer exists; hence the null
     * checks below.
     */
    public DownloadStateListener(DefaultRenderersFactory renderersFactory, DownloadManager downloadManager) {
        downloadManager.addListener(this);
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception exc) {
        if (download.state == 2) {
            // Long.MAX_VALUE total time with a 500 ms interval means the timer does not run out on
            // its own; SingleTickTimer cancels itself on its first tick instead.
            timer = new SingleTickTimer(Long.MAX_VALUE, 500L);
            timer.start();
            return;
        }
        // Media3 state 3 is completed; 0, 1, 4, 5 and 7 are queued, stopped, failed, removing and
        // restarting, and all of them cancel the timer in the same way.
        if (download.state == 3) {
            String str = download.request.id;
            if (timer != null) {
                timer.cancel();
            }
        } else if (download.state == 0 || download.state == 1 || download.state == 4 || download.state == 5 || download.state == 7) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        // Each of these callbacks delegates to the matching f_2 static method.
        f_2.b(this, downloadManager, download);
    }

    @Override
    public final void onDownloadsPausedChanged(DownloadManager downloadManager, boolean z) {
        f_2.c(this, downloadManager, z);
    }

    @Override
    public final void onIdle(DownloadManager downloadManager) {
        f_2.d(this, downloadManager);
    }

    @Override
    public final void onInitialized(DownloadManager downloadManager) {
        f_2.e(this, downloadManager);
    }

    @Override
    public final void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int i) {
        f_2.f(this, downloadManager, requirements, i);
    }

    @Override
    public final void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean z) {
        f_2.g(this, downloadManager, z);
    }
}
