/*
 * Supplies an ExoPlayer LoadControl and reports whether chunkless preparation is turned on.
 */
package player.api;

import com.google.android.exoplayer2.LoadControl;

public interface LoadControlProvider {

    LoadControl getLoadControl();

    boolean isChunkLessPreparationEnabled();
}
