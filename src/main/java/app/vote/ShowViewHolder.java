/*
 * Holds a container, an image, a title and a description for one row; the public fields start null
 * and are assigned by the code that inflates the row.
 */
package app.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ShowViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView image;
    public TextView title, description;


    public ShowViewHolder(View v) {
        super(v);
    }
}
