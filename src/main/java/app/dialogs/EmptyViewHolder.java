package app.dialogs;

import android.view.View;

import app.holders.BaseViewHolder;

/**
 * Holder for empty rows.
 * <p>
 * The view carries no data slots.
 */
public final class EmptyViewHolder extends BaseViewHolder
{
    /**
     * No views are looked up, so binding has nothing to fill.
     */
    public EmptyViewHolder(View itemView)
    {
        super(itemView);
    }
}
