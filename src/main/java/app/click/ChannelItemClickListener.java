/*
 * Handles a tap on one row of a media list shown by the video detail screen, with the behaviour
 * picked by the action number fixed when the listener is built. Action 0 copies the row's access
 * flag into the host screen. It then uses that flag, the stored payment flag and the row's source
 * type and URL to open an in-app player, an external viewer, or the stream player with resume
 * data. Any other action starts a download task with the row's download URL and name. Every path
 * casts the adapter's host to the video detail activity, and launch state reaches the player
 * through the host's fields and stored preferences.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import app.billing.callbacks.ImageOrRequestTask;

import java.util.ArrayList;

/**
 * One instance is bound to each row; it keeps the adapter and position rather than the item, so
 * the row is looked up in the adapter's list at click time.
 */
public final class ChannelItemClickListener implements View.OnClickListener{

    public final MediaListAdapter listAdapter;
    public final int position;
    public final int actionType;

    /**
     * The three values are stored unchanged and never reassigned, so a listener always acts on the
     * same position and action.
     */
    public ChannelItemClickListener(MediaListAdapter dashBoardStaffListAdapter, int position,
                                    int actionType) {
        this.actionType = actionType;
        this.listAdapter = dashBoardStaffListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MediaListAdapter adapter = listAdapter;
        int itemPosition = position;
        int actionType = this.actionType;
        // Although default is written first, Java still matches case 0 first; every action number
        // other than 0 takes the download path.
        switch (actionType) {
            default:
                    // Any failure here, such as a host of another type or a position past the end
                    // of the list, is caught and printed, so the tap does nothing visible.
                    try {
                        ImageOrRequestTask IorRT;
                        Punjabi_VideoDetail activity = (Punjabi_VideoDetail) adapter.host;
                        IorRT = new ImageOrRequestTask(activity);
                        // The item is read from the adapter's current list, so if the list changed
                        // after binding the position may point at a different row.
                        IorRT.execute(adapter.items.get(itemPosition).downloadUrl, adapter.items.get(itemPosition).downloadName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
            case 0:
                // Read up front for every action-0 tap, although only the flag "1" branch uses it.
                boolean isPayment = PtcPreferences.getBooleanPref(((Punjabi_VideoDetail) adapter.host), "isPayment");
                Punjabi_VideoDetail detail = (Punjabi_VideoDetail) adapter.host;
                // Set on every action-0 tap before any branch is chosen, even when nothing ends up
                // being launched.
                detail.needsReload = true;
                // The access flag decides the route: "0" plays without a payment check, "1" needs
                // the stored payment flag, and null or any other value launches nothing.
                detail.defaultLanguage = adapter.items.get(itemPosition).accessFlag;
                // The returned value is not kept; only the preference read happens.
                PtcPreferences.getStringPref(PtcPlayApplication.appContext, "payment_type", AppConstants.emptyConstant);
                if ((detail.defaultLanguage != null) && detail.defaultLanguage.equalsIgnoreCase("0")) {
                    // Rows whose source type is "Internal" (case-insensitive) open the in-app
                    // YouTube player with the row's youtube id and item id; sourceType must be
                    // non-null here.
                    if ((adapter.items != null) && adapter.items.get(itemPosition).sourceType.equalsIgnoreCase("Internal")) {
                        ArrayList list = HomeSliderDetail.currentItems;
                        Intent intent = new Intent(detail.getApplicationContext(), YoutubePlayerActivity.class);
                        intent.putExtra("youtube_id", adapter.items.get(itemPosition).youtubeId);
                        intent.putExtra("item_id", adapter.items.get(itemPosition).itemId);
                        detail.startActivity(intent);
                    } else {
                        if ((adapter.items != null) && adapter.items.get(itemPosition).sourceType.equalsIgnoreCase("YouTube")) {

                            ArrayList list = Punjabi_VideoDetail.videoLists;
                            // "YouTube" rows are handed to whichever app handles ACTION_VIEW for
                            // the row's URL, started from the adapter's context rather than the
                            // host.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(adapter.items.get(itemPosition).videoUrl));
                            ((Context) adapter.context).startActivity(intent);
                        } else {
                            // Other rows are routed by URL substring, with ".m3u8" tested first,
                            // so a URL containing both goes to the stream branch; a URL containing
                            // neither launches nothing.
                            if (adapter.items.get(itemPosition).videoUrl.contains(".m3u8")) {
                                // The stream path passes an empty show id and playback type, so
                                // the player gets only the host's title and category and no resume
                                // data.
                                Intent toPlayerActivity = new Intent(detail.activityContext, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", detail.title).putExtra("category", detail.category);
                                toPlayerActivity.setData(Uri.parse(adapter.items.get(itemPosition).videoUrl));
                                detail.activityContext.startActivity(toPlayerActivity);

                            } else if (adapter.items.get(itemPosition).videoUrl.contains(".mp4")) {
                                // "0.00" or "0" gives 0; any other value is parsed and multiplied
                                // by 1000, e.g. "12.5" becomes 12500.0. A non-numeric string
                                // throws NumberFormatException, which is not caught here.
                                String val = adapter.items.get(itemPosition).playbackTime;
                                if (val.equalsIgnoreCase("0.00") || val.equalsIgnoreCase("0")) {
                                    detail.pendingRatio = 0;
                                } else {
                                    detail.pendingRatio = Double.parseDouble(val);
                                    detail.pendingRatio = (detail.pendingRatio) * 1000;
                                }

                                // Resume time and row position are written to preferences before
                                // the player starts. The cast drops any fraction, e.g. 1234.5 is
                                // stored as 1234.
                                PtcPreferences.putPlaybackTime((long) detail.pendingRatio, detail.activityContext);
                                PtcPreferences.putPlaybackPosition(detail.activityContext, itemPosition);
                                // The mp4 path carries the item id, type "episode", the raw
                                // playback string and type, and a marker naming the channel detail
                                // screen as the origin.
                                detail.activityContext.startActivity(new Intent(detail.activityContext, PlayerActivityMainDRM.class)
                                        .setData(Uri.parse(adapter.items.get(itemPosition).videoUrl))
                                        .putExtra("show_id", adapter.items.get(itemPosition).itemId)
                                        .putExtra("type", "episode")
                                        .putExtra("player_title", detail.title)
                                        .putExtra("category", detail.category)
                                        .putExtra("playback", adapter.items.get(itemPosition).playbackTime)
                                        .putExtra("playbacktype", adapter.items.get(itemPosition).playbackType)
                                        .putExtra("navigationfromDetail", "ChannelDetail"));
                            }

                        }
                    }
                } else if ((detail.defaultLanguage != null) && detail.defaultLanguage.equalsIgnoreCase("1")) {
                    // Same routing as flag "0", but only when the stored payment flag is true; the
                    // extras are the same, only added in a different order.
                    if (isPayment) {
                        if ((adapter.items != null) && adapter.items.get(itemPosition).sourceType.equalsIgnoreCase("Internal")) {
                            ArrayList list = HomeSliderDetail.currentItems;
                            Intent intent = new Intent(detail.getApplicationContext(), YoutubePlayerActivity.class);
                            intent.putExtra("item_id", adapter.items.get(itemPosition).itemId);
                            intent.putExtra("youtube_id", adapter.items.get(itemPosition).youtubeId);
                            detail.startActivity(intent);
                        } else {
                            if ((adapter.items != null) && adapter.items.get(itemPosition).sourceType.equalsIgnoreCase("YouTube")) {
                                ArrayList list = Punjabi_VideoDetail.videoLists;

                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(adapter.items.get(itemPosition).videoUrl));
                                ((Context) adapter.context).startActivity(intent);
                            } else {
                                if (adapter.items.get(itemPosition).videoUrl.contains(".m3u8")) {
                                    Intent toPlayerActivity = new Intent(detail.activityContext, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", detail.title).putExtra("category", detail.category);
                                    toPlayerActivity.setData(Uri.parse(adapter.items.get(itemPosition).videoUrl));
                                    detail.activityContext.startActivity(toPlayerActivity);

                                } else if (adapter.items.get(itemPosition).videoUrl.contains(".mp4")) {
                                    String playback_time = adapter.items.get(itemPosition).playbackTime;
                                    if (playback_time.equalsIgnoreCase("0.00") || playback_time.equalsIgnoreCase("0")) {
                                        detail.pendingRatio = 0;
                                    } else {
                                        detail.pendingRatio = Double.parseDouble(playback_time);
                                        detail.pendingRatio = (detail.pendingRatio) * 1000;
                                    }
                                    PtcPreferences.putPlaybackTime((long) detail.pendingRatio, detail.activityContext);
                                    PtcPreferences.putPlaybackPosition(detail.activityContext, itemPosition);
                                    detail.activityContext.startActivity(new Intent(detail.activityContext, PlayerActivityMainDRM.class)
                                            .setData(Uri.parse(adapter.items.get(itemPosition).videoUrl))
                                            .putExtra("show_id", adapter.items.get(itemPosition).itemId)
                                            .putExtra("type", "episode")
                                            .putExtra("category", detail.category)
                                            .putExtra("player_title", detail.title)
                                            .putExtra("playback", adapter.items.get(itemPosition).playbackTime)
                                            .putExtra("playbacktype", adapter.items.get(itemPosition).playbackType)
                                            .putExtra("navigationfromDetail", "ChannelDetail"));
                                }
                            }
                        }
                    } else {
                        // Without payment, the tapped row is ignored and the first entry of the
                        // host's promo list plays instead, provided the list is non-null and
                        // non-empty; the same URL tests apply.
                        if ((detail.promoList != null) && !detail.promoList.isEmpty()) {
                            if (detail.promoList.get(0).videoUrl.contains(".m3u8")) {
                                Intent toPlayerActivity = new Intent(detail.activityContext, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", detail.title).putExtra("category", detail.category);
                                toPlayerActivity.setData(Uri.parse(detail.promoList.get(0).videoUrl));
                                detail.activityContext.startActivity(toPlayerActivity);

                            } else if (detail.promoList.get(0).videoUrl.contains(".mp4")) {
                                // The promo mp4 launch sends no resume data and writes no
                                // preferences.
                                detail.activityContext.startActivity(new Intent(detail.activityContext, PlayerActivityMainDRM.class)
                                        .putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", detail.title).putExtra("category", detail.category)
                                        .setData(Uri.parse(detail.promoList.get(0).videoUrl)));

                            }
                        }
                    }
                }
                break;
        }

    }
}
