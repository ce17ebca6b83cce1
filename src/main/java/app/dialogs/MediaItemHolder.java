/*
 * View holder for a media card exposing a thumbnail, a play icon, four text views, overlay and
 * card layouts and a loading bar as public fields; its constructor only passes the view to the
 * base holder.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class MediaItemHolder extends BaseViewHolder {
    public ImageView thumbnailView;
    public ImageView playIconView;
    public TextView titleView;
    public TextView durationView;
    public TextView subtitleView;
    public TextView viewCountView;

    public RelativeLayout overlayLayout, cardLayout;

    public ProgressBar loadingBar;

    public MediaItemHolder(View v) {
        super(v);
    }
}
