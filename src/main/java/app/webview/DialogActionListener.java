package app.webview;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.billing.ProductListResponseHandler;
import app.billing.RequestDispatcher;
import app.billing.ResponseCallback;
import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.ui.snackbar.MessageBar;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.channel.newsnewui.NewPtcNews;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import connectivity.NetworkState;

import helpers.ToastHelper;

import internal.Intrinsics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import media.TrackGroup;

import mediautil.MimeTypes;

import net.RetryPolicy;

import playback.Player;

import playerui.ControlView;
import playerui.TrackAdapter;
import playerui.TrackInfo;

import text.StringUtils;

import trackselection.ParametersBuilder;
import trackselection.TrackOverride;
import trackselection.TrackOverrides;
import trackselection.TrackSelectionParameters;

/**
 * One click listener serving three screens. kind picks the branch and fixes how target, payload
 * and extra are cast.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object extra;

    public DialogActionListener(Object obj, int kind, Object obj2, Object obj3) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // kind 0: target is the news screen, payload the channel id and extra the access type
            // string.
            case 0:
                ViewPager pager = NewPtcNews.viewPager;
                NewPtcNews newPtcNews = (NewPtcNews) this.target;
                // When offline, only a message is shown and nothing plays.
                if (NetworkState.isConnected()) {
                    String streamUrl = newPtcNews.streamUrl;
                    boolean isPaid = newPtcNews.getSharedPreferences("PTCSHAREDPREFERENCE", 0).getBoolean("isPayment", false);
                    String channelId = (String) this.payload;
                    // Paid users play any channel. Others play only when the access type is "0"
                    // and are otherwise sent to payment.
                    if (isPaid) {
                        newPtcNews.playChannel(streamUrl, channelId, newPtcNews.channelTitle);
                    } else {
                        String channelTitle = newPtcNews.channelTitle;
                        String accessType = (String) this.extra;
                        // accessType must not be null, or equals throws.
                        if (accessType.equals("0")) {
                            newPtcNews.playChannel(streamUrl, channelId, channelTitle);
                            return;
                        }
                        MessageBar.make(newPtcNews.rootView, "Please pay for Live TV", 0).show();
                        ToastHelper.pendingPayment = Boolean.TRUE;
                        ToastHelper.openPayment(newPtcNews, AppConstants.paymentKey, channelId);
                    }
                } else {
                    String message = newPtcNews.getResources().getString(2132017792);
                    MessageBar.make(newPtcNews.rootView, message, 0).show();
                }
                return;
            // kind 1: target is the billing activity, payload the promo code field and extra the
            // dialog handed to the response handler.
            case 1:
                InAppBillingActivity inAppBillingActivity = (InAppBillingActivity) this.target;
                Dialog dialog = (Dialog) this.extra;
                EditText editText = (EditText) this.payload;
                char[] cArr = InAppBillingActivity.BASE36_DIGITS;
                Intrinsics.checkNotNullParameter(inAppBillingActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The entered text is stored before the length check, so an empty code is stored
                // too.
                inAppBillingActivity.rsaKeyUrlView = editText.getText().toString();
                if (editText.getText().toString().length() > 0) {
                    // Country defaults to "IN" when none is stored, so the IN path is also the
                    // default.
                    String string = inAppBillingActivity.getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("profile_country", "IN");
                    if (StringUtils.isEqual(string, "IN")) {
                        View view2 = inAppBillingActivity.emiOption;
                        Intrinsics.checkNotNull(view2);
                        view2.setVisibility(0);
                        // Below API 23 the EMI option is shown but no request is sent.
                        if (Build.VERSION.SDK_INT < 23) {
                            return;
                        }
                        String authUrl = AppConstants.promoCodeAuthCcavenueUrl;
                        LoadingDialogHelper.getInstance(inAppBillingActivity).showProgressDialog(false);
                        ProductListResponseHandler productListResponseHandler = new ProductListResponseHandler(inAppBillingActivity, dialog, 0);
                        ResponseCallback responseCallback = new ResponseCallback(inAppBillingActivity, 4);
                        // The IN path uses promoCodeAuthCcavenueUrl with handler variant 0 and
                        // callback 4. Other countries use promoCodeAuthUrl with 1 and 5.
                        RequestDispatcher requestDispatcher = new RequestDispatcher(authUrl, inAppBillingActivity, productListResponseHandler, responseCallback, 2);
                        CallbackDispatcher callbackDispatcher = CallbackDispatcher.getInstance(PtcPlayApplication.appContext);
                        callbackDispatcher.registerCallback(requestDispatcher);
                        CallbackDispatcher callbackDispatcher2 = CallbackDispatcher.getInstance(PtcPlayApplication.appContext);
                        callbackDispatcher2.addListener(inAppBillingActivity);
                        requestDispatcher.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                        return;
                    }
                    View view3 = inAppBillingActivity.emiOption;
                    Intrinsics.checkNotNull(view3);
                    view3.setVisibility(0);
                    String authUrl2 = AppConstants.promoCodeAuthUrl;
                    LoadingDialogHelper.getInstance(inAppBillingActivity).showProgressDialog(false);
                    ProductListResponseHandler productListResponseHandler2 = new ProductListResponseHandler(inAppBillingActivity, dialog, 1);
                    ResponseCallback responseCallback2 = new ResponseCallback(inAppBillingActivity, 5);
                    RequestDispatcher requestDispatcher2 = new RequestDispatcher(authUrl2, inAppBillingActivity, productListResponseHandler2, responseCallback2, 3);
                    CallbackDispatcher callbackDispatcher3 = CallbackDispatcher.getInstance(PtcPlayApplication.appContext);
                    callbackDispatcher3.registerCallback(requestDispatcher2);
                    CallbackDispatcher callbackDispatcher4 = CallbackDispatcher.getInstance(PtcPlayApplication.appContext);
                    callbackDispatcher4.addListener(inAppBillingActivity);
                    requestDispatcher2.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                    return;
                }
                ToastHelper.show(inAppBillingActivity, "Please fill your promo code!");
                return;
            // Any other kind: target is the track adapter, payload the chosen track group and
            // extra the track info.
            default:
                TrackAdapter trackAdapter = (TrackAdapter) this.target;
                TrackInfo trackInfo = (TrackInfo) this.extra;
                TrackGroup trackGroup = (TrackGroup) this.payload;
                ControlView controlView = trackAdapter.controlView;
                Player player = controlView.player;
                // Without a player the click does nothing and the settings window stays open.
                if (player != null) {
                    TrackSelectionParameters trackSelectionParameters = player.getTrackSelectionParameters();
                    ImmutableMap immutableMap = trackSelectionParameters.trackSelectionOverrides.overrides;
                    // Copied into a HashMap because the parameters hold an ImmutableMap that
                    // cannot be edited.
                    HashMap overrideMap = new HashMap(immutableMap);
                    Object creator = TrackOverride.CREATOR;
                    // The override selects only the clicked track index within the group.
                    TrackOverride trackOverride = new TrackOverride(trackGroup, ImmutableList.of(Integer.valueOf(trackInfo.trackIndex)));
                    TrackGroup overrideGroup = trackOverride.group;
                    // Track type comes from the first format's MIME type, so every group here must
                    // have at least one format.
                    int trackType = MimeTypes.getTrackType(overrideGroup.formats[0].sampleMimeType);
                    // drop existing overrides for the same track type
                    Iterator it = overrideMap.values().iterator();
                    while (it.hasNext()) {
                        if (MimeTypes.getTrackType(((TrackOverride) it.next()).group.formats[0].sampleMimeType) == trackType) {
                            it.remove();
                        }
                    }
                    // Added after the removal loop so the new override is not removed with the old
                    // ones.
                    overrideMap.put(overrideGroup, trackOverride);
                    TrackOverrides trackOverrides = new TrackOverrides(overrideMap);
                    ImmutableSet immutableSet = trackSelectionParameters.disabledTrackTypes;
                    HashSet hashSet = new HashSet(immutableSet);
                    // Takes this type out of the disabled set so the chosen track can play.
                    hashSet.remove(trackInfo.group.type);
                    Player player2 = controlView.player;
                    ParametersBuilder builder = new ParametersBuilder(trackSelectionParameters);
                    builder.trackSelectionOverrides = trackOverrides;
                    builder.setDisabledTrackTypes(hashSet);
                    // Parameters are rebuilt from the current ones, so only overrides and disabled
                    // types change.
                    player2.setTrackSelectionParameters(builder.build());
                    trackAdapter.onTrackSelection(trackInfo.trackName);
                    // The label is updated and the window closed only after the player has the new
                    // parameters.
                    controlView.settingsWindow.dismiss();
                    return;
                }
                return;
        }
    }
}
