/*
 * Holds a container, an image and a label for one row; the public fields start null, so the code
 * that creates the holder must assign them after inflating.
 */
package app.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView image;
    public TextView label;

    public ImageViewHolder(View v) {
        super(v);
    }
}
