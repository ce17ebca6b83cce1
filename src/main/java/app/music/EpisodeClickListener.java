/*
 * Handles taps on rows of a MediaListAdapter shown inside NewsDetail. For type 0 it records the
 * tapped SubscriptionModel's userState on the NewsDetail. If that state is "0", or "1" with the
 * isPayment preference set, it saves a resume time and the position in preferences, then launches
 * playback chosen by the item's userPhone and endDate fields. With state "1" and no payment it
 * plays the first promo instead, and any other state starts nothing. Every other type runs an
 * ImageOrRequestTask on the item's imageUrl and requestUrl.
 */
package app.music;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.billing.callbacks.ImageOrRequestTask;
import app.click.MediaListAdapter;
import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.MediaItem;
import com.weltator.custom.model.SubscriptionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.ptcnews.NewsDetail;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import java.util.ArrayList;

public final class EpisodeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 plays the tapped item, every other value runs the
     * image/request task.
     */
    public final int type;
    public final MediaListAdapter adapter;
    /**
     * Index into the adapter's items, read again on each lookup at click time.
     */
    public final int position;

    public EpisodeClickListener(MediaListAdapter mediaListAdapter, int position, int type) {
        this.type = type;
        this.adapter = mediaListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MediaListAdapter listAdapter = adapter;
        int itemPosition = position;
        switch (type) {
            case 0:

                // Cast without a check, so the adapter's context has to be a NewsDetail or this
                // throws ClassCastException. The flag only matters in state "1", where it chooses
                // between the item and the first promo.
                boolean isPayment = PtcPreferences.getBooleanPref((NewsDetail) listAdapter.context, "isPayment");
                NewsDetail detail = (NewsDetail) listAdapter.context;

                // Set on every type-0 tap, even when the state check below ends up starting
                // nothing.
                detail.needsRefresh = true;
                // userState drives the rest: "0" plays without a payment check, "1" depends on
                // isPayment, and null or any other value, e.g. "2", falls through both checks and
                // the click ends.
                detail.emptyString = ((SubscriptionModel) listAdapter.items.get(itemPosition)).userState;

                PtcPreferences.getStringPref(PtcPlayApplication.appContext, "payment_type", AppConstants.emptyConstant);
                ((SubscriptionModel) listAdapter.items.get(itemPosition)).getClass();
                if (detail.emptyString != null && detail.emptyString.equalsIgnoreCase("0")) {


                    // cancelReason is the resume offset as text: null, "0" or "0.00" give zero,
                    // anything else is parsed and multiplied by 1000, e.g. "12.5" becomes 12500.0.
                    // Text that is not a number makes parseDouble throw NumberFormatException,
                    // which nothing here catches.
                    if (((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason.equalsIgnoreCase("0")) {
                        detail.marginStart = 0;
                    } else {
                        detail.marginStart = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason);
                        detail.marginStart = detail.marginStart * 1000;
                    }
                    // Saved before any activity starts; the long cast drops the fraction, e.g.
                    // 12345.6 is stored as 12345.
                    PtcPreferences.putPlaybackTime((long) detail.marginStart, detail.detailActivity);
                    PtcPreferences.putPlaybackPosition(detail.detailActivity, itemPosition);

                    // userPhone picks the launcher: "Internal" opens YoutubePlayerActivity,
                    // "YouTube" hands endDate to a viewer app, any other value goes to the
                    // extension check. A null userPhone throws NullPointerException because
                    // equalsIgnoreCase is called on it.
                    if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(itemPosition)).userPhone.equalsIgnoreCase("Internal")) {
                        ArrayList list = HomeSliderDetail.currentList;

                        Intent i = new Intent(detail.getApplicationContext(),
                                YoutubePlayerActivity.class);
                        // startDate goes out as item_id and userCity as youtube_id.
                        i.putExtra("item_id", ((SubscriptionModel) listAdapter.items.get(itemPosition)).startDate);
                        i.putExtra("youtube_id",
                                ((SubscriptionModel) listAdapter.items.get(itemPosition)).userCity);

                        detail.startActivity(i);

                    } else if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(itemPosition)).userPhone.equalsIgnoreCase("YouTube")) {
                        // Any app that handles ACTION_VIEW for the endDate URL may open it; the
                        // intent is started from the adapter's hostContext, not from the
                        // NewsDetail.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate));
                        ((Context) listAdapter.hostContext).startActivity(i);
                    } else {
                        // .m3u8 is tested first, so a URL containing both extensions takes the
                        // stream branch with empty show_id and playbacktype; a URL with neither
                        // starts nothing.
                        if (((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate.contains(".m3u8")) {
                            detail.detailActivity.startActivity(new Intent(detail.detailActivity, PlayerActivityMainDRM.class)
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate)));
                        } else if (((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate.contains(".mp4")) {
                            // MP4 episodes pass the raw cancelReason text as playback, cancelDate
                            // as playbacktype, startDate as show_id, and mark the launch as coming
                            // from NewsDetail.
                            detail.detailActivity.startActivity(new Intent(detail.detailActivity, PlayerActivityMainDRM.class)
                                    .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate))
                                    .putExtra("show_id", ((SubscriptionModel) listAdapter.items.get(itemPosition)).startDate)
                                    .putExtra("type", "episode")
                                    .putExtra("playback", ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason)
                                    .putExtra("playbacktype", ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelDate)
                                    .putExtra("navigationfromDetail", "NewsDetail"));
                        }
                    }

                } else {
                    if (detail.emptyString != null && detail.emptyString.equalsIgnoreCase("1")) {
                        // With payment the item plays exactly as in state "0"; without it the
                        // first promo plays, and the item's own resume time and position are not
                        // saved.
                        if (isPayment) {
                            if (((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason.equalsIgnoreCase("0")) {
                                detail.marginStart = 0;
                            } else {
                                detail.marginStart = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason);
                                detail.marginStart = detail.marginStart * 1000;
                            }
                            PtcPreferences.putPlaybackTime((long) detail.marginStart, detail.detailActivity);
                            PtcPreferences.putPlaybackPosition(detail.detailActivity, itemPosition);

                            if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(itemPosition)).userPhone.equalsIgnoreCase("Internal")) {
                                ArrayList list = HomeSliderDetail.currentList;

                                Intent i = new Intent(detail.getApplicationContext(),
                                        YoutubePlayerActivity.class);
                                i.putExtra("item_id", ((SubscriptionModel) listAdapter.items.get(itemPosition)).startDate);
                                i.putExtra("youtube_id",
                                        ((SubscriptionModel) listAdapter.items.get(itemPosition)).userCity);

                                detail.startActivity(i);

                            } else if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(itemPosition)).userPhone.equalsIgnoreCase("YouTube")) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate));
                                ((Context) listAdapter.hostContext).startActivity(i);
                            } else {
                                if (((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate.contains(".m3u8")) {
                                    detail.detailActivity.startActivity(new Intent(detail.detailActivity, PlayerActivityMainDRM.class)
                                            .putExtra("show_id", "")
                                            .putExtra("playbacktype", "")
                                            .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate)));
                                } else if (((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate.contains(".mp4")) {
                                    detail.detailActivity.startActivity(new Intent(detail.detailActivity, PlayerActivityMainDRM.class)
                                            .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(itemPosition)).endDate))
                                            .putExtra("show_id", ((SubscriptionModel) listAdapter.items.get(itemPosition)).startDate)
                                            .putExtra("type", "episode")
                                            .putExtra("playback", ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelReason)
                                            .putExtra("playbacktype", ((SubscriptionModel) listAdapter.items.get(itemPosition)).cancelDate)
                                            .putExtra("navigationfromDetail", "NewsDetail"));
                                }
                            }
                        } else {
                            // A promo plays only when promoList is non-null and non-empty. Both
                            // .m3u8 and .mp4 URLs start the DRM player with empty extras, and any
                            // other URL starts nothing.
                            if (detail.promoList != null) {
                                if (!detail.promoList.isEmpty()) {
                                    if (((MediaItem) detail.promoList.get(0)).videoUrl.contains(".m3u8")) {
                                        detail.detailActivity.startActivity(new Intent(detail.detailActivity, PlayerActivityMainDRM.class)
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .setData(Uri.parse(((MediaItem) detail.promoList.get(0)).videoUrl)));

                                    } else if (((MediaItem) detail.promoList.get(0)).videoUrl.contains(".mp4")) {
                                        ((MediaItem) detail.promoList.get(0)).getClass();
                                        ((MediaItem) detail.promoList.get(0)).getClass();
                                        detail.detailActivity.startActivity(new Intent(detail.detailActivity, PlayerActivityMainDRM.class)
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .setData(Uri.parse(((MediaItem) detail.promoList.get(0)).videoUrl)));
                                    }

                                }
                            }

                        }
                    }

                }
                // Returns so the image/request branch below is reached only for types other than
                // 0.
                return;
            default:
                // Any exception while building or running the task, such as a position past the
                // end of the list or a context that is not a NewsDetail, is printed and the tap is
                // otherwise ignored.
                try {
                    new ImageOrRequestTask((NewsDetail) listAdapter.context).execute(new String[]{
                            ((SubscriptionModel) listAdapter.items.get(itemPosition)).imageUrl,
                            ((SubscriptionModel) listAdapter.items.get(itemPosition)).requestUrl});

                } catch (Exception e4) {
                    e4.printStackTrace();
                }
        }
    }
}
