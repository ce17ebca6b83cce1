/*
 * Two-page fragment adapter for a ViewPager: page 0 is a WebPlayerFragment titled News and page 1
 * a ShowsFragment titled Shows. instantiateItem and destroyItem queue attach, add and detach steps
 * on one pending transaction, which finishUpdate commits at once and then drops. Fragments are
 * found again through a tag built from the container id and the position. setPrimaryItem tracks
 * the page on screen and switches menu visibility and the user-visible hint so that only that page
 * has them on.
 */
package app.webview;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public final class NewsPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * The page currently on screen; null until one is chosen and after that page's fragment is
     * destroyed.
     */
    public Fragment currentPrimary = null;
    public FragmentTransaction currentTransaction = null;
    /**
     * Guards the commit in finishUpdate: a nested call made while a commit runs skips committing
     * but still clears currentTransaction.
     */
    public boolean inProgress;

    public NewsPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Created lazily and shared by every add and remove until finishUpdate hands it on
        // and clears it.
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        FragmentTransaction transaction = this.currentTransaction;
        // A fragment held by a different manager cannot be batched here, so detach throws.
        transaction.detach(fragment);
        // Clearing the reference keeps setPrimaryItem from later touching a fragment that is
        // already detached.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment previous = this.currentPrimary;
        // Repeated calls for the same page change nothing, so the flags are switched only when the
        // primary page changes.
        if (fragment != previous) {
            if (previous != null) {
                previous.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimary = fragment;
        }
    }

    @Override
    public final int getCount() {
        // Always two pages, matching the two fragment types that instantiateItem can build.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Any position other than 0, including a negative one, gets "Shows".
        return position == 0 ? "News" : "Shows";
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final Fragment instantiateItem(ViewGroup viewGroup, int position) {
        Fragment fragment;
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        long itemId = position;
        FragmentManager manager = this.fragmentManager;
        // Example: a container with id 2131 at page 1 gives the tag "android:switcher:2131:1", the
        // same tag the add below uses, so a later pass finds the fragment again.
        Fragment existing = manager.findFragmentByTag("android:switcher:" + viewGroup.getId() + ":" + itemId);
        if (existing != null) {
            // An existing fragment is reattached instead of rebuilt, so it keeps its state.
            this.currentTransaction.attach(existing);
            fragment = existing;
        } else {
            if (position == 0) {
                fragment = new WebPlayerFragment();
            } else {
                fragment = new ShowsFragment();
            }
            this.currentTransaction.add(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + itemId);
        }
        // Pages that are not primary start with both flags false, and setPrimaryItem sets them true
        // once one becomes primary.
        if (fragment != this.currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.inProgress) {
                try {
                    this.inProgress = true;
                    // Runs the queued steps synchronously and does not throw when the manager's
                    // state has already been saved.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.inProgress = false;
                }
            }
            // Cleared in every case so the next update pass starts a new transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // -1 is View.NO_ID; fragment tags embed the container id, so a pager without an id is
        // rejected before any transaction is built.
        if (viewGroup.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
