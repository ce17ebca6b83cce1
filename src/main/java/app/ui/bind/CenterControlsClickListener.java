/*
 * Routes clicks from the center controls to the player, one instance per button, with the action
 * code picking the command. Most codes go through the view's s model: seeking, playlist stepping,
 * lock requests, picture-in-picture and play. The cast button shows a ModeDialog when already
 * connected and otherwise posts the casting submenu to the controls manager's handler. The pause
 * button sends a script to the player instead of a direct call.
 */
package app.ui.bind;

import android.view.View;

import app.controls.ControlsManager;
import app.controls.SubmenuRunnable;
import app.pip.PipController;
import app.pip.PlayerController;
import app.player.PlaybackController;
import app.player.ModeDialog;
import app.playback.ControlModel;
import app.playback.PlayerControlsModel;
import app.script.ScriptCallback;
import app.ui.MenuType;
import com.jwplayer.ui.views.CenterControlsView;

import X7.CastConnectionState;

import java.util.Locale;

public final class CenterControlsClickListener implements View.OnClickListener {
    public final CenterControlsView view;
    public final int action;

    public CenterControlsClickListener(CenterControlsView view, int i) {
        this.action = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((PlaybackController)this.view.s.player).rewind();
                return;
            case 1:
                ((PlaybackController)this.view.s.player).fastForward();
                return;
            case 2: {
                PlayerControlsModel controller2 = this.view.s;
                // errorCode serves as the current playlist position. With playlistSize 5, position
                // 3 passes 4 to errorSource.a, and position 4 passes nothing, so the last item
                // never wraps.
                int index = controller2.errorCode;
                if(index < controller2.playlistSize - 1) {
                    controller2.errorSource.a(index + 1);
                }

                return;
            }
            case 3: {
                PlayerControlsModel controller42 = this.view.s;
                int playlistIndex = controller42.errorCode;
                // This mirrors the next button: position 0 does nothing, and position 2 passes 1.
                if(playlistIndex > 0) {
                    controller42.errorSource.a(playlistIndex - 1);
                }

                return;
            }
            case 4:
                this.view.s.lockRequests.o(false);
                return;
            case 5: {
                CenterControlsView view5 = this.view;
                // When connected, the click shows the ModeDialog; in any other state it opens the
                // casting submenu.
                if(view5.w0 == CastConnectionState.CONNECTED) {
                    new ModeDialog(view5.getContext(), view5.s).show();
                    return;
                }

                MenuType castingMenu = MenuType.CASTING_MENU;
                ControlsManager controlsManager = (ControlsManager)view5.s.mediaSession.b;
                ControlModel menuModel = (ControlModel)controlsManager.controllers.get(castingMenu);
                // The submenu is posted to the handler rather than run in place, so it runs after
                // this click returns.
                SubmenuRunnable sRunnable = new SubmenuRunnable(menuModel, 0);
                controlsManager.handler.post(sRunnable);
                return;
            }
            case 6: {
                PlayerControlsModel controller43 = this.view.s;
                // Sends the inverse of the current locked value. locked must already hold a
                // Boolean, since a null here throws on unboxing.
                boolean lockVisible = !((Boolean)controller43.locked.d()).booleanValue();
                controller43.lockRequests.o(lockVisible);
                return;
            }
            case 7: {
                CenterControlsView view3 = this.view;
                int v = CenterControlsView.y0;
                new ModeDialog(view3.getContext(), view3.s).show();
                return;
            }
            case 8: {
                PlayerController vartwosender = this.view.s.playerController;
                // Without a player controller, the click is ignored.
                if(vartwosender != null) {
                    ((PipController)vartwosender.pipController).toggle();
                }

                return;
            }
            case 9: {
                PlayerControlsModel controller53 = this.view.s;
                ((PlaybackController)controller53.player).play();
                // Play is followed by onInteraction; the default branch does exactly the same for
                // every other code.
                controller53.onInteraction();
                return;
            }
            case 10: {
                PlaybackController playbackController2 = (PlaybackController)this.view.s.player;
                // The script reads playerInstance.pause({'reason':'interaction'}); and goes to
                // scriptRunner.a with an empty callback array.
                String script = "playerInstance.pause({'reason':'" + "interaction".toLowerCase(Locale.US) + "'});";
                ScriptCallback[] callbacks = new ScriptCallback[0];
                playbackController2.scriptRunner.a(script, true, true, callbacks);
                return;
            }
            default: {
                PlayerControlsModel controller6 = this.view.s;
                ((PlaybackController)controller6.player).play();
                controller6.onInteraction();
                return;
            }
        }
    }
}
