/*
 * Lists the content items for one label as image cards and opens HomeShowDetailActivity for the
 * tapped card. The constructor fetches the items once through JsonParser.getPtcPunjabiContentByPos
 * using the label id. Binding loads each image with Picasso or falls back to the logo. The tap
 * handler either passes the picture as a cached bitmap through CommonUtil or relies on the image
 * URL, then forwards the label name, label id and item fields as intent extras.
 */
package com.weltator.ui.channel.ptcrecords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.parser.JsonParser;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OurEventsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Content_> contentAL = new ArrayList<>();
    private String labelName, id;

    public OurEventsRecyclerAdapter(Context context, String labelName, String id) {
        mContext = context;
        this.labelName = labelName;
        this.id = id;

        // The list may be null; getItemCount then reports zero and onBindViewHolder skips its
        // work.
        contentAL = JsonParser.getPtcPunjabiContentByPos(id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.our_events_list_items, parent, false);
        return new EventsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final EventsViewHolder holder = (EventsViewHolder) h;
        // The title text is hidden on every bind, so each card shows only its image.
        holder.txtvw_event_title.setVisibility(View.GONE);

        if (contentAL != null) {
            // getImage() must not be null. An empty URL skips loading and shows the logo instead.
            if (contentAL.get(position).getImage().length() != 0) {

                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_channel);
            } else {
                // Because views are recycled, a load still pending for an earlier item could
                // otherwise land on this view after the logo is set.
                Picasso.with(mContext).cancelRequest(holder.imgvw_channel);
                holder.imgvw_channel.setImageResource(R.mipmap.logo);
            }
            // A new listener is set on each bind, so a recycled view always opens the item it
            // currently shows.
            holder.imgvw_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    if (holder.imgvw_channel.getWidth() > 280)
                        args.putBoolean("correctImgFlag", false);
                    // With no picture on screen or no URL, only the URL goes into the Bundle;
                    // otherwise the rendered picture goes to CommonUtil. The later putExtra sets
                    // image_url in both cases.
                    if (holder.imgvw_channel.getDrawable() == null
                            || contentAL.get(position).getImage().length() == 0)
                        args.putString("image_url", contentAL.get(position).getImage());
                    else {
                        holder.imgvw_channel.buildDrawingCache();
                        Bitmap bmp = holder.imgvw_channel.getDrawingCache();
                        CommonUtil.setUniversalBitmap(bmp);
                    }

                    mContext.startActivity(new Intent(mContext, HomeShowDetailActivity.class).putExtras(args)
                            .putExtra("labelname", labelName)
                            .putExtra("article_id", contentAL.get(position).getId())
                            .putExtra("image_url", contentAL.get(position).getImage())
                            .putExtra("title", contentAL.get(position).getTitle())
                            .putExtra("tags", contentAL.get(position).getTags())
                            .putExtra("labelid", id)
                            .putExtra("desc", contentAL.get(position).getDescription()));
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With a single view type every holder is an EventsViewHolder, which the cast in
        // onBindViewHolder relies on.
        return 0;
    }


    @Override
    public int getItemCount() {
        if (contentAL == null) {
            return 0;
        }
        return contentAL.size();
    }


    public static class EventsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgvw_channel;
        private TextView txtvw_event_title;

        public EventsViewHolder(View view) {
            super(view);
            imgvw_channel = (ImageView) view.findViewById(R.id.imgcardview);
            txtvw_event_title = (TextView) view.findViewById(R.id.txtvw_event_title);
        }
    }
}
