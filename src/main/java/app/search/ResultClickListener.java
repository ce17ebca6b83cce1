/*
 * Handles a click on one search result row by launching playback for the item at the stored
 * position or, for any other action code, starting a request task with two of the item's fields.
 * For action 0 it updates state on the adapter's host, which it casts to SearchDetail: it sets
 * needsRefresh, copies the item's userState into paymentType, and overwrites the "payment_type"
 * preference. The payment type then picks the route: "0" plays the item, while "1" plays it only
 * when the isPayment preference is true and otherwise plays the host's first promo. Before playing
 * an item it stores a playback time derived from cancelReason, plus the position, through
 * PtcPreferences. It then chooses a player from userPhone and the file extension in endDate.
 */
package app.search;

import app.intent.EnumNames;
import app.billing.callbacks.ImageOrRequestTask;
import app.click.MediaListAdapter;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.MediaItem;
import com.weltator.custom.model.SubscriptionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.search.SearchDetail;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Created per row with the adapter, the row index and an action code; nothing is read until a
 * click, so the adapter's host and items must still match that index at click time.
 */
public final class ResultClickListener implements View.OnClickListener {
    /**
     * Supplies host, items and extra, each cast at click time (SearchDetail, SubscriptionModel per
     * element, Context), so a different runtime type throws ClassCastException out of onClick in
     * the action-0 path, which has no catch.
     */
    public final MediaListAdapter adapter;
    /**
     * Index into adapter.items, fixed at construction and never re-checked; an index past the list
     * end throws IndexOutOfBoundsException on click.
     */
    public final int position;
    /**
     * 0 selects the playback path; every other value, including negatives, goes to the default
     * branch.
     */
    public final int clickAction;

    /**
     * Stores the three arguments unchanged with no checks, so bad values only surface when the row
     * is clicked.
     */
    public ResultClickListener(MediaListAdapter mediaListAdapter, int position, int clickAction) {
        this.clickAction = clickAction;
        this.adapter = mediaListAdapter;
        this.position = position;
    }

    /**
     * Runs on each click; between clicks nothing is kept here, only what it writes to the host, to
     * the static AppConstants.userIdValue and to preferences.
     */
    @Override
    public final void onClick(View view) {
        // The switch and every branch below read only these locals, never the fields again.
        int action = this.clickAction;
        int pos = this.position;
        MediaListAdapter listAdapter = this.adapter;
        // Only two outcomes exist: case 0 and the default branch.
        switch (action) {
            case 0:
                // Read once up front, with the host cast as the Context argument; the value is
                // used only by the payment type "1" route.
                boolean isPayment = PtcPreferences.getBooleanPref(((SearchDetail) listAdapter.host), "isPayment");
                ((SearchDetail) listAdapter.host).needsRefresh = true;
                ((SearchDetail) listAdapter.host).paymentType = ((SubscriptionModel) listAdapter.items.get(pos)).userState;
                // Written on every action-0 click before any route is chosen, so it happens even
                // when no player starts, e.g. when paymentType is null or is neither "0" nor "1".
                PtcPreferences.putStringPref(PtcPlayApplication.appContext, "payment_type", AppConstants.emptyConstant);
                ((SubscriptionModel) listAdapter.items.get(pos)).getClass();
                // Null or any value other than "0" or "1" skips both routes, leaving only the
                // state updates above; since the values are digits, the case-insensitive compare
                // behaves like equals.
                if (((SearchDetail) listAdapter.host).paymentType != null && ((SearchDetail) listAdapter.host).paymentType.equalsIgnoreCase("0")) {
                    // Resume offset: null, "0.00" or "0" gives 0; anything else is parsed as a
                    // double and multiplied by 1000, e.g. "12.5" becomes 12500.0. "0.0" misses
                    // these checks but still parses to 0. Non-numeric text makes
                    // Double.parseDouble throw NumberFormatException, which nothing in this path
                    // catches.
                    if (((SubscriptionModel) listAdapter.items.get(pos)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0")) {
                        ((SearchDetail) listAdapter.host).ratio = 0.0d;
                    } else {
                        ((SearchDetail) listAdapter.host).ratio = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(pos)).cancelReason);
                        ((SearchDetail) listAdapter.host).ratio = ((SearchDetail) listAdapter.host).ratio * 1000.0d;

                    }
                    // The cast to long truncates, so "1.2345" stores 1234. The argument order is
                    // time first, then the host's detailActivity, the reverse of
                    // putPlaybackPosition below.
                    PtcPreferences.putPlaybackTime((long) (((SearchDetail) listAdapter.host).ratio), ((SearchDetail) listAdapter.host).detailActivity);
                    // Saves the clicked index before the player choice, so time and position are
                    // stored even when no branch below launches anything.
                    PtcPreferences.putPlaybackPosition(((SearchDetail) listAdapter.host).detailActivity, pos);

                    // Player choice by userPhone, compared case-insensitively, with "Internal"
                    // tested before "YouTube"; userPhone must be non-null or this line throws
                    // NullPointerException.
                    if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(pos)).userPhone.equalsIgnoreCase("Internal")) {
                        // Built with the application context but started through the host
                        // activity; userCity goes under "youtube_id" and startDate under
                        // "item_id".
                        Intent intent = new Intent(((SearchDetail) listAdapter.host).getApplicationContext(), YoutubePlayerActivity.class);
                        intent.putExtra("youtube_id", ((SubscriptionModel) listAdapter.items.get(pos)).userCity);
                        intent.putExtra("item_id", ((SubscriptionModel) listAdapter.items.get(pos)).startDate);
                        ((SearchDetail) listAdapter.host).startActivity(intent);
                    } else if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(pos)).userPhone.equalsIgnoreCase("YouTube")) {
                        // Hands endDate to the system as a view URI and starts it through
                        // adapter.extra cast to Context rather than through the host.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SubscriptionModel) listAdapter.items.get(pos)).endDate));
                        ((Context) listAdapter.extra).startActivity(intent);
                    } else if (((SubscriptionModel) listAdapter.items.get(pos)).endDate.contains(".m3u8")) {

                        // This check repeats the one above, including its null guard, so a null
                        // cancelReason maps to 0 here as well.
                        if (((SubscriptionModel) listAdapter.items.get(pos)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0")) {
                            ((SearchDetail) listAdapter.host).ratio = 0.0d;
                        } else {
                            ((SearchDetail) listAdapter.host).ratio = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(pos)).cancelReason);
                            ((SearchDetail) listAdapter.host).ratio = ((SearchDetail) listAdapter.host).ratio * 1000.0d;

                        }
                        // The ratio just recomputed comes from the same cancelReason as before, so
                        // the stored time and position equal the values already written in this
                        // route.
                        PtcPreferences.putPlaybackTime((long) (((SearchDetail) listAdapter.host).ratio), ((SearchDetail) listAdapter.host).detailActivity);
                        PtcPreferences.putPlaybackPosition(((SearchDetail) listAdapter.host).detailActivity, pos);
                        // Writes a branch tag into the shared static AppConstants.userIdValue
                        // before launch: "51" here, "7" for .mp4 in this route, and "8" and "9" in
                        // the type "1" route; the log call after launch reads it.
                        AppConstants.userIdValue = "51";
                        // The whole items list is serialized here under "contentAL" and also put
                        // directly under "key", so the player receives the list twice, plus the
                        // index under "position".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contentAL", listAdapter.items);
                        // Extras come from the clicked item, with host.labelName as the title;
                        // endDate also becomes the intent data URI, and "payment_screen_show" is
                        // put as a null String.
                        Intent intent = new Intent((((SearchDetail) listAdapter.host).detailActivity), PlayerActivityMainDRM.class)
                                .putExtra("player_title", ((SearchDetail) listAdapter.host).labelName)
                                .putExtra("media_id", ((SubscriptionModel) listAdapter.items.get(pos)).trialDays)
                                .putExtra("media_id_nondrm", ((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate)
                                .putExtra("category", ((SubscriptionModel) listAdapter.items.get(pos)).discountCode);
                        ((SubscriptionModel) listAdapter.items.get(pos)).getClass();
                        ((Context) ((SearchDetail) listAdapter.host).detailActivity).startActivity(intent.putExtra("payment_screen_show", (String) null)
                                .putExtras(bundle)
                                .putExtra("position", pos)
                                .putExtra("srt_hindi", ((SubscriptionModel) listAdapter.items.get(pos)).userId)
                                .putExtra("srt_eng", ((SubscriptionModel) listAdapter.items.get(pos)).userName)
                                .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(pos)).endDate))
                                .putExtra("eventname", ((SubscriptionModel) listAdapter.items.get(pos)).userEmail)
                                .putExtra("show_id", ((SubscriptionModel) listAdapter.items.get(pos)).startDate)
                                .putExtra("type", "episode")
                                .putExtra("playback", ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason)
                                .putExtra("playbacktype", ((SubscriptionModel) listAdapter.items.get(pos)).cancelDate)
                                .putExtra("credit_in", ((SubscriptionModel) listAdapter.items.get(pos)).planPeriod)
                                .putExtra("montage_out", ((SubscriptionModel) listAdapter.items.get(pos)).productId)
                                .putExtra("skip_in", ((SubscriptionModel) listAdapter.items.get(pos)).productName)
                                .putExtra("episode_end", ((SubscriptionModel) listAdapter.items.get(pos)).planName)
                                .putExtra("key", listAdapter.items)
                                .putExtra("navigationfromDetail", "SearchDetail"));
                        // Logs after startActivity, handing EnumNames.appendAndPrint a builder
                        // with trialDays, trialEndDate and the tag, plus trialDays and System.out.
                        EnumNames.appendAndPrint(new StringBuilder().append("SearchDetail intent ").append(((SubscriptionModel) listAdapter.items.get(pos)).trialDays).append(" ").append(((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate).append(" ").append(AppConstants.userIdValue), ((SubscriptionModel) listAdapter.items.get(pos)).trialDays, System.out);
                    } else if (((SubscriptionModel) listAdapter.items.get(pos)).endDate.contains(".mp4")) {

                        // The .mp4 route repeats the .m3u8 one and differs only in its tag, where
                        // the bundle is merged, and how it logs.
                        if (((SubscriptionModel) listAdapter.items.get(pos)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0")) {
                            ((SearchDetail) listAdapter.host).ratio = 0.0d;
                        } else {
                            ((SearchDetail) listAdapter.host).ratio = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(pos)).cancelReason);
                            ((SearchDetail) listAdapter.host).ratio = ((SearchDetail) listAdapter.host).ratio * 1000.0d;

                        }
                        PtcPreferences.putPlaybackTime((long) (((SearchDetail) listAdapter.host).ratio), ((SearchDetail) listAdapter.host).detailActivity);
                        PtcPreferences.putPlaybackPosition(((SearchDetail) listAdapter.host).detailActivity, pos);
                        // Tag for the type "0" .mp4 launch.
                        AppConstants.userIdValue = "7";
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contentAL", listAdapter.items);
                        // Here putExtras(bundle) follows the title instead of coming after
                        // "payment_screen_show"; because the keys differ, the resulting extras are
                        // the same set.
                        Intent intent = new Intent((((SearchDetail) listAdapter.host).detailActivity), PlayerActivityMainDRM.class)
                                .putExtra("player_title", ((SearchDetail) listAdapter.host).labelName)
                                .putExtras(bundle)
                                .putExtra("media_id", ((SubscriptionModel) listAdapter.items.get(pos)).trialDays)
                                .putExtra("media_id_nondrm", ((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate)
                                .putExtra("category", ((SubscriptionModel) listAdapter.items.get(pos)).discountCode);
                        ((SubscriptionModel) listAdapter.items.get(pos)).getClass();
                        ((Context) ((SearchDetail) listAdapter.host).detailActivity).startActivity(intent.putExtra("payment_screen_show", (String) null)
                                .putExtra("position", pos)
                                .putExtra("srt_hindi", ((SubscriptionModel) listAdapter.items.get(pos)).userId)
                                .putExtra("srt_eng", ((SubscriptionModel) listAdapter.items.get(pos)).userName)
                                .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(pos)).endDate))
                                .putExtra("eventname", ((SubscriptionModel) listAdapter.items.get(pos)).userEmail)
                                .putExtra("show_id", ((SubscriptionModel) listAdapter.items.get(pos)).startDate)
                                .putExtra("type", "episode")
                                .putExtra("playback", ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason)
                                .putExtra("playbacktype", ((SubscriptionModel) listAdapter.items.get(pos)).cancelDate)
                                .putExtra("credit_in", ((SubscriptionModel) listAdapter.items.get(pos)).planPeriod)
                                .putExtra("montage_out", ((SubscriptionModel) listAdapter.items.get(pos)).productId)
                                .putExtra("skip_in", ((SubscriptionModel) listAdapter.items.get(pos)).productName)
                                .putExtra("episode_end", ((SubscriptionModel) listAdapter.items.get(pos)).planName)
                                .putExtra("key", listAdapter.items)
                                .putExtra("navigationfromDetail", "SearchDetail"));
                        // Unlike the .m3u8 log, userIdValue is passed as the separate argument
                        // rather than appended to the builder.
                        EnumNames.appendAndPrint(new StringBuilder().append("SearchDetail intent ").append(((SubscriptionModel) listAdapter.items.get(pos)).trialDays).append(" ").append(((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate).append(" "), AppConstants.userIdValue, System.out);

                    }
                } else if (((SearchDetail) listAdapter.host).paymentType != null && ((SearchDetail) listAdapter.host).paymentType.equalsIgnoreCase("1")) {
                    // Type "1" plays the item only when the isPayment preference read at the start
                    // was true; otherwise it falls back to the host's promos.
                    if (isPayment) {
                        // Same resume-offset rule as the type "0" route: null, "0.00" or "0" gives
                        // 0, otherwise seconds times 1000.
                        if (((SubscriptionModel) listAdapter.items.get(pos)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0")) {
                            ((SearchDetail) listAdapter.host).ratio = 0.0d;
                        } else {
                            ((SearchDetail) listAdapter.host).ratio = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(pos)).cancelReason);
                            ((SearchDetail) listAdapter.host).ratio = ((SearchDetail) listAdapter.host).ratio * 1000.0d;

                        }
                        PtcPreferences.putPlaybackTime((long) (((SearchDetail) listAdapter.host).ratio), ((SearchDetail) listAdapter.host).detailActivity);
                        PtcPreferences.putPlaybackPosition(((SearchDetail) listAdapter.host).detailActivity, pos);

                        // Same player choice and extras as the type "0" route; only the
                        // userIdValue tags differ.
                        if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(pos)).userPhone.equalsIgnoreCase("Internal")) {
                            Intent intent = new Intent(((SearchDetail) listAdapter.host).getApplicationContext(), YoutubePlayerActivity.class);
                            intent.putExtra("youtube_id", ((SubscriptionModel) listAdapter.items.get(pos)).userCity);
                            intent.putExtra("item_id", ((SubscriptionModel) listAdapter.items.get(pos)).startDate);
                            ((SearchDetail) listAdapter.host).startActivity(intent);
                        } else if (listAdapter.items != null && ((SubscriptionModel) listAdapter.items.get(pos)).userPhone.equalsIgnoreCase("YouTube")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SubscriptionModel) listAdapter.items.get(pos)).endDate));
                            ((Context) listAdapter.extra).startActivity(intent);
                        } else if (((SubscriptionModel) listAdapter.items.get(pos)).endDate.contains(".m3u8")) {

                            // Guarded against a null cancelReason, the same as the equivalent
                            // check in the type "0" path.
                            if (((SubscriptionModel) listAdapter.items.get(pos)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0")) {
                                ((SearchDetail) listAdapter.host).ratio = 0.0d;
                            } else {
                                ((SearchDetail) listAdapter.host).ratio = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(pos)).cancelReason);
                                ((SearchDetail) listAdapter.host).ratio = ((SearchDetail) listAdapter.host).ratio * 1000.0d;

                            }
                            PtcPreferences.putPlaybackTime((long) (((SearchDetail) listAdapter.host).ratio), ((SearchDetail) listAdapter.host).detailActivity);
                            PtcPreferences.putPlaybackPosition(((SearchDetail) listAdapter.host).detailActivity, pos);
                            // Tag for the type "1" .m3u8 launch.
                            AppConstants.userIdValue = "8";
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("contentAL", listAdapter.items);
                            Intent intent = new Intent((((SearchDetail) listAdapter.host).detailActivity), PlayerActivityMainDRM.class)
                                    .putExtra("player_title", ((SearchDetail) listAdapter.host).labelName)
                                    .putExtras(bundle)
                                    .putExtra("media_id", ((SubscriptionModel) listAdapter.items.get(pos)).trialDays)
                                    .putExtra("media_id_nondrm", ((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate)
                                    .putExtra("category", ((SubscriptionModel) listAdapter.items.get(pos)).discountCode);
                            ((SubscriptionModel) listAdapter.items.get(pos)).getClass();
                            ((Context) ((SearchDetail) listAdapter.host).detailActivity).startActivity(intent.putExtra("payment_screen_show", (String) null)
                                    .putExtra("position", pos)
                                    .putExtra("srt_hindi", ((SubscriptionModel) listAdapter.items.get(pos)).userId)
                                    .putExtra("srt_eng", ((SubscriptionModel) listAdapter.items.get(pos)).userName)
                                    .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(pos)).endDate))
                                    .putExtra("eventname", ((SubscriptionModel) listAdapter.items.get(pos)).userEmail)
                                    .putExtra("show_id", ((SubscriptionModel) listAdapter.items.get(pos)).startDate)
                                    .putExtra("type", "episode")
                                    .putExtra("playback", ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason)
                                    .putExtra("playbacktype", ((SubscriptionModel) listAdapter.items.get(pos)).cancelDate)
                                    .putExtra("credit_in", ((SubscriptionModel) listAdapter.items.get(pos)).planPeriod)
                                    .putExtra("montage_out", ((SubscriptionModel) listAdapter.items.get(pos)).productId)
                                    .putExtra("skip_in", ((SubscriptionModel) listAdapter.items.get(pos)).productName)
                                    .putExtra("episode_end", ((SubscriptionModel) listAdapter.items.get(pos)).planName)
                                    .putExtra("key", listAdapter.items)
                                    .putExtra("navigationfromDetail", "SearchDetail"));
                            // Logs after launch in the same form as the type "0" .mp4 branch.
                            EnumNames.appendAndPrint(new StringBuilder().append("SearchDetail intent ").append(((SubscriptionModel) listAdapter.items.get(pos)).trialDays).append(" ").append(((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate).append(" "), AppConstants.userIdValue, System.out);

                        } else if (((SubscriptionModel) listAdapter.items.get(pos)).endDate.contains(".mp4")) {

                            if (((SubscriptionModel) listAdapter.items.get(pos)).cancelReason == null || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0.00") || ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason.equalsIgnoreCase("0")) {
                                ((SearchDetail) listAdapter.host).ratio = 0.0d;
                            } else {
                                ((SearchDetail) listAdapter.host).ratio = Double.parseDouble(((SubscriptionModel) listAdapter.items.get(pos)).cancelReason);
                                ((SearchDetail) listAdapter.host).ratio = ((SearchDetail) listAdapter.host).ratio * 1000.0d;

                            }
                            PtcPreferences.putPlaybackTime((long) (((SearchDetail) listAdapter.host).ratio), ((SearchDetail) listAdapter.host).detailActivity);
                            PtcPreferences.putPlaybackPosition(((SearchDetail) listAdapter.host).detailActivity, pos);
                            // Tag for the type "1" .mp4 launch.
                            AppConstants.userIdValue = "9";
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("contentAL", listAdapter.items);
                            Intent intent = new Intent((((SearchDetail) listAdapter.host).detailActivity), PlayerActivityMainDRM.class)
                                    .putExtra("player_title", ((SearchDetail) listAdapter.host).labelName)
                                    .putExtras(bundle)
                                    .putExtra("media_id", ((SubscriptionModel) listAdapter.items.get(pos)).trialDays)
                                    .putExtra("media_id_nondrm", ((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate)
                                    .putExtra("category", ((SubscriptionModel) listAdapter.items.get(pos)).discountCode);
                            ((SubscriptionModel) listAdapter.items.get(pos)).getClass();
                            ((Context) ((SearchDetail) listAdapter.host).detailActivity).startActivity(intent.putExtra("payment_screen_show", (String) null)
                                    .putExtra("position", pos)
                                    .putExtra("srt_hindi", ((SubscriptionModel) listAdapter.items.get(pos)).userId)
                                    .putExtra("srt_eng", ((SubscriptionModel) listAdapter.items.get(pos)).userName)
                                    .setData(Uri.parse(((SubscriptionModel) listAdapter.items.get(pos)).endDate))
                                    .putExtra("eventname", ((SubscriptionModel) listAdapter.items.get(pos)).userEmail)
                                    .putExtra("show_id", ((SubscriptionModel) listAdapter.items.get(pos)).startDate)
                                    .putExtra("type", "episode")
                                    .putExtra("playback", ((SubscriptionModel) listAdapter.items.get(pos)).cancelReason)
                                    .putExtra("playbacktype", ((SubscriptionModel) listAdapter.items.get(pos)).cancelDate)
                                    .putExtra("credit_in", ((SubscriptionModel) listAdapter.items.get(pos)).planPeriod)
                                    .putExtra("montage_out", ((SubscriptionModel) listAdapter.items.get(pos)).productId)
                                    .putExtra("skip_in", ((SubscriptionModel) listAdapter.items.get(pos)).productName)
                                    .putExtra("episode_end", ((SubscriptionModel) listAdapter.items.get(pos)).planName)
                                    .putExtra("key", listAdapter.items)
                                    .putExtra("navigationfromDetail", "SearchDetail"));
                            // Plain println with no separators after userIdValue; e.g. tag "9",
                            // trialDays "m1", 5 items and index 2 end the line with "9m15 2".
                            System.out.println("SearchDetail intent " + ((SubscriptionModel) listAdapter.items.get(pos)).trialDays + " " + ((SubscriptionModel) listAdapter.items.get(pos)).trialEndDate + " " + AppConstants.userIdValue + ((SubscriptionModel) listAdapter.items.get(pos)).trialDays + listAdapter.items.size() + " " + pos);

                        }
                    } else if (((SearchDetail) listAdapter.host).promos != null && !((SearchDetail) listAdapter.host).promos.isEmpty()) {
                        // Only promos.get(0) is used, cast to MediaItem, and its url picks the
                        // branch; a url with neither extension launches nothing. This route stores
                        // no playback time or position and leaves userIdValue unchanged.
                        if (((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).url.contains(".m3u8")) {
                            // Promo launch puts empty strings under "show_id" and "playbacktype",
                            // and adds no item list or position.
                            Intent intent = new Intent((((SearchDetail) listAdapter.host).detailActivity), PlayerActivityMainDRM.class)
                                    .putExtra("show_id", "")
                                    .putExtra("media_id", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaId)
                                    .putExtra("media_id_nondrm", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaIdNonDrm)
                                    .putExtra("category", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).category);
                            ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).getClass();
                            ((Context) ((SearchDetail) listAdapter.host).detailActivity).startActivity(intent.putExtra("payment_screen_show", (String) null)
                                    .putExtra("srt_hindi", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).srtHindi)
                                    .putExtra("srt_eng", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).srtEng)
                                    .putExtra("playbacktype", "")
                                    .setData(Uri.parse(((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).url)));
                            // Logs the promo's mediaId, both inside the builder and as the
                            // separate argument.
                            EnumNames.appendAndPrint(new StringBuilder().append("SearchDetail intent ").append(((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaId).append(" "), ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaId, System.out);
                        } else if (((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).url.contains(".mp4")) {
                            ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).getClass();
                            ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).getClass();
                            // Same extras as the .m3u8 promo launch; only the extension test
                            // differs.
                            Intent intent = new Intent((((SearchDetail) listAdapter.host).detailActivity), PlayerActivityMainDRM.class)
                                    .putExtra("show_id", "")
                                    .putExtra("media_id", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaId)
                                    .putExtra("media_id_nondrm", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaIdNonDrm)
                                    .putExtra("category", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).category);
                            ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).getClass();
                            ((Context) ((SearchDetail) listAdapter.host).detailActivity).startActivity(intent.putExtra("payment_screen_show", (String) null)
                                    .putExtra("srt_hindi", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).srtHindi)
                                    .putExtra("srt_eng", ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).srtEng)
                                    .putExtra("playbacktype", "")
                                    .setData(Uri.parse(((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).url)));
                            EnumNames.appendAndPrint(new StringBuilder().append("SearchDetail intent ").append(((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaId).append(" "), ((MediaItem) ((SearchDetail) listAdapter.host).promos.get(0)).mediaId, System.out);
                        }
                    }
                }
                // Ends case 0; the chosen route's side effects are the whole result, and nothing
                // is returned to the caller.
                break;
            // Reached by any clickAction other than 0.
            default:
                // Covers the cast, the list access and the task start, so any Exception is printed
                // and swallowed, and the click then does nothing visible.
                try {
                    // A new task per click, given the item's nextBillingDate and userEmail in that
                    // order.
                    new ImageOrRequestTask((SearchDetail) listAdapter.host).execute(((SubscriptionModel) listAdapter.items.get(pos)).nextBillingDate, ((SubscriptionModel) listAdapter.items.get(pos)).userEmail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
