/*
 * View holder exposing a thumbnail image, a title and a card layout as public fields; its
 * constructor only passes the view upward.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ThumbItemHolder extends BaseViewHolder {
    public ImageView thumbnailView;
    public TextView titleView;

    public RelativeLayout cardLayout;

    public ThumbItemHolder(View view) {
        super(view);
    }
}
