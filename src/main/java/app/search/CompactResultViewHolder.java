/*
 * Keeps public references to nine views of a compact search result row; the constructor only hands
 * the row view to BaseViewHolder, so each field stays null until other code sets it.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.list.BaseViewHolder;

public final class CompactResultViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ImageView badgeImage;
    public ProgressBar progressBar;
    public RelativeLayout overlayLayout;
    public ImageView posterImage;
    public TextView subtitleView;
    public TextView ratingView;
    public RelativeLayout rootLayout;
    public TextView labelView;

    public CompactResultViewHolder(View view) {
        super(view);
    }
}
