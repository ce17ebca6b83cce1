/*
 * Holds the views of one video list row; the adapter that inflates the row assigns the public
 * fields, and the dialog listener's action 0 tints favoriteIcon.
 */
package app.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class VideoViewHolder extends BaseViewHolder {
    public ImageView favoriteIcon;
    public TextView subtitleView;
    public ImageView thumbnailImage;

    public RelativeLayout thumbnailContainer;
    public RelativeLayout progressContainer;
    public TextView titleView;
    public ProgressBar progressBar;

    public TextView dateView;
    public TextView durationView;
    public ImageView playIcon;

    public VideoViewHolder(View view) {
        super(view);
    }
}
