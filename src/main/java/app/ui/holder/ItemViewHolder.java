/*
 * RecyclerView holder for one item view, whose container and icon fields are left null by the
 * constructor.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;

    public ItemViewHolder(View view) {
        super(view);
    }
}
