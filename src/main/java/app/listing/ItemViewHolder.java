/*
 * View holder for a list row; its constructor leaves the public thumbnail and title fields unset.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import r1.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    public ImageView thumbnail;
    public TextView title;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
