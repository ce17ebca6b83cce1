/*
 * Routes androidx.lifecycle updates into a PlaylistView, with caseId choosing what the value
 * means: visibility, countdown state, item lists, selection, fullscreen mode, auto-advance or the
 * G flag. Each case casts the value to the type it expects, so each instance must observe a source
 * of that type. Cases read the view's presenter s and adapters z and A. Case 5 registers further
 * NextUpObserver, PlaylistObserver and PlaylistClickListener instances while fullscreen and G are
 * both on.
 */
package app.ui.bind;

import adapters.PlaylistAdapter;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;
import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

import app.playback.NextUpPresenter;

public final class PlaylistObserver implements Observer {
    public final int caseId;
    public final PlaylistView view;

    public PlaylistObserver(PlaylistView playlistView, int i) {
        this.caseId = i;
        this.view = playlistView;
    }

    @Override
    public final void onChanged(Object obj) {
        PlaylistView playlistView = this.view;
        // z starts true and i starts as GONE (8); cases override them before use, and i2 is
        // VISIBLE (0) unless case 5 changes it.
        boolean z = true;
        int i = 8;
        int i2 = 0;
        switch (this.caseId) {
            // Case 0: a null value counts as true and an unset visibleState as false; the view is
            // VISIBLE only when both are true, e.g. value true with visibleState unset hides it.
            case 0:
                Boolean bool = (Boolean) obj;
                Boolean boolBooleanValue = (Boolean) playlistView.s.visibleState.d();
                if (boolBooleanValue == null) {
                    boolBooleanValue = Boolean.FALSE;
                }
                if (bool != null) {
                    z = bool.booleanValue();
                }
                if (!z) {
                    playlistView.setVisibility(8);
                    return;
                } else {
                    if (boolBooleanValue.booleanValue()) {
                        i = 0;
                    }
                    playlistView.setVisibility(i);
                    return;
                }
            case 1:
                // Case 1 unboxes the value directly, so it expects a non-null Boolean.
                if (((Boolean) obj).booleanValue()) {
                    NextUpPresenter nextUpPresenter = playlistView.s;
                    playlistView.D.o(nextUpPresenter.remainingSeconds, nextUpPresenter.countdown);
                    return;
                } else {
                    playlistView.D.p();
                    return;
                }
            case 2:
                // Case 2: a null value counts as false and an unset allowedState as true; the view
                // is shown only when both hold, and z records whether it ended up visible.
                Boolean bool2 = (Boolean) obj;
                boolean zBooleanValue = bool2 != null && ((Boolean) obj).booleanValue();
                Boolean boolBooleanValue2 = (Boolean) playlistView.s.allowedState.d();
                if (boolBooleanValue2 == null) {
                    boolBooleanValue2 = Boolean.TRUE;
                }
                if (boolBooleanValue2.booleanValue() && zBooleanValue) {
                    i = 0;
                }
                playlistView.setVisibility(i);
                if (boolBooleanValue2.booleanValue() && zBooleanValue) {
                    playlistView.setVisibility(0);
                } else {
                    playlistView.setVisibility(8);
                    z = false;
                }
                // When the list has just become visible and the adapter has pendingScroll set, the
                // adapter is refreshed and its selected position is passed to v.i0.
                if (z && playlistView.z.pendingScroll) {
                    playlistView.z.refresh();
                    int position = playlistView.z.getSelectedPosition();
                    playlistView.v.i0(position);
                    return;
                }
                return;
            case 3:
                // Case 3 replaces the adapter's items using the current G flag and hides H.
                List list = (List) obj;
                playlistView.z.setItems(list, playlistView.G);
                playlistView.H.setVisibility(8);
                return;
            case 4:
                // Case 4: the new index is ignored while selectionLocked is set, but o() and the
                // footer update still run. The footer shows only when the presenter has a
                // non-empty item list and G is false.
                int iIntValue = ((Integer) obj).intValue();
                PlaylistAdapter adapter = playlistView.z;
                if (!adapter.selectionLocked) {
                    adapter.selectedIndex = iIntValue;
                    adapter.refresh();
                }
                playlistView.o();
                PlaylistAdapter adapter2 = playlistView.z;
                if (playlistView.s.items.d() == null || ((List) playlistView.s.items.d()).size() <= 0 || playlistView.G) {
                    z = false;
                }
                adapter2.showFooter = z;
                adapter2.refresh();
                return;
            case 5:
                // Case 5: u is visible only in fullscreen, and both adapters get the fullscreen
                // flag before refreshing.
                Boolean bool3 = (Boolean) obj;
                if (!bool3.booleanValue()) {
                    i2 = 8;
                }
                playlistView.u.setVisibility(i2);
                PlaylistAdapter adapter3 = playlistView.z;
                adapter3.fullscreen = bool3;
                adapter3.refresh();
                PlaylistAdapter adapter4 = playlistView.A;
                adapter4.fullscreen = bool3;
                adapter4.refresh();
                PlaylistFullscreenNextUpView playlistFullscreenNextUpView = playlistView.D;
                // With fullscreen and G both true, titleText, isCountdownActive and countdownText
                // each get k(F) before e(F, ...) with a new observer. Otherwise the next-up view
                // is hidden, its title emptied and its click listener removed.
                if (bool3.booleanValue() && playlistView.G) {
                    playlistView.s.titleText.k(playlistView.F);
                    playlistView.s.titleText.e(playlistView.F, new NextUpObserver(playlistFullscreenNextUpView, 0));
                    playlistView.s.isCountdownActive.k(playlistView.F);
                    playlistView.s.isCountdownActive.e(playlistView.F, new PlaylistObserver(playlistView, 1));
                    playlistView.s.countdownText.k(playlistView.F);
                    playlistView.s.countdownText.e(playlistView.F, new NextUpObserver(playlistFullscreenNextUpView, 1));
                    playlistFullscreenNextUpView.setOnClickListener(new PlaylistClickListener(playlistView, 0));
                    playlistFullscreenNextUpView.setVisibility(0);
                } else {
                    playlistFullscreenNextUpView.setVisibility(8);
                    playlistFullscreenNextUpView.setTitle("");
                    playlistFullscreenNextUpView.p();
                    playlistFullscreenNextUpView.setOnClickListener(null);
                }
                return;
            case 6:
                // Case 6 stores the value on the adapter without refreshing it.
                playlistView.z.autoAdvance = (Boolean) obj;
                return;
            case 7:
                Boolean bool4 = (Boolean) obj;
                // Case 7: a null value counts as false. Turning G on resets the footer, shows text
                // K and reloads the items from the presenter, while turning it off only shows text
                // J.
                playlistView.G = bool4 != null && ((Boolean) obj).booleanValue();
                playlistView.z.showFooter = false;
                TextView textView = playlistView.E;
                if (playlistView.G) {
                    textView.setGravity(17);
                    textView.setText(playlistView.K);
                    playlistView.z.setItems((List) playlistView.s.items.d(), playlistView.G);
                    playlistView.H.setVisibility(8);
                    return;
                }
                textView.setText(playlistView.J);
                textView.setGravity(17);
                return;
            default:
                // Default: the list always goes to A, and also to z when G is on; z's footer shows
                // only for a non-empty list with G off.
                List list2 = (List) obj;
                playlistView.A.setItems(list2, playlistView.G);
                if (playlistView.G) {
                    playlistView.z.setItems(list2, playlistView.G);
                }
                playlistView.z.showFooter = (list2.size() == 0 || playlistView.G) ? false : true;
                playlistView.z.refresh();
                return;
        }
    }
}
