/*
 * Handles one click in one of two ways chosen by mode, with host, input and extra as untyped slots
 * whose real types depend on that mode. Mode 0 treats host as the news activity, input as a stream
 * URL and extra as a channel name, and either opens the player screen or tells the user why it
 * cannot. Any other mode treats host as the payment fragment, input as the promo-code field and
 * extra as a dialog, then builds a promo-code request and registers it with the application-wide
 * CallbackDispatcher.
 */
package app.music;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import com.google.android.gms.internal.measurement.K1_2;
import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.AppPreferences;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import helpers.ToastHelper;
import app.intent.EnumNames;
import network.NetworkUtils;
import app.billing.HomeRequestCallback;
import app.billing.PaymentFragment;
import app.billing.PromoParamsRequest;
import retry.RetryPolicy;
import app.ui.snackbar.MessageBar;
import app.playback.DispatchHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the live-stream path, and every other value falls to the
     * promo-code path.
     */
    public final int mode;
    /**
     * These three are cast only inside onClick, so a wrong type for the chosen mode fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object host;
    public final Object input;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Connectivity is checked first; when offline the user only sees the message from
                // the string resource at the end of this case, and no preference is read.
                boolean isConnected = NetworkUtils.isNetworkAvailable();
                PtcNewsActivity activity = (PtcNewsActivity) host;
                if (isConnected) {
                    boolean isPayment = AppPreferences.getBooleanPref(activity, "isPayment");
                    String defaultType = AppConstants.emptyConstant;
                    AppPreferences.getPrefs(activity).getString("payment_type", defaultType);
                    boolean isPaymentStatus = AppPreferences.getPrefs(activity).getBoolean("isPaymentStatus", false);
                    // isPaymentStatus defaults to false, so a missing preference blocks playback
                    // with the not-allowed message; isPayment only matters once this check passes.
                    if (!isPaymentStatus) {
                        MessageBar.make(activity.contentLayout, "Sorry! currently payment option is not allowed.Will inform you once it is available.", 0).show();
                    } else {
                        String channelName = (String) extra;
                        if (isPayment) {
                            String drm_url = (String) input;
                            if (drm_url != null && !drm_url.isEmpty()) {
                                // The .m3u8 test runs first, so a URL containing both extensions
                                // takes this branch; a non-empty URL with neither extension opens
                                // nothing and shows nothing.
                                if (drm_url.contains(".m3u8")) {
                                    // Only this branch passes channelName to the player; the .mp4
                                    // branch below leaves it out.
                                    Intent putExtra = EnumNames.intentWithUriAndExtra(drm_url, new Intent(activity, PlayerActivityMainDRM.class), "show_id", "").putExtra("channelName", channelName).putExtra("playbacktype", "").putExtra("player_title", "PTC News TV Live").putExtra("isLive", true);
                                    activity.startActivity(putExtra);
                                } else if (drm_url.contains(".mp4")) {
                                    Intent putExtra2 = EnumNames.intentWithUriAndExtra(drm_url, new Intent(activity, PlayerActivityMainDRM.class), "show_id", "").putExtra("playbacktype", "").putExtra("player_title", "PTC News TV Live").putExtra("isLive", true);
                                    activity.startActivity(putExtra2);
                                }
                            }
                        } else {
                            String duration_url_live = AppConstants.submitLiveTvDurationUrl;
                            MessageBar.make(activity.contentLayout, "Please pay for Live TV", 0).show();
                            // The static pending flag is raised before the channel name is
                            // submitted to the live-TV duration URL.
                            ToastHelper.pendingRequest = true;
                            ToastHelper.submitDuration(activity, duration_url_live, channelName);
                        }
                    }
                } else {
                    MessageBar.make(activity.contentLayout, activity.getResources().getString(2132017792), 0).show();
                }
                break;
            default:
                EditText subDomain = (EditText) input;
                String stringGetter = subDomain.getText().toString();
                PaymentFragment paymentFragment = (PaymentFragment) host;
                // The typed text is stored on the fragment before it is validated, so an empty
                // string is stored too.
                paymentFragment.paymentReference = stringGetter;
                // toString never returns null, so only the length test decides; an empty field
                // shows the fill-in toast and sends no request.
                if (subDomain.getText().toString() != null && subDomain.getText().toString().length() != 0) {
                    // A missing profile_country counts as IN, and the comparison ignores case, so
                    // "in" also takes the first branch.
                    String loadCountry = AppPreferences.getStringPref(paymentFragment.l(), "profile_country", "IN");
                    boolean equals = loadCountry.equalsIgnoreCase("IN");
                    Dialog subscribeDialog = (Dialog) extra;
                    if (equals) {
                        paymentFragment.subscribeLayout.setVisibility(0);
                        // On the IN branch the request is built only on API 23 and up; below that
                        // the subscribe layout is made visible but no progress dialog or request
                        // follows.
                        if (Build.VERSION.SDK_INT >= 23) {
                            String paymentUrl = AppConstants.promoCodeAuthCcavenueUrl;
                            LoadingDialogHelper.getInstance(paymentFragment.l()).showProgressDialog(false);
                            PromoParamsRequest paymentParamSender = new PromoParamsRequest(paymentFragment, paymentUrl, new K1_2(paymentFragment, 10, subscribeDialog, false), new HomeRequestCallback(paymentFragment), 3);
                            // The request is registered with the dispatcher and the result of
                            // paymentFragment.l() is added as a listener; the retry policy is then
                            // set on the same request object the dispatcher was given.
                            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(paymentParamSender);
                            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(paymentFragment.l());
                            paymentParamSender.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                        }
                    } else {
                        paymentFragment.subscribeLayout.setVisibility(0);
                        // Outside IN the same sequence runs on any API level, against the other
                        // promo URL, with different response handlers and a final argument of 2
                        // instead of 3.
                        String paymentUrl2 = AppConstants.promoCodeAuthUrl;
                        LoadingDialogHelper.getInstance(paymentFragment.l()).showProgressDialog(false);
                        PromoParamsRequest paymentParamSender2 = new PromoParamsRequest(paymentFragment, paymentUrl2, new DispatchHolder(paymentFragment, 9, subscribeDialog, false), new LoadingDialogHelper(paymentFragment, 19), 2);
                        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(paymentParamSender2);
                        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(paymentFragment.l());
                        paymentParamSender2.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                    }
                } else {
                    ToastHelper.showToast(paymentFragment.l(), "Please fill your promo code!");
                }
                break;
        }
    }

    public ActionClickListener(Object host, int mode, Object input, Object extra) {
        this.mode = mode;
        this.host = host;
        this.input = input;
        this.extra = extra;
    }
}
