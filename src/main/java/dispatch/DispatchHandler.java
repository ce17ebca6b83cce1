/*
 * Routes callbacks from networking, Cast sessions, content-info building, locking and media
 * parsing through one class, and each instance serves one role picked by its integer kind. Each
 * constructor sets kind and, in most cases, stores one target object. The interface methods then
 * cast that target to the type their role expects and work on it. The network paths parse a JSON
 * reply, update the screen held in target and then dismiss its loading dialog. A session code of
 * "605" signs the user out before parsing goes on. The Cast callbacks turn session events into
 * connection states on a shared state holder.
 */
package dispatch;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.t_2;
import androidx.media3.common.S_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import bytes.ByteReader;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;

import app.cast.session.Session;
import app.cast.session.SessionInterface;
import app.cast.session.SessionListener;

import castcontrol.CastStateHolder;

import caststate.ConnectionState;

import channel.GoldChannelFragment;

import app.click.HomeSectionsAdapter;
import app.click.MediaListAdapter;

import com.google.android.gms.cast.CastDevice;
import com.microsoft.appcenter.crashes.Crashes;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.custom.model.NamedListModel;
import com.weltator.custom.model.OrderModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.WebNewsActivity;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.more.AuthenticateDeviceActivity;
import com.weltator.ui.homescreen.footer.payment.PaymentSuccessFailedActivity;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;
import com.weltator.ui.players.advertisement.ChannelAddPayer;
import com.weltator.ui.startup.LanguageActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

import compat.ContentInfoHelper;

import consumer.ValueConsumer;

import app.content.util.MediaUtils;

import contentimpl.PlatformContentInfo;

import contentinfo.ContentBuilder;
import contentinfo.ContentInfoWrapper;

import controlbar.ControlbarSwitchMap;

import app.ui.core.TaggedHolder;

import dialog.DialogHostFragment;
import dialog.Sink;

import dispatcher.ThreadDispatcher;

import extractor.PeekableInput;

import handlers.HandlerApi28;

import hooks.Hook;

import id3.ErrorHandler;
import id3.TagDecoder;

import items.ItemHost;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import listing.ChannelListFragment;

import locking.LockGuard;

import logging.AppLogger;

import network.ErrorListener;
import network.RequestError;
import network.ResponseListener;

import news.NewsCategoryAdapter;
import app.music.NewsListFragment;
import app.music.NewsPageListener;
import news.NewsPagerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.parser.ContentParser;
import app.parser.SegmentParser;

import payment.PaymentErrorHandler;

import app.playback.DispatchHolder;

import pool.SimplePool;

import runnables.TaskRunnable;

import session.AppSession;

import stats.RequestCallback;
import stats.RequestTask;

import tabs.TabSelectListener;

import tasks.TaskHolder;

import util.ToastHelper;

import widget.MessageBar;

/**
 * Implements many unrelated interfaces, but an instance answers correctly only through the methods
 * that match its kind and target, because every method casts target without checking. Calling a
 * method meant for another role ends in a ClassCastException, or a NullPointerException when
 * target is null.
 */
public class DispatchHandler implements ControlbarSwitchMap, ResponseListener, ErrorListener, Sink, ContentBuilder, ValueConsumer, Hook, SessionListener, LockGuard, RequestCallback {
    // selects which of the merged behaviours this instance performs
    public final int kind;
    /**
     * Holds the single object every method works on: a screen for the network callbacks, a
     * CastStateHolder for session events, a ContentInfo.Builder for kind 13, a Lock for kind 2, a
     * ByteReader for readId3Tag, and so on. The (int, boolean) constructor leaves it null.
     */
    public Object target;

    /**
     * Sets only kind and leaves target null, so only methods that never read target can be used on
     * such an instance.
     */
    public DispatchHandler(int kind, boolean ignored) {
        this.kind = kind;
    }

    /**
     * Marks the task inside the TaskHolder target as complete. The result value passed in is
     * ignored.
     */
    @Override
    public void accept(Object result) {
        ((TaskHolder) this.target).task.complete();
    }

    /**
     * Picks the response handler by kind: 6 goes to a GoldChannelFragment, 8 a NewsListFragment, 9
     * a PtcNewsActivity, 17 a HomeSliderDetail, 18 an AuthenticateDeviceActivity and 19 a
     * ChannelListFragment. Any other kind is treated as a payment reply for a
     * PaymentSuccessFailedActivity. Each branch expects obj to be the raw reply string.
     */
    @Override
    public void onResponse(Object obj) {
        switch (kind) {
            case 6:
                handleGetResponse6((String) obj);
                break;
            case 8: {
                String response = (String) obj;
                NewsListFragment fragment = (NewsListFragment) target;
                // A null reply is only logged. The loading dialog is still dismissed at the end of
                // the case.
                if (response != null) {
                    AppLogger.instance.tag("Your Response");
                    TaggedHolder.logResponse();
                    // An exact "Fail" body shows the bad-request toast and returns from onResponse
                    // at once.
                    if (response.equals("Fail")) {
                        ToastHelper.showToast(PtcPlayApplication.appContext, fragment.s().getString(R.string.bad_request));
                        return;
                    }
                    try {
                        if (response.equals("Fail")) {
                            MessageBar.make(fragment.rootLayout, fragment.s().getString(R.string.bad_request), 0).show();
                            fragment.loading = false;
                            return;
                        }
                        try {
                            // A body that is not valid JSON throws here, and the inner catch shows
                            // the exception text in a message bar.
                            JSONObject json = new JSONObject(response);
                            String code = json.optString("code");
                            json.optString("message");
                            // Code "605" opens HomeActivity, marks the user as not valid, clears
                            // all preferences and finishes the host activity. The lines below
                            // still run on the same reply.
                            if (code.equals("605")) {
                                fragment.e0(new Intent(fragment.activityContext, HomeActivity.class));
                                PtcPreferences.putBooleanPref(fragment.activityContext, "valid_user", false);
                                PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                                fragment.l().finish();
                            }
                            // The progress bar is hidden and loading reset before parsing, so a
                            // parse failure below still leaves the list free to reload.
                            fragment.progressBar.setVisibility(View.GONE);
                            fragment.loading = false;
                            // The parsed list replaces fragment.items outright. An empty list
                            // leaves the adapter untouched and shows "No records found!!" instead.
                            ArrayList categories = ContentParser.parseCategoryList(response);
                            fragment.items = categories;
                            if (categories.size() > 0) {
                                fragment.adapter.setItems(fragment.items);
                            } else {
                                MessageBar.make(fragment.rootLayout, "No records found!!", 0).show();
                            }
                        } catch (Exception e) {
                            fragment.loading = false;
                            MessageBar.make(fragment.rootLayout, e.toString(), 0).show();
                        }
                    } catch (Exception e) {
                        // Reached only if something outside the inner try throws; the inner catch
                        // handles JSON and parse errors.
                        ToastHelper.showToast(PtcPlayApplication.appContext, fragment.s().getString(R.string.bad_request));
                    }
                } else {
                    AppLogger.instance.tag("Your Response");
                    TaggedHolder.logResponse();
                }
                LoadingDialogHelper.with(fragment.activityContext).dismiss();
                break;
            }
            case 9:
                handleGetResponse9((String) obj);
                break;
            // Handles the slider detail reply. The parsed segments are stored on the default
            // CallbackDispatcher, and the episode list is then read back through
            // MediaUtils.flattenContent.
            case 17: {
                String response = (String) obj;
                HomeSliderDetail sliderDetail = (HomeSliderDetail) target;
                if (response != null) {
                    Log.d("Your Response", response);
                    if (response.equals("Fail")) {
                        ToastHelper.showToast(PtcPlayApplication.appContext, sliderDetail.getResources().getString(R.string.bad_request));
                        return;
                    }
                    try {
                        // Any exception from here on is caught below, which hides the shimmer view
                        // and shows nothing else.
                        JSONObject json = new JSONObject(response);
                        String code = json.optString("code");
                        json.optString("message");
                        if (code.equals("605")) {
                            sliderDetail.startActivity(new Intent(sliderDetail.getApplicationContext(), HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            PtcPreferences.putBooleanPref(sliderDetail.getApplicationContext(), "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            sliderDetail.finish();
                        }
                        // The shared CallbackDispatcher is overwritten by every slider reply, so
                        // whatever reads it later sees only the latest response.
                        CallbackDispatcher.getDefaultInstance().target = ContentParser.parseSegmentArray(response);
                        sliderDetail.episodes = MediaUtils.flattenContent();
                        // The category row is shown only when there is a first episode and its
                        // history list passes SegmentParser.hasAirDate. A null or empty list hides
                        // it.
                        if (sliderDetail.episodes != null && !sliderDetail.episodes.isEmpty()
                                && SegmentParser.hasAirDate(((OrderModel) sliderDetail.episodes.get(0)).historyList)) {
                            sliderDetail.categoryLayout.setVisibility(View.VISIBLE);
                        } else {
                            sliderDetail.categoryLayout.setVisibility(View.GONE);
                        }
                        if (sliderDetail.episodes != null && sliderDetail.episodes.size() > 0) {
                            // The four header fields all come from the first episode only. Later
                            // episodes do not affect them.
                            sliderDetail.title = ((OrderModel) sliderDetail.episodes.get(0)).transactionDate;
                            sliderDetail.credits = ((OrderModel) sliderDetail.episodes.get(0)).bankName;
                            sliderDetail.subtitle = ((OrderModel) sliderDetail.episodes.get(0)).paymentMode;
                            sliderDetail.sourceTitle = ((OrderModel) sliderDetail.episodes.get(0)).customerName;
                            Bundle bundle = new Bundle();
                            // The analytics parameter is "Andriod_" plus "_" plus the title, so a
                            // title "Live" is sent as "Andriod__Live" with two underscores.
                            bundle.putString("parameter", "Andriod_" + "_" + sliderDetail.title);
                            HomeActivity.firebaseAnalytics.logEvent("Slider", bundle);
                            System.out.println("home_slider_payment_screen_show HomeSliderDetails " + sliderDetail.sourceTitle + " " + sliderDetail.credits + " " + sliderDetail.title);
                            HomeSliderDetail.bindContent(sliderDetail);
                            HomeSliderDetail.loadBackdrop(sliderDetail);
                        } else {
                            // With no episodes, the promos and episode sections are hidden only
                            // when their data is also null. The backdrop is still loaded.
                            if (sliderDetail.promoItems == null) {
                                sliderDetail.promosSection.setVisibility(View.GONE);
                            }
                            if (HomeSliderDetail.currentItems == null) {
                                sliderDetail.episodesSection.setVisibility(View.GONE);
                                ((LinearLayout) sliderDetail.findViewById(R.id.payment_status_ll)).setVisibility(View.GONE);
                            }
                            HomeSliderDetail.loadBackdrop(sliderDetail);
                            sliderDetail.shimmerLayout.c();
                            sliderDetail.shimmerLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        sliderDetail.shimmerLayout.c();
                        sliderDetail.shimmerLayout.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("Your Response", "Data Null");
                    sliderDetail.shimmerLayout.c();
                    sliderDetail.shimmerLayout.setVisibility(View.GONE);
                }
                // Runs for every path except the early "Fail" return, whether parsing succeeded or
                // not.
                LoadingDialogHelper.with(sliderDetail).dismiss();
                sliderDetail.shimmerLayout.c();
                sliderDetail.shimmerLayout.setVisibility(View.GONE);
                break;
            }
            // Handles the device authentication reply. Only code "200" counts as success.
            case 18: {
                String deviceResponse = (String) obj;
                AuthenticateDeviceActivity authDevice = (AuthenticateDeviceActivity) target;
                if (deviceResponse != null) {
                    AppLogger.instance.tag("Your Response");
                    TaggedHolder.logResponse();
                    if ("Fail".equals(deviceResponse)) {
                        ToastHelper.showToast(PtcPlayApplication.appContext, authDevice.getResources().getString(R.string.bad_request));
                        return;
                    }
                    try {
                        JSONObject deviceJson = new JSONObject(deviceResponse);
                        String deviceCode = deviceJson.optString("code");
                        String deviceMsg = deviceJson.optString("message");
                        // On success the user is marked not valid and LanguageActivity starts with
                        // combined launch flags before this activity finishes. Any other code only
                        // shows the server message.
                        if (deviceCode.equals("200")) {
                            PtcPreferences.putBooleanPref(authDevice.activity, "valid_user", false);
                            authDevice.startActivity(new Intent(authDevice, LanguageActivity.class)
                                    .addFlags(67108864).addFlags(32768).addFlags(268435456));
                            authDevice.finish();
                            MessageBar.make(authDevice.rootLayout, deviceMsg, 0).show();
                        } else {
                            MessageBar.make(authDevice.rootLayout, deviceMsg, 0).show();
                        }
                    } catch (Exception e) {
                        // Malformed JSON shows the bad-request text in the message bar instead of
                        // a toast.
                        MessageBar.make(authDevice.rootLayout, authDevice.getResources().getString(R.string.bad_request), 0).show();
                    }
                } else {
                    AppLogger.instance.tag("Your Response");
                    TaggedHolder.logResponse();
                }
                LoadingDialogHelper.with(authDevice).dismiss();
                break;
            }
            case 19:
                handleGetResponse19((String) obj);
                break;
            default:
                handlePaymentResponse((String) obj);
                break;
        }
    }

    /**
     * Picks the error handler by kind: 3 for WebNewsActivity, 4 for PunjabiSliderDetail, 10 for
     * ViewMoreActivity and 16 for the t_2 target. Any other kind passes the PaymentWebViewActivity
     * target to PaymentErrorHandler.
     */
    @Override
    public void onErrorResponse(RequestError error) {
        switch (kind) {
            case 3:
                AppLogger.instance.tag("error is ");
                TaggedHolder.stopAll();
                WebNewsActivity webNews = (WebNewsActivity) target;
                LoadingDialogHelper.with(webNews).dismiss();
                webNews.progressBar.setVisibility(View.GONE);
                break;
            case 4:
                Log.d("error is ", error + "");
                LoadingDialogHelper.with((PunjabiSliderDetail) target).dismiss();
                break;
            // Resetting loading lets the more-items screen issue another request after a failure.
            case 10:
                AppLogger.instance.tag("error is ");
                TaggedHolder.stopAll();
                ViewMoreActivity viewMore = (ViewMoreActivity) target;
                viewMore.loading = false;
                LoadingDialogHelper.with(viewMore).dismiss();
                break;
            // For kind 16 the error is printed to standard output along with dismissing the
            // dialog.
            case 16:
                AppLogger.instance.tag("error is ");
                TaggedHolder.stopAll();
                LoadingDialogHelper.with((t_2) target).dismiss();
                System.out.println("Payment response error" + error);
                break;
            default:
                PaymentErrorHandler.handleError((PaymentWebViewActivity) target);
                break;
        }
    }

    /**
     * Exposes the stored target as-is, with no cast.
     */
    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void onSessionSuspended(Session session, int errorCode) {
    }

    /**
     * Publishes ERROR and then DISCONNECTED, clearing the device name between them, so observers
     * of connectionState see the failure before the final state.
     */
    @Override
    public void onSessionResumeFailed(Session session, int errorCode) {
        CastStateHolder playerService = (CastStateHolder) target;
        playerService.connectionState.l(ConnectionState.ERROR);
        playerService.deviceName.l(null);
        playerService.connectionState.l(ConnectionState.DISCONNECTED);
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    /**
     * The value passed to deviceName is null when the session has no Cast device. It is set before
     * the state changes to CONNECTED.
     */
    @Override
    public void onSessionStarted(Session session, String sessionId) {
        CastDevice device = ((SessionInterface) session).getCastDevice();
        String deviceName = device != null ? device.d : null;
        CastStateHolder playerService = (CastStateHolder) target;
        playerService.deviceName.l(deviceName);
        playerService.connectionState.l(ConnectionState.CONNECTED);
    }

    /**
     * Starting a session reports CONNECTING with the device known so far. onSessionStarted later
     * moves the state to CONNECTED.
     */
    @Override
    public void onSessionStarting(Session session) {
        CastDevice device = ((SessionInterface) session).getCastDevice();
        String deviceName = device != null ? device.d : null;
        CastStateHolder playerService = (CastStateHolder) target;
        playerService.deviceName.l(deviceName);
        playerService.connectionState.l(ConnectionState.CONNECTING);
    }

    /**
     * A resume attempt goes through the same CONNECTING state as a fresh start.
     */
    @Override
    public void onSessionResuming(Session session, String sessionId) {
        CastDevice device = ((SessionInterface) session).getCastDevice();
        String deviceName = device != null ? device.d : null;
        CastStateHolder playerService = (CastStateHolder) target;
        playerService.deviceName.l(deviceName);
        playerService.connectionState.l(ConnectionState.CONNECTING);
    }

    /**
     * Same sequence as a failed resume: ERROR, a cleared device name, then DISCONNECTED.
     */
    @Override
    public void onSessionStartFailed(Session session, int errorCode) {
        CastStateHolder playerService = (CastStateHolder) target;
        playerService.connectionState.l(ConnectionState.ERROR);
        playerService.deviceName.l(null);
        playerService.connectionState.l(ConnectionState.DISCONNECTED);
    }

    /**
     * A successful resume reports CONNECTED whether or not the session had been suspended.
     */
    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        CastDevice device = ((SessionInterface) session).getCastDevice();
        String deviceName = device != null ? device.d : null;
        CastStateHolder playerService = (CastStateHolder) target;
        playerService.deviceName.l(deviceName);
        playerService.connectionState.l(ConnectionState.CONNECTED);
    }

    /**
     * Ending a session publishes DISCONNECTED on both sides of clearing the device name.
     */
    @Override
    public void onSessionEnded(Session session, int error) {
        CastStateHolder playerService = (CastStateHolder) target;
        playerService.connectionState.l(ConnectionState.DISCONNECTED);
        playerService.deviceName.l(null);
        playerService.connectionState.l(ConnectionState.DISCONNECTED);
    }

    /**
     * Only the status code, error and body reach the RequestTask, always with true as the first
     * argument. The response string and headers are not used.
     */
    @Override
    public void onRequestComplete(String response, int statusCode, Throwable error, byte[] responseBody, Map headers) {
        ((RequestTask) target).handleResult(true, statusCode, error, responseBody);
    }

    /**
     * Generic constructor. The caller must pass a target whose type matches the methods that the
     * given kind will call.
     */
    public DispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 13 wraps a ContentInfo builder created from the clip data and flags. It serves
     * setFlags, setLinkUri, setExtras and build.
     */
    public DispatchHandler(ClipData clipData, int flags) {
        this.kind = 13;
        this.target = ContentInfoHelper.newBuilder(clipData, flags);
    }

    /**
     * Kind 20 keeps the WorkDatabase as target. No method in this class reads it by that type.
     */
    public DispatchHandler(WorkDatabase workDatabase) {
        this.kind = 20;
        this.target = workDatabase;
    }

    /**
     * Builds the target for the given kind. Kind 5 gets an asynchronous main-thread Handler and
     * kind 15 a SimplePool of size 5. Every other kind gets a 10-byte ByteReader, the buffer that
     * readId3Tag peeks each header into.
     */
    public DispatchHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5: {
                Handler handler;
                Looper looper = Looper.getMainLooper();
                // From API 28 the async Handler comes from the helper. Below that, the
                // three-argument constructor is reached by reflection with async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerApi28.createAsync(looper);
                } else {
                    // older platforms only expose the async Handler constructor through reflection
                    try {
                        Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                        handler = ctor.newInstance(looper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If reflection cannot reach the constructor, it falls back to an ordinary
                        // Handler on the same looper, which is not asynchronous.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(looper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is unwrapped. Runtime
                        // exceptions and errors are rethrown unchanged, and anything else is
                        // wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                target = handler;
                break;
            }
            case 15:
                target = new SimplePool(5);
                break;
            default:
                target = new ByteReader(10);
                break;
        }
    }

    /**
     * Kind 2 stores the lock that lock and unlock forward to.
     */
    public DispatchHandler(Lock lock) {
        this.kind = 2;
        this.target = lock;
    }

    /**
     * Kind 29 keeps the RequestTask for onRequestComplete. The name argument is not stored.
     */
    public DispatchHandler(RequestTask target, String name) {
        this.kind = 29;
        this.target = target;
    }

    /**
     * Forwards straight to the stored Lock, so every lock call must be paired with an unlock on
     * the same instance.
     */
    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    /**
     * Handles the gold channel reply. It rebuilds the home sections list from the parsed segments
     * and may open one advertisement.
     */
    private void handleGetResponse6(String response) {
        GoldChannelFragment goldChannel = (GoldChannelFragment) target;
        // A null reply skips all parsing, but the dialog and shimmer are still closed at the end.
        if (response != null) {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
            String responseData = response;
            try {
                // A "Fail" body shows a message bar and returns before the loading dialog and
                // shimmer are closed.
                if (responseData.equals("Fail")) {
                    MessageBar bar = MessageBar.make(goldChannel.rootLayout, goldChannel.s().getString(R.string.bad_request), 0);
                    bar.show();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(responseData);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // optString yields an empty string for a missing key, so a reply without
                    // "add_url" opens no advertisement.
                    String addUrl = json.optString("add_url");
                    String buttonText = json.optString("button_text");
                    String landingUrl = json.optString("landing_url");
                    // After sign-out on "605" the server message is shown and parsing continues.
                    if (code.equals("605")) {
                        goldChannel.e0(new Intent(goldChannel.activityContext, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                        PtcPreferences.putBooleanPref(goldChannel.activityContext, "valid_user", false);
                        PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                        goldChannel.l().finish();
                        MessageBar bar = MessageBar.make(goldChannel.rootLayout, message, 0);
                        bar.show();
                    }
                    boolean showAd = GoldChannelFragment.adShown;
                    // The segments are loaded into parser state before the adapter is built from
                    // HomeActivity.homeSections. The adapter therefore reads the freshly parsed
                    // sections only if that order is kept.
                    SegmentParser.loadSegments(responseData);
                    AppSession.getInstance();
                    SegmentParser.refreshLabelCounts();
                    RecyclerView rv = (RecyclerView) goldChannel.rootView.findViewById(R.id.homesectionsrecycleview);
                    rv.setAdapter(new HomeSectionsAdapter(goldChannel.l(), HomeActivity.homeSections));
                    rv.setNestedScrollingEnabled(false);
                    // the advertisement is opened only once per process
                    if (!GoldChannelFragment.adShown && !addUrl.isEmpty()) {
                        // The ad player gets the ad URL as its data plus the button text and
                        // landing URL. The show id, playback type and text are sent empty, and
                        // isLive false.
                        goldChannel.e0(new Intent(goldChannel.l(), ChannelAddPayer.class)
                                .setData(Uri.parse(addUrl))
                                .putExtra("show_id", "")
                                .putExtra("playbacktype", "")
                                .putExtra("text", "")
                                .putExtra("button_text", buttonText)
                                .putExtra("landing_url", landingUrl)
                                .putExtra("isLive", false));
                        // The flag is static, so a later reply in the same process will not open
                        // the ad again, even after the fragment is recreated.
                        GoldChannelFragment.adShown = true;
                    }
                    goldChannel.shimmerLayout.c();
                    goldChannel.shimmerLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    // A parse failure shows the generic error text, unlike the bad-request toast
                    // used by the outer catch.
                    MessageBar bar = MessageBar.make(goldChannel.rootLayout, goldChannel.s().getString(R.string.error), 0);
                    bar.show();
                }
            } catch (Exception e) {
                ToastHelper.showToast(PtcPlayApplication.appContext, goldChannel.s().getString(R.string.bad_request));
            }
        } else {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
        }
        LoadingDialogHelper.with(goldChannel.activityContext).dismiss();
        goldChannel.shimmerLayout.c();
        goldChannel.shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Handles the navigation reply for the news screen. It fills the shared category maps and
     * builds the drawer list, pager and tabs from them.
     */
    private void handleGetResponse9(String response) {
        System.out.println("navitem" + response);
        PtcNewsActivity ptvNews = (PtcNewsActivity) target;
        if (response != null) {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
            String responseData = response;
            // A "Fail" body shows a toast and returns at once.
            if (responseData.equals("Fail")) {
                ToastHelper.showToast(PtcPlayApplication.appContext, ptvNews.getResources().getString(R.string.bad_request));
                return;
            }
            try {
                JSONObject navResp = new JSONObject(responseData);
                String code = navResp.optString("code");
                navResp.optString("message");
                if (code.equals("605")) {
                    ptvNews.startActivity(new Intent(ptvNews, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                    PtcPreferences.putBooleanPref(ptvNews, "valid_user", false);
                    PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                    ptvNews.finish();
                }
                // These two parser calls fill the static maps and lists that the lines below read,
                // so they must run first.
                ContentParser.parseNewsSections(responseData);
                ContentParser.refreshCategoryKeys();
                LinkedHashMap catMap = ContentParser.cachedSegments;
                // The cached map is cleared before refilling, so stale categories from an earlier
                // reply do not remain.
                catMap.clear();
                LinkedHashMap fav = ContentParser.categoryGroups;
                // When there are category groups, an empty "Home" entry goes in first. Since the
                // map keeps insertion order, Home stays first, followed by the groups in their
                // parsed order.
                if (fav != null && !fav.isEmpty()) {
                    catMap.put("Home", new ArrayList());
                    catMap.putAll(fav);
                }
                catMap.size();
                // Counts the fixed groups that have content. It is 0, 1 or 2 depending on whether
                // slider and breaking news are non-empty.
                int groupCount = 0;
                if (!ContentParser.sliderNews.isEmpty()) {
                    groupCount++;
                }
                if (!ContentParser.breakingNews.isEmpty()) {
                    groupCount++;
                }
                DispatchHolder[] views = ptvNews.sectionViews;
                // With no section views the resize gets 0 for the view count; otherwise it gets
                // the array length. For example, both news lists present and 3 views call
                // resizeCategoryGroups(2, 3).
                if (views == null || views.length == 0) {
                    ContentParser.resizeCategoryGroups(groupCount, 0);
                } else {
                    ContentParser.resizeCategoryGroups(groupCount, views.length);
                }
                // A null categoryGroups is walked as an empty set of entries.
                Iterator iter = fav != null ? fav.entrySet().iterator() : new ArrayList().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    entry.getKey();
                    entry.getValue();
                }
                // The subcategory map gets the same rebuild: cleared, an empty "Home" map first,
                // then every entry of category1Map.
                LinkedHashMap nestedMap = ContentParser.subcategoryMap;
                nestedMap.clear();
                LinkedHashMap combinedMap = new LinkedHashMap();
                LinkedHashMap cat1 = ContentParser.category1Map;
                combinedMap.putAll(cat1);
                nestedMap.put("Home", new LinkedHashMap());
                nestedMap.putAll(cat1);
                ptvNews.tabTitles = ContentParser.buildSubcategoryList();
                // Appends each tab title's type to tabFragments in title order, so index i of both
                // lists refers to the same tab.
                int i = 0;
                while (true) {
                    int size = ptvNews.tabTitles.size();
                    if (i < size) {
                        ptvNews.tabFragments.add(((NamedListModel) ptvNews.tabTitles.get(i)).type);
                        i++;
                        continue;
                    }
                    break;
                }
                // The screen acts both as the adapter's context and as its listener.
                NewsCategoryAdapter adapter = new NewsCategoryAdapter(ptvNews, ptvNews, ptvNews.tabTitles);
                ptvNews.expandableList.setAdapter(adapter);
                ptvNews.viewPager.setAdapter(new NewsPagerAdapter(ptvNews, ptvNews.l0()));
                ptvNews.viewPager.setOffscreenPageLimit(0);
                // The page and tab listeners are built with this handler and different ints, so
                // they can call back into it.
                ptvNews.viewPager.b(new NewsPageListener(this, 0));
                ptvNews.tabLayout.setupWithViewPager(ptvNews.viewPager);
                ptvNews.tabLayout.a(new TabSelectListener(this, 1));
                ptvNews.shimmerLayout.c();
                ptvNews.shimmerLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                ToastHelper.showToast(PtcPlayApplication.appContext, ptvNews.getResources().getString(R.string.bad_request));
            }
        } else {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
        }
        LoadingDialogHelper.with(ptvNews).dismiss();
        ptvNews.shimmerLayout.c();
        ptvNews.shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Handles the channel list reply. It replaces the item list, splits it and binds a new
     * MediaListAdapter over the two parts.
     */
    private void handleGetResponse19(String response) {
        ChannelListFragment channelList = (ChannelListFragment) target;
        if (response != null) {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
            // A "Fail" body shows a toast and returns before the dialog is dismissed.
            if (response.equals("Fail")) {
                ToastHelper.showToast(PtcPlayApplication.appContext, channelList.s().getString(R.string.bad_request));
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                String code = json.optString("code");
                String message = json.optString("message");
                if (code.equals("605")) {
                    channelList.e0(new Intent(channelList.l(), HomeActivity.class));
                    PtcPreferences.putBooleanPref(channelList.activityContext, "valid_user", false);
                    PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                    channelList.l().finish();
                    MessageBar.make(channelList.rootLayout, message, 0).show();
                }
                // The old list is cleared before being replaced by the newly parsed one.
                channelList.items.clear();
                channelList.items = ContentParser.parseItemList(response);
                // splitItems must run before the adapter is built, since the adapter takes
                // primaryItems and secondaryItems, which it fills.
                channelList.splitItems();
                ItemHost adapter = new MediaListAdapter(channelList, channelList.primaryItems, channelList.secondaryItems);
                channelList.recyclerView.setAdapter(adapter);
                adapter.notifyChanged();
                channelList.shimmerLayout.c();
                channelList.shimmerLayout.setVisibility(View.GONE);
                // The content layout becomes visible only on a successful parse. After an
                // exception it stays as it was.
                channelList.contentLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ToastHelper.showToast(PtcPlayApplication.appContext, channelList.s().getString(R.string.bad_request));
            }
        } else {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
        }
        LoadingDialogHelper.with(channelList.activityContext).dismiss();
        channelList.shimmerLayout.c();
        channelList.shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Handles the payment confirmation reply. It stores the payment type and, for package
     * purchases, saves a successful payment status.
     */
    private void handlePaymentResponse(String response) {
        PaymentSuccessFailedActivity paymentSuccess = (PaymentSuccessFailedActivity) target;
        if (response != null) {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
            if (response.equals("Fail")) {
                ToastHelper.showToast(PtcPlayApplication.appContext, paymentSuccess.getResources().getString(R.string.bad_request));
                return;
            }
            // The raw payment response is printed to standard output.
            System.out.println("ccavenue  hashmap response" + response);
            try {
                JSONObject obj = new JSONObject(response);
                String status = UGC_VOPCC_Activity.imageKey1;
                // When AppConstants.userPhoneValue is not empty, its text is shown as a message
                // before parsing.
                if (!AppConstants.userPhoneValue.isEmpty()) {
                    ToastHelper.showMessage(PtcPlayApplication.appContext, AppConstants.userPhoneValue);
                }
                // getString throws JSONException when "isPackage" is missing, which skips storing
                // the payment type. Removing "null" turns a "null" value into an empty string,
                // which parses as false. Only "true", in any letter case, gives true.
                boolean isPackage = Boolean.parseBoolean(obj.getString("isPackage").replaceAll("null", ""));
                String paymentType = obj.optString("payment_type");
                // The payment type is stored even when isPackage is false. A missing key stores an
                // empty string.
                PtcPreferences.putStringPref(PtcPlayApplication.appContext, "payment_type", paymentType);
                if (isPackage) {
                    PtcPreferences.putBooleanPref(paymentSuccess.getApplicationContext(), "isPayment", isPackage);
                    // The status model is created on first use and then reused on the activity, so
                    // repeated replies update the same object.
                    if (paymentSuccess.paymentStatus == null) {
                        paymentSuccess.paymentStatus = new LocalPaymentStatusModel();
                    }
                    paymentSuccess.paymentStatus.setPaymentstatus(true);
                    PtcPreferences.savePaymentStatus(paymentSuccess.paymentStatus, paymentSuccess);
                }
            } catch (JSONException e) {
                // Only JSON errors are caught here. Any other exception from this block leaves the
                // method before the dialog is dismissed.
                e.printStackTrace();
            }
        } else {
            AppLogger.instance.tag("Your Response");
            TaggedHolder.logResponse();
        }
        LoadingDialogHelper.with(paymentSuccess).dismiss();
    }

    /**
     * Runs work only while the ThreadDispatcher target is active. The check and the post happen
     * under the dispatcher's monitor, so activity cannot change between them.
     */
    public void postSafely(TaskRunnable listener, Runnable callback) {
        ThreadDispatcher dispatcher = (ThreadDispatcher) target;
        synchronized (dispatcher) {
            if (dispatcher.isActive()) {
                TaskRunnable listenerCopy = new TaskRunnable(dispatcher, listener, callback, 4, false);
                // On the dispatcher's own thread the listener runs directly and the wrapper built
                // above is not used. From any other thread the wrapper is posted to the
                // dispatcher's handler.
                if (Thread.currentThread() == dispatcher.thread) {
                    listener.run();
                } else {
                    dispatcher.handler.post(listenerCopy);
                }
            }
        }
    }

    /**
     * Reads back-to-back ID3 tags at the start of the input. Only the first tag is decoded, and
     * the peek position ends just past the last tag. The target must be the 10-byte ByteReader
     * made by the int constructor for kinds other than 5 and 15.
     */
    public S_2 readId3Tag(PeekableInput input, ErrorHandler validation) throws IOException {
        ByteReader reader = (ByteReader) target;
        S_2 metadata = null;
        // Running total of bytes taken by every tag found, with each tag's 10-byte header
        // included.
        int offset = 0;
        while (true) {
            try {
                // Peeks the 10-byte header into the reader's buffer. Running out of input here
                // ends the scan without error.
                input.peekFully(reader.data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            // Rewinds the reader because each pass refills the same buffer.
            reader.setPosition(0);
            // stop at the first block that does not start with an ID3 header
            if (reader.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the remaining header bytes before the size field and reads the tag's body
            // size.
            reader.skipBytes(3);
            int size = reader.readSyncSafeInt();
            // The tag's full length is its body plus the 10-byte header. For example, a body size
            // of 1000 gives 1010.
            int totalSize = size + 10;
            // The first tag is copied whole, header plus body, and passed to TagDecoder together
            // with its total length.
            if (metadata == null) {
                byte[] data = new byte[totalSize];
                System.arraycopy(reader.data, 0, data, 0, 10);
                input.peekFully(data, 10, size);
                metadata = new TagDecoder(validation).decode(totalSize, data);
            } else {
                // Later tags are skipped by size without being decoded. Two tags of 1000 and 200
                // body bytes give an offset of 1010 + 210 = 1220.
                input.advancePeekPosition(size);
            }
            offset += totalSize;
        }
        // Resetting and then advancing by offset leaves the peek position just after the last tag,
        // whatever was peeked during the scan. With no tag present the offset is 0.
        input.resetPeekPosition();
        input.advancePeekPosition(offset);
        return metadata;
    }

    /**
     * This and the next three methods work only for kind 13, where target is a
     * ContentInfo.Builder. Each forwards its value to ContentInfoHelper.
     */
    @Override
    public void setFlags(int transition) {
        ContentInfoHelper.applyFlags((ContentInfo.Builder) target, transition);
    }

    @Override
    public void setLinkUri(Uri imageUri) {
        ContentInfoHelper.applyLinkUri((ContentInfo.Builder) target, imageUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.applyExtras((ContentInfo.Builder) target, extras);
    }

    /**
     * Builds the platform ContentInfo and wraps it twice, first in PlatformContentInfo and then in
     * ContentInfoWrapper.
     */
    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new PlatformContentInfo(((ContentInfo.Builder) target).build()));
    }

    /**
     * Reads the k_3 field of the Crashes object held by the LoadingDialogHelper target and calls
     * getClass on it. Any null along that chain throws a NullPointerException.
     */
    @Override
    public void invoke() {
        ((Crashes) ((LoadingDialogHelper) target).target).k_3.getClass();
    }

    /**
     * Returns the dialog's result to the hosting activity and closes it. The second argument is
     * not used.
     */
    @Override
    public void onComplete(Bundle intentData, com.facebook.g facebookException) {
        Activity activity = ((DialogHostFragment) target).l();
        Intent intent = new Intent();
        // A null bundle is replaced by an empty one, so putExtras always receives a bundle.
        if (intentData == null) intentData = new Bundle();
        intent.putExtras(intentData);
        // The result code -1 is set together with the extras before the activity finishes, so the
        // caller gets them in its result.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
