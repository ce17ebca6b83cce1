/*
 * Keeps an in-memory map from download request id to the latest Download reported by a
 * DownloadManager. The constructor registers the tracker as a listener and then fills the map from
 * the manager's download index. After that, change callbacks overwrite entries by id and removal
 * callbacks drop them. The other listener callbacks pass their arguments unchanged to static
 * methods of f_2.
 */
package app.media;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.f_2;
import androidx.media3.exoplayer.scheduler.Requirements;

import java.io.IOException;
import java.util.HashMap;

public final class DownloadTracker implements DownloadManager.Listener {
    public final DownloadManager downloadManager;
    /**
     * Keyed by request id, so there is one entry per id, and a later Download with the same id
     * replaces the earlier one.
     */
    public final HashMap downloads;

    public DownloadTracker(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        this.downloads = new HashMap();
        downloadManager.addListener(this);
        loadDownloads();
    }

    public final void loadDownloads() {
        // Try-with-resources closes the cursor even when reading fails; entries read before an
        // IOException stay in the map.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.id, download);
            }
        } catch (IOException e) {
            // the index could not be read; start without the stored downloads
        }
    }

    @Override
    public final void onDownloadChanged(DownloadManager manager, Download download, Exception e) {
        // The exception argument is not used; the entry is overwritten whatever state the new
        // Download is in.
        downloads.put(download.request.id, download);
    }

    @Override
    public final void onDownloadRemoved(DownloadManager manager, Download download) {
        // Removing an id that is not in the map changes nothing.
        downloads.remove(download.request.id);
    }

    @Override
    public final void onDownloadsPausedChanged(DownloadManager manager, boolean paused) {
        f_2.c(this, manager, paused);
    }

    @Override
    public final void onIdle(DownloadManager manager) {
        f_2.d(this, manager);
    }

    @Override
    public final void onInitialized(DownloadManager manager) {
        f_2.e(this, manager);
    }

    @Override
    public final void onRequirementsStateChanged(DownloadManager manager, Requirements requirements, int notMetRequirements) {
        f_2.f(this, manager, requirements, notMetRequirements);
    }

    @Override
    public final void onWaitingForRequirementsChanged(DownloadManager manager, boolean waitingForRequirements) {
        f_2.g(this, manager, waitingForRequirements);
    }
}
