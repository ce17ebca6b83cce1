/*
 * Shows the category labels as a horizontal row of tabs and highlights whichever tab sits at
 * position zero. Tapping a tab asks CommonUtil.swapToFirst for a reordered list and adopts it as
 * labelsAL. It then rebinds every row, so the highlight follows the new order.
 */
package com.weltator.ui.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;

import java.util.ArrayList;

public class GridTabRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private ArrayList<String> labelsAL;
    private int row_index = 0;

    public GridTabRecyclerAdapter(Context mContext,
                                  ArrayList<String> labelsAL) {
        this.mContext = mContext;
        this.labelsAL = labelsAL;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_tab, parent, false);
        return new PtcBoxOfficeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        PtcBoxOfficeViewHolder mHolder = (PtcBoxOfficeViewHolder) holder;
        mHolder.txtvw_tab.setText(labelsAL.get(position));

        // The listener captures the bind-time position; for example, tapping the tab at position 3
        // passes index 3 and that label to swapToFirst. notifyDataSetChanged then rebinds all
        // rows, so each one gets a fresh listener with its new index.
        mHolder.ll_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                row_index = position;
                labelsAL = CommonUtil.swapToFirst(labelsAL,position,labelsAL.get(position));
                notifyDataSetChanged();
            }
        });

        // the selected tab is always moved to the first position
        if (position == 0) {
            mHolder.ll_parent.setBackgroundResource(R.drawable.tab_edges_blue_filled);
        } else {
            // Rows other than the first are reset to transparent, because a recycled holder may
            // still carry the blue background from an earlier bind.
            mHolder.ll_parent.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));

        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero tabs, so onBindViewHolder never indexes into it.
        return (labelsAL == null || labelsAL.isEmpty()) ? 0 : labelsAL.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class PtcBoxOfficeViewHolder extends RecyclerView.ViewHolder {
        private TextView txtvw_tab;
        private LinearLayout ll_parent;

        public PtcBoxOfficeViewHolder(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            txtvw_tab = itemView.findViewById(R.id.custom_text);
        }
    }
}
