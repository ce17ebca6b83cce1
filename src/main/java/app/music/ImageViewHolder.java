/*
 * Holds an image row's icon, label and container views as public fields; the constructor only
 * forwards the row view to W_2.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import r1.W_2;

public final class ImageViewHolder extends W_2 {
    public ImageView icon;
    public TextView label;
    public RelativeLayout container;

    public ImageViewHolder(View paramView) {
        super(paramView);
    }
}
