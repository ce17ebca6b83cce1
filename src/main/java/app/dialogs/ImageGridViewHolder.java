/*
 * Holds a title label and eight image slots for one image-grid row.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.holders.BaseViewHolder;

/**
 * Holder for image-grid rows with a title label and eight image slots.
 */
public final class ImageGridViewHolder extends BaseViewHolder
{
    public ImageView imageView7;
    public ImageView imageView8;
    public TextView titleLabel;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;
    public ImageView imageView5;
    public ImageView imageView6;

    /**
     * This constructor assigns none of the nine fields, so each stays null until it is set from
     * outside.
     */
    public ImageGridViewHolder(View itemView)
    {
        super(itemView);
    }
}
