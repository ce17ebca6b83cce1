/*
 * View holder with public thumbnail and overlay slots; its constructor only hands the view to the
 * base holder.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import recycler.BaseViewHolder;

public final class BannerItemHolder extends BaseViewHolder {
    public ImageView thumbnailView;
    public RelativeLayout overlayLayout;


    public BannerItemHolder(View view) {
        super(view);
    }
}
