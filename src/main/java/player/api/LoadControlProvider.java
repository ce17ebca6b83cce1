package player.api;

import androidx.media3.exoplayer.LoadControl;

/**
 * Supplies the buffering LoadControl and whether chunkless preparation is enabled.
 */
public interface LoadControlProvider {

    LoadControl getLoadControl();

    boolean isChunkLessPreparationEnabled();
}
