/*
 * Holds an image, a title and a root layout of a search result row as public fields, null until
 * other code sets them.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.list.BaseViewHolder;

public final class ResultViewHolder extends BaseViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public RelativeLayout rootLayout;

    public ResultViewHolder(View view) {
        super(view);
    }
}
