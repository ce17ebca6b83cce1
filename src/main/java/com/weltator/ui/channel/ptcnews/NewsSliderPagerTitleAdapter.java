/*
 * Feeds a ViewPager with one NewsSliderFragment per item in the given list. getCount uses this
 * list's size, but getItem passes only the position, because each fragment reads its item from
 * CommonUtil's slider list; that list must therefore hold at least as many items as this one.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltator.custom.model.NewsSliderSegment;

import java.util.ArrayList;

public class NewsSliderPagerTitleAdapter extends FragmentStatePagerAdapter{
    private ArrayList<NewsSliderSegment> contentAL=null;
    Context context;
    public NewsSliderPagerTitleAdapter(FragmentManager supportFragmentManager, Context context, ArrayList<NewsSliderSegment> contentAL) {
        super(supportFragmentManager);
        this.context=context;
        this.contentAL=contentAL;
    }

    @Override
    public int getCount() {

        // A null list throws NullPointerException here.
        return contentAL.size();
    }


    @Override
    public Fragment getItem(int position) {

        return  NewsSliderFragment.newInstance(position);
    }
}
