/*
 * Stores an activity and a kind, and onOpen casts the activity by kind and hands it to
 * CustomProgress.getInstance to close its dialog.
 */
package app.player;

import androidx.appcompat.app.AppCompatActivity;
import com.weltator.network.CustomProgress;

import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

/**
 * Closes the loading dialog once playback opens; kind 0 expects a PTCcommonPlayer, any other
 * kind a PlayerActivityMainDRM.
 */
public final class PlaybackCallback {
    public final int kind;
    public final AppCompatActivity owner;

    public PlaybackCallback(AppCompatActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    public final void onOpen() {
        switch (this.kind) {
            case 0:
                CustomProgress.getInstance((PTCcommonPlayer) this.owner).closeDialog();
                break;
            // Every nonzero kind, negative values included, lands here, and an owner of another
            // type throws ClassCastException at the cast.
            default:
                CustomProgress.getInstance((PlayerActivityMainDRM) this.owner).closeDialog();
                break;
        }
    }
}
