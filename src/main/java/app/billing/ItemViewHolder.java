/*
 * Holds the title, date, amount and status text views, a container layout and an icon for one list
 * row; the constructor only passes the view to the base class, so these fields stay null until
 * something assigns them.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    public TextView titleText;

    public TextView dateText;

    public TextView amountText;

    public TextView statusText;

    public RelativeLayout container;

    public ImageView icon;

    public ItemViewHolder(View convertView) {
        super(convertView);
    }
}
