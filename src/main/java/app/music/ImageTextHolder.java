/*
 * Pairs an image view and a text view with a row view handed to the base holder.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ImageTextHolder extends BaseViewHolder {
    /**
     * The constructor leaves both fields null until something assigns them.
     */
    public ImageView icon;
    public TextView label;

    public ImageTextHolder(View v) {
        super(v);
    }
}
