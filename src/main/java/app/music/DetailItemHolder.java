/*
 * A plain row holder whose title, subtitle, thumbnail and container fields start null until the
 * adapter that creates it assigns them.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class DetailItemHolder extends BaseViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView thumbnail;
    public LinearLayout container;

    public DetailItemHolder(View view) {
        super(view);
    }
}
