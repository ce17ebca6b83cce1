/*
 * Supplies slider pages, one per content item, each built from its position, that item's image and
 * the whole list. Because it extends FragmentStatePagerAdapter, pages that go off screen are
 * destroyed with their state saved, and getItem builds them again when they return.
 */
package com.weltator.ui.channel.ptcpunjabi;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltator.custom.model.PunjabiContent;
import com.weltator.ui.channel.PunjabiSliderFragment;

import java.util.ArrayList;

public class PunjabiSliderPagerTitleAdapter extends FragmentStatePagerAdapter {

    Context context;
    public ArrayList<PunjabiContent> contentAL = new ArrayList<>();

    public PunjabiSliderPagerTitleAdapter(FragmentManager fm, Context context, ArrayList<PunjabiContent> content) {
        super(fm);
        this.context = context;
        this.contentAL = content;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        if (contentAL != null) {
            return contentAL.size();
        } else
            return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets the full list along with its own image, so it can reach the other items
        // by position.
        return PunjabiSliderFragment.newInstance(position, contentAL.get(position).getImage(), contentAL);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
