package app.player2;

import app.base.BaseActivity;
import app.billing.callbacks.LoadingDialogHelper;
import app.events2.OpenListener;

import com.weltator.ui.players.jwPlayer.PlayerActivityMain;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

/**
 * Closes the loading dialog once playback opens; kind 0 expects a PlayerActivityMain, any other
 * kind a PlayerActivityMainDRM.
 */
public final class PlaybackCallback implements OpenListener {
    public final int kind;
    public final BaseActivity owner;

    public PlaybackCallback(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final void onOpen() {
        switch (this.kind) {
            case 0:
                LoadingDialogHelper.forActivity((PlayerActivityMain) this.owner).dismiss();
                break;
            default:
                LoadingDialogHelper.forActivity((PlayerActivityMainDRM) this.owner).dismiss();
                break;
        }
    }
}
