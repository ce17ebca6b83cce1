/*
 * Supplies one MusicSliderFragment page per item of the given content list, passing each page its
 * position and the item's image URL; FragmentStatePagerAdapter keeps only the saved state of pages
 * that leave range.
 */
package com.weltator.ui.channel.ptcrecords;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltator.custom.model.PunjabiContent;

import java.util.ArrayList;

public class MusicSliderPagerTitleAdapter extends FragmentStatePagerAdapter {

    Context context;
    public ArrayList<PunjabiContent> contentAL = new ArrayList<>();

    public MusicSliderPagerTitleAdapter(@NonNull FragmentManager fm, Context context, ArrayList<PunjabiContent> contentAL) {
        super(fm);
        this.context = context;
        this.contentAL = contentAL;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of failing.
        if (contentAL != null) {
            return contentAL.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getItem is called when we want a Fragments which i don't already have created
        return MusicSliderFragment.newInstance(position, contentAL.get(position).getImage(), contentAL);
    }
}
