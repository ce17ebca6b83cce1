/*
 * Handles clicks on the next-up card. Mode 0 dismisses the card and marks it as shown on its
 * tracker. Any other mode records a "nextup" tracking event, starts the upcoming item and then
 * hides the card. The tracker f supplies the index, item lists, ad flag and remaining time used by
 * both the event and the playback call.
 */
package app.ui.bind;

import android.view.View;

import app.playback.PlaybackController;
import app.playback.NextUpTracker;
import app.playlist.PlaylistItem;
import com.jwplayer.util.e_2;
import com.jwplayer.ui.views.NextUpView;

public final class NextUpViewClickListener implements View.OnClickListener {
    public final NextUpView nextUpView;
    public final int mode;

    public NextUpViewClickListener(NextUpView view, int type) {
        mode = type;
        nextUpView = view;
    }

    @Override
    public final void onClick(View view) {
        NextUpView nextUp = this.nextUpView;
        switch (mode) {
            case 0:
                NextUpTracker tracker = nextUp.f;
                tracker.setVisibility(Boolean.FALSE);
                tracker.nextUpShown = true;
                return;
            default:
                NextUpTracker nextUpTracker = nextUp.f;
                // With a non-empty next-up list, the item comes from playlistItems and is played
                // directly with remainingTime. Otherwise the item at the same index in playlist is
                // used only for tracking, and configSource selects that index.
                if (nextUpTracker.isNextUpList && nextUpTracker.playlistItems.size() > 0) {
                    PlaylistItem item = (PlaylistItem) nextUpTracker.playlistItems.get(nextUpTracker.currentIndex);
                    nextUpTracker.trackerRef.track("nextup", nextUpTracker.currentIndex, nextUpTracker.currentItems(), item, nextUpTracker.adPlaying);
                    e_2 player = nextUpTracker.playerRef;
                    ((PlaybackController) player).playItem(item, nextUpTracker.currentIndex, nextUpTracker.remainingTime);
                } else {
                    nextUpTracker.trackerRef.track("nextup", nextUpTracker.currentIndex, nextUpTracker.currentItems(), (PlaylistItem) nextUpTracker.playlist.get(nextUpTracker.currentIndex), nextUpTracker.adPlaying);
                    nextUpTracker.configSource.select(nextUpTracker.currentIndex);
                }
                nextUp.f.setVisibility(Boolean.FALSE);
                return;
        }
    }
}
