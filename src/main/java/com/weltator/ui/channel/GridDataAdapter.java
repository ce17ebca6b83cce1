/*
 * Fills a grid of image tiles with the content list that PtcPunjabiParser returns for one label.
 * That list is fetched once, when the adapter is built. Each bind either loads the tile's image
 * with Picasso or falls back to the app logo. It also wires a tap that opens
 * HomeShowDetailActivity with the item's fields as extras. When a tile already shows an image, its
 * bitmap is passed through CommonUtil rather than in the intent bundle. Changing the label means
 * building a new adapter, because contentAL is never reloaded.
 */
package com.weltator.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private String labelName;
    /**
     * Fixed at construction; a null or empty list gives zero rows through getItemCount, so
     * onBindViewHolder is never reached in that case.
     */
    private ArrayList<PunjabiContent> contentAL;

    public GridDataAdapter(Context mContext,
                           String labelName) {
        this.mContext = mContext;
        this.labelName = labelName;
        contentAL = PtcPunjabiParser.getPtcPunjabiContent(labelName);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trending_shows, parent, false);
        return new EventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final EventsViewHolder mHolder = (EventsViewHolder) holder;
        // The shared tile layout also holds title and date text views, but this grid shows only
        // the image, so both are hidden on every bind.
        mHolder.txtvw_title.setVisibility(View.GONE);
        mHolder.txtvw_date.setVisibility(View.GONE);

        // Items with an empty image string are not loaded. The view shows the logo instead of
        // any recycled row's image.
        if (contentAL != null && !(contentAL.get(position).getImage().length() == 0)) {

            Picasso.with(mContext)
                    .load(contentAL.get(position).getImage())
                    .into(mHolder.imgvw_channel);
        } else {
            Picasso.with(mContext).cancelRequest(mHolder.imgvw_channel);
            mHolder.imgvw_channel.setImageResource(R.mipmap.logo);
        }


        mHolder.imgvw_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Without a drawable or an image URL there is no bitmap to hand over, so only the
                // URL string goes into the bundle; in the other branch the bundle stays empty and
                // the detail screen gets the bitmap through CommonUtil.
                if (((EventsViewHolder) holder).imgvw_channel.getDrawable() == null
                        || contentAL.get(position).getImage().length() == 0) {

                    bundle.putString("image_url", contentAL.get(position).getImage());
                } else {
                    // hand the already loaded image over to the detail screen
                    ((EventsViewHolder) holder).imgvw_channel.buildDrawingCache();
                    CommonUtil.setUniversalBitmap(((EventsViewHolder) holder).imgvw_channel.getDrawingCache());
                }

            // position is the value captured when this tile was bound, so the extras describe that
            // item; image_url is also put directly on the intent, so the detail screen receives it
            // in both branches.
            mContext.startActivity(new Intent(mContext,HomeShowDetailActivity.class)
                                    .putExtras(bundle)
                                    .putExtra("labelname",labelName)
                                    .putExtra("pos",position)
                                    .putExtra("article_id",contentAL.get(position).getId())
                                    .putExtra("image_url",contentAL.get(position).getImage())
                                    .putExtra("title",contentAL.get(position).getTitle())
                                    .putExtra("tags",contentAL.get(position).getTags())
                                    .putExtra("desc",contentAL.get(position).getDescription()));
            }
        });

    }


    @Override
    public int getItemCount() {
        return (contentAL == null || contentAL.isEmpty()) ? 0 : contentAL.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Static, so it holds no reference to the adapter; the three views are looked up once per
     * inflated tile and reused on every rebind.
     */
    public static class EventsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgvw_channel;
        private TextView txtvw_title, txtvw_date;

        public EventsViewHolder(View itemView) {
            super(itemView);
            imgvw_channel = itemView.findViewById(R.id.imgcardview);
            txtvw_title = itemView.findViewById(R.id.txtvw_title);
            txtvw_date = itemView.findViewById(R.id.txtvw_date);

        }
    }
}
