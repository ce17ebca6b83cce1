package app.dialogs;

import android.view.View;

import com.weltator.view_animations.AutoScrollViewPager;

import app.holders.BaseViewHolder;

/**
 * Holder for rows backed by {@link AutoScrollViewPager} carousels.
 */
public final class AutoScrollViewHolder extends BaseViewHolder
{
    /**
     * This field starts null and is not looked up in the constructor.
     */
    public AutoScrollViewPager autoScrollPager;

    public AutoScrollViewHolder(View itemView)
    {
        super(itemView);
    }
}
