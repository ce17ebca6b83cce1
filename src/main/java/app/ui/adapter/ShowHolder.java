/*
 * View holder caching the thumbnail and title views that PaymentConfig finds and fills during
 * binding.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ShowHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public TextView titleView;

    public ShowHolder(View v) {
        super(v);
    }
}
