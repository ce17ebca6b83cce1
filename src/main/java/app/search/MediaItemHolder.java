/*
 * Holds the views of one media row in a list: a container, an icon, an arrow image and a title.
 * The constructor only passes the row view on and leaves all four fields null.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import r1.W_2;

public final class MediaItemHolder extends W_2 {
    public LinearLayout container;
    public ImageView iconView;
    public ImageView arrowView;
    public TextView titleView;

    public MediaItemHolder(View view) {
        super(view);
    }
}
