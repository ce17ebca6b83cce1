/*
 * Holder for one list row with two text views and a container layout. The constructor only passes
 * the view to BaseViewHolder, so the three fields stay null until something else assigns them.
 */
package app.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    public TextView primaryText;
    public TextView secondaryText;
    public LinearLayout container;

    public ItemViewHolder(View view) {
        super(view);
    }
}
