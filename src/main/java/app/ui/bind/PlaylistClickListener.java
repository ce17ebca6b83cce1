/*
 * Click handler for a PlaylistView, with caseId picking the action. Case 0 selects the first item
 * through presenter s, case 1 dismisses next-up with reason "interaction", and any other case
 * disables the presenter's config model.
 */
package app.ui.bind;

import android.view.View;

import com.jwplayer.ui.views.PlaylistView;

import config.ConfigModel;

import app.playback.NextUpPresenter;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int caseId;
    public final PlaylistView view;

    public PlaylistClickListener(PlaylistView playlistView, int i) {
        this.caseId = i;
        this.view = playlistView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // This case calls s with no null check, so s must be set before a case 0 listener
                // is clicked.
                this.view.s.selectItem(0);
                break;
            case 1:
                NextUpPresenter nextUpPresenter = this.view.s;
                if (nextUpPresenter != null) {
                    nextUpPresenter.dismissNextUp("interaction");
                    break;
                }
                break;
            default:
                // Nothing happens when either the presenter or its configModel is null.
                NextUpPresenter nextUpPresenter2 = this.view.s;
                if (nextUpPresenter2 != null) {
                    ConfigModel configModel = nextUpPresenter2.configModel;
                    if (configModel != null) {
                        configModel.setEnabled(false);
                        break;
                    }
                }
                break;
        }
    }
}
