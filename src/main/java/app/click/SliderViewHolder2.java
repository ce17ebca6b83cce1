/*
 * Holds the three views of a slider card; the adapter assigns them after inflating, since the
 * constructor only passes the view up.
 */
package app.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class SliderViewHolder2 extends BaseViewHolder {
    public RelativeLayout container;
    public ImageView thumbnailImage;
    public TextView titleView;

    public SliderViewHolder2(View view) {
        super(view);
    }
}
