/*
 * Click handling for a news screen. With kind 0, a click opens a news item on the NewPtcNews
 * target when the device is connected and either the stored isPayment flag is true or extra equals
 * "0". Otherwise it shows a pay prompt and starts InAppBillingActivity. Without a connection it
 * only shows the no-internet message.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.network.Helper;
import com.weltator.ui.channel.newsnewui.NewPtcNews;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

/**
 * One click listener; kind picks the branch and fixes how target, payload and extra are cast.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    /**
     * For kind 0 this must be the NewPtcNews activity, used as the Context for preferences,
     * Snackbar and the billing Intent.
     */
    public final Object target;
    /**
     * For kind 0 this must be a String; it is read only when the user has not paid, and a null
     * value then throws.
     */
    public final Object extra;

    public DialogActionListener(Object target, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewPager pager = NewPtcNews.viewPager;
                NewPtcNews newPtcNews = (NewPtcNews) this.target;
                if (Helper.isConnected(newPtcNews)) {
                    String streamUrl = newPtcNews.url;
                    // Reads a private preference file; a missing isPayment key counts as unpaid.
                    boolean isPaid = newPtcNews.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getBoolean("isPayment", false);
                    String channelId = (String) this.payload;
                    // Paid users open the item straight away, with the activity's url and
                    // player_type plus the channel id from payload.
                    if (isPaid) {
                        newPtcNews.openNewsItem(streamUrl, channelId, newPtcNews.player_type);
                    } else {
                        String accessType = (String) this.extra;
                        // Example: extra "0" opens the item even for an unpaid user, while "1"
                        // shows the Snackbar and then launches billing.
                        if (accessType.equals("0")) {
                            newPtcNews.openNewsItem(streamUrl, channelId, newPtcNews.player_type);
                            return;
                        }
                        Snackbar.make(newPtcNews.findViewById(android.R.id.content), "Please pay for Live TV", Snackbar.LENGTH_SHORT).show();
                        newPtcNews.startActivity(new Intent(newPtcNews, InAppBillingActivity.class));
                    }
                } else {
                    String message = newPtcNews.getResources().getString(R.string.no_internet);
                    Snackbar.make(newPtcNews.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
                }
                return;
            // kind 1 (the promo-code submit of another version's billing screen) and the
            // ExoPlayer track-selection default are cut: their targets stay out of the build.
            default:
                return;
        }
    }
}
