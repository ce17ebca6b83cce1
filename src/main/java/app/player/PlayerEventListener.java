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

    public final AppCompatActivity activity;

    public PlayerEventListener(AppCompatActivity baseActivity, int i2) {
        this.action = i2;
        this.activity = baseActivity;
    }

    /**
     * i2 is the playback state; in the usual player numbering 1 is idle, 2 buffering, 3 ready and
     * 4 ended.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int i2) {
        int i3 = this.action;
        AppCompatActivity baseActivity = this.activity;
        switch (i3) {
            // Action 0 hides the loading dialog once playback is ready.
            case 0:
                if (i2 == 3) {
                    CustomProgress.getInstance((PTCcommonPlayer) baseActivity).closeDialog();
                    return;
                }
                return;
            // Action 1 shows the dialog while buffering; action 2 shows it when idle.
            case 1:
                if (i2 == 2) {
                    CustomProgress.getInstance((PTCcommonPlayer) baseActivity).openDialog(true);
                    return;
                }
                return;
            case 2:
                if (i2 == 1) {
                    CustomProgress.getInstance((PTCcommonPlayer) baseActivity).openDialog(true);
                    return;
                }
                return;
            // Action 3 reacts only to the ended state and only reads the player's listener field.
            case 3:
                if (i2 != 4) {
                    return;
                }
                PlayerActionRunner playerActionRunner = ((PTCcommonPlayer) baseActivity).playerListener;
                return;
            // Any other action drives the audio activity's loading view: visible while buffering,
            // hidden when ready, unchanged otherwise.
            default:
                AudioPlayerActivityExo audioPlayerActivityExo = (AudioPlayerActivityExo) baseActivity;
                if (i2 != 2) {
                    if (i2 == 3) {
                        audioPlayerActivityExo.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    audioPlayerActivityExo.progressBar.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
