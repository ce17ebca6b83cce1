/*
 * Holder for the two-list row of type 750; HomeSectionsAdapter assigns both recyclers right after
 * construction.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

public final class DualListViewHolder extends BaseViewHolder {

	public RecyclerView firstRecycler;
	public RecyclerView secondRecycler;

	public DualListViewHolder(View view) {
		super(view);
	}
}
