package app.dialogs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import app.holders.BaseViewHolder;

/**
 * Holder for image-carousel rows backed by a {@link ViewPager} and a
 * page indicator.
 */
public final class PagerViewHolder extends BaseViewHolder
{
    /**
     * The pager and its indicator start null and are set from outside the constructor.
     */
    public ViewPager bannerPager;
    public CirclePageIndicator bannerIndicator;

    public PagerViewHolder(View itemView)
    {
        super(itemView);
    }
}
