/*
 * Builds and shows a message bar under a suitable ancestor of a given view, with an optional
 * action button. make finds the parent and inflates one of two content layouts depending on theme
 * attributes. setAction wires the button through ClickHandler so a tap runs the listener and then
 * dismisses the bar. show computes an accessibility-adjusted duration and hands it to the shared
 * PaymentHolder queue under its lock, so setAction should come before show because hasAction
 * affects the timeout.
 */
package app.ui.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.weltator.R;

import app.messaging.PaymentHolder;

public final class MessageBar extends BaseSnackbar {

    /**
     * Read in make; both must resolve for the full layout to be used.
     */
    public static final int[] themeAttrs = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * Set by setAction and read by show when choosing the timeout.
     */
    public boolean hasAction;

    public MessageBar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout callback) {
        super(context, parent, content, callback);
        // Taken from the parent's context, the hierarchy the bar is attached to.
        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static MessageBar make(View view, CharSequence text, int duration) {
        ViewGroup target = null;
        View i = view;

        // walk up to a CoordinatorLayout or the content frame, else the outermost FrameLayout
        do {
            // A CoordinatorLayout or the content frame ends the search at once; any other
            // FrameLayout is kept but replaced by any further FrameLayout higher up. E.g. a button
            // in FrameLayout A inside FrameLayout B (not content) yields B.
            if (i instanceof CoordinatorLayout) {
                target = (ViewGroup) i;
                break;
            } else if (i instanceof FrameLayout) {
                if (i.getId() == android.R.id.content) {
                    target = (ViewGroup) i;
                    break;
                } else {
                    target = (ViewGroup) i;
                }
            }

            if (i != null) {
                ViewParent parent = i.getParent();
                i = parent instanceof View ? (View) parent : null;
            }

        } while (i != null);

        // Reached when neither the view nor any ancestor is a CoordinatorLayout or FrameLayout,
        // including a null view.
        if (target == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        } else {
            Context context = target.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            TypedArray styles = context.obtainStyledAttributes(themeAttrs);
            int btnStyle = styles.getResourceId(0, -1);
            int txtStyle = styles.getResourceId(1, -1);

            // Recycled right after both ids are read, as TypedArray requires.
            styles.recycle();

            // -1 is the default for an attribute missing from the theme, so one missing attribute
            // picks the lite layout.
            int contentLayout = btnStyle != -1 && txtStyle != -1 ? R.layout.bb_original_layout : R.layout.bb_lite_layout;

            // Inflated with attachToRoot false; the same view is passed as both content and
            // callback.
            SnackbarContentLayout inner = (SnackbarContentLayout) inflater.inflate(contentLayout, target, false);

            MessageBar mb = new MessageBar(context, target, inner, inner);
            ((SnackbarContentLayout) mb.contentView.getChildAt(0)).getMessageView().setText(text);

            // Stored as given; show adjusts it when the bar is displayed.
            mb.duration = duration;
            return mb;
        }
    }

    public final void setAction(String label, View.OnClickListener listener) {
        SnackbarContentLayout layout = (SnackbarContentLayout) contentView.getChildAt(0);
        Button actionBtn = layout.getActionView();

        // A null or empty label hides the button and removes its listener.
        if (TextUtils.isEmpty(label)) {
            actionBtn.setVisibility(View.GONE);
            actionBtn.setOnClickListener(null);
            hasAction = false;
        } else {
            hasAction = true;
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(label);
            actionBtn.setOnClickListener(new ClickHandler(this, 0, listener));
        }
    }

    public final void show() {
        PaymentHolder manager = PaymentHolder.getInstance();
        SnackbarCallback cb = callback;
        int dur;
        Object lock;
        TimeoutRecord curr;

        // -2 passes through unchanged; the pre-29 path also yields -2 to keep an action bar up.
        if (duration == -2) {
            dur = duration;
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                int flags = AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT
                        | (hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0);
                // On API 29 and later the system may lengthen the timeout; controls are flagged
                // only when an action exists.
                dur = accessibilityManager.getRecommendedTimeoutMillis(duration, flags);
            } else {
                // with touch exploration an action bar stays until dismissed
                dur = hasAction && accessibilityManager.isTouchExplorationEnabled() ? -2 : duration;
            }
        }

        lock = manager.lock;
        synchronized (lock) {
            // Already showing: its duration is updated, pending handler messages for its record
            // are dropped and the record is shown again.
            if (manager.isCurrent(cb)) {
                curr = (TimeoutRecord) manager.current;
                curr.duration = dur;
                ((Handler) manager.handler).removeCallbacksAndMessages(curr);
                manager.showRecord((TimeoutRecord) manager.current);
                return;
            }

            curr = (TimeoutRecord) manager.next;
            // A queued record for the same callback, compared by identity, is updated instead of
            // queuing a second one.
            if (curr != null && cb != null && curr.ownerRef.get() == cb) {
                curr.duration = dur;
            } else {
                manager.next = new TimeoutRecord(dur, cb);
            }

            curr = (TimeoutRecord) manager.current;
            // When nothing is current, or cancelTimeout on the current record returns false,
            // current is cleared and the next record is scheduled.
            if (curr == null || !manager.cancelTimeout(curr, 4)) {
                manager.current = null;
                manager.scheduleNext();
            }
        }
    }
}
