/*
 * Holder for the titled horizontal list rows (types 0 and 400). It looks up the list and title
 * views once and hides the optional text view, so each row shows only its title above the list.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import com.weltator.R;

public final class SectionHeaderViewHolder extends BaseViewHolder {

	public final RecyclerView recyclerView;
	public final TextView titleView;

	public SectionHeaderViewHolder(View view) {
		super(view);
		
		recyclerView = view.findViewById(R.id.dynamic_recycler_view);
		final RecyclerView secondaryRecyclerView = view.findViewById(R.id.dynamic_recycler_view_two);
		
		titleView = view.findViewById(R.id.text_view_title);
		
		((TextView) view.findViewById(R.id.text_view_optional)).setVisibility(View.GONE);
	}
}
