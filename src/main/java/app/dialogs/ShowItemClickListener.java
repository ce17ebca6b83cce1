/*
 * Handles a tap on an item in a show's media list, using the list, host and extra held by a
 * MediaListAdapter. With action 0 it copies the item's payment flag into the
 * HomeShowDetailActivity host and routes on it. For flag "0" it routes by source and then by URL.
 * For flag "1" it does the same only when the "isPayment" preference is set, and otherwise
 * launches the host's first promo. Before most launches to PlayerActivityMainDRM it saves a resume
 * time and the clicked position in PtcPreferences and writes static fields in AppConstants. Any
 * other action hands the item's image URL and event name to ImageOrRequestTask.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.click.MediaListAdapter;

import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.UGCWebview;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import app.billing.callbacks.ImageOrRequestTask;

import java.util.ArrayList;

public final class ShowItemClickListener implements View.OnClickListener {
    /**
     * Source of the clicked data: items is indexed by position, host is cast to
     * HomeShowDetailActivity, and extra is cast to Context for browser launches.
     */
    public final MediaListAdapter holder;
    /**
     * Index of the clicked row in holder.items; it is also saved through putPlaybackPosition and
     * sent to the player as the "position" extra.
     */
    public final int position;

    /**
     * All three values are final and the listener keeps no other state, so each row and action
     * needs its own instance.
     */
    public ShowItemClickListener(MediaListAdapter holder, final int position, final int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Chooses the branch in onClick: only 0 takes the open path, and every other value reaches the
     * default branch.
     */
    public final int action;
    @Override
    public final void onClick(View v) {
        // action 0 opens the item, any other action runs the background task for it
        switch (action) {
            case 0:
                // Everything in this branch assumes the adapter's host is a
                // HomeShowDetailActivity; any other host makes this cast throw ClassCastException.
                final HomeShowDetailActivity home_show_detail = (HomeShowDetailActivity) holder.host;
                // busy is reread from the "isPayment" preference on every click, so a change to
                // that preference applies on the next tap; only the flag "1" branch reads it.
                home_show_detail.busy = PtcPreferences.getBooleanPref(home_show_detail, "isPayment");
                // Set on every action-0 click, including when the flag matches neither "0" nor "1"
                // and nothing is launched.
                home_show_detail.needsRefresh = true;
                // The host keeps the clicked item's flag; a null value or any value other than "0"
                // or "1" (ignoring case) skips both branches, so the click only updates host
                // fields.
                home_show_detail.defaultFilter = holder.items.get(position).paymentFlag;
                PtcPreferences.getStringPref(PtcPlayApplication.appContext, "payment_type", AppConstants.paymentType);
                // Flag "0" ignores busy; the item's source is checked first, then its URL, and the
                // first match wins.
                if (home_show_detail.defaultFilter != null && home_show_detail.defaultFilter.equalsIgnoreCase("0")) {

                    // equalsIgnoreCase lets "internal" match too; source must be non-null for
                    // every item that reaches this test.
                    if (holder.items != null && holder.items.get(position).source.equalsIgnoreCase("Internal")) {
                        ArrayList list = HomeSliderDetail.sliderList;
                        // Internal items open YoutubePlayerActivity with the YouTube id and the
                        // show id, started from the host.
                        final Intent intent = new Intent(home_show_detail.getApplicationContext(), YoutubePlayerActivity.class);
                        intent.putExtra("youtube_id", holder.items.get(position).youtubeId);
                        intent.putExtra("item_id", holder.items.get(position).showId);
                        home_show_detail.startActivity(intent);
                    } else if (holder.items != null && holder.items.get(position).source.equalsIgnoreCase("YouTube")) {
                        ArrayList list = Punjabi_VideoDetail.videoList;
                        // YouTube items hand their url to any app that handles ACTION_VIEW; this
                        // launch uses holder.extra as the Context, not the host.
                        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(holder.items.get(position).url));
                        ((Context) holder.extra).startActivity(browserIntent);

                    } else if (holder.items.get(position).url.contains(".m3u8")) {
                        String ratio_value = holder.items.get(position).playback;
                        // Only the exact strings "0" and "0.00" skip parsing; other text goes
                        // through parseDouble and is multiplied by 1000. For example, "12.5" gives
                        // 12500.0 and "0.0" gives 0.0. Text that is not numeric throws
                        // NumberFormatException before anything is launched.
                        if (ratio_value.equalsIgnoreCase("0.00") || (ratio_value.equalsIgnoreCase("0"))) {
                            home_show_detail.ratio = 0.00;
                        } else {
                            home_show_detail.ratio = Double.parseDouble(ratio_value);
                            home_show_detail.ratio = home_show_detail.ratio * 1000;
                        }
                        // The long cast drops any fraction: "1.2345" becomes 1234.5 and is stored
                        // as 1234. Both values are written before the player starts.
                        PtcPreferences.putPlaybackTime((long) home_show_detail.ratio, home_show_detail.activityRef);
                        PtcPreferences.putPlaybackPosition(home_show_detail.activityRef, position);
                        // userIdValue is static and each launch path writes its own value ("5",
                        // "6", "7", "8", "10"), so it always holds the value of the last path
                        // taken.
                        AppConstants.userIdValue = "5";
                        final Bundle bundle = new Bundle();

                        // The whole list goes to the player twice, under "contentAL" in the bundle
                        // and as "key", along with the clicked position, not just the clicked
                        // item.
                        bundle.putSerializable("contentAL", holder.items);
                        // The stream URL is the intent data; this path also sends the four cue
                        // values (credit_in, montage_out, skip_in, episode_end) and marks the type
                        // as "episode".
                        home_show_detail.activityRef.startActivity(new Intent(home_show_detail.activityRef, PlayerActivityMainDRM.class)
                                .putExtra("player_title", home_show_detail.labelName)
                                .putExtras(bundle)
                                .putExtra("category", holder.items.get(position).category)
                                .putExtra("payment_screen_show", home_show_detail.genre)
                                .putExtra("media_id", holder.items.get(position).mediaId)
                                .putExtra("media_id_nondrm", holder.items.get(position).mediaIdNonDrm)
                                .putExtra("ads_title", home_show_detail.pageTitle)
                                .putExtra("position", position)
                                .putExtra("srt_eng", holder.items.get(position).srtEng)
                                .putExtra("srt_hindi", holder.items.get(position).srtHindi)
                                .setData(Uri.parse(holder.items.get(position).url))
                                .putExtra("eventname", holder.items.get(position).eventName)
                                .putExtra("show_id", holder.items.get(position).showId)
                                .putExtra("type", "episode")
                                .putExtra("credit_in", holder.items.get(position).creditIn)
                                .putExtra("montage_out", holder.items.get(position).montageOut)
                                .putExtra("skip_in", holder.items.get(position).skipIn)
                                .putExtra("episode_end", holder.items.get(position).episodeEnd)
                                .putExtra("key", holder.items)
                                .putExtra("playback", holder.items.get(position).playback).putExtra("playbacktype", holder.items.get(position).playbackType).putExtra("navigationfromDetail", "HomeShowDetail"));
                    } else if (holder.items.get(position).url.contains(".mp4")) {
                        // .m3u8 is tested first, so a URL containing both suffixes plays through
                        // the branch above; a URL with neither launches nothing.
                        String ratio_value = holder.items.get(position).playback;
                        if ((ratio_value.equalsIgnoreCase("0.00")) || (ratio_value.equalsIgnoreCase("0"))) {
                            home_show_detail.ratio = 0.00;
                        } else {
                            home_show_detail.ratio = Double.parseDouble(ratio_value);
                            home_show_detail.ratio = home_show_detail.ratio * 1000;
                        }
                        PtcPreferences.putPlaybackTime((long) home_show_detail.ratio, home_show_detail.activityRef);
                        PtcPreferences.putPlaybackPosition(home_show_detail.activityRef, position);

                        // Unlike the .m3u8 path, this one sets isFlagSet, writes "6", and sends no
                        // "contentAL" bundle, "key" list or cue values.
                        AppConstants.isFlagSet = true;
                        AppConstants.userIdValue = "6";
                        home_show_detail.activityRef.startActivity(new Intent(home_show_detail.activityRef, PlayerActivityMainDRM.class)
                                .setData(Uri.parse(holder.items.get(position).url))
                                .putExtra("position", position)
                                .putExtra("category", holder.items.get(position).category)
                                .putExtra("payment_screen_show", home_show_detail.genre)
                                .putExtra("srt_eng", holder.items.get(position).srtEng)
                                .putExtra("srt_hindi", holder.items.get(position).srtHindi)
                                .putExtra("media_id", holder.items.get(position).mediaId)
                                .putExtra("media_id_nondrm", holder.items.get(position).mediaIdNonDrm)
                                .putExtra("ads_title", home_show_detail.pageTitle)
                                .putExtra("show_id", holder.items.get(position).showId)
                                .putExtra("eventname", holder.items.get(position).eventName)
                                .putExtra("type", "episode")
                                .putExtra("player_title", home_show_detail.labelName)
                                .putExtra("playback", holder.items.get(position).playback).putExtra("playbacktype", holder.items.get(position).playbackType).putExtra("navigationfromDetail", "HomeShowDetail"));
                    }


                } else if (home_show_detail.defaultFilter != null && home_show_detail.defaultFilter.equalsIgnoreCase("1")) {
                    // For flag "1", busy chooses between playing the clicked item and falling back
                    // to the host's first promo.
                    if (home_show_detail.busy) {
                        // These source checks match the flag "0" branch; the two media id checks
                        // below replace the URL suffix checks.
                        if (holder.items != null && holder.items.get(position).source.equalsIgnoreCase("Internal")) {
                            ArrayList list = HomeSliderDetail.sliderList;
                            final Intent intent = new Intent(home_show_detail.getApplicationContext(), YoutubePlayerActivity.class);
                            intent.putExtra("item_id", holder.items.get(position).showId);
                            intent.putExtra("youtube_id", holder.items.get(position).youtubeId);
                            home_show_detail.startActivity(intent);

                        } else if (holder.items != null && holder.items.get(position).source.equalsIgnoreCase("YouTube")) {
                            ArrayList list = Punjabi_VideoDetail.videoList;
                            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(holder.items.get(position).url));
                            ((Context) holder.extra).startActivity(browserIntent);

                        } else if (!holder.items.get(position).mediaIdNonDrm.isEmpty()) {
                            // mediaIdNonDrm is checked before mediaId, and it must be non-null. If
                            // both ids are empty, nothing launches. Here "7" is written before the
                            // playback text is parsed, so it is set even when parsing throws.
                            AppConstants.userIdValue = "7";

                            String ratio_value = holder.items.get(position).playback;
                            if ((ratio_value.equalsIgnoreCase("0.00")) || (ratio_value.equalsIgnoreCase("0"))) {
                                home_show_detail.ratio = 0.00;
                            } else {
                                home_show_detail.ratio = Double.parseDouble(ratio_value);
                                home_show_detail.ratio = home_show_detail.ratio * 1000;
                            }
                            PtcPreferences.putPlaybackTime((long) home_show_detail.ratio, home_show_detail.activityRef);
                            PtcPreferences.putPlaybackPosition(home_show_detail.activityRef, position);
                            // API 24 is Android 7.0; devices at or above it get the player with
                            // the full list and cue values.
                            if (Build.VERSION.SDK_INT >= 24) {
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("contentAL", holder.items);
                                home_show_detail.activityRef.startActivity(new Intent(home_show_detail.activityRef, PlayerActivityMainDRM.class).putExtras(bundle).setData(Uri.parse(holder.items.get(position).url))
                                        .putExtra("show_id", holder.items.get(position).showId)
                                        .putExtra("category", holder.items.get(position).category)
                                        .putExtra("payment_screen_show", home_show_detail.genre)
                                        .putExtra("type", "episode")
                                        .putExtra("srt_hindi", holder.items.get(position).srtHindi)
                                        .putExtra("media_id", holder.items.get(position).mediaId).putExtra("ads_title", home_show_detail.pageTitle)
                                        .putExtra("media_id_nondrm", holder.items.get(position).mediaIdNonDrm)
                                        .putExtra("srt_eng", holder.items.get(position).srtEng)
                                        .putExtra("position", position)
                                        .putExtra("credit_in", holder.items.get(position).creditIn).putExtra("montage_out", holder.items.get(position).montageOut).putExtra("skip_in", holder.items.get(position).skipIn).putExtra("episode_end", holder.items.get(position).episodeEnd).putExtra("key", holder.items)
                                        .putExtra("player_title", home_show_detail.labelName).putExtra("eventname", holder.items.get(position).eventName).putExtra("playback", holder.items.get(position).playback).putExtra("playbacktype", holder.items.get(position).playbackType).putExtra("navigationfromDetail", "HomeShowDetail"));
                            } else {
                                // Devices below API 24 open UGCWebview instead, with the item's
                                // url under "v_type" and a fixed show name; the saved resume
                                // values are not passed along.
                                final Intent intent = new Intent(home_show_detail, UGCWebview.class);
                                intent.putExtra("v_type", holder.items.get(position).url);
                                intent.putExtra("show_name", "show_name1");
                                home_show_detail.startActivity(intent);
                            }
                        } else if (!holder.items.get(position).mediaId.isEmpty()) {
                            String ratio_value = holder.items.get(position).playback;
                            // Only this branch overwrites the host's pageTitle with the item's
                            // adsTitle, so "ads_title" carries it, and the host keeps the new
                            // title after the launch.
                            home_show_detail.pageTitle = holder.items.get(position).adsTitle;
                            if ((ratio_value.equalsIgnoreCase("0.00")) || (ratio_value.equalsIgnoreCase("0"))) {
                                home_show_detail.ratio = 0.00;
                            } else {
                                home_show_detail.ratio = Double.parseDouble(ratio_value);
                                home_show_detail.ratio = home_show_detail.ratio * 1000;
                            }
                            PtcPreferences.putPlaybackTime((long) home_show_detail.ratio, home_show_detail.activityRef);
                            PtcPreferences.putPlaybackPosition(home_show_detail.activityRef, position);
                            // "8" is written after the preferences here, so a parse failure leaves
                            // the previous userIdValue in place.
                            AppConstants.userIdValue = "8";
                            if (Build.VERSION.SDK_INT >= 24) {
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("contentAL", holder.items);
                                home_show_detail.activityRef.startActivity(new Intent(home_show_detail.activityRef, PlayerActivityMainDRM.class).putExtras(bundle).setData(Uri.parse(holder.items.get(position).url))
                                        .putExtra("show_id", holder.items.get(position).showId)
                                        .putExtra("type", "episode")
                                        .putExtra("category", holder.items.get(position).category)
                                        .putExtra("payment_screen_show", home_show_detail.genre)
                                        .putExtra("srt_hindi", holder.items.get(position).srtHindi)
                                        .putExtra("media_id", holder.items.get(position).mediaId).putExtra("position", position).putExtra("ads_title", home_show_detail.pageTitle)
                                        .putExtra("media_id_nondrm", holder.items.get(position).mediaIdNonDrm)
                                        .putExtra("srt_eng", holder.items.get(position).srtEng)
                                        .putExtra("position", position)
                                        .putExtra("credit_in", holder.items.get(position).creditIn).putExtra("montage_out", holder.items.get(position).montageOut).putExtra("skip_in", holder.items.get(position).skipIn).putExtra("episode_end", holder.items.get(position).episodeEnd).putExtra("key", holder.items)
                                        .putExtra("player_title", home_show_detail.labelName).putExtra("eventname", holder.items.get(position).eventName).putExtra("playback", holder.items.get(position).playback).putExtra("playbacktype", holder.items.get(position).playbackType).putExtra("navigationfromDetail", "HomeShowDetail"));
                            } else {
                                final Intent intent = new Intent(home_show_detail, UGCWebview.class);
                                intent.putExtra("v_type", holder.items.get(position).url);
                                intent.putExtra("show_name", "show_name1");
                                home_show_detail.startActivity(intent);
                            }
                        }
                    } else if (home_show_detail.promoList != null && !home_show_detail.promoList.isEmpty()) {
                        // When busy is false, the clicked item is ignored and promoList.get(0) is
                        // played as type "promo", while "position" still carries the clicked row
                        // index. The host's pageTitle is replaced by the promo title. No resume
                        // values are saved on this path, and a null or empty promoList launches
                        // nothing.
                        home_show_detail.pageTitle = home_show_detail.promoList.get(0).title;
                        AppConstants.userIdValue = "10";
                        home_show_detail.activityRef.startActivity(new Intent(home_show_detail.activityRef, PlayerActivityMainDRM.class)
                                .putExtra("player_title", home_show_detail.labelName)
                                .putExtra("position", position)
                                .putExtra("type", "promo")
                                .putExtra("payment_screen_show", home_show_detail.genre)
                                .putExtra("category", home_show_detail.promoList.get(0).category)
                                .putExtra("ads_title", home_show_detail.pageTitle)
                                .putExtra("srt_hindi", home_show_detail.promoList.get(0).srtHindi)
                                .putExtra("media_id", home_show_detail.promoList.get(0).mediaId)
                                .putExtra("media_id_nondrm", home_show_detail.promoList.get(0).mediaIdNonDrm)
                                .putExtra("srt_eng", home_show_detail.promoList.get(0).srtEng)
                                .putExtra("eventname", home_show_detail.promoList.get(0).eventName)
                                .setData(Uri.parse(home_show_detail.promoList.get(0).url)));
                    }
                }

                // Ends the action-0 path so it never falls through into the task branch.
                return;
            // Reached for every action other than 0.
            default:
                try {
                    // The task receives a two-element array: the image URL first, then the event
                    // name. The host cast and the list lookup are inside the try, so a wrong host
                    // type or a bad position is caught.
                    new ImageOrRequestTask((HomeShowDetailActivity) holder.host).execute(new String[]{holder.items.get(position).imageUrl, holder.items.get(position).eventName});
                } catch (Exception e) {
                    // A failure is only printed, and the click then has no further effect.
                    e.printStackTrace();
                }
        }
    }
}
