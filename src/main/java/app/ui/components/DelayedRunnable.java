/*
 * Runs one of many unrelated deferred actions: the int given at construction picks a branch of
 * run(), and the stored object is cast to the type that branch needs. A branch works only on its
 * target and on static state of the classes it touches, such as the indexing session fields, the
 * session lock and default shared preferences. Three branches repost this same instance to keep
 * going: the viewability check every 500 ms, the auto-scroller on each animation frame and the
 * next-up countdown every second. A target of the wrong type fails with a ClassCastException only
 * when run() executes.
 */
package app.ui.components;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import autoscroll.AutoScroller;
import autoscroll.ScrollAnimator;

import billing.BillingConnection;
import billing.BillingEvents;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingTask;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;

import channel.ChannelManager;

import app.click.MultiParamsRequest;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;
import com.microsoft.appcenter.analytics.Analytics;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.homescreen.footer.search.SearchDetail;

import connectivity.NetworkStateTask;

import app.devicelogin.DialogHost;

import drag.DragController;

import errors.ErrorCallback;

import groups.GroupListener;
import groups.GroupState;

import handlers.ResponseHandler;

import hierarchy.ViewHierarchy;
import hierarchy.ViewPredictor;
import hierarchy.ViewScanTask;

import home.HomeFragment;

import imaging.PlaybackRateFormatter;

import indexing.IndexingCallback;
import indexing.IndexingState;
import indexing.IndexingTask;

import ingestion.IngestionClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.WeakHashMap;

import app.payment.LanguageNames;

import app.lifecycle.Refreshable;

import list.ListScroller;

import listeners.DebugTrace;
import listeners.IndexingListener;
import listeners.RequestErrorListener;

import locale.LocaleHelper;

import logging.Logger;

import logs.ItemModel;

import app.music.FormRequest;

import network.RetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser.ContentParser;

import payment.PaymentWebFragment;

import persistence.FileLogStore;

import app.playback.ControlsHidePresenter;
import app.playback.NextUpPresenter;

import app.player.ViewabilityTracker;

import prefs.PreferenceCategory;
import prefs.PreferenceEntry;

import session.SessionEvent;
import session.SessionLogger;
import session.ThirdPartyInitializer;

import app.settings.CallbackEntry;
import app.settings.ConfigHolder;
import settings.PlayerController;
import settings.SettingsTask;

import stats.StatsReporter;

import tasks.ListenerTask;

import app.media.MetadataParser;

import viewcompat.ViewPropertyHelper;

import viewfilter.ViewFilter;

import viewtext.ViewTextReader;

import work.WorkResult;

// Runs one of several deferred tasks; kind selects the task and target holds its receiver.
public final class DelayedRunnable implements Runnable {
    /**
     * Picks the branch of run(): 0 to 28 each have a case, and any other value, including the 29
     * set by the BillingTask constructor, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; it is cast only inside run(), so a type mismatch shows up
     * when the runnable executes, not when it is built.
     */
    public final Object target;

    public DelayedRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewPager viewPager = (ViewPager) this.target;
                // Sets the pager's scroll state to 0, which is ViewPager's idle state, before the
                // follow-up call.
                viewPager.setScrollState(0);
                viewPager.t();
                return;
            case 1:
                // The target string is the path prefix: for a target X the request path is
                // X/app_indexing_session.
                String str = (String) this.target;
                Locale locale = Locale.US;
                GraphRequest request = GraphRequest.k(null, str + "/app_indexing_session", null, null);
                Bundle bundle = request.e;
                // Parameters already on the request are kept and added to; a fresh Bundle is used
                // only when there are none.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                MetadataParser.checkSdkInitialized();
                PlayerController identifiers = PlayerController.getInstance(FacebookSdk.h);
                // extinfo is a five-slot array in fixed order: model, device identifier, the
                // literal "0", the emulator flag and the locale, e.g. a US English device ends
                // with en_US.
                JSONArray jSONArray = new JSONArray();
                String str2 = Build.MODEL;
                // A null model is written as an empty string so every later slot keeps its
                // position.
                jSONArray.put(str2 != null ? str2 : "");
                // Both the controller and its id may be null; either case writes an empty string
                // in the identifier slot.
                if (identifiers != null && identifiers.getId() != null) {
                    jSONArray.put(identifiers.getId());
                } else {
                    jSONArray.put("");
                }
                jSONArray.put("0");
                String str3 = Build.FINGERPRINT;
                // Emulator heuristics based on build properties
                boolean isEmulator = str3.startsWith("generic") || str3.startsWith("unknown") || str2.contains("google_sdk") || str2.contains("Emulator") || str2.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT);
                jSONArray.put(isEmulator ? "1" : "0");
                Locale currentLocale = LocaleHelper.getCurrentLocale();
                // Falls back to the JVM default locale when the helper returns none.
                if (currentLocale == null) {
                    currentLocale = Locale.getDefault();
                }
                jSONArray.put(currentLocale.getLanguage() + "_" + currentLocale.getCountry());
                String extInfo = jSONArray.toString();
                // The session id is created once and reused by later runs until a disabled result
                // clears it below.
                if (IndexingState.deviceSessionId == null) {
                    IndexingState.deviceSessionId = UUID.randomUUID().toString();
                }
                bundle.putString("device_session_id", IndexingState.deviceSessionId);
                bundle.putString("extinfo", extInfo);
                request.e = bundle;
                JSONObject jSONObject = request.d().b;
                // A null JSON result or a missing is_app_indexing_enabled key both count as
                // disabled.
                boolean enabled = jSONObject != null && jSONObject.optBoolean("is_app_indexing_enabled", false);
                IndexingState.indexingEnabled = enabled;
                if (!enabled) {
                    IndexingState.deviceSessionId = null;
                } else {
                    // The listener is notified only when indexing is enabled and a listener is
                    // set; the notification is wrapped in a ListenerTask and submitted with
                    // execute() rather than run on this thread.
                    IndexingListener listener = IndexingState.listener;
                    if (listener != null) {
                        IndexingCallback callback = new IndexingCallback(listener, 0);
                        FacebookSdk.a().execute(new ListenerTask(listener, 4, callback, false));
                    }
                }
                // Cleared whether indexing was enabled or not; an exception from any earlier step
                // skips this line.
                IndexingState.checkingSession = Boolean.FALSE;
                return;
            case 2:
                ((IndexingTask) this.target).execute();
                return;
            case 3:
                DeviceOrientationDelegate deviceOrientationDelegate = (DeviceOrientationDelegate) this.target;
                deviceOrientationDelegate.a.setRequestedOrientation(deviceOrientationDelegate.g);
                return;
            case 4:
                ListScroller listScroller = (ListScroller) this.target;
                listScroller.recyclerView.getLayoutManager().s0(listScroller.position);
                return;
            case 5:
                SystemUiDelegate systemUiDelegate = (SystemUiDelegate) this.target;
                if (systemUiDelegate.e) {
                    systemUiDelegate.a.setSystemUiVisibility(5638);
                    return;
                }
                return;
            case 6:
                ViewabilityTracker viewabilityTracker = (ViewabilityTracker) this.target;
                View view = viewabilityTracker.playerView;
                Context context = view.getContext();
                boolean visible = false;
                // Viewability is measured only for a shown view whose context is an Activity;
                // otherwise it stays false.
                if (view.isShown() && (context instanceof Activity)) {
                    WindowManager windowManager = ((Activity) context).getWindowManager();
                    if (windowManager != null) {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        // The screen rectangle comes from the display size; intersect() clips the
                        // view's global visible rect to it and returns false when they do not
                        // overlap.
                        Rect rect = new Rect(0, 0, point.x, point.y);
                        Rect rect2 = new Rect();
                        view.getGlobalVisibleRect(rect2, new Point());
                        // Viewable means the clipped area is at least 49% of the view's full area:
                        // a 200x100 view needs 9800 px², so a visible 200x45 strip (9000) fails
                        // and 200x50 (10000) passes.
                        visible = rect2.intersect(rect) && ((rect2.right - rect2.left) * (rect2.bottom - rect2.top)) >= view.getHeight() * view.getWidth() * 0.49f;
                    }
                }
                Boolean bool = viewabilityTracker.viewable;
                // setViewable is called only on the first check, while viewable is still null, or
                // when the result flips, so the same state is not reported twice.
                if (bool == null || visible != bool.booleanValue()) {
                    viewabilityTracker.setViewable(visible);
                    viewabilityTracker.viewable = Boolean.valueOf(visible);
                }
                viewabilityTracker.viewable = Boolean.valueOf(visible);
                // Reposts itself every 500 ms; this branch has no stop condition of its own.
                viewabilityTracker.handler.postDelayed(this, 500L);
                return;
            case 7:
                Worker worker = (Worker) this.target;
                // Catching Throwable routes errors as well as exceptions, including one thrown
                // while delivering the result, into the catch branch instead of out of run().
                try {
                    WorkResult result = worker.f();
                    worker.e.i(result);
                    return;
                } catch (Throwable th) {
                    worker.e.j(th);
                    return;
                }
            case 8:
                // Session-end logging and removal of the stored session and source keys happen
                // only when the active count is zero or below; otherwise the session is left as
                // is.
                if (ThirdPartyInitializer.activeCount.get() <= 0) {
                    SessionLogger.logSessionEnd((String) ((SessionEvent) this.target).applicationId, ThirdPartyInitializer.currentSession, ThirdPartyInitializer.sourceInfo);
                    HashSet hashSet2 = FacebookSdk.a;
                    MetadataParser.checkSdkInitialized();
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.h);
                    // Removes the four saved session fields in one batch; apply() updates memory
                    // at once and writes to disk asynchronously.
                    SharedPreferences.Editor editorEdit = defaultSharedPreferences.edit();
                    editorEdit.remove("com.facebook.appevents.SessionInfo.sessionStartTime");
                    editorEdit.remove("com.facebook.appevents.SessionInfo.sessionEndTime");
                    editorEdit.remove("com.facebook.appevents.SessionInfo.interruptionCount");
                    editorEdit.remove("com.facebook.appevents.SessionInfo.sessionId");
                    editorEdit.apply();
                    MetadataParser.checkSdkInitialized();
                    // A second editor drops the two stored source-application keys the same way.
                    SharedPreferences.Editor editorEdit2 = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.h).edit();
                    editorEdit2.remove("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage");
                    editorEdit2.remove("com.facebook.appevents.SourceApplicationInfo.openedByApplink");
                    editorEdit2.apply();
                    ThirdPartyInitializer.currentSession = null;
                }
                // The pending-task slot is cleared under the shared lock on every run, even when
                // the session was kept.
                synchronized (ThirdPartyInitializer.lock) {
                    ThirdPartyInitializer.pendingTask = null;
                }
                return;
            case 9:
                View endIconView = ((TextInputLayout) this.target).c.g;
                endIconView.performClick();
                // jumpDrawablesToCurrentState snaps the icon's state drawables to their end state
                // instead of animating the change the click just made.
                endIconView.jumpDrawablesToCurrentState();
                return;
            case 10:
                ViewScanTask task = (ViewScanTask) this.target;
                try {
                    View rootView = task.getRootView();
                    Activity activity = (Activity) task.activityRef.get();
                    // Nothing is scanned once the root view or the activity reference has become
                    // null.
                    if (rootView != null && activity != null) {
                        for (View child : (ArrayList<View>) ViewHierarchy.getChildViews(rootView)) {
                            if (!ViewFilter.isExcluded(child)) {
                                String text = ViewTextReader.getText(child);
                                // Views whose text is empty or longer than 300 characters get no
                                // prediction, e.g. a 301-character label is skipped.
                                if (!text.isEmpty() && text.length() <= 300) {
                                    ViewPredictor.predict(child, rootView, activity.getLocalClassName());
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception unused) {
                    // Any exception ends the scan silently, keeping predictions already made for
                    // earlier children.
                    return;
                }
            case 11:
                String str4 = AppConstants.channelTypeDetailsUrl;
                String str5 = PtcNewsActivity.homeTag;
                PtcNewsActivity ptcNewsActivity = (PtcNewsActivity) this.target;
                // Shows the progress dialog and issues two requests; each is registered with the
                // shared dispatcher, the activity is added as listener, and only then is its retry
                // policy set.
                LoadingDialogHelper.getInstance(ptcNewsActivity).showProgressDialog(false);
                MultiParamsRequest multiParamsRequest = new MultiParamsRequest(ptcNewsActivity, str4, new CallbackDispatcher(ptcNewsActivity, 10), new RequestErrorListener(ptcNewsActivity, 9), 6);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(multiParamsRequest);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(ptcNewsActivity);
                multiParamsRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                String str6 = AppConstants.selectedValueFive;
                LinkedHashMap linkedHashMap = ContentParser.category2Map;
                // The shared category map may not exist yet; when present it is emptied before the
                // second request is built.
                if (linkedHashMap != null) {
                    linkedHashMap.clear();
                }
                LoadingDialogHelper.getInstance(ptcNewsActivity).showProgressDialog(false);
                FormRequest formRequest = new FormRequest(0, str6, new ResponseHandler(ptcNewsActivity, 9), new ErrorCallback(ptcNewsActivity, 12), 0);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(formRequest);
                CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(ptcNewsActivity);
                formRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                return;
            case 12:
                SettingsTask.execute((SettingsTask) this.target);
                return;
            case 13:
                CallbackEntry callbackEntry = (CallbackEntry) this.target;
                // Tells the callback whether the stored language code is supported.
                callbackEntry.callback.onResult(LanguageNames.isSupported(callbackEntry.code));
                return;
            case 14:
                ((DebugTrace) this.target).update(Boolean.TRUE);
                return;
            case 15:
                NetworkStateTask networkStateTask = (NetworkStateTask) this.target;
                ChannelManager channelManager = networkStateTask.channelManager;
                // The new state is stored first; pending logs are re-checked only while the
                // manager is enabled and only for groups using the manager's current ingestion
                // client, while applyNetworkState runs in every case.
                channelManager.networkState = networkStateTask.networkState;
                if (channelManager.enabled) {
                    for (GroupState groupState : (Collection<GroupState>) ((HashMap) channelManager.groupStates).values()) {
                        if (groupState.ingestion == (IngestionClient) channelManager.ingestion) {
                            channelManager.checkPendingLogs(groupState);
                        }
                    }
                }
                networkStateTask.channelManager.applyNetworkState(networkStateTask.callback);
                return;
            case 16:
                ((Analytics) this.target).d = null;
                return;
            case 17:
                ((PaymentWebFragment) this.target).o0();
                return;
            case 18:
                ((DialogHost) this.target).O0.dismiss();
                return;
            case 19:
                PreferenceCategory.apply(((PreferenceEntry) this.target).key);
                return;
            case 20:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Once animating is false the branch neither scrolls nor reposts, which ends the
                // frame loop.
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    ScrollAnimator scrollAnimator = autoScroller.animator;
                    // A pending reset restarts the ramp: start and last-delta times become now,
                    // stop time is cleared to -1 and stopValue becomes 0.5.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long startTime = scrollAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimator.stopTime = -1L;
                        scrollAnimator.lastDeltaTime = startTime;
                        scrollAnimator.stopValue = 0.5f;
                    }
                    // Stops when a stop time is set and now is past stop time plus ramp-down
                    // duration, or when the list cannot scroll; with stopTime 1000 and
                    // rampDownDuration 500 the loop ends on the first frame after 1500.
                    if ((scrollAnimator.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollAnimator.stopTime + scrollAnimator.rampDownDuration) || !autoScroller.canScroll()) {
                        autoScroller.animating = false;
                    } else {
                        View scrollTarget = autoScroller.targetView;
                        // Sends a single cancel event (MotionEvent action 3) to the target view,
                        // then recycles it back to the event pool.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long jUptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(jUptimeMillis, jUptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollTarget.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A zero lastDeltaTime is treated as never started and raises instead of
                        // producing a delta.
                        if (scrollAnimator.lastDeltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollAnimator.getValueAt(now);
                        long elapsed = now - scrollAnimator.lastDeltaTime;
                        scrollAnimator.lastDeltaTime = now;
                        // Pixels to scroll are elapsed ms × 4v(1−v) × velocity, where v is the
                        // animator value; the middle term peaks at 1 for v 0.5 and is 0 at v 0 or
                        // 1, e.g. 16 ms, v 0.25 and velocity 2 give 16 × 0.75 × 2 = 24, and the
                        // cast truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scrollAnimator.velocity);
                        autoScroller.listView.scrollListBy(delta);
                        WeakHashMap weakHashMap = ViewPropertyHelper.viewCache;
                        // Reposts on the next animation frame, so the branch runs once per frame
                        // while scrolling continues.
                        scrollTarget.postOnAnimation(this);
                    }
                }
                return;
            case 21:
                SearchDetail searchDetail = (SearchDetail) this.target;
                // Acts only after the poster has a non-zero height; before layout the branch
                // returns without change.
                if (searchDetail.posterView.getHeight() > 0) {
                    searchDetail.posterView.buildDrawingCache();
                    searchDetail.thumbnailBitmap = PlaybackRateFormatter.renderBitmap(searchDetail, searchDetail.posterView.getDrawingCache());
                    // Transparency is applied only to posters taller than 280 px with non-zero
                    // width, e.g. 300 px high gets it while 250 px uses the thumbnail bitmap
                    // unchanged.
                    boolean applyTransparency = searchDetail.posterView.getHeight() > 280 && searchDetail.posterView.getWidth() > 0;
                    if (applyTransparency) {
                        searchDetail.posterBitmap = PtcPreferences.applyTransparency(searchDetail.thumbnailBitmap);
                    } else {
                        searchDetail.posterBitmap = searchDetail.thumbnailBitmap;
                    }
                    ((RelativeLayout) searchDetail.findViewById(R.id.search_detail_rl_drawer_iv_container)).setBackground(new BitmapDrawable(searchDetail.getResources(), searchDetail.posterBitmap));
                    ((RelativeLayout) searchDetail.findViewById(R.id.search_detail_rl_layout)).setBackgroundColor(searchDetail.getResources().getColor(R.color.white_color_value));
                    return;
                }
                return;
            case 22:
                ConfigHolder androidApi = (ConfigHolder) this.target;
                ChannelManager manager = (ChannelManager) androidApi.tertiary;
                GroupState groupState2 = (GroupState) androidApi.primary;
                String str7 = (String) androidApi.secondary;
                HashMap map = groupState2.pendingBatches;
                // Removing the batch from the pending map both fetches and forgets it; an unknown
                // batch id makes this branch do nothing.
                List list = (List) map.remove(str7);
                if (list != null) {
                    FileLogStore logStore = (FileLogStore) manager.persistence;
                    String str8 = groupState2.name;
                    Logger.debug("AppCenter", "Deleting logs from the Persistence database for " + str8 + " with " + str7);
                    Logger.debug("AppCenter", "The IDs for deleting log(s) is/are:");
                    // Stored ids are keyed by group name and batch id joined with no separator,
                    // e.g. group g and batch b1 give gb1; each id's file, database row and
                    // pending-id entry are then removed.
                    List list2 = (List) logStore.pendingGroups.remove(str8 + str7);
                    File groupDir = new File(logStore.directory, str8);
                    if (list2 != null) {
                        for (Long id : (List<Long>) list2) {
                            Logger.debug("AppCenter", "\t" + id);
                            FileLogStore.getLogFile(groupDir, id).delete();
                            logStore.database.delete(id, "oid");
                            logStore.pendingIds.remove(id);
                        }
                    }
                    // The group's listener, if any, is told about every log in the removed batch
                    // before the group is checked for more pending logs.
                    GroupListener groupListener = groupState2.listener;
                    if (groupListener != null) {
                        for (ItemModel item : (List<ItemModel>) list) {
                            groupListener.onLogDiscarded(item);
                        }
                    }
                    manager.checkPendingLogs(groupState2);
                    return;
                }
                return;
            case 23:
                GroupState groupState3 = (GroupState) this.target;
                // The scheduled flag is cleared before calling the owner, so onBatchTimeout
                // already sees the group as unscheduled.
                groupState3.scheduled = false;
                groupState3.owner.onBatchTimeout(groupState3);
                return;
            case 24:
                ((Refreshable) ((HomeFragment) this.target).listener).refresh();
                return;
            case 25:
                BillingConnection billingConnection = (BillingConnection) this.target;
                // Puts the client back in state 0 with no service, logs the event and hands the
                // shared failure result to the connection's delivery.
                billingConnection.client.connectionState = 0;
                billingConnection.client.service = null;
                BillingResult billingResult = BillingResults.failureResult;
                billingConnection.client.logEvent(BillingEvents.create(24, 6, billingResult));
                billingConnection.deliverResult(billingResult);
                return;
            case 26:
                ((DragController) this.target).setDragState(0);
                return;
            case 27:
                NextUpPresenter nextUpPresenter = (NextUpPresenter) this.target;
                // Each tick with a positive count updates the text, decrements and reposts after
                // one second; starting at 3 the text shows for 3, 2 and 1, and the fourth run,
                // about three seconds later, takes the else branch.
                if (nextUpPresenter.countdown > 0) {
                    nextUpPresenter.updateCountdownText();
                    nextUpPresenter.countdown--;
                    nextUpPresenter.handler.postDelayed(this, 1000L);
                    return;
                } else {
                    // At zero the next item is reported, advanceTo(0) is called and the countdown
                    // is stopped, with no repost.
                    nextUpPresenter.reportAutoAdvance(nextUpPresenter.feedController.nextItem.getValue());
                    nextUpPresenter.advanceTo(0);
                    nextUpPresenter.stopCountdown();
                    return;
                }
            case 28:
                ControlsHidePresenter controlsHidePresenter = (ControlsHidePresenter) this.target;
                // Cancels the hide timer, marks it not running, then publishes true to the
                // visibility value.
                controlsHidePresenter.timer.cancel();
                controlsHidePresenter.timer.setRunning(false);
                controlsHidePresenter.visibility.setValue(Boolean.TRUE);
                return;
            // Reached by kind 29 and any unlisted value; the target must be a BillingTask whose
            // reporter is a StatsReporter.
            default:
                ((StatsReporter) ((BillingTask) this.target).reporter).flush();
                return;
        }
    }

    /**
     * Fixes kind 29, so run() takes the default branch and flushes this task's reporter.
     */
    public DelayedRunnable(BillingTask billingTask, boolean z6) {
        this.kind = 29;
        this.target = billingTask;
    }

    /**
     * Fixes kind 24, so run() refreshes the fragment's listener, which must implement Refreshable.
     */
    public DelayedRunnable(HomeFragment homeFragment, ErrorCallback errorCallback) {
        this.kind = 24;
        this.target = homeFragment;
    }
}
