/*
 * Runnable that makes a PlayerController visible and, for actions other than 0, also switches it
 * to a settings submenu. Action 0 only shows the target, 1 selects the playback submenu and any
 * other value selects the captions submenu.
 */
package app.controls;

import app.playback.PlaybackViewModel;
import app.playback.PlayerController;

import app.menutypes.MenuType;

public final class SubmenuRunnable implements Runnable {
    public final int action;
    public final PlayerController target;

    /**
     * Any int is accepted; values other than 0 and 1 fall through to the captions branch.
     */
    public SubmenuRunnable(PlayerController playerController, int i) {
        this.action = i;
        this.target = playerController;
    }

    @Override
    public final void run() {
        int i = this.action;
        PlayerController playerController = this.target;
        switch (i) {
            case 0:
                PlayerController playerController2 = playerController;
                // A null target turns every branch into a no-op.
                if (playerController2 != null) {
                    playerController2.setVisible(Boolean.TRUE);
                    break;
                }
                break;
            case 1:
                PlayerController playerController3 = playerController;
                if (playerController3 != null) {
                    playerController3.setVisible(Boolean.TRUE);
                    // The non-zero branches cast the target to PlaybackViewModel, so any other
                    // controller type throws ClassCastException here.
                    PlaybackViewModel playbackViewModel = (PlaybackViewModel) playerController3;
                    MenuType menuType = MenuType.SETTINGS_PLAYBACK_SUBMENU;
                    playbackViewModel.currentMenu.l(menuType);
                    break;
                }
                break;
            default:
                PlayerController playerController4 = playerController;
                if (playerController4 != null) {
                    playerController4.setVisible(Boolean.TRUE);
                    PlaybackViewModel playbackViewModel2 = (PlaybackViewModel) playerController4;
                    MenuType menuType2 = MenuType.SETTINGS_CAPTIONS_SUBMENU;
                    playbackViewModel2.currentMenu.l(menuType2);
                    break;
                }
                break;
        }
    }
}
