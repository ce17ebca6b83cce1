/*
 * Click handler for a ModeDialog, where the action code given at construction chooses the
 * behavior. Code 0 looks up the casting-menu controller, marks it DISCONNECTED, clears its
 * selection, hides its menu and then dismisses the dialog. Any other code just cancels the dialog.
 */
package app.ui.bind;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import app.cast.ConnectionState;
import app.controls.ControlsManager;
import app.player.ModeDialog;
import app.playback.ControlbarCallback;
import app.playback.PlayerControlsModel;
import app.ui.MenuType;

public final class CastingDialogClickListener implements View.OnClickListener {
    public final ModeDialog dialog;
    public final int action;

    public CastingDialogClickListener(ModeDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ModeDialog modeDialog = this.dialog;
                // The dialog's activity must be a PlayerControlsModel whose mediaSession.b is a
                // ControlsManager, or these casts throw ClassCastException.
                PlayerControlsModel playbackSender = (PlayerControlsModel) modeDialog.activity;
                Object mocBuilder = playbackSender.mediaSession.b;
                ControlsManager controlsManager = (ControlsManager) mocBuilder;
                Object controlbarCallbackSender = controlsManager.controllers.get(MenuType.CASTING_MENU);
                ControlbarCallback controlbarCallback = (ControlbarCallback) controlbarCallbackSender;
                // If no casting controller is registered, or it lacks a router or cast context,
                // its state is left alone, but the dialog still closes below.
                if (controlbarCallback != null && controlbarCallback.mediaRouter != null && controlbarCallback.castContext != null) {
                    MediaRouter.k(1);
                    ConnectionState disconnected = ConnectionState.DISCONNECTED;
                    controlbarCallback.connectionState.l(disconnected);
                    controlbarCallback.selected.l(null);
                    controlbarCallback.setMenuVisible(Boolean.FALSE);
                }
                modeDialog.dismiss();
                return;
            }
            default:
                this.dialog.cancel();
                return;
        }
    }
}
