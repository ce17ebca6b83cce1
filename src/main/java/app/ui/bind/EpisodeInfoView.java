/*
 * Layout holding an episode's icon, a just-watched marker, next-up text and a duration badge, with
 * setters that turn raw values into what those child views show.
 */
package app.ui.bind;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import formatting.TimeFormatter;

public final class EpisodeInfoView extends RelativeLayout {
    public ImageView icon;
    public TextView justWatchedText;
    public TextView nextUpText;
    public TextView durationText;

    public EpisodeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zero clears and hides the badge. Any negative value shows "Live", and a positive number of
     * seconds is formatted by TimeFormatter as a double; for example, 90 is passed as 90.0.
     */
    public void setDuration(int seconds) {
        if (seconds != 0) {
            TextView tv = this.durationText;
            String timeString;
            boolean isLive = seconds <= -1;
            if (isLive) {
                timeString = "Live";
            } else {
                timeString = TimeFormatter.format((double) seconds);
            }
            tv.setText(timeString);
            // Live and recorded durations get different background drawables.
            int drawableRes = isLive ? 2131230867 : 2131230866;
            tv.setBackgroundResource(drawableRes);
            tv.setVisibility(0);
        } else {
            this.durationText.setText("");
            // 8 is View.GONE, so the hidden badge takes no layout space.
            this.durationText.setVisibility(8);
        }
    }

    public void setJustWatchedVisibility(boolean visible) {
        int visibility = visible ? 0 : 8;
        // This toggles justWatchedText, not nextUpText.
        this.justWatchedText.setVisibility(visibility);
    }

    public void setNextUpText(String text) {
        // A null text is shown as empty rather than passed to setText.
        this.nextUpText.setText(text == null ? "" : text);
    }
}
