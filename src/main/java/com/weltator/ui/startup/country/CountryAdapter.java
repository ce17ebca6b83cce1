/*
 * Shows a list of countries with their dialing codes and lets the user pick one. A tap broadcasts
 * the picked code locally under the action "Country_code" and finishes the hosting screen. The
 * adapter is also a Filter. The first filter run saves the full list in orig, every later run
 * matches names against that saved list, and publishResults swaps in the matches and redraws. The
 * context has to be an Activity, because a tap casts it to one in order to finish it.
 */
package com.weltator.ui.startup.country;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * The list currently on screen; a filter run replaces it with a new list of matches.
     */
    private List<CountryModel> items;
    /**
     * Stays null until the first filter run, then keeps the unfiltered list for good.
     */
    private List<CountryModel> orig;

    public CountryAdapter(Context context, List<CountryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches each row itself.
        View v = inflater.inflate(R.layout.country_item_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (items != null) {
            final CountryModel country = items.get(position);

            // Stops RecyclerView from reusing this holder for other positions, so each row keeps
            // the texts and the click listener bound here.
            holder.setIsRecyclable(false);
            holder.textcountry.setText(country.getcountry());
            holder.textcode.setText(country.getcode());

            // Hand the picked code back to the listening screen and close this one
            holder.ll_countryparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The code comes from the country captured for this row when it was bound, not
                    // from the current position.
                    String country_code=country.getcode();

                    Intent intent=new Intent("Country_code");
                    intent.putExtra("code",country_code);
                    // The broadcast goes out before finish, so a receiver registered with
                    // LocalBroadcastManager for "Country_code" gets the code under the extra
                    // "code" while this screen closes.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    ((Activity) context).finish();
                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after a filter the row count equals the number of matches.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public  LinearLayout ll_countryparent;
        public  TextView textcode,textcountry;

        public ViewHolder(View view) {
            super(view);

            ll_countryparent = (LinearLayout) view
                    .findViewById(R.id.ll_countryparent);

            textcountry = (TextView) view.findViewById(R.id.textViewName);
            textcode = (TextView) view.findViewById(R.id.text_code);

        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          Filter.FilterResults results) {
                // values is null only when the constraint was null. Then items keeps the old list,
                // but the rows still redraw.
                if (results.values != null) {
                    items = (ArrayList<CountryModel>) results.values;
                }
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                String filterString = constraint.toString();
                final List<CountryModel> list = new ArrayList<>();


                // Keep the full list so later filters search all countries
                if (orig == null) {
                    orig = items;
                }
                if (constraint != null) {
                    // A name is added at most once, by the first check it passes. For example,
                    // "ind" keeps "India" and "Indonesia", and an empty constraint keeps every
                    // country because contains("") is true.
                    if (orig != null & orig.size() > 0) {
                        for (final CountryModel model : orig) {
                            if (model.getcountry().toLowerCase()
                                    .contains(filterString.toLowerCase()))
                                list.add(model);
                            else if (model.getcountry().toUpperCase()
                                    .contains(filterString.toUpperCase()))
                                list.add(model);
                            else if (model.getcountry().equalsIgnoreCase(constraint.toString()))
                                list.add(model);
                        }
                    }
                    // When nothing matches, this is an empty list, so the screen shows no rows
                    // rather than the previous results.
                    results.values = list;
                }
                return results;
            }
        };
    }


}
