package app.webview;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.G_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.O_2;
import androidx.fragment.app.q_2;

import app.ui.components.PageAdapter;

/**
 * Two-page pager adapter. Fragments are kept under "android:switcher:<viewId>:<position>" tags,
 * and changes are batched in one pending transaction.
 */
public final class NewsPagerAdapter extends PageAdapter {
    public final G_2 fragmentManager;
    public q_2 currentPrimary = null;
    public androidx.fragment.app.a_2 currentTransaction = null;
    public boolean inProgress;

    public NewsPagerAdapter(H_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        q_2 fragment = (q_2) obj;
        // Created lazily and shared by every add and remove until notifyDataSetChanged hands it on
        // and clears it.
        if (this.currentTransaction == null) {
            this.currentTransaction = new androidx.fragment.app.a_2(this.fragmentManager);
        }
        androidx.fragment.app.a_2 transaction = this.currentTransaction;
        G_2 manager = fragment.s;
        // A fragment held by a different manager cannot be batched here, so this throws.
        if (manager != null && manager != transaction.q) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }
        transaction.b(new O_2(6, fragment));
        // Clearing currentPrimary stops a removed fragment from being treated as the current page.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate(Object obj) {
        q_2 fragment = (q_2) obj;
        q_2 previous = this.currentPrimary;
        // Only a change of primary touches the fragments: the old one gets false from both calls,
        // the new one true.
        if (fragment != previous) {
            if (previous != null) {
                previous.b0(false);
                this.currentPrimary.d0(false);
            }
            fragment.b0(true);
            fragment.d0(true);
            this.currentPrimary = fragment;
        }
    }

    @Override
    public final int getCount() {
        // Fixed at two pages. Position 0 is News, any other position is Shows.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return position == 0 ? "News" : "Shows";
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return ((q_2) obj).G == view;
    }

    @Override
    public final q_2 instantiateItem(ViewGroup viewGroup, int position) {
        q_2 fragment;
        if (this.currentTransaction == null) {
            this.currentTransaction = new androidx.fragment.app.a_2(this.fragmentManager);
        }
        // The tag embeds the container id, so pagers with different ids find different fragments.
        long itemId = position;
        G_2 manager = this.fragmentManager;
        q_2 existing = manager.B("android:switcher:" + viewGroup.getId() + ":" + itemId);
        // A fragment already under this tag is reused instead of a new one being created.
        if (existing != null) {
            this.currentTransaction.b(new O_2(7, existing));
            fragment = existing;
        } else {
            if (position == 0) {
                fragment = new WebPlayerFragment();
            } else {
                fragment = new ShowsFragment();
            }
            this.currentTransaction.f(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + itemId, 1);
        }
        // Pages that are not primary start with both flags false, and finishUpdate sets them true
        // once one becomes primary.
        if (fragment != this.currentPrimary) {
            fragment.b0(false);
            fragment.d0(false);
        }
        return fragment;
    }

    @Override
    public final void notifyDataSetChanged() {
        androidx.fragment.app.a_2 transaction = this.currentTransaction;
        if (transaction != null) {
            // inProgress blocks a re-entrant call from handing off the same transaction twice. The
            // pending transaction is cleared either way.
            if (!this.inProgress) {
                try {
                    this.inProgress = true;
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h = false;
                    transaction.q.y(transaction, true);
                } finally {
                    this.inProgress = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read.
        return null;
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // A view id is required because fragment tags are built from it.
        if (viewGroup.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
