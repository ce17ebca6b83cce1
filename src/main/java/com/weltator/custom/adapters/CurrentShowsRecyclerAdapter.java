/*
 * Feeds a RecyclerView with one row per item that JsonParser.getHomeContent returns for the
 * R.string.currentshows resource, loaded once in the constructor. Each row inflates
 * currentshows_listitems, its holder keeps the parent layout and image view, and binding attaches
 * a click listener to that layout.
 */
package com.weltator.custom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.parser.JsonParser;

import java.util.ArrayList;

public class CurrentShowsRecyclerAdapter extends RecyclerView.Adapter<CurrentShowsRecyclerAdapter.SliderViewHolder> {


    private ArrayList<Content_> contentAL;
    private Context mContext;

    public CurrentShowsRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        // The list is parsed only here, and getItemCount reads its size, so later changes to the
        // source string show up only in a newly built adapter.
        contentAL  = JsonParser.getHomeContent(mContext.getString(R.string.currentshows));
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentshows_listitems, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    @Override
    public int getItemCount() {
        return contentAL.size();
    }

    /**
     * Keeps the two views found by id in each inflated row, so binding does not search the row
     * again.
     */
    class SliderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView cardImage;



        public SliderViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.ll_currentshows_parent);
            cardImage = itemView.findViewById(R.id.imgcardview);

        }
    }
}
