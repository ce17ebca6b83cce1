/*
 * Plain RecyclerView holder whose container and title fields start null; the constructor only
 * hands the view to the superclass.
 */
package app.click;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public CategoryViewHolder(View view) {
        super(view);
    }
}
