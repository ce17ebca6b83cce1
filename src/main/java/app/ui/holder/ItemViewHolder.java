package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    /**
     * Neither field is set by the constructor; both stay null until assigned.
     */
    public LinearLayout container;
    public ImageView icon;

    public ItemViewHolder(View view) {
        super(view);
    }
}
