/*
 * Bundles many small callback implementations into one class, so one object can be passed as an
 * analytics, track, database, task or dependency-injection callback. Each instance holds two
 * captured objects, `first` and `second`, and a `kind`. `accept`, both `create` methods and
 * `execute` switch on `kind`; the other interface methods ignore it. The casts in each branch set
 * the types that `first` and `second` must have, and a mismatched pairing fails with a
 * ClassCastException only when the callback runs. `apply` loads a batch of stored events across
 * delivery priorities and merges their metadata rows back into each event before returning the
 * batch.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import androidx.media3.common.S_2;
import androidx.media3.common.Y_2;
import androidx.media3.common.Z;
import androidx.media3.common.d0_2;
import androidx.media3.common.o0_2;
import androidx.media3.common.r0_2;
import androidx.media3.common.t0_2;
import androidx.media3.common.x0_2;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import async.AsyncValue;
import async.JobBase;
import builders.EventBuilder;
import callbacks.CompletionCallback;
import collections.CompactMap;
import components.ComponentFactory;
import components.ComponentSpec;
import decoding.DecoderCounts;
import delivery.DeliveryPriority;
import drops.DropReason;
import eventstore.DatabaseFunction;
import eventstore.EventMetadata;
import eventstore.EventStore;
import eventstore.EventStoreConfig;
import eventstore.StoredEvent;
import futures.CompleterResolver;
import futures.ResultCompleter;
import guards.GuardedAction;
import handlers.HandlerInput;
import handlers.InputHandler;
import libinfo.VersionInfo;
import listeners.BatchCallback;
import listeners.ListenerCallback;
import mediainfo.MediaEventData;
import player.PlayerListener;
import player.PlayerState;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskContinuation;
import transport.EventData;
import transport.EventRoute;
import upload.Uploader;
import util.ListenerAction;
import versions.VersionExtractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class MultiDispatcher implements CompletionListener, TaskContinuation, ComponentFactory, InputHandler,
        ListenerCallback, BatchCallback, DefaultTrackSelector.TrackInfo.Factory, GuardedAction, DatabaseFunction,
        ListenerAction, CompleterResolver {
    // Selects which of the bundled actions this instance performs.
    public final int kind;
    /**
     * Captured arguments read by the active branch; their required types depend on both `kind` and
     * which interface method is invoked.
     */
    public final Object first;
    public final Object second;

    /**
     * The parameter order (first, kind, second) differs from the field order, so callers must pass
     * `kind` in the middle.
     */
    public MultiDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * For kinds 5, 6 and 8 through 15, the call goes to a DefaultAnalyticsCollector static method,
     * with `first` as the EventTime, `second` as the event payload and `o` as the listener. Every
     * other kind, including 7 and anything below 5, takes the default branch.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 5:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) first, (Y_2) second, listener);
                    return;
                }
            case 6:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.e((AnalyticsListener.EventTime) first, (Z) second, listener);
                    return;
                }
            case 8:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime) first, (androidx.media3.common.f_2) second,
                            listener);
                    return;
                }
            case 9:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) first, (S_2) second, listener);
                    return;
                }
            case 10:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) first, (t0_2) second, listener);
                    return;
                }
            case 11:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) first, (List) second, listener);
                    return;
                }
            case 12:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.i0((AnalyticsListener.EventTime) first, (androidx.media3.common.o_2) second,
                            listener);
                    return;
                }
            case 13:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.t((AnalyticsListener.EventTime) first, (x0_2) second, listener);
                    return;
                }
            case 14:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) first, (DecoderCounts) second, listener);
                    return;
                }
            case 15:
                {
                    AnalyticsListener listener = (AnalyticsListener) o;
                    DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) first, (r0_2) second, listener);
                    return;
                }
            // Here `o` must be a PlayerListener and `first` a PlayerState; only its `current`
            // field is forwarded, together with `second`.
            default:
                ((PlayerListener) o).onEvent(((PlayerState) first).current, (MediaEventData) second);
                return;
        }
    }

    /**
     * Runs inside a DatabaseFunction with an open database, `first` as the EventStore and `second`
     * as the EventRoute. It returns an ArrayList of StoredEvent in load order, with
     * metadata-enriched copies replacing the events that have metadata rows.
     */
    @Override
    public Object apply(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        EventStore store = (EventStore) this.first;
        EventStoreConfig config = store.config;
        int batchSize = config.maxBatchSize;
        EventRoute route = (EventRoute) second;
        // The route's own priority is loaded first and asks for the full batch size, so its events
        // take precedence over the fill-up below.
        ArrayList list = store.loadEvents(database, route, batchSize);
        // Fill the remaining batch with events of the other priorities.
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            if (priority != route.priority) {
                int size = list.size();
                // Example: with maxBatchSize 100 and 70 events already loaded, the next priority
                // is asked for 30. If it returns 30, remaining becomes 0 and the loop breaks
                // before querying further priorities. Priorities are tried in DeliveryPriority
                // declaration order.
                int remaining = config.maxBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.loadEvents(database, route.withPriority(priority), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Example: ids 4, 7 and 9 produce "event_id IN (4,7,9)". The comma is added only between
        // entries, never after the last one.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder query = builder.append(')');
        // The three columns are read by position below (0 id, 1 name, 2 value), so reordering this
        // array breaks those reads.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, query.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) map.get(eventId);
                // Groups metadata per event id and creates a set only the first time an id
                // appears.
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // ListIterator.set replaces entries in place, so batch order is kept. Events with no
        // metadata rows are skipped and stay exactly as loaded.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent stored = (StoredEvent) iterator.next();
            if (!map.containsKey(stored.id)) {
                continue;
            }
            EventBuilder eventBuilder = stored.event.toBuilder();
            long id = stored.id;
            for (EventMetadata metadata : (Set<EventMetadata>) map.get(id)) {
                eventBuilder.putMetadata(metadata.name, metadata.value);
            }
            EventData event = eventBuilder.build();
            // Keeps the original id and route and swaps in only the rebuilt event.
            iterator.set(new StoredEvent(id, stored.route, event));
        }
        return list;
    }

    /**
     * `first` is used both as an AsyncValue and as a JobBase. A CompletionCallback built around
     * the completer is registered to run when that job completes. The returned value is `second`,
     * unchanged.
     */
    @Override
    public Object attachCompleter(ResultCompleter completer) {
        AsyncValue value = (AsyncValue) this.first;
        CompletionCallback callback = new CompletionCallback(completer, 6, value);
        ((JobBase) value).onCompletion(false, true, callback);
        return second;
    }

    @Override
    public List create(int rendererIndex, o0_2 trackGroup, int[] support) {
        // Kind 16 passes `second` as an int array to `c`; any other kind treats `second` as a
        // String and calls `f`.
        switch (kind) {
            case 16:
                return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) first, (int[]) second, rendererIndex,
                        trackGroup, support);
            default:
                return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) first, (String) second, rendererIndex,
                        trackGroup, support);
        }
    }

    /**
     * Fans the input out to `first` and then `second`; if `first` throws, `second` never receives
     * it.
     */
    @Override
    public void handle(HandlerInput input) {
        ((InputHandler) first).handle(input);
        ((InputHandler) second).handle(input);
    }

    /**
     * Ignores `kind`. `first` is the collector itself, and the dispatch flags are passed through
     * unchanged.
     */
    @Override
    public void dispatchEvent(Object o, androidx.media3.common.t_2 flags) {
        AnalyticsListener listener = (AnalyticsListener) o;
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) first, (d0_2) second, listener, flags);
    }

    @Override
    public Object execute() {
        // Kind 18 deletes stored events by id; every other kind records dropped-event counts per
        // key.
        switch (kind) {
            case 18:
                {
                    EventStore store = (EventStore) ((Uploader) this.first).store;
                    Iterable ids = (Iterable) second;
                    // Skips the statement when there are no ids, so no DELETE with an empty id
                    // list is compiled.
                    if (ids.iterator().hasNext()) {
                        String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
                        store.getDatabase().compileStatement(sql).execute();
                    }
                    return null;
                }
            default:
                {
                    Uploader uploader = (Uploader) this.first;
                    // `second` maps String keys to Integer counts. Each entry is recorded once
                    // under the same drop reason, with the count widened to long.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) second).entrySet()) {
                        long count = ((Integer) entry.getValue()).intValue();
                        DropReason reason = DropReason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        ((EventStore) uploader.healthStore).recordDropped(count, reason, key);
                    }
                    return null;
                }
        }
    }

    @Override
    public Object create(com.facebook.d container) {
        // Kind 2 builds a VersionInfo from the name in `first` and a version extracted with the
        // container's Context. Any other kind creates the component through `second`'s factory.
        switch (kind) {
            case 2:
                {
                    Context context = (Context) container.a(Context.class);
                    String version = ((VersionExtractor) second).extract(context);
                    return new VersionInfo((String) this.first, version);
                }
            default:
                {
                    String name = (String) this.first;
                    ComponentSpec spec = (ComponentSpec) second;
                    try {
                        // The trace section is named by `first`. endSection sits in finally so
                        // sections stay balanced when the factory throws; Android requires both
                        // calls on the same thread, which holds here because they share one call.
                        Trace.beginSection(name);
                        return spec.factory.create(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }

    /**
     * Removes the request key while holding the fragment's monitor, so other code synchronizing on
     * the same fragment sees a consistent map. The task is returned unchanged, so the continuation
     * chain keeps its result.
     */
    @Override
    public Object then(PendingTask task) {
        HomeFragment fragment = (HomeFragment) this.first;
        String key = (String) second;
        synchronized (fragment) {
            ((CompactMap) fragment.pendingRequests).remove(key);
            return task;
        }
    }

    /**
     * The task's outcome is ignored; the intent in `second` is always handed to the CacheEdit.
     */
    @Override
    public void onComplete(PendingTask task) {
        ((CacheEdit) first).completeIntent((Intent) second);
    }
}
