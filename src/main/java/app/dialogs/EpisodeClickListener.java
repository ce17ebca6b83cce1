/*
 * Handles a tap on one episode row of a list adapter hosted by a HomeSliderDetail screen, deciding
 * what to launch from fields of the tapped item. For action 0 it copies the item's userState onto
 * the host. State "0", or state "1" with the saved "isPayment" flag set, routes the item by
 * userPhone and by the endDate URL to YoutubePlayerActivity, an external VIEW intent or
 * PlayerActivityMainDRM. State "1" without the flag plays the host's first promo item instead. Any
 * other action starts an ImageOrRequestTask on the host with two item fields.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.billing.callbacks.ImageOrRequestTask;
import app.click.MediaListAdapter;
import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import java.util.ArrayList;

/**
 * The fields are final, so a listener always acts on the row and action it was built with, but the
 * item itself is fetched again from adapter.items on every click, so it reflects the list contents
 * at click time.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    /**
     * Zero selects the playback routing; every other value selects the ImageOrRequestTask path.
     */
    public final int action;
    public final MediaListAdapter adapter;
    /**
     * Index into adapter.items; it is also sent to the player as the "position" extra and, for
     * .mp4 episodes, saved as the playback position.
     */
    public final int position;

    public EpisodeClickListener(MediaListAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        if (i == 0) {
            // The flag is read on every click but only consulted when the item's state is "1".
            boolean isPayment = PtcPreferences.getBooleanPref((HomeSliderDetail) this.adapter.host, "isPayment");
            HomeSliderDetail host = (HomeSliderDetail) this.adapter.host;
            // Set before any branch is chosen, so the host is flagged even when nothing is
            // launched, for example when userState is null or neither "0" nor "1", or when endDate
            // matches no known extension.
            host.needsRefresh = true;
            // The comparisons below are case-insensitive against "0" and "1"; a null or any other
            // value falls through every branch with no screen started.
            host.emptyValue = this.adapter.items.get(this.position).userState;
            PtcPreferences.getStringPref(PtcPlayApplication.context, "payment_type", AppConstants.emptyConstant);
            // State "0" launches playback without looking at isPayment.
            if (host.emptyValue != null && host.emptyValue.equalsIgnoreCase("0")) {
                // userPhone picks the launcher: "Internal" and "YouTube" are tested first, and
                // only then the endDate extension; userPhone must be non-null because
                // equalsIgnoreCase is called on it.
                if (this.adapter.items != null && this.adapter.items.get(this.position).userPhone.equalsIgnoreCase("Internal")) {
                    ArrayList list = HomeSliderDetail.currentItems;
                    Intent intent = new Intent(host.getApplicationContext(), YoutubePlayerActivity.class);
                    // The YouTube player receives startDate as item_id and userCity as youtube_id.
                    intent.putExtra("item_id", this.adapter.items.get(this.position).startDate);
                    intent.putExtra("youtube_id", this.adapter.items.get(this.position).userCity);
                    host.startActivity(intent);
                } else if (this.adapter.items != null && this.adapter.items.get(this.position).userPhone.equalsIgnoreCase("YouTube")) {
                    ArrayList list = Punjabi_VideoDetail.currentItems;
                    // Here endDate is used as a full URI and handed to the system through the
                    // adapter's context with ACTION_VIEW, so whatever app handles that URI opens
                    // it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.adapter.items.get(this.position).endDate));
                    ((Context) this.adapter.context).startActivity(intent);
                } else if (this.adapter.items.get(this.position).endDate.contains(".m3u8")) {
                    // The whole item list travels twice, serialized under "contentAL" and as the
                    // "key" extra, together with the position so the player can locate the current
                    // entry among them.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contentAL", this.adapter.items);
                    // Unlike the .mp4 branch, no resume time is written to preferences here; the
                    // raw cancelReason only reaches the player as the "playback" extra.
                    host.activity.startActivity(new Intent(host.activity, PlayerActivityMainDRM.class).putExtras(bundle).setData(Uri.parse(this.adapter.items.get(this.position).endDate)).putExtra("show_id", this.adapter.items.get(this.position).startDate).putExtra("type", "episode").putExtra("payment_screen_show", host.sourceTitle).putExtra("media_id", this.adapter.items.get(this.position).trialDays).putExtra("media_id_nondrm", this.adapter.items.get(this.position).trialEndDate).putExtra("category", this.adapter.items.get(this.position).discountCode).putExtra("srt_hindi", this.adapter.items.get(this.position).userId).putExtra("srt_eng", this.adapter.items.get(this.position).userName).putExtra("position", this.position).putExtra("credit_in", this.adapter.items.get(this.position).planPeriod).putExtra("montage_out", this.adapter.items.get(this.position).productId).putExtra("skip_in", this.adapter.items.get(this.position).productName).putExtra("episode_end", this.adapter.items.get(this.position).planName).putExtra("key", this.adapter.items).putExtra("player_title", (String) null).putExtra("eventname", this.adapter.items.get(this.position).userEmail).putExtra("playback", this.adapter.items.get(this.position).cancelReason).putExtra("playbacktype", this.adapter.items.get(this.position).cancelDate).putExtra("navigationfromDetail", "HomeSliderDetail"));
                } else if (this.adapter.items.get(this.position).endDate.contains(".mp4")) {
                    // cancelReason is parsed as a decimal and scaled by 1000, so "12.5" gives
                    // 12500.0 and "0" or "0.00" give 0.
                    String playback = this.adapter.items.get(this.position).cancelReason;
                    // A non-numeric value throws NumberFormatException from parseDouble, which is
                    // not caught on this path; spellings such as "0.0" skip this test but still
                    // parse to zero.
                    if (playback != null && !playback.equalsIgnoreCase("0.00") && !playback.equalsIgnoreCase("0")) {
                        host.scrollOffset = Double.parseDouble(playback);
                        host.scrollOffset *= 1000.0d;
                    } else {
                        host.scrollOffset = 0.0d;
                    }
                    // The cast drops the fraction, so 12500.7 is stored as 12500; both values are
                    // written before startActivity so they are in preferences when the player
                    // starts.
                    PtcPreferences.putPlaybackTime((long) host.scrollOffset, host.activity);
                    // The row index is saved alongside the time, pairing the resume offset with
                    // the episode it belongs to.
                    PtcPreferences.putPlaybackPosition(host.activity, this.position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contentAL", this.adapter.items);
                    host.activity.startActivity(new Intent(host.activity, PlayerActivityMainDRM.class).putExtras(bundle).putExtra("media_id", this.adapter.items.get(this.position).trialDays).putExtra("media_id_nondrm", this.adapter.items.get(this.position).trialEndDate).putExtra("category", this.adapter.items.get(this.position).discountCode).setData(Uri.parse(this.adapter.items.get(this.position).endDate)).putExtra("show_id", this.adapter.items.get(this.position).startDate).putExtra("type", "episode").putExtra("srt_hindi", this.adapter.items.get(this.position).userId).putExtra("srt_eng", this.adapter.items.get(this.position).userName).putExtra("position", this.position).putExtra("credit_in", this.adapter.items.get(this.position).planPeriod).putExtra("montage_out", this.adapter.items.get(this.position).productId).putExtra("skip_in", this.adapter.items.get(this.position).productName).putExtra("episode_end", this.adapter.items.get(this.position).planName).putExtra("key", this.adapter.items).putExtra("payment_screen_show", host.sourceTitle).putExtra("player_title", (String) null).putExtra("eventname", this.adapter.items.get(this.position).userEmail).putExtra("playback", this.adapter.items.get(this.position).cancelReason).putExtra("playbacktype", this.adapter.items.get(this.position).cancelDate).putExtra("navigationfromDetail", "HomeSliderDetail"));
                }
            } else if (host.emptyValue != null && host.emptyValue.equalsIgnoreCase("1")) {
                // With state "1", a true isPayment gives exactly the same routing as state "0";
                // false falls through to the promo branch below.
                if (isPayment) {
                    if (this.adapter.items != null && this.adapter.items.get(this.position).userPhone.equalsIgnoreCase("Internal")) {
                        ArrayList list = HomeSliderDetail.currentItems;
                        Intent intent = new Intent(host.getApplicationContext(), YoutubePlayerActivity.class);
                        intent.putExtra("item_id", this.adapter.items.get(this.position).startDate);
                        intent.putExtra("youtube_id", this.adapter.items.get(this.position).userCity);
                        host.startActivity(intent);
                    } else if (this.adapter.items != null && this.adapter.items.get(this.position).userPhone.equalsIgnoreCase("YouTube")) {
                        ArrayList list = Punjabi_VideoDetail.currentItems;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.adapter.items.get(this.position).endDate));
                        ((Context) this.adapter.context).startActivity(intent);
                    } else if (this.adapter.items.get(this.position).endDate.contains(".m3u8")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contentAL", this.adapter.items);
                        // Same extras as the state "0" stream launch; their order in the chain has
                        // no effect on the resulting Intent.
                        host.activity.startActivity(new Intent(host.activity, PlayerActivityMainDRM.class).putExtras(bundle).putExtra("category", this.adapter.items.get(this.position).discountCode).setData(Uri.parse(this.adapter.items.get(this.position).endDate)).putExtra("payment_screen_show", host.sourceTitle).putExtra("show_id", this.adapter.items.get(this.position).startDate).putExtra("type", "episode").putExtra("media_id", this.adapter.items.get(this.position).trialDays).putExtra("position", this.position).putExtra("media_id_nondrm", this.adapter.items.get(this.position).trialEndDate).putExtra("srt_hindi", this.adapter.items.get(this.position).userId).putExtra("srt_eng", this.adapter.items.get(this.position).userName).putExtra("credit_in", this.adapter.items.get(this.position).planPeriod).putExtra("montage_out", this.adapter.items.get(this.position).productId).putExtra("skip_in", this.adapter.items.get(this.position).productName).putExtra("episode_end", this.adapter.items.get(this.position).planName).putExtra("key", this.adapter.items).putExtra("player_title", (String) null).putExtra("eventname", this.adapter.items.get(this.position).userEmail).putExtra("playback", this.adapter.items.get(this.position).cancelReason).putExtra("playbacktype", this.adapter.items.get(this.position).cancelDate).putExtra("navigationfromDetail", "HomeSliderDetail"));
                    } else if (this.adapter.items.get(this.position).endDate.contains(".mp4")) {
                        String playback = this.adapter.items.get(this.position).cancelReason;
                        if (playback != null && !playback.equalsIgnoreCase("0.00") && !playback.equalsIgnoreCase("0")) {
                            host.scrollOffset = Double.parseDouble(playback);
                            host.scrollOffset *= 1000.0d;
                        } else {
                            host.scrollOffset = 0.0d;
                        }
                        PtcPreferences.putPlaybackTime((long) host.scrollOffset, host.activity);
                        PtcPreferences.putPlaybackPosition(host.activity, this.position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contentAL", this.adapter.items);
                        // Launch identical in content to the state "0" .mp4 path, after the same
                        // resume time and position are saved.
                        host.activity.startActivity(new Intent(host.activity, PlayerActivityMainDRM.class).putExtras(bundle).setData(Uri.parse(this.adapter.items.get(this.position).endDate)).putExtra("show_id", this.adapter.items.get(this.position).startDate).putExtra("type", "episode").putExtra("payment_screen_show", host.sourceTitle).putExtra("media_id", this.adapter.items.get(this.position).trialDays).putExtra("media_id_nondrm", this.adapter.items.get(this.position).trialEndDate).putExtra("category", this.adapter.items.get(this.position).discountCode).putExtra("srt_hindi", this.adapter.items.get(this.position).userId).putExtra("srt_eng", this.adapter.items.get(this.position).userName).putExtra("position", this.position).putExtra("credit_in", this.adapter.items.get(this.position).planPeriod).putExtra("montage_out", this.adapter.items.get(this.position).productId).putExtra("skip_in", this.adapter.items.get(this.position).productName).putExtra("episode_end", this.adapter.items.get(this.position).planName).putExtra("key", this.adapter.items).putExtra("player_title", (String) null).putExtra("eventname", this.adapter.items.get(this.position).userEmail).putExtra("playback", this.adapter.items.get(this.position).cancelReason).putExtra("playbacktype", this.adapter.items.get(this.position).cancelDate).putExtra("navigationfromDetail", "HomeSliderDetail"));
                    }
                } else if (host.promoItems != null && !host.promoItems.isEmpty()) {
                    // Only the first promo item is played, and only when its url contains ".m3u8"
                    // or ".mp4", tested in that order; the tapped episode still supplies media_id,
                    // media_id_nondrm and category.
                    if (host.promoItems.get(0).url.contains(".m3u8")) {
                        // For the stream promo, subtitles come from the promo item itself and the
                        // title from the host.
                        host.activity.startActivity(new Intent(host.activity, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("player_title", host.title).putExtra("payment_screen_show", host.sourceTitle).putExtra("media_id", this.adapter.items.get(this.position).trialDays).putExtra("media_id_nondrm", this.adapter.items.get(this.position).trialEndDate).putExtra("category", this.adapter.items.get(this.position).discountCode).putExtra("srt_hindi", host.promoItems.get(0).srtHindi).putExtra("srt_eng", host.promoItems.get(0).srtEnglish).putExtra("playbacktype", "").setData(Uri.parse(host.promoItems.get(0).url)));
                    } else if (host.promoItems.get(0).url.contains(".mp4")) {
                        // For the .mp4 promo, the subtitle extras come from the tapped episode's
                        // userId and userName instead of the promo item.
                        host.activity.startActivity(new Intent(host.activity, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("payment_screen_show", host.sourceTitle).putExtra("srt_hindi", this.adapter.items.get(this.position).userId).putExtra("media_id", this.adapter.items.get(this.position).trialDays).putExtra("media_id_nondrm", this.adapter.items.get(this.position).trialEndDate).putExtra("category", this.adapter.items.get(this.position).discountCode).putExtra("srt_eng", this.adapter.items.get(this.position).userName).putExtra("player_title", host.title).putExtra("playbacktype", "").setData(Uri.parse(host.promoItems.get(0).url)));
                    }
                }
            }
        } else {
            // The task receives the item's nextBillingDate and userEmail, in that order, with the
            // host as its constructor argument.
            try {
                new ImageOrRequestTask((HomeSliderDetail) this.adapter.host).execute(this.adapter.items.get(this.position).nextBillingDate, this.adapter.items.get(this.position).userEmail);
            } catch (Exception e) {
                // Any exception while building or starting the task, including an out-of-range
                // position, is printed and swallowed, so the click leaves the screen unchanged.
                e.printStackTrace();
            }
        }
    }

}
