/*
 * Holds a news row's container, title, summary, thumbnail and badge views; the constructor only
 * passes the row view to W_2, leaving every field null until assigned.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import r1.W_2;

public final class NewsViewHolder extends W_2 {
    public LinearLayout container;
    public TextView summary;
    public ImageView thumbnail;
    public ImageView badge;
    public TextView title;

    public NewsViewHolder(View paramView) {
        super(paramView);
    }
}
