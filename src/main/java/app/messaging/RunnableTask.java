/*
 * A Runnable that carries one of many one-shot actions, chosen by `kind`, each reading up to three
 * captured objects. This lets the action be posted to an executor, handler or UI thread. Kinds 0
 * through 14 are handled explicitly; any other value runs a JavaScript call in a WebView. Several
 * kinds forward media3 events to a listener through EventDispatcher static methods. Others
 * complete task sources, report work-runner results, update player period tracking or hand a value
 * back to a waiting thread through a latch. Kind 3 delegates to a private helper that starts
 * EmojiCompat font loading on a supplied thread pool.
 */
package app.messaging;

import android.content.Intent;
import android.webkit.WebView;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import config.ConfigHolder;
import continuations.TaskCallback;
import app.startup.StartupInitializer;
import errors.ErrorEvent;
import errors.ErrorListener;
import fonts.TimeFormatter;
import formats.FormatData;
import iterables.IterableJoiner;
import logging.LogSink;
import output.OutputSink;
import output.TickHolder;
import player.InputFormat;
import player.Player;
import player.PlayerWrapper;
import app.content.util.EventFieldReader;
import results.NetworkUtils;
import sinks.FormatSink;
import source.LoadInfo;
import source.PeriodId;
import source.PeriodInfo;
import source.SourceListener;
import tasks.PendingTask;
import tasks.TaskCompletionSource;
import ticks.Playback3;
import tracking.PeriodQueue;
import tracking.TrackingState;
import uploads.UploadManager;
import util.AndroidBuildInfo;
import web.WebHost;
import webclient.ChromeClient;
import webevents.WebEventSink;
import work.ExecutionCallback;
import work.WorkProcessor;
import work.WorkRunner;
import workids.WorkId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class RunnableTask implements Runnable {
    // Selects which of the bundled actions this instance performs.
    public final int kind;
    /**
     * Captured arguments whose types depend on `kind`; a mismatch shows up only as a
     * ClassCastException when `run` executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are ordered (first, kind, second, third), with `kind` in second position.
     */
    public RunnableTask(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Looks up the font-provider config for the initializer's context, gives the loader the
     * executor, then starts loading with a callback that reports to `second`. Any Throwable,
     * including the explicit exception when no provider exists, goes to onFailure, and the pool is
     * shut down so its threads do not outlive the failed start.
     */
    private final void initEmojiCompat() {
        StartupInitializer initializer = (StartupInitializer) first;
        NetworkUtils callback = (NetworkUtils) second;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
        try {
            androidx.emoji2.text.f_2 config = TimeFormatter.findProvider(initializer.context);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            androidx.emoji2.text.o_2 loader = (androidx.emoji2.text.o_2) (androidx.emoji2.text.i_2) config.b;
            // The executor is stored while holding the loader's lock object, before loading is
            // started on the next line.
            synchronized (loader.d_2) {
                loader.f = executor;
            }
            ((androidx.emoji2.text.i_2) config.b).a(new androidx.emoji2.text.k_2(callback, executor));
        } catch (Throwable e) {
            callback.onFailure(e);
            executor.shutdown();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // setResult runs in finally, so the task completes even if handleIntent
                    // throws; that exception still leaves run.
                    Intent intent = (Intent) second;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                    CacheEdit cacheEdit = (CacheEdit) first;
                    try {
                        cacheEdit.handleIntent(intent);
                    } finally {
                        taskCompletionSource.setResult(null);
                    }
                    return;
                }
            case 1:
                {
                    WorkProcessor processor = (WorkProcessor) first;
                    Future future = (ListenableFuture) second;
                    WorkRunner runner = (WorkRunner) third;
                    // Starts as true, so only a future that actually completes with false turns
                    // rescheduling off. The get call blocks this thread until the future finishes.
                    boolean reschedule = true;
                    try {
                        reschedule = (Boolean) future.get();
                    } catch (InterruptedException | ExecutionException e) {
                        // A failed future keeps the default of rescheduling.
                    }
                    synchronized (processor.lock) {
                        WorkId id = EventFieldReader.toWorkId(runner.spec);
                        String specId = id.specId;
                        // The runner is removed only if it is still the one registered for this
                        // spec id, so a newer runner under the same id is left in place.
                        if (processor.getRunner(specId) == runner) {
                            processor.removeRunner(specId);
                        }
                        LogSink.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + specId
                                + " executed; reschedule = " + reschedule);
                        // Listeners are notified while the processor lock is still held, in list
                        // order.
                        for (ExecutionCallback executionCallback : (ArrayList<ExecutionCallback>) processor.listeners) {
                            executionCallback.onExecuted(id, reschedule);
                        }
                    }
                    return;
                }
            case 2:
                {
                    PeriodInfo info = (PeriodInfo) first;
                    int index = info.index;
                    PeriodId periodId = (PeriodId) info.periodId;
                    ((SourceListener) second).dispatch(index, periodId, (LoadInfo) third);
                    return;
                }
            case 3:
                initEmojiCompat();
                return;
            case 4:
                {
                    // Kinds 4 through 7 forward format, DRM or load events to the dispatcher in
                    // `first`, using the matching EventDispatcher static method.
                    androidx.media3.common.v_2 format = (androidx.media3.common.v_2) second;
                    DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) third;
                    AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) first,
                            format, evaluation);
                    return;
                }
            case 5:
                {
                    DrmSessionEventListener listener = (DrmSessionEventListener) second;
                    Exception error = (Exception) third;
                    DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) first, listener,
                            error);
                    return;
                }
            case 6:
                {
                    MediaSourceEventListener listener = (MediaSourceEventListener) second;
                    MediaLoadData loadData = (MediaLoadData) third;
                    MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) first, listener,
                            loadData);
                    return;
                }
            case 7:
                {
                    androidx.media3.common.v_2 format = (androidx.media3.common.v_2) second;
                    DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) third;
                    VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) first,
                            format, evaluation);
                    return;
                }
            case 8:
                {
                    Callable callable = (Callable) first;
                    Executor executor = (Executor) second;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                    // Exceptions from the callable, from the cast of its result or from
                    // continueWith all reach the completion source. Otherwise, the returned task's
                    // outcome is passed on through TaskCallback on `executor`.
                    try {
                        ((PendingTask) callable.call()).continueWith(executor, new TaskCallback(2, taskCompletionSource));
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }
                    return;
                }
            case 9:
                {
                    UploadManager uploadManager = (UploadManager) first;
                    int sdkInt = AndroidBuildInfo.sdkInt;
                    OutputSink sink = (OutputSink) uploadManager.sink;
                    // getClass serves as a null check, throwing NullPointerException before
                    // `receive` if the sink is null.
                    sink.getClass();
                    FormatData data = (FormatData) third;
                    sink.receive((InputFormat) second, data);
                    return;
                }
            case 10:
                {
                    PlayerWrapper wrapper = (PlayerWrapper) first;
                    List list = ((ImmutableList.Builder) second).build();
                    TrackingState state = wrapper.tracker;
                    Player player = state.player;
                    player.getClass();
                    PeriodQueue queue = state.queue;
                    queue.getClass();
                    // The period list is always replaced. `first` and `initial` change only for a
                    // non-empty list, so an empty update keeps the previous values.
                    queue.periods = ImmutableList.copyOf(list);
                    if (!list.isEmpty()) {
                        queue.first = (PeriodId) list.get(0);
                        PeriodId initial = (PeriodId) third;
                        initial.getClass();
                        queue.initial = initial;
                    }
                    // The active period is computed only when none is set yet; refresh then runs
                    // against the player's current timeline.
                    if (queue.active == null) {
                        queue.active = PeriodQueue.findActive(player, queue.periods, queue.first, queue.timelinePeriod);
                    }
                    queue.refresh(player.getCurrentTimeline());
                    return;
                }
            case 11:
                {
                    ConfigHolder holder = (ConfigHolder) first;
                    int sdkInt = AndroidBuildInfo.sdkInt;
                    FormatSink sink = (FormatSink) holder.sink;
                    sink.getClass();
                    FormatData data = (FormatData) third;
                    sink.receive((InputFormat) second, data);
                    return;
                }
            case 12:
                {
                    ErrorEvent event = (ErrorEvent) first;
                    int index = event.index;
                    PeriodId periodId = event.periodId;
                    ((ErrorListener) second).onError(index, periodId, (Exception) third);
                    return;
                }
            case 13:
                {
                    String webTickData = ((Playback3) ((TickHolder) second).source).getWebTickData();
                    ((String[]) first)[0] = webTickData;
                    ((CountDownLatch) third).countDown();
                    return;
                }
            case 14:
                {
                    // The chrome client is built from the owner of the host held in `second` and
                    // the event sink in `third`.
                    ChromeClient client = new ChromeClient(
                            ((WebHost) ((android.support.v4.media.session.z_2) second).c).owner, (WebEventSink) third);
                    ((WebView) first).setWebChromeClient(client);
                    return;
                }
            default:
                {
                    WebView webView = (WebView) first;
                    String function = (String) second;
                    List stringArgs = (List) third;
                    // Arguments are joined with commas and inserted as they are, so they must
                    // already be JavaScript literals. Example: function "update" with args "1" and
                    // "'a'" loads "javascript:update(1,'a')".
                    webView.loadUrl("javascript:" + function + "("
                            + IterableJoiner.joinToString((Iterable) stringArgs, ",", null, null, null, 62) + ")");
                    return;
                }
        }
    }
}
