/*
 * Row holder exposing one label text view as a public field, left null by the constructor.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import recycler.ItemHolder;

public final class SimpleTrackViewHolder extends ItemHolder {
    public TextView label;

    public SimpleTrackViewHolder(final View itemView) {
        super(itemView);
    }
}
