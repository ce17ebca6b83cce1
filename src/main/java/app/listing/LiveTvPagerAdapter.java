/*
 * Supplies one fragment per position from a shared items list, and pageType, fixed at
 * construction, chooses the kind of page. Types 0 and 1 show a single image: the item's regex
 * field becomes the img_url argument, with the position stored under index_postion. Types 2 to 4
 * build GalleryPageFragment pages, and every other type, negative ones included, builds
 * ContentPageFragment pages; each of these gets the position and the whole list. The page count is
 * the list size whatever the type.
 */
package app.listing;

import app.click.SlideImageFragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.N_2;

import com.weltator.custom.model.FormFieldModel;

import app.vote.BannerImageFragment;

import gallery.GalleryPageFragment;

import pages.ContentPageFragment;

import java.util.ArrayList;

public final class LiveTvPagerAdapter extends N_2 {
    public final int pageType;
    /**
     * Set by the caller after construction. Types 0 and 1 cast each element to FormFieldModel, so
     * their lists must hold that type.
     */
    public ArrayList items;

    public LiveTvPagerAdapter(final FragmentManager fragmentManager, final int pageType) {
        super(fragmentManager);
        this.pageType = pageType;
    }

    @Override
    public void a(final ViewGroup viewGroup, final int n, final Object o) {
                super.a(viewGroup, n, o);

    }
    @Override
    public final Fragment m(final int n) {
        // Example: pageType 1 at position 3 builds a BannerImageFragment whose Bundle holds item
        // 3's regex as img_url and 3 as index_postion. a0 receives that Bundle, and c0 is called
        // before the fragment is returned.
        switch (this.pageType) {
            case 0:
                {
                    final String regex = ((FormFieldModel) this.items.get(n)).regex;
                    final SlideImageFragment slideImageFragment = new SlideImageFragment();
                    final Bundle arguments = new Bundle();
                    arguments.putString("img_url", regex);
                    arguments.putInt("index_postion", n);
                    slideImageFragment.a0(arguments);
                    slideImageFragment.c0();
                    return slideImageFragment;
                }
            case 1:
                {
                    final String regex = ((FormFieldModel) this.items.get(n)).regex;
                    final BannerImageFragment bannerImageFragment = new BannerImageFragment();
                    final Bundle arguments = new Bundle();
                    arguments.putString("img_url", regex);
                    arguments.putInt("index_postion", n);
                    bannerImageFragment.a0(arguments);
                    bannerImageFragment.c0();
                    return bannerImageFragment;
                }
            // Cases 2, 3 and 4 produce the same result.
            case 2:
                return GalleryPageFragment.newInstance(n, this.items);
            case 3:
                return GalleryPageFragment.newInstance(n, this.items);
            case 4:
                return GalleryPageFragment.newInstance(n, this.items);
            case 5:
                return ContentPageFragment.newInstance(n, this.items);
            case 6:
                return ContentPageFragment.newInstance(n, this.items);
            case 7:
                return ContentPageFragment.newInstance(n, this.items);
            case 8:
                return ContentPageFragment.newInstance(n, this.items);
            // Reached for any value other than 0 to 8, such as 9.
            default:
                return ContentPageFragment.newInstance(n, this.items);
        }
    }

    @Override
    public final int c() {
        // Every branch returns the same value: null items give 0 pages, otherwise the list size,
        // so 5 items give 5 pages for any type.
        switch (this.pageType) {
            case 0:
                return (this.items != null) ? this.items.size() : 0;
            case 1:
                return (this.items != null) ? this.items.size() : 0;
            case 2:
                return (this.items != null) ? this.items.size() : 0;
            case 3:
                return (this.items != null) ? this.items.size() : 0;
            case 4:
                return (this.items != null) ? this.items.size() : 0;
            case 5:
                return (this.items != null) ? this.items.size() : 0;
            case 6:
                return (this.items != null) ? this.items.size() : 0;
            case 7:
                return (this.items != null) ? this.items.size() : 0;
            case 8:
                return (this.items != null) ? this.items.size() : 0;
            default:
                return (this.items != null) ? this.items.size() : 0;
        }
    }

    @Override
    public Fragment f(final ViewGroup viewGroup, final int n) {
        return super.f(viewGroup, n);
    }
}
