/*
 * Holds view references for a media row with a thumbnail, play overlay, text labels and progress
 * bar. The constructor only passes the view up, so every field stays null until assigned.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import r1.BaseViewHolder;

public final class DetailViewHolder extends BaseViewHolder {

    public ImageView thumbnail;

    public ImageView playIcon;

    public RelativeLayout overlayLayout;

    public TextView titleView;

    public TextView labelView;
    public TextView subtitleView;
    public TextView durationView;

    public ProgressBar progressBar;

    public RelativeLayout container;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
