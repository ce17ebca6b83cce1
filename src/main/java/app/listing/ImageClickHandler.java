/*
 * Handles taps on LiveTvFragment views, and the fixed mode chooses the action: mode 0 is a back
 * control debounced to one second, and any other mode opens the fragment's live link. It holds no
 * state of its own; it reads the fields LiveTvFragment set up and writes back only lastClickTime.
 * Playback goes through LiveTvFragment.launchPlayer, and YouTube links go through HomeItemAdapter.
 */
package app.listing;

import messagebar.MessageBar;

import network.NetworkUtils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.click.HomeItemAdapter;

import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.AppPreferences;
import com.weltator.ui.homescreen.HomeActivity;

import logging.Logger;

public final class ImageClickHandler implements View.OnClickListener {
    public final int mode;
    public final LiveTvFragment fragment;

    public ImageClickHandler(LiveTvFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Back button: pops the home back stack; a tap within a second of lastClickTime only resets it
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    LiveTvFragment fragment = this.fragment;
                    // Both branches store the current time, so each tap restarts the window. After
                    // a tap at 10,000 ms, a tap at 10,500 ms only moves the time to 10,500, and a
                    // further tap at 11,200 ms is still within the second and is ignored too. A
                    // tap at 11,600 ms would pop.
                    if (elapsedRealtime - fragment.lastClickTime < 1000L) {
                        fragment.lastClickTime = SystemClock.elapsedRealtime();
                    } else {
                        fragment.lastClickTime = elapsedRealtime;
                        FragmentManager fragmentManager = HomeActivity.fragmentManager;
                        // N() runs only when C() on the shared HomeActivity manager returns more
                        // than 1.
                        if (fragmentManager.C() > 1) {
                            fragmentManager.N();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from this branch is logged and swallowed, so the tap ends
                    // quietly.
                    Logger.printError("backstack issue ", e, System.out);
                }
                return;
            default:
                {
                    // Live link: plays it, opens it as a YouTube link or reports it
                    LiveTvFragment fragment = this.fragment;
                    Context context = fragment.context;
                    if (NetworkUtils.isNetworkAvailable()) {
                        boolean isPayment = AppPreferences.getBooleanPref(fragment.context, "isPayment");
                        AppPreferences.getStringPref(fragment.context, "payment_type", AppConstants.emptyConstant);
                        // With isPayment set, only a non-null, non-empty link is played; otherwise
                        // the tap does nothing.
                        if (isPayment) {
                            String liveLink = fragment.liveLink;
                            if (liveLink != null && !liveLink.isEmpty()) {
                                LiveTvFragment.launchPlayer(fragment, fragment.liveLink, fragment.category,
                                        fragment.adsTitle, fragment.paymentScreenShow);
                            }
                        } else if (fragment.paymentScreenShow.equals("0")) {
                            // Without isPayment, a payment_screen_show of "0" plays without
                            // checking the link; launchPlayer then opens a player only if the link
                            // names a .m3u8 or .mp4 stream.
                            LiveTvFragment.launchPlayer(fragment, fragment.liveLink, fragment.category,
                                    fragment.adsTitle, fragment.paymentScreenShow);
                        } else if (!fragment.liveLink.isEmpty() && fragment.liveLink.matches(fragment.youtubeUrlPattern)) {
                            String liveLink = fragment.liveLink;
                            HomeItemAdapter.openYoutubeLink(fragment.X(), liveLink);
                        } else {
                            HomeItemAdapter.showLinkError();
                        }
                    } else {
                        // Offline, the tap only shows the no-internet message and plays nothing.
                        MessageBar messageBar = MessageBar.make(fragment.rootLayout, fragment.s().getString(R.string.no_internet), 0);
                        messageBar.show();
                    }
                    return;
                }
        }
    }
}
