package app.click;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

/**
 * Holds the row views for a category entry; the fields stay null until the creating adapter fills
 * them after construction.
 */
public final class CategoryViewHolder extends BaseViewHolder {
    public LinearLayout container;
    public TextView title;
    public CategoryViewHolder(View view) {
        super(view);
    }
}
