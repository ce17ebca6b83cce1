/*
 * Supplies the player's DRM session manager by building a new DefaultDrmSessionManager with
 * default builder settings around the single license callback held since construction; the media
 * item passed to get is not used.
 */
package app.player;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

public final class DrmProvider implements DrmSessionManagerProvider {
    public final MediaDrmCallback drmCallback;

    public DrmProvider(LicenseDrmCallback mediaDrmCallback) {
        this.drmCallback = mediaDrmCallback;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        return new DefaultDrmSessionManager.Builder().build(this.drmCallback);
    }
}
