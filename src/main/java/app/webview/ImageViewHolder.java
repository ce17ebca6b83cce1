/*
 * Recycler holder with one ImageView, which the adapter assigns after construction rather than
 * looking up here.
 */
package app.webview;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class ImageViewHolder extends BaseViewHolder {
    public ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
