/*
 * Holds the thumbnail, title and container views for one episode row; the constructor only hands
 * the row view to the superclass and leaves these fields null until assigned.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import r1.W_2;

public final class EpisodeViewHolder extends W_2 {

    public ImageView thumbnail;
    public TextView titleView;
    public RelativeLayout container;

    public EpisodeViewHolder(View view) {
        super(view);
    }
}
