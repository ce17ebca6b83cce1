/*
 * Holds the row views of one option; CastAdapter fills every field right after inflating
 * item_view, so they are null before that.
 */
package app.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

 public final class CastViewHolder extends BaseViewHolder {
    public ConstraintLayout container;
    public ImageView poster;
    public TextView title, description, credits;

    public CastViewHolder(View v) {
        super(v);
    }
}
