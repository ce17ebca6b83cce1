/*
 * Tracks which player controller is active. When a different controller takes over, the previous
 * one's video output is moved onto a placeholder surface. The listener registers for SETUP events
 * with the dispatcher at construction, and each SETUP clears the active player, so the next
 * setActivePlayer call detaches nothing.
 */
package app.playback;

import androidx.media3.exoplayer.video.PlaceholderSurface;

import control.PlayerController;
import app.switchmap.EventDispatcher;
import eventtypes.SetupEventType;
import app.player.PlaybackController;
import player.PlayerWrapper;
import app.player.TrackSelectionController;
import setup.SetupEvent;
import setup.SetupEventListener;
import video.VideoSurfaceManager;

public final class SetupListener implements com.jwplayer.c.b.e_2, SetupEventListener {
    public PlayerController activePlayer = null;

    public SetupListener(EventDispatcher dispatcher) {
        dispatcher.addListener(SetupEventType.SETUP, this);
    }

    public final void setActivePlayer(PlayerController player) {
        // Nothing is detached for the first player, after a SETUP reset, or when the same player
        // is set again.
        if (this.activePlayer != null && this.activePlayer != player) {
            // These casts require the previous controller to be an ExoPlayerAdapter whose bridge
            // is a PlaybackController.
            ExoPlayerAdapter last = (ExoPlayerAdapter) this.activePlayer;
            PlaybackController controller = (PlaybackController) last.jsBridge;
            if (!PlaybackController.active) {
                // Detach the previous player from the visible surface by handing it a placeholder.
                VideoSurfaceManager surfaceManager = controller.videoSurfaceManager;
                PlayerWrapper wrapper = (PlayerWrapper) surfaceManager.playerController;
                if (wrapper != null) {
                    surfaceManager.detached = true;
                    // The detached flag and the track selected at index 0 are stored on the
                    // surface manager before the surface is swapped.
                    surfaceManager.savedTrack = ((TrackSelectionController) wrapper).getSelectedTrack(0);
                    PlayerWrapper current = (PlayerWrapper) surfaceManager.playerController;
                    PlaceholderSurface surface = PlaceholderSurface.newInstanceV17(surfaceManager.context, false);
                    ((TrackSelectionController) current).setSurface(surface);
                    surfaceManager.updateSurface();
                }
            }
        }
        this.activePlayer = player;
    }

    @Override
    public final void onSetup(SetupEvent v) {
        this.activePlayer = null;
    }
}
