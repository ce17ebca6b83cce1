/*
 * Observer for a PlaylistFullscreenNextUpView: caseId 0 writes each value into the title, and any
 * other caseId writes it into the next-up text. Each value is cast to String, so the observed
 * source must emit strings.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;

public final class NextUpObserver implements Observer {
    public final int caseId;
    public final PlaylistFullscreenNextUpView view;

    public NextUpObserver(PlaylistFullscreenNextUpView playlistFullscreenNextUpView, int i) {
        this.caseId = i;
        this.view = playlistFullscreenNextUpView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                this.view.setTitle((String) obj);
                break;
            default:
                this.view.setNextUpText((String) obj);
                break;
        }
    }
}
