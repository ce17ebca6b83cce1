/*
 * Handles clicks on the control bar, with the mode fixed at construction choosing the action. Mode
 * 0 toggles the playlist panel, cancels the bar's auto-hide and hides the settings menu if it is
 * enabled. Any other mode toggles the settings menu. Both paths reach player state through the
 * control bar's handler field s.
 */
package app.ui.bind;

import android.view.View;

import app.controls.ViewModelRegistry;
import app.library.MultiHandler;
import app.model.MenuType;
import app.playback.PlayerStateHandler;
import app.playback.PlaylistController;
import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the playlist toggle; every other value selects the settings-menu toggle.
     */
    public final int mode;
    public final ControlbarView controlbar;

    public ControlbarClickListener2(ControlbarView controlbarView, int type) {
        mode = type;
        controlbar = controlbarView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PlayerStateHandler handler = controlbar.s;
                // The playlist controller is looked up by MenuType.PLAYLIST in the registry's
                // view-model map. When none is registered, only the auto-hide and settings steps
                // below run.
                PlaylistController playlist = (PlaylistController) ((ViewModelRegistry) handler.registryHolder.registry).viewModels.get(MenuType.PLAYLIST);
                if (playlist != null) {
                    Boolean value = (Boolean) playlist.visibility.d();
                    // A visibility value that is still null skips the toggle entirely rather than
                    // counting as hidden.
                    if (value != null) {
                        boolean visible = !value;
                        playlist.setVisibility(visible);
                        // The flipped value decides the call: a current false becomes true and
                        // opens with the "interaction" reason, and a current true closes.
                        if (visible) {
                            playlist.open("interaction", "interaction");
                        } else {
                            playlist.close("interaction");
                        }
                    }
                }
                handler.cancelAutoHide();
                MultiHandler menuHandler = handler.multiHandler;
                if (menuHandler.isSettingsMenuEnabled()) {
                    menuHandler.setSettingsMenuVisible(false);
                    return;
                }
                return;
            default:
                ControlbarView controlbarView = controlbar;
                MultiHandler multiHandler = controlbarView.s.multiHandler;
                // Flips the settings menu: if it is enabled it is hidden, otherwise it is made
                // visible.
                if (multiHandler.isSettingsMenuEnabled()) {
                    if (multiHandler.isSettingsMenuEnabled()) {
                        multiHandler.setSettingsMenuVisible(false);
                        return;
                    }
                    return;
                } else {
                    multiHandler.setSettingsMenuVisible(true);
                    return;
                }
        }
    }
}
