/*
 * Routes taps from several screens through one listener, where the integer kind picks the branch:
 * a home-list item tap, a snackbar action, a music-list channel tap or a billing-dialog check. The
 * constructors store target and data untyped, and each branch casts them to the types it expects,
 * so a kind paired with the wrong objects fails with ClassCastException at click time. The list
 * branches look up the tapped OrderModel's title in the owning list to find a link. They then
 * check connectivity and payment state before playing, opening a screen or opening billing.
 */
package app.ui.snackbar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.click.HomeItemAdapter;
import app.content.util.MediaUtils;
import app.dialogs.HomeFragment;
import app.listing.LiveTvFragment;
import app.music.MusicFragment;

import com.weltator.R;
import com.weltator.custom.model.OrderModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.newsnewui.NewPtcNews;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.Welcome;

import java.util.ArrayList;

import chakde.ChakdeChannelFragment;
import gold.GoldChannelFragment;
import record.BackPressFragment;
import simran.MusicChannelFragment;
import network.NetworkUtils;
import toast.ToastHelper;
import intrinsics.Checks;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 is a snackbar action, 1 the music list, 2 the billing dialog,
     * and any other value the home-list adapter branch.
     */
    public final int kind;
    /**
     * target is the owner (adapter, fragment, snackbar or activity) and data is the payload (item,
     * listener or dialog) that the chosen kind expects.
     */
    public final Object target, data;

    /**
     * Builds a music-list handler: kind is fixed at 1 and the kind argument is not stored.
     */
    public ClickHandler(MusicFragment lst, OrderModel item, int kind) {
        this.kind = 1;
        this.target = lst;
        this.data = item;
    }

    public ClickHandler(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                HomeItemAdapter lstAdpt = (HomeItemAdapter) target;
                lstAdpt.getClass();

                HomeFragment.bottomSheet.G(4);

                Context adapterContext = lstAdpt.context;
                // A stored payment flag; when it is true, playback proceeds without the free-item
                // or link checks below.
                boolean isPayment = PtcPreferences.getBooleanPref(adapterContext, "isPayment");
                OrderModel item = (OrderModel) data;
                // transactionDate carries the item title here and is the key for both the link
                // lookup and the loop below.
                String itemTitle = item.transactionDate;
                ArrayList adapterItems = lstAdpt.items;
                String key = MediaUtils.findLinkByTitle(adapterItems, itemTitle);
                // Kept when no list entry matches the title.
                String bmId = AppConstants.emptyConstant;

                // Takes returnUrl from the first entry whose title matches ignoring case, e.g.
                // title "abc" matches an entry "ABC"; later duplicates are ignored.
                for (int i = 0; i < adapterItems.size(); i++) {
                    if (((OrderModel) adapterItems.get(i)).transactionDate.equalsIgnoreCase(itemTitle)) {
                        bmId = ((OrderModel) adapterItems.get(i)).returnUrl;
                        break;
                    }
                }
                if (NetworkUtils.isConnected()) {
                    String customerEmailLive = item.transactionDate;
                    String sessionIdLive1 = item.orderId;
                    String customerEmailLive1 = item.merchantId;
                    String customerPhoneLive = item.customerPhone;
                    String customerPhoneLive1 = item.sessionId;
                    String customerNameLive1 = item.customerName;
                    // Checks run in this order: paid users play, then items whose customerName is
                    // "0" play, then a non-empty link opens billing, and only an item with no link
                    // gets the pay message.
                    if (isPayment) {
                        lstAdpt.playMedia(key, sessionIdLive1, customerEmailLive1, customerPhoneLive, customerPhoneLive1, customerEmailLive, customerNameLive1, bmId, isPayment);
                    } else if ("0".equals(customerNameLive1)) {
                        lstAdpt.playMedia(key, sessionIdLive1, customerEmailLive1, customerPhoneLive, customerPhoneLive1, customerEmailLive, customerNameLive1, bmId, isPayment);
                    } else if (!Welcome.isNullOrEmpty(key)) {
                        HomeItemAdapter.openInAppBilling();
                    } else {
                        MessageBar.make(v, "Please pay for Live TV", 0).show();
                        ToastHelper.isDisplayed = Boolean.TRUE;
                        // Records the item's sessionId through ToastHelper under the
                        // submit-duration key, after marking the toast flag as shown.
                        ToastHelper.putValue(adapterContext, AppConstants.submitLiveTvDurationUrl, customerPhoneLive1);
                        Log.e("TAG", "totalDuration: _first_api_hit_in_caseof_free_user");
                    }
                } else {
                    // Offline taps only show the connectivity message, with no playback or
                    // billing.
                    MessageBar.make(v, adapterContext.getString(R.string.internet_connectivity), 0).show();
                }
                break;

            // Snackbar action button: the caller's listener runs first, then the bar is dismissed
            // with code 1.
            case 0:
                BaseSnackbar snback = (MessageBar) target;
                snback.getClass();
                ((View.OnClickListener) data).onClick(v);
                snback.dismiss(1);
                break;

            case 1:
                MusicFragment mFrag = (MusicFragment) target;
                mFrag.getClass();
                OrderModel item1 = (OrderModel) data;
                String title = item1.transactionDate;
                // The link is resolved from the fragment's own list by item title, as in the
                // adapter branch.
                String cameraLink = MediaUtils.findLinkByTitle((ArrayList<OrderModel>) mFrag.items, title);

                // When set, the two direct-play channels below skip billing, like the adapter's
                // payment flag.
                boolean doUpdate = mFrag.updating;
                Context mCntx = (Context) mFrag.context;

                String expiryString = item1.sessionId;
                String orderAmount = item1.customerName;

                // String switch on the title: a null title throws NullPointerException and an
                // unlisted title does nothing. Four titles open a fragment with link and item, two
                // play directly after connectivity and payment checks, one starts an activity and
                // one shows a fragment with no arguments.
                switch (title) {
                    case "PTC Punjabi":
                        mFrag.openFragmentWithArgs(new LiveTvFragment(), cameraLink, item1, title);
                        break;
                    case "PTC Dhol TV":
                        if (!NetworkUtils.isConnected()) {
                            MessageBar.make(v,
                                    ((Context) mFrag.context).getResources().getString(R.string.internet_connectivity),
                                    0).show();
                            break;
                        }
                        // Plays when updating is set or customerName is "0", otherwise opens
                        // billing; offline taps have already left with only a message.
                        if (doUpdate || "0".equals(orderAmount)) {
                            mFrag.playChannel(cameraLink, expiryString, "Northwind Dhol TV Live", orderAmount);
                        } else {
                            HomeItemAdapter.openInAppBilling();
                        }
                        break;
                    case "PTC Chakde":
                        mFrag.openFragmentWithArgs(new ChakdeChannelFragment(), cameraLink, item1, title);
                        break;
                    case "PTC Gold":
                        mFrag.openFragmentWithArgs(new GoldChannelFragment(), cameraLink, item1, title);
                        break;
                    case "PTC News":
                        // Passes item fields as extras: customerName as payment_screen_show,
                        // sessionId as ads_title, returnUrl as player_type and customerEmail as
                        // url; this path does no connectivity check.
                        Intent newsIntent = new Intent(mCntx, NewPtcNews.class);
                        newsIntent.putExtra("payment_screen_show", orderAmount);
                        newsIntent.putExtra("ads_title", expiryString);
                        newsIntent.putExtra("player_type", item1.returnUrl);
                        newsIntent.putExtra("url", item1.customerEmail);
                        mCntx.startActivity(newsIntent);
                        break;
                    case "PTC Record":
                        mFrag.showFragment(new BackPressFragment());
                        break;
                    case "PTC Simran":
                        mFrag.openFragmentWithArgs(new MusicChannelFragment(), cameraLink, item1, title);
                        break;
                    case "PTC Music":
                        if (!NetworkUtils.isConnected()) {
                            MessageBar.make(v,
                                    ((Context) mFrag.context).getResources().getString(R.string.internet_connectivity),
                                    0).show();
                            break;
                        }
                        // Same rule as the other direct-play channel, with a different display
                        // label.
                        if (doUpdate || "0".equals(orderAmount)) {
                            mFrag.playChannel(cameraLink, expiryString, "Northwind Music TV Live", orderAmount);
                        } else {
                            HomeItemAdapter.openInAppBilling();
                        }
                        break;
                }
                break;

            // Billing dialog: cancels the dialog only when the activity's back stack holds more
            // than one entry; with zero or one entry the dialog stays.
            case 2:
                char[] chars = InAppBillingActivity.BASE36_DIGITS;
                FragmentActivity activttframe = (InAppBillingActivity) target;

                Checks.checkNotNullParameter(activttframe, "this$0");
                Dialog acceptDialog = (Dialog) data;

                Checks.checkNotNullParameter(acceptDialog, "$dialog");
                FragmentManager ftm = activttframe.getSupportFragmentManager();
                Checks.checkNotNullExpressionValue(ftm, "getSupportFragmentManager(...)");
                if (ftm.getBackStackEntryCount() > 1) {
                    acceptDialog.cancel();
                }
                break;
        }
    }
}
