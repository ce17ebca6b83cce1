/*
 * Holds the views of the banner article row; NewsListAdapter fills all three fields after
 * inflating the banner layout.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import r1.BaseViewHolder;

public final class ArticleViewHolder extends BaseViewHolder {

    public RelativeLayout container;
    public TextView titleView;
    public ImageView thumbnail;

    public ArticleViewHolder(View view) {
        super(view);
    }
}
