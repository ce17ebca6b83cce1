/*
 * Routes many unrelated callbacks through one class: the integer kind and the object stored in
 * target decide what each interface method does. Constructors either receive a target or build
 * one, such as a content provider client, a preferences file, an insets controller or a node
 * provider. Each method casts target to the type it needs, so an instance is only meant to be used
 * through the callbacks that match its target. Static state is shared: getInstance keeps a
 * request-queue instance and the latest context, and getDefaultInstance keeps a kind-2 instance
 * whose target holds parsed show details. Network responses parse JSON, update the screen held in
 * target, and on code "605" end the session.
 */
package app.billing.callbacks;

import apiclient.BaseClient;
import apiclient.NullChecks;

import vrsurface.UpdateTarget;

import types.Type2;

import sessions.SessionEvent;

import app.click.ContentAdapter;

import construction.InstanceFactory;
import construction.UnsafeCreator;

import mapping.ClassMapper;

import insets.InsetsControllerApi30;
import insets.InsetsControllerLegacy;

import app.billing.PaymentFragment;

import externalsurface.FrameListener;
import externalsurface.SurfaceFrame;

import locationclient.LocationClient;
import locationclient.LocationServiceStub;
import locationclient.ParcelHelper;
import locationclient.SettingsResultCallback;

import volley.ErrorListener;
import volley.RequestError;
import volley.RequestQueue;
import volley.ResponseListener;

import tracing.DebugTrace;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;

import androidx.fragment.app.H_2;
import androidx.recyclerview.widget.RecyclerView;

import volleytoolbox.VolleyRequest;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.vr.cardboard.ExternalSurfaceManager;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.custom.model.ShowDetail;
import com.weltator.sharedpreferences.SharedPrefs;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcnews.RelatedArticleWebviewActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.footer.more.More_ForgotPasswordFragment;
import com.weltator.ui.homescreen.footer.more.PromoCodeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.startup.loginRegister.SignIn;

import loader.ErrorThrower;

import imageloading.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.Checks;

import app.payment.PaymentCallback;
import app.analytics.EventForwarder;
import app.dialogs.HomeFragment;
import app.search.SearchFragment;

import fonts.QueryWrapper;
import graph.Neighbors;
import tasks.CompleteListener;
import tasks.Task;
import tasks.TaskSource;
import purchases.PurchaseResult;
import purchases.PurchasesListener;
import gmsapi.RemoteCall;
import descriptors.ClassModel;
import descriptors.ClassifierModel;
import logging.AppLogger;
import toasts.ToastHelper;
import snackbar.SnackbarMessage;
import app.parser.ContentParser;
import app.parser.SegmentParser;
import newsstore.NewsStore;
import shared.NewsItem;
import shared.RecordAccess;
import app.content.util.EventFieldReader;
import storage.ShowDetailStore;
import listing.ListingScreen;
import detail.DetailScreen;
import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderLegacy;
import media.ChunkLoader;
import media.SourceException;
import reflection.ReflectionUtil;
import locationmodel.SettingsRequest;
import binder.BaseStub;
import transport.Encoding;
import transport.Priority;
import transport.TransportEvent;
import transport.TransportSource;
import inject.Provider;
import payloads.EventTransformer;
import transportimpl.TransportSourceImpl;
import callbacks.ScheduleCallback;
import compat.ContextDirs;
import state.SharedState;

/**
 * Implementing every listener interface lets one object be handed to the request queue, task APIs,
 * billing, surface frames and binder calls alike; which method is valid depends on what the
 * constructor stored in target.
 */
public class CallbackDispatcher
        implements CompleteListener,
        ResponseListener,
        QueryWrapper,
        InstanceFactory,
        ErrorListener,
        ErrorThrower,
        Neighbors,
        PaymentCallback,
        PurchasesListener, FrameListener, RemoteCall  {

    /**
     * Overwritten on every getInstance call and read by getService when a queue must be built
     * lazily, so it must be set before getService runs on an instance whose target is null.
     */
    public static Context appContext;
    /**
     * Created once, under the class lock in getInstance, with kind 0 and a request queue as
     * target.
     */
    public static CallbackDispatcher instance;
    /**
     * Built lazily by getDefaultInstance with kind 2; onResponse kind 17 stores parsed show
     * details in its target.
     */
    public static CallbackDispatcher defaultInstance;
    // Selects which of the callback behaviours below this instance carries out.
    public final int kind;
    /**
     * The object a behaviour acts on, for example a RequestQueue, a ContentProviderClient,
     * SharedPreferences, a Constructor or Class, or the activity or fragment whose views a
     * response updates.
     */
    public Object target;

    /**
     * Sets only kind; the boolean is ignored, and target stays null until a caller assigns it or
     * getService builds a queue.
     */
    public CallbackDispatcher(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Turns each supertype of the given class model into a class model: it takes the supertype's
     * classifier, goes to its original, keeps it only if it is a ClassModel, then prefers the
     * ClassMapper's mapping of it. Supertypes that yield null are dropped, so the list can be
     * shorter than the supertype collection while keeping its order.
     */
    @Override
    public Iterable collectSuperclassDescriptors(Object object) {
        ClassifierModel classDescriptor = (ClassModel) object;
        ClassMapper this$0 = (ClassMapper) this.target;
        // Fails before any supertype is read when target holds no ClassMapper.
        Checks.checkParameter(this$0, "this$0");
        Collection super$descriptors = classDescriptor.getTypeConstructor().getSupertypes();
        Checks.checkExpression(super$descriptors, "getSupertypes(...)");
        Iterable $this$mapNotNull$iv = (Iterable) super$descriptors;
        ArrayList destination$iv$iv = new ArrayList();
        Iterator it = $this$mapNotNull$iv.iterator();
        while (it.hasNext()) {
            Type2 it2 = (Type2) it.next();

            ClassifierModel descriptor1 = it2.getConstructor().getDescriptor();
            ClassifierModel descriptor2 = descriptor1;
            // A supertype with no classifier gives null here, and the null passes through to be
            // skipped at the add below.
            ClassifierModel descriptor3 = descriptor2 == null ? null : descriptor2.getOriginal();
            ClassModel descriptor4 = descriptor3 instanceof ClassModel ? (ClassModel) descriptor3 : null;
            ClassModel classDescriptor2 = descriptor4;
            // When mapClass returns null the unmapped class is kept instead; for example
            // supertypes A and B, where only B maps to B', give the list [A, B'].
            ClassModel element$iv$iv = classDescriptor2 == null ? null : this$0.mapClass(classDescriptor2);
            if (element$iv$iv == null) {
                element$iv$iv = classDescriptor2;
            }
            if (element$iv$iv != null) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        return (List) ((List) destination$iv$iv);
    }

    /**
     * Wraps the context in a ContextHolder and appends it to the queue's finished-listener list;
     * the add is synchronized on that list object so adds from several threads are serialized.
     */
    public void addListener(Context context) {
        // May create the queue here if target is still null.
        RequestQueue requestHandler = this.getService();
        ContextHolder handler = new ContextHolder(context);

        synchronized ((ArrayList) requestHandler.finishedListeners) {
            ((ArrayList) requestHandler.finishedListeners).add(handler);
        }
    }

    /**
     * Hands the request to the same queue every later call gets, creating it from appContext on
     * first use.
     */
    public void addToRequestQueue(VolleyRequest req) {
        RequestQueue requestHandler = this.getService();
        requestHandler.add(req);
    }

    /**
     * Releases the client acquired by the (Context, Uri) constructor; when no provider was found
     * the target is null and nothing is released.
     */
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * Kind 8 allocates an object of the Class in target without calling any constructor; every
     * other kind calls the Constructor in target with no arguments. Each failure is rethrown as a
     * RuntimeException that names the type or constructor.
     */
    @Override
    public Object newInstance() {
        switch (this.kind) {
            case 8:
                Class cls2 = (Class) this.target;
                try {
                    return UnsafeCreator.instance.allocate(cls2);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls2 + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Constructor constructor = (Constructor) this.target;
                try {
                    // A null argument array means the constructor is invoked with zero arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    // The cause is attached instead of the wrapper, so the exception thrown inside
                    // the constructor shows up directly as the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.constructorToString(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    RecordAccess recordAccess = ReflectionUtil.recordAccess;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
        }
    }

    /**
     * Queries the held provider client with the fixed selection "query = ?", whose placeholder is
     * filled from selectionArgs. Callers must handle a null cursor, which comes back both when no
     * client was acquired and when the remote call fails.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            // The two trailing nulls are the sort order and the cancellation signal.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Sends the settings request in target to the remote location service. The argument check runs
     * before any parcel is built, and the values are written in a fixed order (request, callback
     * binder, null string) because the receiving side reads the parcel in the same order.
     */
    @Override
    public void accept(Object o, Object o2) {
        TaskSource task = (TaskSource) o2;
        BaseClient api = (LocationClient) o;
        SettingsRequest locationSettingsRequest = (SettingsRequest) this.target;
        NullChecks.checkArgument("locationSettingsRequest can't be null", locationSettingsRequest != null);
        BaseStub service = (LocationServiceStub) api.getService();
        // The callback carries the task source and is written as a strong binder, so the other
        // process can call back into this one.
        SettingsResultCallback callback = new SettingsResultCallback(0, task);
        Parcel parcel = service.obtainParcel();
        ParcelHelper.writeParcelable(parcel, locationSettingsRequest);
        parcel.writeStrongBinder(callback);
        parcel.writeString(null);
        service.transact(63, parcel);
    }

    /**
     * Gets a fresh TransportSource from the provider in target on each call and schedules the
     * session event on a transport opened under that name, with JSON encoding and an
     * EventTransformer that holds this instance.
     */
    public void sendEvent(SessionEvent event) {
        TransportSource factory = (TransportSource) ((Provider) this.target).get();
        Encoding encoding = new Encoding("json");
        EventTransformer transformer = new EventTransformer(this, 6);
        ((TransportSourceImpl) factory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
                .schedule(new TransportEvent(null, event, Priority.DEFAULT, null), new ScheduleCallback(13));
    }

    /**
     * Logs the error, then dismisses the loading dialog of the screen chosen by kind: 5 a listing
     * screen, 6 a detail screen, 11 a web-view activity whose progress bar is also hidden. Any
     * other kind expects a PromoCodeActivity in target.
     */
    @Override
    public void onErrorResponse(RequestError error) {
        AppLogger.Analytics2.tag("error is ");
        DebugTrace.error();
        switch (this.kind) {
            case 5:
                LoadingDialogHelper.with(((ListingScreen) this.target).hostContext).dismiss();
                return;
            case 6:
                LoadingDialogHelper.with(((DetailScreen) this.target).hostContext).dismiss();
                return;
            case 11:
                ((RelatedArticleWebviewActivity) this.target).progressBar.setVisibility(8);
                LoadingDialogHelper.with(((RelatedArticleWebviewActivity) this.target)).dismiss();
                return;
            default:
                LoadingDialogHelper.with(((PromoCodeActivity) this.target)).dismiss();
                return;
        }

    }

    /**
     * Returns the queue held in target, building it from appContext's application context the
     * first time, so later calls reuse one queue.
     */
    public RequestQueue getService() {

        if ((RequestQueue) this.target == null) {
            this.target = EventFieldReader.newRequestQueue(appContext.getApplicationContext());
        }

        return (RequestQueue) this.target;

    }

    /**
     * Reports every accessibility action as not handled.
     */
    public boolean performAction(int i, int i2, Bundle arguments) {
        return false;
    }

    /**
     * Synchronized on this, the same lock the Context constructor holds while it checks whether
     * the preferences are empty; commit writes the cleared file before returning.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Returns no node info for any virtual view id.
     */
    public NodeInfo createNodeInfo(int i) {
        return null;
    }

    /**
     * Reports that no virtual view has focus.
     */
    public NodeInfo findFocusedNode(int i) {
        return null;
    }

    /**
     * First lets the inner loader raise its own error, then throws any pending SourceException;
     * every throwable, checked or not, leaves unchanged through rethrow.
     */
    @Override
    public void maybeThrowError() {
        try {
            ChunkLoader chunkLoader = (ChunkLoader) this.target;
            chunkLoader.loader.maybeThrowError();
            SourceException pendingError = chunkLoader.pendingError;
            if (pendingError != null) {
                throw pendingError;
            }
        } catch (Throwable th) {
            // rethrow throws before returning, so this outer throw only ends the path and the
            // value is never used.
            throw rethrow(th);
        }
    }

    /**
     * Authentication errors from the payment flow are ignored.
     */
    @Override
    public void notifyAuthError(String str) {
    }

    /**
     * Only null-checks its arguments; a failure changes no state.
     */
    @Override
    public void notifyFailure(String str, String str2) {
        Checks.checkParameter(str, "inErrorMessage");
        Checks.checkParameter(str2, "inFailingUrl");
    }

    /**
     * Network errors from the payment flow are ignored.
     */
    @Override
    public void notifyNetworkError(String str) {
    }

    /**
     * Handles a successful payment result. It logs the bundle, copies each key into a JSONObject,
     * copies fixed keys into fields of the InAppBillingActivity in target, builds a fresh
     * LocalPaymentStatusModel from them, saves it, then submits it. A missing key gives a null
     * field, since Bundle.getString returns null for absent keys.
     */
    @Override
    public void notifyResult(Bundle inResponse) {
        Checks.checkParameter(inResponse, "inResponse");

        Log.d("LOG", "Payment Transaction is successful " + inResponse);

        Checks.checkExpression(inResponse.toString(), "toString(...)");

        JSONObject jsonObject = new JSONObject();
        Set keys = inResponse.keySet();

        for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            try {
                // wrap turns arrays, collections and maps into their JSON forms; a value that
                // still cannot be stored throws JSONException and only that key is skipped, so one
                // bad value does not stop the rest.
                jsonObject.put(key, JSONObject.wrap(inResponse.get(key)));
            } catch (JSONException e) {
            }
        }

        Checks.checkExpression(jsonObject.toString(), "toString(...)");

        ((InAppBillingActivity) this.target).status = inResponse.getString("STATUS");
        ((InAppBillingActivity) this.target).checksumHash = inResponse.getString("CHECKSUMHASH");
        ((InAppBillingActivity) this.target).subsId = inResponse.getString("SUBS_ID");
        ((InAppBillingActivity) this.target).bankName = inResponse.getString("BANKNAME");
        ((InAppBillingActivity) this.target).orderId = inResponse.getString("ORDERID");
        ((InAppBillingActivity) this.target).txnAmount = inResponse.getString("TXNAMOUNT");
        ((InAppBillingActivity) this.target).txnDate = inResponse.getString("TXNDATE");
        ((InAppBillingActivity) this.target).mid = inResponse.getString("MID");
        ((InAppBillingActivity) this.target).txnId = inResponse.getString("TXNID");
        ((InAppBillingActivity) this.target).respCode = inResponse.getString("RESPCODE");
        ((InAppBillingActivity) this.target).paymentMode = inResponse.getString("PAYMENTMODE");
        ((InAppBillingActivity) this.target).bankTxnId = inResponse.getString("BANKTXNID");
        ((InAppBillingActivity) this.target).currency = inResponse.getString("CURRENCY");
        ((InAppBillingActivity) this.target).gatewayName = inResponse.getString("GATEWAYNAME");
        ((InAppBillingActivity) this.target).respMsg = inResponse.getString("RESPMSG");
        ((InAppBillingActivity) this.target).paymentStatusModel = new LocalPaymentStatusModel();
        // The chain below stores the checksum both as checksum and as load receipt, takes the
        // expiry date from the activity's existing expiryDate field rather than from the bundle,
        // and marks the request source and a false payment status.
        Checks.checkNotNull(((InAppBillingActivity) this.target).paymentStatusModel);
        ((InAppBillingActivity) this.target).paymentStatusModel.setStatus(((InAppBillingActivity) this.target).status).setChecksum(((InAppBillingActivity) this.target).checksumHash).setSubs_id(((InAppBillingActivity) this.target).subsId).setBank_name(((InAppBillingActivity) this.target).bankName).setLoadReceipt(((InAppBillingActivity) this.target).checksumHash).setOrderId(((InAppBillingActivity) this.target).orderId).setTxn_amount(((InAppBillingActivity) this.target).txnAmount).setTxn_date(((InAppBillingActivity) this.target).txnDate)
                .setResponce_code(((InAppBillingActivity) this.target).respCode).setPaymentmode(((InAppBillingActivity) this.target).paymentMode)
                .setMid(((InAppBillingActivity) this.target).mid).
                setTxnid(((InAppBillingActivity) this.target).txnId).setResponce_code(((InAppBillingActivity) this.target).respCode).setExpiartdate(((InAppBillingActivity) this.target).expiryDate).
                setBanktxnid(((InAppBillingActivity) this.target).bankTxnId).
                setCurrency(((InAppBillingActivity) this.target).currency).
                setGatewayname(((InAppBillingActivity) this.target).gatewayName).
                setRespmsg(((InAppBillingActivity) this.target).respMsg).setRequestFrom("paytm").setPaymentstatus(false);
        // Saving happens before submission, so the status stays stored locally even when
        // submitting throws.
        SharedPrefs.savePaymentStatus(((InAppBillingActivity) this.target).paymentStatusModel, ((InAppBillingActivity) this.target));
        try {
            // Any exception during submission is printed and swallowed, so notifyResult itself
            // never fails at this step.
            InAppBillingActivity.submitPaymentStatus((InAppBillingActivity) this.target);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void notifyUiError(String str) {
        Checks.checkParameter(null, "inResponse");

        // Only logs the failure text; the activity's payment fields are left unchanged.
        Log.d("LOG", "Payment Transaction Failed ".concat(str));
    }

    /**
     * Kind chooses the screen that receives a network response. Most cases follow one pattern: a
     * null response is only logged; the literal text "Fail" shows an error and returns early;
     * otherwise the JSON is parsed, code "605" ends the session, and the loading dialog is
     * dismissed at the end. Any exception while parsing shows an error toast and falls through to
     * the dismiss.
     */
    @Override
    public void onResponse(Object response) {
        switch (this.kind) {

            case 10:
                PtcNewsActivity this$011 = ((PtcNewsActivity) this.target);
                if (response != null) {
                    AppLogger.Analytics2.tag("Your Response");
                    DebugTrace.debug();
                    // "Fail" is checked before parsing because that reply is not JSON and would
                    // otherwise throw in the JSONObject constructor.
                    if (((String) response).equals("Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, this$011.getResources().getString(R.string.error_has_been_occurred));
                        LoadingDialogHelper.with(this$011).dismiss();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject((String) response);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        // No return follows the "605" branch, so the news is still parsed and
                        // assigned after the session is cleared and the activity is finished.
                        if (code.equals("605")) {
                            // CLEAR_TASK with NEW_TASK empties the current task, so the back
                            // button cannot return to this screen.
                            this$011.startActivity(new Intent(this$011, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                            SharedPrefs.putBoolean(this$011, "valid_user", false);
                            SharedPrefs.clearSession(PtcPlayApplication.appContext);
                            this$011.finish();
                        }
                        // parseNews fills the NewsStore singleton, and the activity then takes its
                        // article array from there.
                        ContentParser.parseNews((String) response);
                        this$011.newsItems = (NewsItem[]) NewsStore.getInstance().articles;
                    } catch (Exception exception) {
                        ToastHelper.show(PtcPlayApplication.appContext, this$011.getResources().getString(R.string.error_has_been_occurred));
                    }
                } else {
                    AppLogger.Analytics2.tag("Your Response");
                    DebugTrace.debug();
                }
                // Reached for null and parsed responses; the "Fail" branch dismisses the dialog
                // itself before returning.
                LoadingDialogHelper.with(this$011).dismiss();
                return;
            case 17:
                HomeShowDetailActivity this$017 = ((HomeShowDetailActivity) this.target);
                if (response != null) {
                    AppLogger.Analytics2.tag("Your Response ptc punja");
                    DebugTrace.debug();
                    if (((String) response).equals("Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, this$017.getResources().getString(R.string.error_has_been_occurred));
                        LoadingDialogHelper.with(this$017).dismiss();
                        return;
                    } else {
                        String stringJson = (String) response;
                        System.out.println("Punjabi Details  API===>" + stringJson);
                        try {
                            JSONObject jsonObject = new JSONObject((String) response);
                            String code = jsonObject.optString("code");
                            String message = jsonObject.optString("message");

                            if (code.equals("605")) {
                                Context context = this$017.getApplicationContext();
                                this$017.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                SharedPrefs.putBoolean(this$017.getApplicationContext(), "valid_user", false);
                                SharedPrefs.clearSession(this$017.getApplicationContext());
                                this$017.finish();
                            }

                            // The parsed show details go into the shared default instance, while
                            // the static list below is read separately from ShowDetailStore.
                            CallbackDispatcher.getDefaultInstance().target = ContentParser.parseShowDetails((String) response);

                            HomeShowDetailActivity.showDetails = ShowDetailStore.getShowDetails();

                            // True only when the list has at least one item and the first item's
                            // tile type counts as free; a null or empty list hides the badge.
                            boolean freeTile = HomeShowDetailActivity.showDetails != null && HomeShowDetailActivity.showDetails.size() > 0 && SegmentParser.isFreeTile(((ShowDetail) HomeShowDetailActivity.showDetails.get(0)).tileType);
                            if (freeTile) {
                                this$017.freeBadge.setVisibility(View.VISIBLE);
                            } else {
                                this$017.freeBadge.setVisibility(View.GONE);
                            }

                            // The first show detail drives the screen: its fields are copied, an
                            // analytics event is logged, then the views refresh before the payment
                            // screen opens.
                            if (HomeShowDetailActivity.showDetails != null && HomeShowDetailActivity.showDetails.size() > 0) {
                                this$017.showName = ((ShowDetail) HomeShowDetailActivity.showDetails.get(0)).name;
                                this$017.price = ((ShowDetail) HomeShowDetailActivity.showDetails.get(0)).price;
                                this$017.description = ((ShowDetail) HomeShowDetailActivity.showDetails.get(0)).description;
                                this$017.accessType = ((ShowDetail) HomeShowDetailActivity.showDetails.get(0)).accessType;
                                Bundle bundle = new Bundle();

                                // The parameter value is the fixed prefix "Andriod__" followed by
                                // the show name; for example show "X" gives "Andriod__X".
                                bundle.putString("parameter", "Andriod__" + this$017.showName);
                                HomeActivity.analytics.a("Show", bundle);
                                System.out.println("home_show_payment_screen_show" + this$017.accessType + " " + this$017.price);
                                HomeShowDetailActivity.refreshViews(this$017);
                                HomeShowDetailActivity.openPaymentScreen(this$017);
                            }
                            else {
                                // With no show detail, the related and comment sections are hidden
                                // only when their data is null, and the views are refreshed.
                                if (this$017.relatedShows == null) {
                                    this$017.relatedSection.setVisibility(View.GONE);
                                }
                                if (HomeShowDetailActivity.comments == null) {
                                    this$017.commentSection.setVisibility(View.GONE);
                                    ((LinearLayout) this$017.findViewById(R.id.comment_layout)).setVisibility(View.GONE);
                                }
                                HomeShowDetailActivity.refreshViews(this$017);
                            }
                        } catch (Exception exception) {
                            ToastHelper.show(PtcPlayApplication.appContext, this$017.getResources().getString(R.string.error_has_been_occurred));
                        }
                    }
                } else {
                    AppLogger.Analytics2.tag("Your Response");
                    DebugTrace.debug();
                }
                LoadingDialogHelper.with(this$017).dismiss();
                return;
            // Handles the forgot-password reply. Code "201" goes to onResetSuccess; any other
            // code, "605" included after its session handling, shows the message in a snackbar and
            // enables the submit button again so the user can retry.
            case 19:
                More_ForgotPasswordFragment forgetPasswordFragment = ((More_ForgotPasswordFragment) this.target);
                if (response != null) {

                    DebugTrace.debug(new Object[0]);

                    if (((String) response).equals("Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, forgetPasswordFragment.getResources().getString(R.string.error_has_been_occurred));
                        LoadingDialogHelper.with(forgetPasswordFragment).dismiss();
                        return;
                    } else {
                        String stringJson = (String) response;
                        try {
                            if (stringJson.equals("Fail")) {
                                SnackbarMessage.make(forgetPasswordFragment.rootView, forgetPasswordFragment.getResources().getString(R.string.error_has_been_occurred), 0).show();
                                forgetPasswordFragment.submitButton.setEnabled(true);
                                return;
                            }
                            JSONObject jsonObject = new JSONObject((String) response);
                            // getString throws JSONException when "message" is missing, which
                            // lands in the catch below and shows the generic error toast.
                            String message = jsonObject.getString("message");
                            String code = jsonObject.optString("code");
                            if (code.equals("605")) {
                                forgetPasswordFragment.startActivity(new Intent(forgetPasswordFragment, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                SharedPrefs.putBoolean(forgetPasswordFragment, "valid_user", false);
                                SharedPrefs.clearSession(PtcPlayApplication.appContext);
                                forgetPasswordFragment.finish();
                                SnackbarMessage.make(forgetPasswordFragment.rootView, message, 0).show();
                                forgetPasswordFragment.submitButton.setEnabled(true);
                            }
                            if (code.equals("201")) {
                                More_ForgotPasswordFragment.onResetSuccess(forgetPasswordFragment, message);
                            } else {
                                SnackbarMessage.make(forgetPasswordFragment.rootView, message, 0).show();
                                forgetPasswordFragment.submitButton.setEnabled(true);
                            }


                        } catch (Exception exception) {
                            ToastHelper.show(PtcPlayApplication.appContext, forgetPasswordFragment.getResources().getString(R.string.error_has_been_occurred));
                        }
                    }
                } else {
                    DebugTrace.debug(new Object[0]);
                }
                LoadingDialogHelper.with(forgetPasswordFragment).dismiss();
                return;
            // Handles a search reply. On every exit that reaches a dismiss, isLoading is reset and
            // the progress bar hidden, so the screen can start another load.
            case 25:
                SearchFragment this$0 = ((SearchFragment) this.target);
                if (response != null) {
                    AppLogger.Analytics2.tag("Your Response");
                    DebugTrace.debug();
                    if (((String) response).equals("Fail")) {
                        SnackbarMessage.make(this$0.rootView, this$0.s().getString(R.string.error_has_been_occurred), 0).show();
                        LoadingDialogHelper.with(this$0.hostContext).dismiss();
                        this$0.isLoading = false;
                        this$0.progressBar.setVisibility(View.GONE);
                        return;
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject((String) response);
                            String code = jsonObject.optString("code");
                            String message = jsonObject.optString("message");
                            if (code.equals("605")) {
                                Context context = this$0.hostContext;
                                this$0.e0(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                SharedPrefs.putBoolean(this$0.hostContext, "valid_user", false);
                                SharedPrefs.clearSession(PtcPlayApplication.appContext);
                                this$0.l().finish();
                                SnackbarMessage.make(this$0.rootView, message, 0).show();
                            }

                            // The old list is emptied before the parsed list replaces it, so
                            // anything still holding the old list sees it empty.
                            this$0.results.clear();
                            this$0.results = ContentParser.parseSearchResults((String) response);
                            // A non-empty result gets a new ContentAdapter built with the parser's
                            // channel map; an empty one shows "No records found!!" instead.
                            if (this$0.results.size() != 0) {
                                RecyclerView recyclerView = this$0.recyclerView;
                                H_2 fragmentHost = HomeActivity.fragmentHost;
                                LinkedHashMap linkedHashMap = ContentParser.channelMap;
                                recyclerView.setAdapter(new ContentAdapter(this$0, linkedHashMap));
                            } else {
                                SnackbarMessage.make(this$0.rootView, "No records found!!", 0).show();
                            }
                        } catch (Exception exception) {
                            ToastHelper.show(PtcPlayApplication.appContext, this$0.s().getString(R.string.error_has_been_occurred));
                        }
                    }
                } else {
                    AppLogger.Analytics2.tag("Your Response");
                    DebugTrace.debug();
                }
                LoadingDialogHelper.with(this$0.hostContext).dismiss();
                this$0.isLoading = false;
                this$0.progressBar.setVisibility(View.GONE);
                return;
            // Handles the detail popup reply. The message comes from the "result" key, the logo is
            // loaded into logoView before the session check, and the whole JSON object is then
            // passed to bindDetails. This case never dismisses a loading dialog.
            case 26:
                String response32 = (String) response;
                if (response32 != null) {
                    AppLogger.Analytics2.tag("Your Array Response");
                    DebugTrace.info();

                    Popup_Click_Details popupDetails = (Popup_Click_Details) this.target;
                    if (response32.equals("Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, popupDetails.getResources().getString(R.string.error_has_been_occurred));
                    } else {
                        try {
                            JSONObject response5 = new JSONObject(response32);
                            String message = response5.optString("result");
                            String code = response5.optString("code");
                            String imgSrc = response5.optString("logo");
                            ImageLoader.get().load(imgSrc).into(popupDetails.logoView, null);
                            if (code.equals("605")) {
                                Context context = PtcPlayApplication.appContext;
                                popupDetails.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                SharedPrefs.putBoolean(PtcPlayApplication.appContext, "valid_user", false);
                                SharedPrefs.clearSession(PtcPlayApplication.appContext);
                                popupDetails.finish();
                                ToastHelper.show(PtcPlayApplication.appContext, "Token Expired");
                            }

                            Popup_Click_Details.bindDetails(popupDetails, response5);

                        } catch (Exception exception) {
                            ToastHelper.show(PtcPlayApplication.appContext, popupDetails.getResources().getString(R.string.error_has_been_occurred));
                        }
                    }

                } else {
                    // A null response is logged at error level and nothing on the popup changes.
                    Log.e("Your Array Response", "Data Null");
                }
                return;
            // Handles the playback reply, which only checks for code "605"; that sends the user to
            // SignIn rather than HomeActivity and sets valid_user to false without clearing the
            // session.
            default:
                System.out.println("System.out.Println postData_PlayBackEntrypostData_PlayBackEntry");
                System.out.println("send playback response 3 " + response);
                if (response != null) {
                    String str = (String) response;
                    // code starts empty, so when parsing fails it cannot equal "605" and no
                    // navigation happens.
                    String code = "";
                    String message = "";
                    try {
                        JSONObject object = new JSONObject(str);
                        code = object.optString("code");
                        message = object.optString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (code.equals("605")) {
                        PlayerActivityMainDRM playerActivity = (PlayerActivityMainDRM) this.target;
                        playerActivity.startActivity(new Intent(playerActivity, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        SharedPrefs.putBoolean(playerActivity, "valid_user", false);
                        playerActivity.finish();
                    }
                } else {
                    System.out.println("System.out.Println postData_PlayBackEntryData Null");
                    AppLogger.Analytics2.tag("Your Response");
                    DebugTrace.debug();
                }
                return;

        }
    }

    /**
     * Handles the messaging-token task: a failed task is logged with its exception and returns; a
     * successful one stores the token under "device_reg_Id" using the object returned by X() of
     * the HomeFragment in target.
     */
    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.e("TAG", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = (String) task.getResult();

        String str = "Token is null";

        // Only the log line swaps in a placeholder text; a null token is still passed on to be
        // stored.
        Log.e("newToken", token != null ? token : str);

        SharedPrefs.putString(((HomeFragment) this.target).X(), "device_reg_Id", token);
    }

    /**
     * Registers the listener once with the measurement client in target. A proxy wrapping the
     * listener is recorded in the pair collection e, registration is tried directly on h when h is
     * set, and otherwise work is handed to b.
     */
    public void registerEventListener(EventForwarder listener) {
        h0_2 appMeasurementClient = (h0_2) this.target;
        f0_2 proxy;
        synchronized (appMeasurementClient.e) {
            // A listener equal to the first element of any stored pair is logged and ignored, so
            // repeat calls never add a second proxy.
            for (int i = 0; i < appMeasurementClient.e.size(); i++) {
                if (listener.equals(((Pair) appMeasurementClient.e.get(i)).first)) {
                    Log.w(appMeasurementClient.a, "OnEventListener already registered.");
                    return;
                }
            }
            // The pair is recorded while the lock is held, before any registration attempt, so it
            // stays recorded even when the direct call fails.
            proxy = new f0_2(listener);
            appMeasurementClient.e.add(new Pair(listener, proxy));
        }
        // A successful direct call returns at once; any of the listed runtime exceptions is logged
        // and falls through to the b call, as does a null h.
        if (appMeasurementClient.h != null) {
            try {
                appMeasurementClient.h.registerOnMeasurementEventListener(proxy);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(appMeasurementClient.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Fall back to registering on the measurement client's own thread.
        appMeasurementClient.b(new i0_2(appMeasurementClient, proxy, 1));
    }

    /**
     * Synchronized on the class, so only one instance is ever created; appContext is replaced on
     * every call, even when the instance already exists.
     */
    public static synchronized CallbackDispatcher getInstance(Context context) {
        CallbackDispatcher localCallbackDispatcher = null;
        appContext = context;
        if (instance == null) {
            localCallbackDispatcher = new CallbackDispatcher(0, false);
            appContext = context;
            // The first caller's application context builds the queue that becomes the instance's
            // target.
            RequestQueue requestHandler = EventFieldReader.newRequestQueue(appContext.getApplicationContext());

            localCallbackDispatcher.target = requestHandler;
            LruCache cache = new LruCache(20);
            HashMap<String, String> string = new HashMap<String, String>();
            HashMap<String, Object> json = new HashMap<String, Object>();
            Handler handler = new Handler((Looper) Looper.getMainLooper());
            instance = localCallbackDispatcher;
        }
        return instance;
    }

    /**
     * Created on first call with kind 2 and no target; later calls return the same object.
     */
    public static CallbackDispatcher getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new CallbackDispatcher(2, false);
        }
        return defaultInstance;
    }

    /**
     * Consumes one pending frame per call: it checks that the frame is attached and has frames
     * waiting, lowers the count, latches the newest image into the surface texture, reads its
     * transform matrix and timestamp, and passes these with the surface id and first texture name
     * to ExternalSurfaceManager.a.
     */
    @Override
    public void onFrameAvailable(SurfaceFrame frame) {
        UpdateTarget updateTarget = ((ExternalSurfaceManager) this.target).a;
        // The attached test comes first, so a detached frame keeps its pending count; with a count
        // of 2, one call handles one frame and leaves 1.
        if (frame.attached && frame.pendingFrames.get() > 0) {
            frame.pendingFrames.decrementAndGet();
            frame.surfaceTexture.updateTexImage();
            frame.surfaceTexture.getTransformMatrix(frame.transformMatrix);
            long timestamp = frame.surfaceTexture.getTimestamp();
            ExternalSurfaceManager.a(updateTarget.nativePointer, frame.surfaceId, frame.textureNames[0], timestamp, frame.transformMatrix);
        }
    }

    /**
     * Only the first purchase in the list is used: its product id, payload, token, order id and
     * time are saved to SharedPrefs, then passed with state, currency type and auto-renew flag to
     * savePurchaseDetails. An empty list is only logged.
     */
    @Override
    public void onPurchasesUpdated(PurchaseResult result, java.util.List purchases) {
        System.out.println("purchase_0" + purchases);

        if (purchases.size() > 0) {
            System.out.println("purchase_0if");

            PaymentFragment paymentFragment = (PaymentFragment) this.target;

            // String.valueOf turns a null result into the text "null" instead of throwing.
            String productId = String.valueOf(((Purchase) purchases.get(0)).d());
            SharedPrefs.putString(paymentFragment.l(), "productId", productId);
            String developerPayload = ((Purchase) purchases.get(0)).c.optString("developerPayload");
            SharedPrefs.putString(paymentFragment.l(), "developerPayload", developerPayload);

            String purchaseToken = ((Purchase) purchases.get(0)).c();
            SharedPrefs.putString(paymentFragment.l(), "purchaseToken", purchaseToken);


            String orderID = ((Purchase) purchases.get(0)).a();
            SharedPrefs.putString(paymentFragment.l(), "orderId", orderID);

            // optLong gives 0 for a missing purchaseTime, so "0" is stored; likewise optBoolean
            // below gives false for a missing autoRenewing.
            long purchaseTime = ((Purchase) purchases.get(0)).c.optLong("purchaseTime");
            SharedPrefs.putString(paymentFragment.l(), "purchaseTime", "" + purchaseTime);


            int purchaseState = ((Purchase) purchases.get(0)).b();
            System.out.println("purchaseState : " + purchaseState);

            // The currency type falls back to "INR" when "inapp_amount_type" was never saved.
            String type = SharedPrefs.getString(paymentFragment.l(), "inapp_amount_type", "INR");


            boolean autoRenewing = ((Purchase) purchases.get(0)).c.optBoolean("autoRenewing");


            try {
                // Arguments go in this order: order id, time, token, state, product id, currency
                // type, auto-renew; the numbers and the flag are turned into strings by
                // concatenating with "". Any exception is printed and the method still reaches the
                // summary print below.
                PaymentFragment.savePurchaseDetails((PaymentFragment) this.target, orderID,
                        "" + purchaseTime, purchaseToken,
                        "" + purchaseState, productId, type,
                        "" + autoRenewing);
            } catch (Exception e) {
                e.printStackTrace();
            }


            System.out.println("All Payment DetailsorderID : " + orderID + "\n" +
                    "productId : " + productId + "\n" +
                    "developerPayload : " + developerPayload + "\n" +
                    "purchaseToken : " + purchaseToken + "\n" +
                    "purchaseTime : " + purchaseTime + "\n" +
                    "autoRenewing : " + autoRenewing);

        } else {
            System.out.println("purchase_0else");
        }

    }

    /**
     * Binds a behaviour kind to a given target, for example a screen whose response or error
     * callbacks this instance will handle.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 14 with an insets controller for the view: API 30 and above use InsetsControllerApi30,
     * with the view assigned again after construction; older versions use the legacy controller.
     */
    public CallbackDispatcher(View view) {
        kind = 14;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controller = new InsetsControllerApi30(view);
            controller.view = view;
            this.target = controller;
        } else {
            this.target = new InsetsControllerLegacy(view);
        }
    }

    /**
     * Kind 1 keeps the preferences file as target. If the marker file in the no-backup directory
     * is absent, it is created; only when creation succeeds and the preferences hold entries are
     * they cleared. A first install has empty preferences, so nothing is cleared.
     */
    public CallbackDispatcher(Context context) {
        kind = 1;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        target = sharedPreferences;
        File noBackupDir = ContextDirs.getNoBackupDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // A missing marker file means the app data was restored from a backup.
        if (!marker.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, and in that
                // case clearing is skipped.
                if (marker.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        // Read under the same lock as clearPreferences, so the check and the clear
                        // cannot overlap with another clear.
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
                // that tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Kind 14 wrapping an existing WindowInsetsController; the view-based controller is created
     * with a null view and given the platform controller directly.
     */
    public CallbackDispatcher(WindowInsetsController windowInsetsController) {
        kind = 14;
        InsetsControllerApi30 controller = new InsetsControllerApi30(null);
        controller.controller = windowInsetsController;
        target = controller;
    }

    /**
     * Kind 27 holds a new SharedState; every other kind gets an accessibility node provider chosen
     * by SDK level 26, built around this instance.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                target = new SharedState();
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new NodeProviderApi26(this);
                } else {
                    target = new NodeProviderLegacy(this);
                }
                return;
        }
    }

    /**
     * Kind 7 holding an unstable provider client for the URI; the resolver returns null when no
     * provider matches, which query and close both allow for.
     */
    public CallbackDispatcher(Context context, Uri uri) {
        kind = 7;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the original throwable is thrown unchanged
        // with its own type and stack trace; the RuntimeException return type exists only so
        // callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
