/*
 * Row holder exposing title, subtitle and icon views as public fields; the constructor leaves them
 * null.
 */
package app.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

public final class DetailedTrackViewHolder extends ItemHolder {
    public TextView subtitle;
    public TextView title;
    public ImageView icon;

    public DetailedTrackViewHolder(final View itemView) {
        super(itemView);
    }
}
