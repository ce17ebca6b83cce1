package app.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

/**
 * Holder whose views are left null by the constructor; whoever inflates the row must assign
 * container, image and label.
 */
public final class ImageViewHolder extends BaseViewHolder {
    public ConstraintLayout container;
    public ImageView image;
    public TextView label;

    public ImageViewHolder(View v) {
        super(v);
    }
}
