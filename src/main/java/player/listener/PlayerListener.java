/*
 * Callbacks a player sends on a state change, on playback completion, on a track change and on an
 * error.
 */
package player.listener;

import androidx.media3.common.x0_2;

public interface PlayerListener {
    void onStateChanged(int oldState, boolean newState);

    void onComplete();

    void onTracksChanged(x0_2 tracks);

    void onError(Exception exception);
}
