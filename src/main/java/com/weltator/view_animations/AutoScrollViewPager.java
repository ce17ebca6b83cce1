/*
 * Drives page changes with a main-thread Handler: startAutoScroll queues one delayed message, each
 * message scrolls one page and queues the next, and stopAutoScroll clears the queue. isAutoScroll
 * is the switch the handler, touch handling and window attach all check, and isStopByTouch records
 * that a touch, not a caller, paused the scrolling.
 */
package com.weltator.view_animations;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next (or previous) page every interval once startAutoScroll is
 * called. With cycle on it wraps around at either end; with stopScrollWhenTouch on, a touch
 * pauses the scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final long DEFAULT_INTERVAL = 1500;

    private static final int SCROLL_WHAT = 0;

    private long interval = DEFAULT_INTERVAL;
    private int direction = RIGHT;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;

    /**
     * Runs on the main looper so setCurrentItem happens on the UI thread; a message handled after
     * stopAutoScroll is dropped by the isAutoScroll check.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCROLL_WHAT && isAutoScroll) {
                scrollOnce();
                sendScrollMessage(interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(SCROLL_WHAT);
    }

    private void sendScrollMessage(long delayTimeInMills) {
        // Removing first keeps at most one scroll message pending, so calling startAutoScroll
        // twice does not double the speed.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }

    /**
     * Moves one page in the scroll direction; at either end it wraps when cycle is on.
     */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        // E.g. four pages, direction RIGHT, on page 3: nextItem is 4, equal to the count, so with
        // cycle on it jumps to page 0 without animation and with cycle off it stays on page 3.
        int nextItem = (direction == LEFT) ? --currentItem : ++currentItem;
        if (nextItem < 0) {
            if (isCycle) {
                setCurrentItem(totalCount - 1, false);
            }
        } else if (nextItem == totalCount) {
            if (isCycle) {
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Only a touch that actually paused auto scroll sets isStopByTouch, so lifting the
            // finger does not restart scrolling that a caller had stopped.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending messages are dropped but isAutoScroll stays set, so onAttachedToWindow resumes
        // after one full interval.
        handler.removeMessages(SCROLL_WHAT);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }

    /**
     * A new interval applies from the next queued message; a message already pending keeps its old
     * delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
}
