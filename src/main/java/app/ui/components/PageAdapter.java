/*
 * Abstract base for a pager adapter: subclasses create, destroy and match pages, report the count,
 * save and restore state and bracket updates, while the shared DataSetObservable lets registered
 * observers be told of data changes.
 */
package app.ui.components;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PageAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Default answer is -1 for every item; subclasses override it to report others.
     */
    public int getItemPosition() {
        return -1;
    }

    public CharSequence getPageTitle(int i) {
        return null;
    }

    public final synchronized void syncState() {
    }

    public abstract void destroyItem(ViewGroup viewGroup, int i, Object obj);

    public abstract void finishUpdate(Object obj);

    public abstract int getCount();

    public abstract Fragment instantiateItem(ViewGroup viewGroup, int i);

    public abstract boolean isViewFromObject(View view, Object obj);

    public abstract void notifyDataSetChanged();

    public abstract void restoreState(Parcelable parcelable, ClassLoader classLoader);

    public abstract Parcelable saveState();

    public abstract void startUpdate(ViewGroup viewGroup);
}
