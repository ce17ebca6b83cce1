package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.holders.BaseViewHolder;

/**
 * Holder for image plus title rows.
 * <p>
 * Exposes {@link #imageSlot} for the image view and {@link #titleSlot} for the title label.
 */
public final class TitleImageViewHolder extends BaseViewHolder
{
    /**
     * Both slots start null until they are assigned after construction.
     */
    public TextView titleSlot;
    public ImageView imageSlot;

    public TitleImageViewHolder(View itemView)
    {
        super(itemView);
    }
}
