/*
 * Supplies the home slider's pages, one SliderFragment per item in the given list, each built from
 * its position and the item's image url; getCount returns 0 for a null list.
 */
package com.weltator.ui.homescreen;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltator.custom.model.Content_;
import com.weltator.custom.model.SliderList;

import java.util.ArrayList;

public class SliderPagerTitleAdapter  extends FragmentStatePagerAdapter {
    Context context;
    public ArrayList<Content_> contentAL=null;
    String type;


    public SliderPagerTitleAdapter(FragmentManager fm, Context context, ArrayList<Content_> contentList, String type) {
        super(fm);
        this.context = context;
        contentAL = contentList;
        this.type = type;
        // Putting the list in SliderList lets each SliderFragment look up its item by position in
        // onCreate.
        SliderList.getInstance().setList_articles(contentAL);

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = SliderFragment.newInstance(position, contentAL.get(position).getImage(), contentAL , type);

        return fragment;
    }

    @Override
    public int getCount() {
        if (contentAL != null)
            return contentAL.size();
        else
            return 0;

    }

}
