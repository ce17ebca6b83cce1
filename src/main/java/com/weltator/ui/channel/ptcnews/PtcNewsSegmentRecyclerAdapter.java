/*
 * Renders content items as image cards and opens the NewsDetail screen when a card image is
 * tapped. Each bind loads the item's image with Picasso, or sets the bundled logo when the image
 * string is empty, and attaches a click listener that builds an Intent from that item's fields.
 * The click handler either passes the image URL or hands a snapshot of the visible bitmap to
 * CommonUtil, depending on what the card shows at that moment. The list passed to the constructor
 * is stored by reference, not copied.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Label;
import com.weltator.sharedpreferences.CommonUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PtcNewsSegmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Sent unchanged as the labelname extra on every click.
     */
    private String labelName;
    private Label mlabel;
    /**
     * Forwarded to the detail screen as the labelid extra.
     */
    private String id;
    private ArrayList<Content_> contentAL = new ArrayList<>();

    public PtcNewsSegmentRecyclerAdapter(Context context, Label label, String id, String labelName, final ArrayList<Content_> contentAL) {
        this.mContext = context;
        this.labelName = labelName;
        this.mlabel = label;
        this.contentAL = contentAL;
        this.id = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.our_events_list_items,parent,false);
        return new PtcNewsSegmentRecyclerAdapter.EventsViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PtcNewsSegmentRecyclerAdapter.EventsViewHolder holder1 = (PtcNewsSegmentRecyclerAdapter.EventsViewHolder) holder;
        // The title view is hidden on every bind, so rows show only the image.
        holder1.txtvw_event_title.setVisibility(View.GONE);

        // getItemCount returns 0 for a null list, so binding only happens once a list exists; this
        // check guards the same case.
        if (contentAL!= null) {

            // An empty image string skips the load and shows the logo instead.
            if (contentAL.get(position).getImage().length() != 0) {
                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder1.imgvw_channel);
            } else {
                // Cancelling first stops an earlier Picasso load for a recycled row from later
                // replacing the logo.
                Picasso.with(mContext).cancelRequest(holder1.imgvw_channel);
                holder1.imgvw_channel.setImageResource(R.mipmap.logo);
            }
            holder1.imgvw_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle extras = new Bundle();
                    // A card wider than 280 pixels adds correctImgFlag as false; narrower cards
                    // send no such extra at all.
                    if(holder1.imgvw_channel.getWidth() > 280) {
                        extras.putBoolean("correctImgFlag", false);
                    }
                    Drawable shown = holder1.imgvw_channel.getDrawable();
                    // The URL is passed only when the item has an image and the view shows nothing
                    // yet or still shows the logo, as while Picasso is still loading. Otherwise
                    // the shown bitmap is captured, for example the loaded picture, or the logo
                    // for an item with an empty image string.
                    if(contentAL.get(position).getImage().length() != 0 && (shown == null || (shown.getConstantState() != null && shown.getConstantState().equals(mContext.getResources().getDrawable(R.mipmap.logo).getConstantState())))){
                        extras.putString("image_url",contentAL.get(position).getImage());
                    }else{
                        // The drawing cache is built first so that getDrawingCache returns a
                        // bitmap of what the card currently shows, which is then handed to
                        // CommonUtil.
                        holder1.imgvw_channel.buildDrawingCache();
                        CommonUtil.setUniversalBitmap(holder1.imgvw_channel.getDrawingCache());
                    }
                    // position is the one captured when this holder was bound, so pos and every
                    // item field come from that item.
                    mContext.startActivity(new Intent(mContext, NewsDetail.class)
                            .putExtras(extras)
                            .putExtra("labelname", labelName)
                            .putExtra("pos", position)
                            .putExtra("title", contentAL.get(position).getTitle())
                            .putExtra("tags", contentAL.get(position).getTags())
                            .putExtra("desc", contentAL.get(position).getDescription())
                            .putExtra("labelid", id)
                            .putExtra("episode_label_title", contentAL.get(position).getEpisodeTabTitle())
                            .putExtra("promo_label_title",contentAL.get(position).getPromoTabTitle())
                    );
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return (contentAL == null) ? 0 : contentAL.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so onCreateViewHolder always builds an EventsViewHolder
        // and the cast in onBindViewHolder holds.
        return 0;
    }

    public static class EventsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgvw_channel;
        private TextView txtvw_event_title;

        public EventsViewHolder(View itemView) {
            super(itemView);
            imgvw_channel = itemView.findViewById(R.id.imgcardview);
            txtvw_event_title = itemView.findViewById(R.id.txtvw_event_title);
        }
    }
}
