/*
 * Holds the views of a tile article row; NewsListAdapter assigns every field right after inflating
 * the tile layout, then binds text, image and listeners to them.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import r1.BaseViewHolder;

public final class EpisodeViewHolder extends BaseViewHolder {

    public TextView titleView;
    public LinearLayout container;
    public ImageView thumbnail;
    public TextView dateView;
    public ImageView shareButton;

    public EpisodeViewHolder(View w) {
        super(w);
    }
}
