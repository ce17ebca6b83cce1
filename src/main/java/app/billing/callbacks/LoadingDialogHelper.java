/*
 * Bundles many unrelated callback roles into one class: the `kind` field, set by the constructor,
 * selects which branch `onError` and `onResponse` run, and `target` holds the object each role
 * acts on, cast to the needed type at each use. A shared instance, obtained through `getInstance`,
 * keeps a progress `Dialog` in `target`. Screens show that dialog with `showProgressDialog`, and
 * most network callback paths close it through `getInstance(context).dismissProgressDialog()`.
 * Other roles pass DASH manifest and timing loads to a `DashSource`, turn task results into
 * `Status` values on a `ResultHolder`, forward external surface frames, hand crash log entries to
 * the `Crashes` instance, and query or release a `ContentProviderClient`. The descriptor-builder
 * methods return `this` without storing anything, so calls can be chained.
 */
package app.billing.callbacks;

import analytics.EventLogger;

import annotations.AnnotationSet;

import apierrors.ApiError;

import chakde.ChakdeChannelFragment;

import checks.Checks;

import components.ComponentTask;

import compat.CallbackTask;
import compat.ProviderQuery;

import composite.CompositeFactory;

import crashreport.SendingCallback;

import dash.DashSource;
import dash.IsoTimeParser;
import dash.ManifestSyncException;

import decor.ListDivider;

import descriptors.Declaration;
import descriptors.DescriptorBuilder;
import descriptors.FunctionModel;
import descriptors.Tag;
import descriptors.Visibility;

import dispatch.DispatchTask;

import eventlist.EventsAdapter;
import eventlist.EventsLayoutManager;
import eventlist.PlayerHost;

import fragments.FragmentRegistry;

import imaging.BitmapTools;

import listing.ListingFragment;

import app.listing.LiveTvFragment;

import logging.AppLog;

import logs.LogEntry;

import manifest.ManifestData;

import app.content.util.MediaUtils;

import mediaevents.LoadEventDetails;

import mediautil.MediaLog;
import mediautil.MediaUtil;

import modules.InstanceModule;

import app.location.MoreFragment;

import names.Identifier;

import nativebridge.UpdateCallback;

import network.ErrorListener;
import network.RequestError;
import network.ResponseListener;

import news.RelatedArticleAdapter;
import app.music.ShimmerNewsFragment;

import notices.NoticeBar;

import options.BuilderOption;

import pairs.TargetAction;
import pairs.ValuePair;

import app.parser.ContentParser;
import app.parser.SegmentParser;

import parsing.ParseFailure;

import app.billing.PaymentFragment;

import printing.ConsolePrinter;

import promo.PromoFragment;

import providers.CachedProviders;
import providers.ValueProvider;

import results.ResultHolder;
import results.ResultSink;

import screens.ScreenFragment;
import screens.ScreenLog;

import app.click.HomeSectionsAdapter;

import session.SessionTracker;

import state.AppState;

import stubs.StubFunction;

import surfaces.FrameAvailableListener;
import surfaces.SurfaceSlot;

import tasks.CompletionListener;
import tasks.TaskResult;

import timing.TimingParser;

import toast.ToastHelper;

import types.Type2;

import upstream.CleartextBlockedException;
import upstream.DataRequest;
import upstream.LoadTask;
import upstream.LoaderFailureException;
import upstream.MediaDataSource;
import upstream.ParsedLoadTask;
import upstream.RetryDecision;
import upstream.SourceReadException;
import upstream.TaskLoader;
import upstream.TaskLoaderCallback;
import upstream.TrackedDataSource;

import validation.EnumChecks;

import workers.WorkTask;

import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.fragment.app.D_2;
import androidx.fragment.app.G_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.B_2;
import com.google.android.gms.common.api.Status;
import com.google.vr.cardboard.ExternalSurfaceManager;
import com.microsoft.appcenter.crashes.Crashes;
import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.EventLabel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.ptcnews.RelatedArticleWebviewActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.footer.more.PromoCodeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMain;
import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.loginRegister.SignIn;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method reads `target` as a different type. An instance works only for the roles
 * its constructor's target fits, and a wrong pairing fails with `ClassCastException` at the cast.
 */
public final class LoadingDialogHelper implements DescriptorBuilder, ErrorListener, ProviderQuery, ResponseListener, TaskLoaderCallback, FrameAvailableListener, CompletionListener, SendingCallback, androidx.activity.result.b_2 {
  /**
   * Created lazily with kind 0 by `getInstance`. The other constructors make separate instances
   * that never replace this one.
   */
  public static LoadingDialogHelper instance;

  /**
   * Overwritten on every `getInstance` call. `showProgressDialog` builds its `Dialog` from this
   * value, so the dialog uses the context of the most recent caller.
   */
  public static Context appContext;

  /**
   * Holds the role's collaborator. Examples: a `Dialog` for the shared instance, an `EventLogger`
   * for kind 1, a possibly null `ContentProviderClient` for kind 7, or a screen, source or manager
   * passed to the two-argument constructor.
   */
  public Object target;

  // Selects which of the callback behaviours this instance provides.
  public final int kind;

  /**
   * Synchronized so that two first calls at the same time cannot create two shared instances. The
   * context is replaced even when the instance already exists.
   */
  public static synchronized LoadingDialogHelper getInstance(Context context) {
    if (instance == null) {
      instance = new LoadingDialogHelper(0);
    }
    appContext = context;
    return instance;
  }

  /**
   * Does nothing until `showProgressDialog` has stored a dialog, or when the dialog is not
   * showing. `cancel` is used, which also runs any cancel listener before dismissing.
   */
  public final void dismissProgressDialog() {
    if (appContext != null) {
      Dialog dialog = (Dialog)this.target;
      if (dialog != null && dialog.isShowing())
        ((Dialog)this.target).cancel(); 
    } 
  }

  /**
   * Sends the event only when `B_2.a()` returns true; otherwise it is dropped silently. The
   * current session id from `SessionTracker` is attached to each logged event.
   */
  public final void logEvent(String eventName, Bundle parameters) {
    HashSet loggingBehaviors = com.facebook.l_2.a;
    if (B_2.a()) {
      EventLogger logger = (EventLogger)this.target;
      logger.getClass();
      logger.logEvent(eventName, null, parameters, true, SessionTracker.currentId());
    }
  }

  /**
   * `target` is null when `acquireUnstableContentProviderClient` found no provider, so the null
   * check keeps `close` from failing in that case.
   */
  @Override
  public final void close() {
    ContentProviderClient client = (ContentProviderClient)this.target;
    if (client != null) {
      client.release();
    }
  }

  /**
   * Only the task and the two timings reach the `DashSource`; the `released` flag is not passed
   * on.
   */
  @Override
  public final void onLoadCanceled(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    ParsedLoadTask parsedTask = (ParsedLoadTask)loadTask;
    ((DashSource)this.target).onManifestLoadCanceled(parsedTask, elapsedRealtimeMs, loadDurationMs);
  }

  /**
   * Takes a finished manifest load and decides whether to accept it, retry it as stale or out of
   * sync, or fail. When accepted, it either resolves the server clock offset (first manifest only)
   * or shifts the period ids and processes the manifest straight away.
   */
  @Override
  public final void onLoadCompleted(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs) {
    ParsedLoadTask parsedTask = (ParsedLoadTask)loadTask;
    DashSource source = (DashSource)this.target;
    source.getClass();
    Object eventCounter = LoadEventDetails.counter;
    long loadTaskId = parsedTask.loadTaskId;
    TrackedDataSource statsSource = parsedTask.dataSource;
    Uri lastUri = statsSource.lastOpenedUri;
    Map headers = statsSource.responseHeaders;
    // The completion event is sent before any validity checks, so even manifests that are later
    // rejected are reported as loaded.
    LoadEventDetails eventDetails = new LoadEventDetails(headers);
    source.loadErrorPolicy.getClass();
    source.eventDispatcher.loadCompleted(eventDetails, parsedTask.type);
    ManifestData newManifest = (ManifestData)parsedTask.result;
    ManifestData oldManifest = source.manifest;
    int oldPeriodCount;
    if (oldManifest == null) {
      oldPeriodCount = 0;
    } else {
      oldPeriodCount = oldManifest.periods.size();
    }
    long newFirstStartMs = newManifest.getPeriod(0).startMs;
    int removedPeriodCount;
    // Counts how many old periods start before the new manifest's first period. For example, old
    // starts 0, 10000, 20000 ms and a new first start of 10000 give `removedPeriodCount` 1.
    for (removedPeriodCount = 0; removedPeriodCount < oldPeriodCount && source.manifest.getPeriod(removedPeriodCount).startMs < newFirstStartMs; removedPeriodCount++) {}
    manifestCheck: {
      if (newManifest.dynamic) {
        // The old periods that remain must fit into the new manifest. Continuing the example, 3 −
        // 1 = 2 remaining periods need at least 2 new periods; otherwise the manifest is logged as
        // out of sync and retried.
        if (oldPeriodCount - removedPeriodCount <= newManifest.periods.size()) {
          long expiredPublishTimeUs = source.expiredManifestPublishTimeUs;
          // This value is the "no expiry recorded" marker, so any dynamic manifest is accepted and
          // the stale-retry counter resets.
          if (expiredPublishTimeUs == -9223372036854775807L) {
            source.staleManifestReloadAttempt = 0;
            break manifestCheck;
          }
          long publishTimeMs = newManifest.publishTimeMs;
          // Publish time is in milliseconds, so it is multiplied by 1000 to compare with the
          // microsecond expiry. For example, 5000 ms becomes 5,000,000 µs; against an expiry of
          // 6,000,000 µs the manifest counts as stale, and it must be strictly newer to pass.
          if (1000L * publishTimeMs > expiredPublishTimeUs) {
            source.staleManifestReloadAttempt = 0;
            break manifestCheck;
          }
          Log.w("DashMediaSource",
              new StringBuilder(73).append("Loaded stale dynamic manifest: ").append(publishTimeMs).append(", ")
              .append(expiredPublishTimeUs).toString());
        } else {
          Log.w("DashMediaSource", "Loaded out of sync manifest");
        }
        // The post-increment compares the count before this attempt. With a minimum retry count of
        // 3, attempts 0, 1 and 2 schedule a reload, and the fourth stale load sets the fatal
        // error.
        if (source.staleManifestReloadAttempt++ < source.loadErrorPolicy.getMinimumRetryCount(parsedTask.type)) {
          // The counter has already been incremented here, so attempt 1 waits 0 ms, attempt 3
          // waits 2000 ms, and attempt 7 is capped at min(6000, 5000) = 5000 ms.
          long delayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000);
          source.handler.postDelayed(source.refreshManifestRunnable, delayMs);
          return;
        }
        // The new manifest is dropped on both this path and the retry path; `source.manifest`
        // keeps the previous one.
        source.manifestFatalError = new ManifestSyncException();
        return;
      }
    }
    source.manifest = newManifest;
    boolean loadPending = source.manifestLoadPending;
    // The pending flag survives only if it was already set and the new manifest is dynamic; a
    // static manifest always clears it.
    source.manifestLoadPending = newManifest.dynamic & loadPending;
    // The start time is derived from the end time and the duration. For example, elapsed 10,000 ms
    // with a 250 ms load gives a start of 9,750 ms.
    source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs;
    source.manifestLoadEndTimestampMs = elapsedRealtimeMs;
    // The URI is read and swapped under the lock shared with other users of `manifestUri`. It is
    // only replaced when this request was for the current URI, so a URI changed while loading is
    // kept.
    synchronized (source.manifestUriLock) {
      if (parsedTask.dataRequest.uri == source.manifestUri) {
        Uri location = source.manifest.location;
        // A `location` given in the manifest takes priority. Otherwise the last URI the data
        // source actually opened becomes the next manifest URI.
        source.manifestUri = location == null ? parsedTask.dataSource.lastOpenedUri : location;
      }
    }
    // The clock offset is resolved only for the first manifest loaded (`oldPeriodCount` 0), and
    // only if that manifest is dynamic. Static manifests and all later loads go straight to
    // `processManifest`.
    if (oldPeriodCount == 0) {
      ManifestData currentManifest = source.manifest;
      if (currentManifest.dynamic) {
        ValuePair utcTiming = currentManifest.utcTiming;
        // Without a UTC timing element, the offset comes from `loadNtpTimeOffset`.
        if (utcTiming != null) {
          String scheme = (String)utcTiming.first;
          // The direct schemes carry the server time in the element's value. For example, a parsed
          // 1,000,000 ms with a load end of 400 ms gives an offset of 999,600 ms.
          if (!MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") && !MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
            if (!MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                && !MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
              if (!MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                  && !MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                // The NTP schemes go to `loadNtpTimeOffset`. Any other scheme is logged as
                // unsupported, and the manifest is processed without an offset.
                if (!MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") && !MediaUtil.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                  MediaLog.error("DashMediaSource", "Failed to resolve time offset.",
                      new IOException("Unsupported UTC timing scheme"));
                  source.processManifest(true);
                } else {
                  source.loadNtpTimeOffset();
                }
              } else {
                // The xsdate scheme fetches the timing URI and parses the body with
                // `TimingParser`; the iso branch below does the same with `IsoTimeParser`. Neither
                // branch calls `processManifest` here.
                TimingParser parser = new TimingParser(10);
                MediaDataSource dataSource = source.dataSource;
                Uri timingUri = Uri.parse((String)utcTiming.second);
                ParsedLoadTask timingTask = new ParsedLoadTask(dataSource, timingUri, 5, parser);
                TargetAction callback = new TargetAction(source, 12);
                // The loader runs the timing task with a `TargetAction` bound to the source as its
                // callback, and returns the start time that goes into the started event.
                long startedMs = source.loader.startLoading(timingTask, callback, 1);
                long timingTaskId = timingTask.loadTaskId;
                DataRequest request = timingTask.dataRequest;
                LoadEventDetails timingDetails = new LoadEventDetails(timingTaskId, request, startedMs);
                // No track format or media time range is attached to a timing load, so the
                // remaining arguments are empty or unset.
                source.eventDispatcher.loadStarted(timingDetails, timingTask.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
              }
            } else {
              IsoTimeParser parser = new IsoTimeParser();
              MediaDataSource dataSource = source.dataSource;
              Uri timingUri = Uri.parse((String)utcTiming.second);
              ParsedLoadTask timingTask = new ParsedLoadTask(dataSource, timingUri, 5, parser);
              TargetAction callback = new TargetAction(source, 12);
              long startedMs = source.loader.startLoading(timingTask, callback, 1);
              long timingTaskId = timingTask.loadTaskId;
              DataRequest request = timingTask.dataRequest;
              LoadEventDetails timingDetails = new LoadEventDetails(timingTaskId, request, startedMs);
              source.eventDispatcher.loadStarted(timingDetails, timingTask.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
            }
          } else {
            try {
              source.elapsedRealtimeOffsetMs = MediaUtil.parseXsDateTime((String)utcTiming.second) - source.manifestLoadEndTimestampMs;
              source.processManifest(true);
            } catch (ParseFailure parseFailure) {
              MediaLog.error("DashMediaSource", "Failed to resolve time offset.", parseFailure);
              source.processManifest(true);
            }
          }
        } else {
          source.loadNtpTimeOffset();
        }
      } else {
        source.processManifest(true);
      }
    } else {
      // Advancing by the number of periods dropped from the front keeps each remaining period's id
      // unchanged. For example, `firstPeriodId` 4 with one period removed becomes 5.
      source.firstPeriodId += removedPeriodCount;
      source.processManifest(true);
    }
  }

  /**
   * Decides the retry for a failed manifest load. Parse, not-found, cleartext-blocked and loader
   * failures are fatal, and so is any cause chain that contains a `SourceReadException` with
   * reason 2008. Every other error is retried after a growing delay.
   */
  @Override
  public final RetryDecision onLoadError(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
    ParsedLoadTask parsedTask = (ParsedLoadTask)loadTask;
    DashSource source = (DashSource)this.target;
    source.getClass();
    Object eventCounter = LoadEventDetails.counter;
    long loadTaskId = parsedTask.loadTaskId;
    TrackedDataSource statsSource = parsedTask.dataSource;
    Uri lastUri = statsSource.lastOpenedUri;
    Map headers = statsSource.responseHeaders;
    LoadEventDetails eventDetails = new LoadEventDetails(headers);
    source.loadErrorPolicy.getClass();
    long retryDelayMs;
    retryDelay: {
      if (!(error instanceof ParseFailure) && !(error instanceof FileNotFoundException) && !(error instanceof CleartextBlockedException)
          && !(error instanceof LoaderFailureException)) {
        int defaultReason = SourceReadException.defaultReason;
        Throwable cause = error;
        // Walks `getCause()` until the chain ends. Reaching null means no fatal reason was found,
        // so the error gets a delay: errorCount 1 gives 0 ms, 3 gives 2000 ms, and 10 is capped at
        // 5000 ms.
        while (true) {
          if (cause == null) {
            retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
            break retryDelay;
          }
          if (cause instanceof SourceReadException && ((SourceReadException)cause).reason == 2008) {
            break;
          }
          cause = cause.getCause();
        }
      }
      // Reached by the fatal error types and by the reason-2008 break. This marker selects
      // `DONT_RETRY_FATAL` below.
      retryDelayMs = -9223372036854775807L;
    }
    RetryDecision decision;
    if (retryDelayMs == -9223372036854775807L) {
      decision = TaskLoader.DONT_RETRY_FATAL;
    } else {
      decision = new RetryDecision(0, retryDelayMs, false);
    }
    // The dispatcher is told the load was canceled exactly when no retry will follow.
    boolean wasCanceled = !decision.isRetry();
    source.eventDispatcher.loadError(eventDetails, parsedTask.type, error, wasCanceled);
    return decision;
  }

  /**
   * Each kind logs the error and closes the shared progress dialog, using the context of the
   * screen held in `target`. Kinds 11 and 13 also stop and hide their shimmer layout. Kind 0 and
   * any unlisted kind take the default branch, which requires a `ScreenFragment` target.
   */
  @Override
  public final void onError(RequestError error) {
    switch (this.kind) {
      case 9:
        AppLog.logger.debug("error is ");
        ScreenLog.error();
        getInstance(((ShimmerNewsFragment)this.target).context).dismissProgressDialog();
        return;
      case 11:
        {
          AppLog.logger.debug("error is ");
          ScreenLog.error();
          LiveTvFragment fragment = (LiveTvFragment)this.target;
          getInstance(fragment.context).dismissProgressDialog();
          fragment.shimmerLayout.c();
          fragment.shimmerLayout.setVisibility(8);
          return;
        }
      case 13:
        {
          AppLog.logger.debug("error is ");
          ScreenLog.error();
          ListingFragment fragment = (ListingFragment)this.target;
          getInstance(fragment.context).dismissProgressDialog();
          fragment.shimmerLayout.c();
          fragment.shimmerLayout.setVisibility(8);
          return;
        }
      case 16:
        AppLog.logger.debug("error is ");
        ScreenLog.error();
        getInstance(((MoreFragment)this.target).context).dismissProgressDialog();
        return;
      case 19:
        AppLog.logger.debug("error is ");
        ScreenLog.error();
        getInstance(((PaymentFragment)this.target).l()).dismissProgressDialog();
        return;
      default:
        AppLog.logger.debug("error is ");
        ScreenLog.error();
        getInstance(((ScreenFragment)this.target).context).dismissProgressDialog();
        return;
    }
  }

  /**
   * The exception is wrapped in a `DispatchTask`, which goes with the log entry into a
   * `CallbackTask` handed to the `Crashes` target's `m` method.
   */
  @Override
  public final void reportCrash(LogEntry entry, Exception exception) {
    DispatchTask failureTask = new DispatchTask(this, exception);
    CallbackTask callbackTask = new CallbackTask(this, entry, failureTask, 6, false);
    ((Crashes)this.target).m(callbackTask);
  }

  /**
   * Handles string responses per kind. Most kinds follow one pattern: a null response is only
   * logged, `"Fail"` shows an error and closes the dialog, and other text is parsed as JSON. A
   * `"605"` code clears `valid_user` and leaves the screen, and the rest of the branch still runs
   * after that.
   */
  @Override
  public final void onResponse(Object result) {
    switch (this.kind) {
      case 5:
        {
          String response = (String)result;
          PlayerHost host = (PlayerHost)this.target;
          if (response != null) {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
            // Returns early after closing the dialog, so the dismissal at the end of the case is
            // not repeated.
            if (response.equals("Fail")) {
              ToastHelper.show(PtcPlayApplication.context, host.s().getString(2132017907));
              getInstance(host.context).dismissProgressDialog();
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              String code = object.optString("code");
              String message = object.optString("message");
              // On `"605"`, starts `HomeActivity`, sets `valid_user` to false, clears the session
              // and finishes the host activity. Event parsing below still runs afterwards.
              if (code.equals("605")) {
                Context context = host.context;
                host.e0(new Intent(context, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                PtcPreferences.putBoolean(host.context, "valid_user", false);
                PtcPreferences.clearSession(PtcPlayApplication.context);
                host.l().finish();
                NoticeBar.make(host.snackbarAnchor, message, 0).show();
              }
              ContentParser.parse(response);
              DispatchTask.getDefault().getClass();
              host.getClass();
              // The adapter's fields are assigned directly after construction. It lists the events
              // that `MediaUtils.getEvents` returns for the id of the label fetched here.
              EventLabel eventLabel = MediaUtils.getEventLabel();
              System.out.println("mlabel_ourevents" + eventLabel.label);
              host.p();
              EventsLayoutManager layoutManager = new EventsLayoutManager(3, 0);
              Context hostContext = host.p();
              String eventId = eventLabel.id;
              String label = eventLabel.label;
              ArrayList events = MediaUtils.getEvents(eventId);
              EventsAdapter adapter = new EventsAdapter(0);
              new ArrayList<>();
              adapter.context = hostContext;
              adapter.label = label;
              adapter.events = events;
              adapter.eventId = eventId;
              host.eventsList.setAdapter(adapter);
              host.eventsList.setLayoutManager(layoutManager);
            } catch (Exception exception) {
              ToastHelper.show(PtcPlayApplication.context, host.s().getString(2132017907));
            }
          } else {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
          }
          getInstance(host.context).dismissProgressDialog();
          return;
        }
      case 6:
        {
          String response = (String)result;
          ChakdeChannelFragment fragment = (ChakdeChannelFragment)this.target;
          if (response != null) {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
            // The outer `try` catches failures on the `"Fail"` path. The inner `try` below covers
            // JSON and section parsing, so a failure there shows a notice with a different
            // message.
            try {
              if (response.equals("Fail")) {
                NoticeBar notice = NoticeBar.make(fragment.snackbarAnchor, fragment.s().getString(2132017907), 0);
                fragment.getClass();
                notice.show();
                fragment.shimmerLayout.c();
                fragment.shimmerLayout.setVisibility(8);
                getInstance(fragment.context).dismissProgressDialog();
                return;
              }
              try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                String message = object.optString("message");
                if (code.equals("605")) {
                  Context context = fragment.context;
                  fragment.e0(new Intent(context, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                  PtcPreferences.putBoolean(fragment.context, "valid_user", false);
                  PtcPreferences.clearSession(PtcPlayApplication.context);
                  fragment.l().finish();
                  NoticeBar notice = NoticeBar.make(fragment.snackbarAnchor, message, 0);
                  fragment.getClass();
                  notice.show();
                }
                // Parses the sections from the response, then builds the home sections list from
                // them; the shimmer is hidden only after that list is built.
                int sectionType = ChakdeChannelFragment.sectionType;
                SegmentParser.parse(response);
                AppState.get().getClass();
                SegmentParser.loadSections();
                RecyclerView view = (RecyclerView)fragment.rootView.findViewById(2131428964);
                androidx.fragment.app.t_2 activity = fragment.l();
                androidx.fragment.app.H_2 fragmentManager = HomeActivity.sharedFragmentManager;
                view.setAdapter(new HomeSectionsAdapter(activity, fragmentManager));
                view.setNestedScrollingEnabled(false);
                fragment.shimmerLayout.c();
                fragment.shimmerLayout.setVisibility(8);
              } catch (Exception exception) {
                NoticeBar notice = NoticeBar.make(fragment.snackbarAnchor, fragment.s().getString(2132017466), 0);
                fragment.getClass();
                notice.show();
              }
            } catch (Exception exception) {
              ToastHelper.show(PtcPlayApplication.context, fragment.s().getString(2132017907));
            }
          } else {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
          }
          getInstance(fragment.context).dismissProgressDialog();
          return;
        }
      case 10:
        {
          String response = (String)result;
          RelatedArticleWebviewActivity activity = (RelatedArticleWebviewActivity)this.target;
          if (response != null) {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
            if (response.equals("Fail")) {
              // The progress view is hidden on every path of this case, including once more after
              // the dialog is closed.
              activity.progressView.setVisibility(8);
              ToastHelper.show(PtcPlayApplication.context, activity.getResources().getString(2132017907));
              getInstance(activity).dismissProgressDialog();
              return;
            }
            try {
              activity.progressView.setVisibility(8);
              // Builds the related-article list, wiring the adapter, a vertical layout manager and
              // a divider decoration onto `relatedList`.
              ArrayList articles = RelatedArticleWebviewActivity.parseArticles(response);
              String sourceTitle = activity.sourceTitle;
              activity.articleAdapter = new RelatedArticleAdapter(activity, articles, sourceTitle);
              activity.getApplicationContext();
              (activity.layoutManager = new LinearLayoutManager(1)).u1(1);
              activity.dividerDecoration = new ListDivider(activity.relatedList.getContext(), activity.layoutManager.p);
              activity.relatedList.setHasFixedSize(true);
              activity.relatedList.setLayoutManager(activity.layoutManager);
              activity.relatedList.i(activity.dividerDecoration);
              activity.relatedList.setAdapter(activity.articleAdapter);
              activity.relatedList.setNestedScrollingEnabled(false);
              activity.articleAdapter.d();
            } catch (Exception exception) {
              activity.progressView.setVisibility(8);
              ToastHelper.show(activity.getApplicationContext(), activity.getResources().getString(2132017907));
            }
          } else {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
          }
          getInstance(activity).dismissProgressDialog();
          activity.progressView.setVisibility(8);
          return;
        }
      case 14:
        {
          String response = (String)result;
          if (response != null) {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
            boolean equals = response.equals("Fail");
            PromoFragment fragment = (PromoFragment)this.target;
            if (equals) {
              ToastHelper.show(PtcPlayApplication.context, fragment.s().getString(2132017907));
              // This case uses the static `PromoFragment.context` rather than a context taken from
              // the fragment instance.
              getInstance(PromoFragment.context).dismissProgressDialog();
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              String code = object.optString("code");
              object.optString("message");
              if (code.equals("605")) {
                Context context = PromoFragment.context;
                fragment.e0(new Intent(context, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                PtcPreferences.putBoolean(PromoFragment.context, "valid_user", false);
                PtcPreferences.clearSession(PtcPlayApplication.context);
                fragment.l().finish();
              }
              System.out.println("str response :".concat(response));
              // `promoOneTime` is set before the message is read. `JSONObject.get` throws when
              // `"message"` is missing, and that is caught and printed, so the flag stays set even
              // then.
              PtcPreferences.putBoolean(PromoFragment.context, "promoOneTime", true);
              String message = (String)object.get("message");
              ToastHelper.show(PromoFragment.context, message);
              fragment.f0(true, false);
            } catch (Exception exception) {
              ConsolePrinter.print("e : ", exception, System.out);
            }
          } else {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
          }
          getInstance(PromoFragment.context).dismissProgressDialog();
          return;
        }
      case 17:
        {
          String response = (String)result;
          PromoCodeActivity activity = (PromoCodeActivity)this.target;
          if (response != null) {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
            if (response.equals("Fail")) {
              ToastHelper.show(PtcPlayApplication.context, activity.getResources().getString(2132017907));
              getInstance(activity).dismissProgressDialog();
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              object.optString("result");
              String code = object.optString("code");
              String message = object.optString("message");
              // Only `"200"` records `prmo_code_valid` and shows the applied message; any other
              // code shows the server message in a notice bar.
              if (code.equals("200")) {
                PtcPreferences.putBoolean(activity, "prmo_code_valid", true);
                PromoCodeActivity.showPromoApplied(activity, message);
              } else {
                NoticeBar.make(activity.rootLayout, message, 0).show();
              }
            } catch (Exception exception) {
              ToastHelper.show(PtcPlayApplication.context, activity.getResources().getString(2132017907));
            }
          } else {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
          }
          getInstance(activity).dismissProgressDialog();
          return;
        }
      // Kind 26 shows no dialog and never dismisses one. Unparseable JSON prints the stack trace
      // and returns.
      case 26:
        {
          String response = (String)result;
          System.out.println("send playback response 3 " + response);
          if (response != null) {
            JSONObject object;
            try {
              object = new JSONObject(response);
            } catch (JSONException jsonException) {
              jsonException.printStackTrace();
              object = null;
            }
            if (object == null) {
              return;
            }
            String code = object.optString("code");
            object.optString("message");
            // On `"605"`, starts `SignIn`, marks the user invalid and finishes the player
            // activity; unlike the other cases, the session is not cleared here.
            if (code.equals("605")) {
              PlayerActivityMain activity = (PlayerActivityMain)this.target;
              activity.startActivity(new Intent(activity, SignIn.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
              PtcPreferences.putBoolean(activity, "valid_user", false);
              activity.finish();
            }
          } else {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
          }
          return;
        }
      // The default covers kind 0 and any other unlisted kind, and requires a `SignUp` target. A
      // `"Fail"` response returns without closing the dialog.
      default:
        {
          String response = (String)result;
          SignUp activity = (SignUp)this.target;
          if (response != null) {
            System.out.println("country data==>".concat(response));
            if (response.equals("Fail")) {
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              object.optString("code");
              // The country code is stored in preferences, then read back with
              // `AppConstants.defaultCountryCode` as the fallback, so `countryCode` always comes
              // from preferences.
              PtcPreferences.putString(activity, "ipCountryCode", object.optString("countryCode"));
              String defaultCountryCode = AppConstants.defaultCountryCode;
              activity.countryCode = PtcPreferences.getPreferences(activity).getString("ipCountryCode", defaultCountryCode);
            } catch (Exception exception) {
              ToastHelper.show(PtcPlayApplication.context, activity.getResources().getString(2132017907));
            }
          } else {
            AppLog.logger.debug("Your Response");
            ScreenLog.response();
          }
          getInstance(activity).dismissProgressDialog();
          return;
        }
    }
  }

  /**
   * The annotations are checked through `Checks.checkParameter` and then ignored; the builder
   * keeps no state.
   */
  @Override
  public final DescriptorBuilder withAdditionalAnnotations(AnnotationSet additionalAnnotations) {
    Checks.checkParameter(additionalAnnotations, "additionalAnnotations");
    return this;
  }

  /**
   * Like the other argument-free builder steps, this returns the same instance unchanged.
   */
  @Override
  public final DescriptorBuilder asDisabled() {
    return this;
  }

  /**
   * Turns a finished task into a `Status` on the holder. Success sets `Status.e`. Cancellation is
   * checked before the exception, so a canceled task gives `Status.i` without reading it. An
   * `ApiError` passes on its own status, and any other failure gives `Status.g`.
   */
  @Override
  public final void onComplete(TaskResult task) {
    ResultHolder holder = (ResultHolder)this.target;
    if (task.isSuccessful()) {
      holder.setResult(Status.e);
      return;
    }
    if (task.canceled) {
      Status canceledStatus = Status.i;
      ((ResultSink)holder).setFailedResult(canceledStatus);
      return;
    }
    Exception exception = task.getException();
    if (exception instanceof ApiError) {
      Status status = ((ApiError)exception).status;
      ((ResultSink)holder).setFailedResult(status);
      return;
    }
    Status failureStatus = Status.g;
    ((ResultSink)holder).setFailedResult(failureStatus);
  }

  @Override
  public final DescriptorBuilder withTag(Tag tag) {
    return this;
  }

  /**
   * Acts only for an active surface with frames pending. `getAndSet(0)` takes the pending count
   * atomically, so several frame arrivals lead to a single texture update. The latest image's id,
   * texture, timestamp and transform are then handed to `ExternalSurfaceManager.a` with the
   * callback's native handle.
   */
  @Override
  public final void onFrameAvailable(SurfaceSlot surface) {
    UpdateCallback callback = ((ExternalSurfaceManager)this.target).a;
    if (surface.isActive && surface.pendingFrames.getAndSet(0) > 0) {
      surface.texture.updateTexImage();
      surface.texture.getTransformMatrix(surface.transformMatrix);
      long timestamp = surface.texture.getTimestamp();
      int surfaceId = surface.id;
      int textureId = surface.textureIds[0];
      float[] transformMatrix = surface.transformMatrix;
      ExternalSurfaceManager.a(callback.nativeHandle, surfaceId, textureId, timestamp, transformMatrix);
    } 
  }

  @Override
  public final DescriptorBuilder withVisibility(Visibility visibility) {
    // The visibility is checked through `Checks.checkParameter` and then dropped.
    Checks.checkParameter(visibility, "visibility");
    return this;
  }

  @Override
  public final DescriptorBuilder asNoop() {
    return this;
  }

  @Override
  public final DescriptorBuilder asSelf() {
    return this;
  }

  @Override
  public final DescriptorBuilder withType(Type2 type) {
    Checks.checkParameter(type, "type");
    return this;
  }

  @Override
  public final DescriptorBuilder withName(Identifier name) {
    Checks.checkParameter(name, "name");
    return this;
  }

  @Override
  public final DescriptorBuilder withList(List list) {
    return this;
  }

  @Override
  public final DescriptorBuilder asPassthrough() {
    return this;
  }

  @Override
  public final DescriptorBuilder asThis() {
    return this;
  }

  /**
   * Same flow as `reportCrash`, but the `CallbackTask` carries a `WorkTask` built with 27 instead
   * of a failure wrapper.
   */
  @Override
  public final void reportCrashWithCallback(LogEntry entry) {
    WorkTask workTask = new WorkTask(this, 27);
    CallbackTask callbackTask = new CallbackTask(this, entry, workTask, 6, false);
    ((Crashes)this.target).m(callbackTask);
  }

  /**
   * Same flow again, with a `ComponentTask` built with 25 as the inner task.
   */
  @Override
  public final void reportCrashAsync(LogEntry entry) {
    ComponentTask componentTask = new ComponentTask(this, 25);
    CallbackTask callbackTask = new CallbackTask(this, entry, componentTask, 6, false);
    ((Crashes)this.target).m(callbackTask);
  }

  @Override
  public final DescriptorBuilder self() {
    return this;
  }

  /**
   * Delivers a result by taking the oldest pending record from `fragmentManager.D`. Its `a` value
   * finds the fragment through the registry. A missing record or an unknown fragment only logs a
   * warning; otherwise the record's `b` and the result's code and data go to the fragment's `C`.
   */
  @Override
  public final void g(Object result) {
    androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2)result;
    G_2 fragmentManager = (G_2)this.target;
    D_2 launchedInfo = (D_2)fragmentManager.D.pollFirst();
    if (launchedInfo == null) {
      Log.w("FragmentManager", "No IntentSenders were started for " + this);
    } else {
      FragmentRegistry registry = fragmentManager.c;
      String who = launchedInfo.a;
      androidx.fragment.app.q_2 fragment = registry.findByWho(who);
      if (fragment == null) {
        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
      } else {
        int resultCode = activityResult.a;
        fragment.C(launchedInfo.b, resultCode, activityResult.b);
      } 
    } 
  }

  /**
   * The target must be a `StubFunction`; it is returned as the `FunctionModel` source.
   */
  @Override
  public final FunctionModel getSource() {
    return (StubFunction)this.target;
  }

  @Override
  public final DescriptorBuilder asNonNull() {
    return this;
  }

  @Override
  public final DescriptorBuilder withOptions(BuilderOption option) {
    return this;
  }

  @Override
  public final DescriptorBuilder withOwner(Declaration owner) {
    Checks.checkParameter(owner, "owner");
    return this;
  }

  @Override
  public final DescriptorBuilder withKind(int kind) {
    // The kind is checked through `EnumChecks.checkNotNull` and otherwise unused.
    EnumChecks.checkNotNull(kind, "kind");
    return this;
  }

  /**
   * Returns null when no client was acquired or the remote call fails. The selection is fixed as
   * `"query = ?"`, so `selectionArgs` supplies the single value for that placeholder.
   */
  @Override
  public final Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
    ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
    if (contentProviderClient == null)
      return null; 
    try {
      return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
    } catch (RemoteException remoteException) {
      Log.w("FontsProvider", "Unable to query the content provider", remoteException);
      return null;
    } 
  }

  /**
   * Captures the content view through its drawing cache and runs the bitmap through
   * `BitmapTools.process`. It applies transparency only when `transparentMode` is true, and passes
   * the result back to the activity. `transparentMode` is unboxed, so it must not be null.
   */
  public final void takeScreenshot() {
    HomeShowDetailActivity homeShowDetailActivity = (HomeShowDetailActivity)this.target;
    homeShowDetailActivity.contentView.buildDrawingCache();
    Bitmap bitmap = homeShowDetailActivity.contentView.getDrawingCache();
    bitmap = BitmapTools.process(homeShowDetailActivity.getApplicationContext(), bitmap);
    if (homeShowDetailActivity.transparentMode.booleanValue()) {
      bitmap = PtcPreferences.applyTransparency(bitmap);
      homeShowDetailActivity.onScreenshotTaken(bitmap);
    } else {
      homeShowDetailActivity.onScreenshotTaken(bitmap);
    } 
  }

  /**
   * `getInstance` must have set `appContext` first. Each call creates a new dialog and replaces
   * `target`, so call `dismissProgressDialog` before showing another one. Passing false builds the
   * dialog without showing it, and touches outside it never cancel it.
   */
  public final void showProgressDialog(boolean show) {
    Dialog dialog = new Dialog(appContext);
    this.target = dialog;
    dialog.setContentView(2131624046);
    ProgressBar progressBar = (ProgressBar)((Dialog)this.target).getWindow().findViewById(2131428488);
    ((Dialog)this.target).getWindow().setBackgroundDrawableResource(17170445);
    ((Dialog)this.target).setCanceledOnTouchOutside(false);
    if (show)
      ((Dialog)this.target).show(); 
  }

  public LoadingDialogHelper(int kind) {
    this.kind = kind;
  }

  /**
   * Used by the callback roles: the caller pairs a `kind` with the matching target, such as a
   * fragment, source or manager.
   */
  public LoadingDialogHelper(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Kind 8 builds a chain of factories, each passed through `CachedProviders.memoize`. Later
   * factories take earlier ones as inputs, and the last one in the chain becomes `target`.
   */
  public LoadingDialogHelper(ComponentTask component) {
    this.kind = 8;
    InstanceModule module = new InstanceModule(component);
    ValueProvider firstProvider = CachedProviders.memoize(new DispatchTask(module, 9));
    ValueProvider secondProvider = CachedProviders.memoize(new ValuePair(module, 6, firstProvider));
    ValueProvider thirdProvider = CachedProviders.memoize(new TargetAction(module, 7));
    ValueProvider combinedProvider = CachedProviders.memoize(new CompositeFactory(secondProvider, thirdProvider, module, 3, false));
    this.target = CachedProviders.memoize(new WorkTask(combinedProvider, 9));
  }

  public LoadingDialogHelper(Context context) {
    this.kind = 1;
    this.target = new EventLogger(context, null);
  }

  /**
   * Same as the context constructor, but with an explicit application id for the `EventLogger`.
   */
  public LoadingDialogHelper(androidx.fragment.app.t_2 activity, String applicationId) {
    this.kind = 1;
    this.target = new EventLogger(activity, applicationId);
  }

  /**
   * An unstable client is acquired for the URI's provider. It may be null, which `queryProvider`
   * and `close` both check for; `close` must be called to release it.
   */
  public LoadingDialogHelper(Context context, Uri uri) {
    this.kind = 7;
    this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
  }
}
