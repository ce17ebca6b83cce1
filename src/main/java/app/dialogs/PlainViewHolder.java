package app.dialogs;

import android.view.View;

import app.holders.BaseViewHolder;

/**
 * Plain row view holder without any bound views.
 */
public final class PlainViewHolder extends BaseViewHolder
{
    /**
     * No views are bound; the row layout is used as is.
     */
    public PlainViewHolder(View itemView)
    {
        super(itemView);
    }
}
