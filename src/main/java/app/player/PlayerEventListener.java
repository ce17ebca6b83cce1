/*
 * Turns ExoPlayer playback-state changes into progress feedback in the hosting activity, with one
 * listener instance per action code. Codes 0 to 2 drive the shared CustomProgress dialog of a
 * PTCcommonPlayer: code 0 closes it once playback is ready, and codes 1 and 2 open it on buffering
 * or idle. Codes beyond 3 toggle the progress bar of an AudioPlayerActivityExo.
 */
package app.player;

import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;

import com.weltator.network.CustomProgress;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;

/**
 * Listener whose only behaviour is in onPlayerStateChanged; action selects the response and the
 * activity it casts to. Every other callback keeps the interface's empty default, so unrelated events
 * cause no work.
 */
public final class PlayerEventListener implements Player.EventListener {
    public final int action;

    /**
     * Cast according to the action code. Codes 0 to 2 cast only when the state matches, while the
     * default branch casts on every call. A code paired with the wrong activity type therefore
     * throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public PlayerEventListener(AppCompatActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        AppCompatActivity baseActivity = this.activity;
        switch (this.action) {
            case 0:
                if (playbackState == Player.STATE_READY) {
                    CustomProgress.getInstance((PTCcommonPlayer) baseActivity).closeDialog();
                    return;
                }
                return;
            case 1:
                if (playbackState == Player.STATE_BUFFERING) {
                    CustomProgress.getInstance((PTCcommonPlayer) baseActivity).openDialog(true);
                    return;
                }
                return;
            case 2:
                if (playbackState == Player.STATE_IDLE) {
                    CustomProgress.getInstance((PTCcommonPlayer) baseActivity).openDialog(true);
                    return;
                }
                return;
            case 3:
                if (playbackState != Player.STATE_ENDED) {
                    return;
                }
                PlayerActionRunner playerActionRunner = ((PTCcommonPlayer) baseActivity).playerListener;
                return;
            default:
                AudioPlayerActivityExo audioPlayerActivityExo = (AudioPlayerActivityExo) baseActivity;
                // States other than BUFFERING and READY, such as IDLE or ENDED, leave the progress
                // bar as it was.
                if (playbackState != Player.STATE_BUFFERING) {
                    if (playbackState == Player.STATE_READY) {
                        audioPlayerActivityExo.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    audioPlayerActivityExo.progressBar.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
