/*
 * Feeds one observed value into a ChaptersView, with the constructor's int choosing the branch: 0
 * replaces the chapter list in the adapter, 1 shows or hides the view, and any other value changes
 * e0 for this view in a constraint set applied to its parent ConstraintLayout.
 */
package app.ui.bind;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ChaptersView;

import K9.ChapterListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ChaptersObserver implements Observer {
    public final int type;
    public final ChaptersView view;

    public ChaptersObserver(ChaptersView view, int n) {
        this.type = n;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        ChaptersView chaptersView = this.view;
        switch (this.type) {
            case 1: {
                Boolean bl = (Boolean) object;
                int n = ChaptersView.y;
                chaptersView.getClass();
                chaptersView.setVisibility(!bl.booleanValue() ? 8 : 0);
                return;
            }
            // Does nothing when there is no parent; otherwise the set is copied from the parent,
            // given e0 of 0.7 for a true flag or 1.0 for false or null, and applied back.
            default: {
                Boolean bl = (Boolean) object;
                int n = ChaptersView.y;
                ConstraintLayout constraintLayout = (ConstraintLayout) chaptersView.getParent();
                if (constraintLayout == null) return;
                x.n_2 constraintSet = new x.n_2();
                constraintSet.c(constraintLayout);
                if (bl != null && bl.booleanValue()) {
                    constraintSet.h(chaptersView.getId()).d.e0 = 0.7f;
                } else {
                    constraintSet.h(chaptersView.getId()).d.e0 = 1.0f;
                }
                constraintSet.a(constraintLayout);
                return;
            }
            // Type 0 breaks out of the switch to the list code below.
            case 0:
        }
        List list = (List) object;
        ChapterListAdapter adapter = chaptersView.w;
        // A null list becomes an empty ArrayList, so the adapter gets an empty list instead of
        // null before d runs.
        adapter.f = list == null ? new ArrayList<>() : list;
        adapter.d();
    }
}
