/*
 * RecyclerView adapter that shows one thumbnail per FormFieldModel in contentList and opens a
 * player when an item is chosen. onCreateViewHolder builds a ShowHolder, and onBindViewHolder
 * loads the image and wires an ItemClickListener with the row position. launchPlayer then starts
 * PlayerActivityMainDRM with extras taken from the item and from the adapter's activity and
 * playerTitle. contentList, activity and playerTitle must be set before the adapter is used;
 * getItemCount is the only member that tolerates a null list.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.custom.model.FormFieldModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import images.ImageLoader;
import images.ImageRequest;

import java.util.ArrayList;

import recycler.BaseViewHolder;
import recycler.ItemHost;

import app.listing.ItemClickListener;

public final class PaymentConfig extends ItemHost {
   /**
    * Raw list whose elements are cast to FormFieldModel on bind and launch, so any other element
    * type fails with ClassCastException.
    */
   public ArrayList contentList;
    public Activity activity;
    public String playerTitle;
    public String showId;

    public static final int DEFAULT_POSITION = 0;

    public int selectedPosition;

    static {
        String noText = AppConstants.noText;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = C0_2.m(parent, 2131624298, parent, false);
        // The holder's two views are looked up once here, so binding only has to set their
        // contents.
        ShowHolder viewHolder = new ShowHolder(view);
        viewHolder.thumbnail = view.findViewById(2131427999);
        viewHolder.titleView = view.findViewById(2131428891);
        return viewHolder;
    }


    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        final ShowHolder showHolder = (ShowHolder) holder;
        // Only the thumbnail is shown: the title view is hidden on every bind.
        showHolder.titleView.setVisibility(View.GONE);
        // An empty imageUrl skips the load. A null imageUrl would throw at length(), so items must
        // carry a non-null string.
        if (((FormFieldModel) contentList.get(position)).imageUrl.length() != 0) {
            ImageRequest request = ImageLoader.get().load(((FormFieldModel) contentList.get(position)).imageUrl);
            request.configure();
            request.into(showHolder.thumbnail, null);
        }
        // The listener gets this adapter, the context, the position captured at bind time, the
        // holder and the constant 2.
        showHolder.thumbnail.setOnClickListener(new ItemClickListener(this ,context, position, holder, 2));
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type 0, so one holder layout serves the whole list.
        return 0;
    }


    // Opens the player for an HLS (.m3u8) or MP4 url; other urls are ignored.
    public static void launchPlayer(PaymentConfig contentAdapter, String urlonly, int position) {
        // An empty url does nothing. Otherwise position must be a valid index into contentList.
        // Because the .m3u8 test runs first, a url containing both .m3u8 and .mp4 takes the first
        // branch.
        if (!urlonly.isEmpty()) {
            FormFieldModel item = (FormFieldModel) contentAdapter.contentList.get(position);
            // The HLS branch passes the whole list twice, as the serializable extra contentAL and
            // as key, plus the episode timing fields. It uses item.url as the intent data rather
            // than urlonly.
            if (urlonly.contains(".m3u8")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("contentAL", contentAdapter.contentList);
                contentAdapter.activity.startActivity(new Intent(contentAdapter.activity, PlayerActivityMainDRM.class)
                        .putExtra("player_title", contentAdapter.playerTitle)
                        .putExtras(bundle)
                        .putExtra("media_id", item.mediaId)
                        .putExtra("category", item.category)
                        .putExtra("payment_screen_show", (String) null)
                        .putExtra("position", position)
                        .setData(Uri.parse(item.url))
                        .putExtra("eventname", item.eventName)
                        .putExtra("show_id", item.showId)
                        .putExtra("type", "episode")
                        .putExtra("credit_in", item.creditIn)
                        .putExtra("montage_out", item.montageOut)
                        .putExtra("skip_in", item.skipIn)
                        .putExtra("episode_end", item.episodeEnd)
                        .putExtra("key", contentAdapter.contentList)
                        .putExtra("playback", item.playback)
                        .putExtra("playbacktype", item.playbackType)
                        .putExtra("navigationfromDetail", "HomeShowDetail"));
            } else if (urlonly.contains(".mp4")) {
                // The MP4 branch sends urlonly as the data, blank show_id and playbacktype, and no
                // list.
                contentAdapter.activity.startActivity(new Intent(contentAdapter.activity, PlayerActivityMainDRM.class)
                        .putExtra("show_id", "")
                        .putExtra("media_id", item.mediaId)
                        .putExtra("category", item.category)
                        .putExtra("payment_screen_show", (String) null)
                        .putExtra("player_title", contentAdapter.playerTitle)
                        .putExtra("playbacktype", "")
                        .setData(Uri.parse(urlonly)));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null or empty list reports 0 rows, so RecyclerView never binds before contentList is
        // filled.
        if (this.contentList == null || this.contentList.isEmpty()) {
           return 0;
        }
        return this.contentList.size();
    }


}
