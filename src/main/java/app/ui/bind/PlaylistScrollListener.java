/*
 * Scroll callbacks for two uses chosen by caseId: case 0 treats the target as a PlaylistView and
 * case 1 treats it as a ScrollbarHelper, so the target must match the case. Case 0 reacts only to
 * scroll-state changes and case 1 only to scroll movement. Any other caseId does nothing in either
 * callback.
 */
package app.ui.bind;

import androidx.recyclerview.widget.RecyclerView;

import com.jwplayer.ui.views.PlaylistView;

import recycler.ScrollListener;
import recycler.ScrollbarHelper;

public final class PlaylistScrollListener extends ScrollListener {
    public final int caseId;
    public final Object target;

    public PlaylistScrollListener(Object obj, int i) {
        super();
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.caseId) {
            case 0:
                // State 0 is RecyclerView's idle state; once scrolling stops with w.e1() above 1
                // and G set, the presenter's countdown is stopped.
                if (i == 0) {
                    PlaylistView playlistView = (PlaylistView) this.target;
                    if (playlistView.w.e1() > 1 && playlistView.G) {
                        playlistView.s.stopCountdown();
                    }
                }
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.caseId) {
            case 1:
                int iComputeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int iComputeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                ScrollbarHelper scrollbar = (ScrollbarHelper) this.target;
                int iComputeVerticalScrollRange = scrollbar.recyclerView.computeVerticalScrollRange();
                // A bar is needed only when the content overflows the view and the view is at
                // least minimumRange long, e.g. viewHeight 400, range 1600 and minimumRange 100
                // qualify.
                scrollbar.needVertical = iComputeVerticalScrollRange - scrollbar.viewHeight > 0 && scrollbar.viewHeight >= scrollbar.minimumRange;
                int iComputeHorizontalScrollRange = scrollbar.recyclerView.computeHorizontalScrollRange();
                scrollbar.needHorizontal = iComputeHorizontalScrollRange - scrollbar.viewWidth > 0 && scrollbar.viewWidth >= scrollbar.minimumRange;
                // When neither bar is needed, state goes back to 0, and setState is called only if
                // the state differs.
                if (!scrollbar.needVertical && !scrollbar.needHorizontal) {
                    if (scrollbar.state != 0) {
                        scrollbar.setState(0);
                    }
                } else {
                    if (scrollbar.needVertical) {
                        float f2 = scrollbar.viewHeight;
                        // The thumb centre scales the middle of the visible window by view/range,
                        // and the thumb length is view squared over range, capped at the view
                        // size. With viewHeight 400, range 1600 and offset 600 this gives centre
                        // (200+600)*400/1600 = 200 and height 100.
                        scrollbar.verticalThumbCenter = (int) (((f2 / 2.0f) + iComputeVerticalScrollOffset) * f2 / iComputeVerticalScrollRange);
                        scrollbar.verticalThumbHeight = Math.min(scrollbar.viewHeight, (scrollbar.viewHeight * scrollbar.viewHeight) / iComputeVerticalScrollRange);
                    }
                    if (scrollbar.needHorizontal) {
                        float f3 = scrollbar.viewWidth;
                        scrollbar.horizontalThumbCenter = (int) (((f3 / 2.0f) + iComputeHorizontalScrollOffset) * f3 / iComputeHorizontalScrollRange);
                        scrollbar.horizontalThumbWidth = Math.min(scrollbar.viewWidth, (scrollbar.viewWidth * scrollbar.viewWidth) / iComputeHorizontalScrollRange);
                    }
                    // The state moves to 1 only from 0 or 1; any other state is left unchanged
                    // here.
                    int i3 = scrollbar.state;
                    if (i3 == 0 || i3 == 1) {
                        scrollbar.setState(1);
                    }
                }
                break;
        }
    }
}
