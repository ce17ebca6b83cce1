/*
 * Keeps references to the views of one show row: thumbnail, play and lock icons, date, title,
 * subtitle and count text, two layouts and a progress bar. The constructor passes the row view to
 * the superclass and assigns none of these fields, so they stay null until assigned.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import r1.W_2;

public final class ShowViewHolder extends W_2 {
    public ImageView thumbnail;
    public ImageView playIcon;
    public TextView dateView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;
    public RelativeLayout thumbLayout;
    public RelativeLayout container;
    public ImageView lockIcon;
    public ProgressBar progressBar;

    public ShowViewHolder(View view) {
        super(view);
    }
}
