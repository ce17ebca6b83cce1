/*
 * Holds the image, label and container views of a thumbnail row; the constructor only hands the
 * view up, leaving fields null until assigned.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import r1.BaseViewHolder;

public final class ThumbViewHolder extends BaseViewHolder {

    public ImageView image;

    public TextView label;

    public RelativeLayout container;

    public ThumbViewHolder(View itemView) {
        super(itemView);
    }
}
