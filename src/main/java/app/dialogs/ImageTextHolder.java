/*
 * View holder with public thumbnail image and title text slots; its constructor only passes the
 * view up.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ImageTextHolder extends BaseViewHolder {
    public ImageView thumbnailView;
    public TextView titleView;

    public ImageTextHolder(View v) {
        super(v);
    }
}
