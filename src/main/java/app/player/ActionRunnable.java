/*
 * Runs one of two subtitle actions on a PlaybackController, chosen by the kind given at
 * construction: kind 0 creates the subtitle view, and any other kind clears the cues of the
 * current subtitle view if one exists.
 */
package app.player;

import app.captions.CaptionsView;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final PlaybackController host;

    public ActionRunnable(PlaybackController playbackController, int i) {
        this.kind = i;
        this.host = playbackController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.createSubtitleView();
                return;
            default:
                CaptionsView view = this.host.subtitleView;
                if (view != null) {
                    view.setCues(null);
                    return;
                }
                return;
        }
    }
}
