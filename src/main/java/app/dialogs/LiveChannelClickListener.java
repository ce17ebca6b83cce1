/*
 * Handles taps on live-channel tiles, choosing behaviour by the mode fixed at construction. Modes
 * 0 and 1 first require a connection, then check two stored payment flags. Depending on those
 * flags they either send the user to the billing screen or start the player activity with a link
 * looked up by title in the channel list. Mode 2 and any other mode skip these checks. They pass
 * the looked-up link and the whole list in a Bundle to a new fragment, shown through
 * HomeAdapter.showFragment and followed by applyHeaderBackgrounds.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import app.content.util.MediaUtils;
import app.intent.EnumNames;
import app.listing.LiveTvFragment;
import app.network.NetworkUtils;
import app.messages.MessageBar;
import app.music.MusicChannelFragment;

import java.util.ArrayList;

/**
 * Live-channel tap listener.
 * <p>Each instance handles a specific channel:</p>
 * <ul>
 *   <li>{@code mode == 0} - gated on connectivity and payment, plays the link
 *       looked up by the title "PTC Music" (HLS {@code .m3u8} or progressive {@code .mp4}).</li>
 *   <li>{@code mode == 1} - gated like case 0; the link title is "PTC Dhol TV".</li>
 *   <li>{@code mode == 2} - no payment gate - opens {@link MusicChannelFragment}
 *       seeded with the link looked up by the title "PTC Simran".</li>
 *   <li>any other value - no payment gate - opens {@link LiveTvFragment}
 *       seeded with the link looked up by the title "PTC Punjabi".</li>
 * </ul>
 */
public final class LiveChannelClickListener implements View.OnClickListener
{
    public final HomeAdapter host;
    public final Context context;
    /**
     * Searched by title on each tap; in mode 2 and the default it is also handed to the fragment
     * under "contentAL".
     */
    public final ArrayList channels;

    public final int mode;

    public LiveChannelClickListener(HomeAdapter host, Context context, ArrayList channels, int mode)
    {
        this.mode = mode;
        this.host = host;
        this.context = context;
        this.channels = channels;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                // Connectivity is checked before any preference is read or any link is searched.
                boolean networkConnected = NetworkUtils.isConnected();
                Context context1 = context;

                // An offline tap only shows the no-internet message from resources; no preference
                // is read.
                if (networkConnected){
                    boolean isPayment  = PtcPreferences.getBooleanPref(context1, "isPayment");
                    boolean isApDervice = PtcPreferences.getPrefs(context1).getBoolean("isPayment", false);
                    // Gate order: when the flag read straight from the preferences is false, the
                    // billing screen opens with no message. Only when it is true does isPayment
                    // decide between playing and showing the message plus the billing screen.
                    if (!isApDervice)
                    {
                        context1.startActivity(new Intent(context1, InAppBillingActivity.class));
                    }else {
                        if (isPayment)
                        {
                            String liveLink = MediaUtils.findLinkByTitle(channels,"PTC Music");

                            // A null or empty link, or one containing neither ".m3u8" nor ".mp4",
                            // starts nothing and shows no message. Matching is by substring, so a
                            // link containing both is handled by the .m3u8 branch because that
                            // test runs first.
                            if (liveLink != null && !liveLink.isEmpty()) {

                                if (liveLink.contains(".m3u8")) {
                                    Intent src = new Intent(context1, PlayerActivityMainDRM.class);
                                    src = EnumNames.intentWithUriAndExtra(liveLink, src, "player_title", "Channel One Live").putExtra("type", "live").putExtra("isLive", true);
                                    context1.startActivity(src);
                                } else if (liveLink.contains(".mp4")) {
                                    Intent src = new Intent(context1, PlayerActivityMainDRM.class);
                                    // Here "type" goes through intentWithUriAndExtra and the title
                                    // through putExtra, the reverse of the branch above.
                                    src = EnumNames.intentWithUriAndExtra(liveLink, src, "type", "live").putExtra("player_title", "Channel One Live").putExtra("isLive", true);
                                    context1.startActivity(src);
                                }
                            }
                        }else {
                            // Fixed English text, unlike the offline case, which reads a string
                            // resource.
                            MessageBar.make(v, "Please pay for Live TV", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context1, InAppBillingActivity.class);
                            context1.startActivity(intent);
                        }
                    }
                }else {
                    MessageBar.make(v, context1.getResources().getString(R.string.alert_nointernet), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
            {
                boolean networkConnected = NetworkUtils.isConnected();
                Context context1 = context;

                if (networkConnected) {
                    boolean isPayment = PtcPreferences.getBooleanPref(context1, "isPayment");
                    boolean isApDervice = PtcPreferences.getPrefs(context1).getBoolean("isPayment", false);

                    if (!isApDervice) {
                        context1.startActivity(new Intent(context1, InAppBillingActivity.class));
                    } else {
                        if (isPayment) {
                            String liveLink = MediaUtils.findLinkByTitle(channels, "PTC Dhol TV");

                            /* Same extras for both .m3u8 and .mp4 */
                            if (liveLink != null && !liveLink.isEmpty()) {

                                // The extension test only decides whether a player starts at all;
                                // both branches build the same intent, so the extension does not
                                // change how the link is played.
                                if (liveLink.contains(".m3u8")) {

                                    Intent src = new Intent(context1, PlayerActivityMainDRM.class);
                                    src = EnumNames.intentWithUriAndExtra(
                                            liveLink,
                                            src,
                                            "player_title",
                                            "Channel Two Live"
                                    ).putExtra("type", "live").putExtra("isLive", true);

                                    context1.startActivity(src);

                                } else if (liveLink.contains(".mp4")) {

                                    Intent src = new Intent(context1, PlayerActivityMainDRM.class);
                                    src = EnumNames.intentWithUriAndExtra(
                                            liveLink,
                                            src,
                                            "player_title",
                                            "Channel Two Live"
                                    ).putExtra("type", "live").putExtra("isLive", true);

                                    context1.startActivity(src);
                                }

                            }

                        } else {
                            // Same message and billing redirect as mode 0 when the flag read by
                            // getBooleanPref is false.
                            MessageBar.make(v, "Please pay for Live TV", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context1, InAppBillingActivity.class);
                            context1.startActivity(intent);
                        }
                    }
                } else {
                    MessageBar.make(
                            v,
                            context1.getResources().getString(R.string.alert_nointernet),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;

            }
            // No connectivity or payment check here: the fragment is created and shown even when
            // offline.
            case 2:
            {
                Context context1 = context;

                boolean isPayment  = PtcPreferences.getBooleanPref(context1, "isPayment");
                ArrayList cAL_simran = channels;
                String liveLink  = MediaUtils.findLinkByTitle(cAL_simran, "PTC Simran");
                MusicChannelFragment lf = new MusicChannelFragment();
                Bundle args = new Bundle();
                // A null result from the lookup is stored under "live_link" without change, and
                // the fragment receives it alongside the full list.
                args.putString("live_link", liveLink);
                args.putSerializable("contentAL", cAL_simran);
                lf.a0(args);
                // The fragment is shown before applyHeaderBackgrounds runs, the same order used by
                // every fragment-opening branch in these listeners.
                HomeAdapter.showFragment(host, lf);
                HomeAdapter.applyHeaderBackgrounds(host);
                break;
            }
            // Reached for mode 3 and for every value other than 0, 1 and 2, including negative
            // ones. It behaves like mode 2 but searches a different title and builds a
            // LiveTvFragment.
            default:
            {
                Context context1 = context;

                boolean isPayment  = PtcPreferences.getBooleanPref(context1, "isPayment");
                ArrayList cAL_PtcPb = channels;
                String liveLink  = MediaUtils.findLinkByTitle(cAL_PtcPb, "PTC Punjabi");
                LiveTvFragment lf = new LiveTvFragment();
                Bundle args = new Bundle();
                args.putString("live_link", liveLink);
                args.putSerializable("contentAL", cAL_PtcPb);
                lf.a0(args);
                HomeAdapter.showFragment(host, lf);
                HomeAdapter.applyHeaderBackgrounds(host);
                break;
            }
        }
    }
}
