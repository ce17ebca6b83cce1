/*
 * Each instance serves exactly one role, fixed by the variant its constructor assigns, and keeps
 * that role's collaborators in three untyped slots that the interface methods cast back to the
 * types they need. Because every method trusts those casts, calling a method that belongs to
 * another role ends in a ClassCastException or NullPointerException, so callers must only use the
 * methods matching the constructor they chose. Most roles delegate: pooling falls back from a
 * backing pool to a factory, and providers pull values from other providers and build a new object
 * per call. The remote-call role writes slot values into a parcel and completes or stores a task.
 * The subtitle role computes cue time bounds once in its constructor and answers time queries from
 * them, while the error-code role is created by createDefault and shared through getInstance.
 */
package app.settings;

import android.content.ClipDescription;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.media.session.t_2;
import android.support.v4.media.session.z_2;
import android.util.Log;

import app.media.AudioPlayer;
import app.ui.components.DelayedRunnable;

import appupdate.AppUpdateManager;
import appupdate.ListenerRegistryBroadcastHelper;
import appupdate.PlayCoreState;
import common.NullChecks;
import mediautil.AndroidBuildInfoCompat;
import mediautil.AppLogger;
import tasks.TaskCompletionSource;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-purpose holder; {@code variant} selects which role an instance plays and
 * what the three object slots contain.
 */
public final class ConfigHolder implements pool.Pool, component.InstanceProvider, values.ValueSource,
        channel.ResultListener, subtitle.Subtitle, factory.Factory, remote.RemoteCall, tasks.OnCompleteListener,
        datasource.DataSourceFactory {
    /**
     * Set lazily by getInstance under the class lock; createDefault never assigns it, so calling
     * createDefault directly yields an independent holder rather than the shared one.
     */
    public static ConfigHolder instance;
    public final int variant;
    /**
     * Slot meaning depends on the constructor, and constructors fill the slots in different
     * orders: the (Object, int, Object, Object) form puts its first argument into third, while the
     * (Object, Object, Object, int, boolean) form keeps argument order.
     */
    public Object first;
    public Object second;
    public Object third;

    public ConfigHolder(int variant) {
        this.variant = variant;
    }

    /**
     * Synchronizing on the class means concurrent first calls create only one default holder;
     * later calls return that same object.
     */
    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
            instance = createDefault();
        }
        return instance;
    }

    /**
     * The six-argument constructor keeps only the three maps, so the result has variant 0, null in
     * first, the codes 2, 4, 9, 17 and 341 in second, and 102, 190 and 412 in third. Each code
     * maps to null, the same shape parseErrorCodes gives an item that lists no subcodes.
     */
    public static ConfigHolder createDefault() {
        appevents.ErrorCodeMap otherCodes = new appevents.ErrorCodeMap();
        otherCodes.put(2, null);
        otherCodes.put(4, null);
        otherCodes.put(9, null);
        otherCodes.put(17, null);
        otherCodes.put(341, null);
        appevents.ErrorCodeMap transientCodes = new appevents.ErrorCodeMap();
        transientCodes.put(102, null);
        transientCodes.put(190, null);
        transientCodes.put(412, null);
        return new ConfigHolder(null, otherCodes, transientCodes, null, null, null);
    }

    /**
     * Returns null when items is missing or empty, otherwise a map from each code to a set of
     * subcodes or to null. Non-object entries, codes of 0 and subcodes of 0 are skipped. For
     * example items [{"code":190,"subcodes":[1,0,2]},{"code":0},{"code":4}] gives {190=[1, 2],
     * 4=null}.
     */
    public static HashMap parseErrorCodes(JSONObject definition) {
        JSONArray items = definition.optJSONArray("items");
        if (items == null || items.length() == 0) {
            return null;
        }
        HashMap map = new HashMap();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                int code = item.optInt("code");
                // optInt returns 0 when code is absent or not convertible to a number, so such
                // items are dropped rather than stored under 0.
                if (code != 0) {
                    HashSet subcodes = null;
                    JSONArray subcodeArray = item.optJSONArray("subcodes");
                    // A subcodes array whose entries are all 0 still yields an empty set, not
                    // null, so the two cases stay distinguishable.
                    if (subcodeArray != null && subcodeArray.length() > 0) {
                        subcodes = new HashSet();
                        for (int j = 0; j < subcodeArray.length(); j++) {
                            int subcode = subcodeArray.optInt(j);
                            if (subcode != 0) {
                                subcodes.add(Integer.valueOf(subcode));
                            }
                        }
                    }
                    // A repeated code overwrites the earlier entry, so only the last item's
                    // subcodes are kept.
                    map.put(Integer.valueOf(code), subcodes);
                }
            }
        }
        return map;
    }

    /**
     * Each call gets a fresh source from the base factory in third and wraps it with the
     * application context from first; the transfer listener in second is attached only when one
     * was supplied.
     */
    @Override
    public datasource.DataSource createDataSource() {
        datasource.DataSource baseDataSource = ((datasource.DataSourceFactory) this.third).createDataSource();
        datasource.DefaultDataSource defaultDataSource = new datasource.DefaultDataSource((Context) this.first, baseDataSource);
        datasource.TransferListener transferListener = (datasource.TransferListener) this.second;
        if (transferListener != null) {
            defaultDataSource.addTransferListener(transferListener);
        }
        return defaultDataSource;
    }

    /**
     * Reuses an instance from the backing pool in third when it has one, otherwise creates one
     * through the factory in first and, when verbose logging is enabled for the FactoryPools tag,
     * logs its class. A Poolable result has its verifier's released flag cleared, the counterpart
     * of release setting it, so the flag tracks whether the object is currently checked out.
     */
    @Override
    public final Object acquire() {
        Object acquired = ((pool.Pool) this.third).acquire();
        if (acquired == null) {
            acquired = ((pooling.Factory) this.first).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + acquired.getClass());
            }
        }
        if (acquired instanceof pooling.Poolable) {
            ((pooling.Poolable) acquired).getVerifier().released = false;
        }
        return acquired;
    }

    /**
     * Marks a Poolable as released, then resets it through second before offering it to the
     * backing pool, so anything later acquired from that pool has already been reset. The backing
     * pool's return value is passed through unchanged.
     */
    @Override
    public final boolean release(Object obj) {
        if (obj instanceof pooling.Poolable) {
            ((pooling.Poolable) obj).getVerifier().released = true;
        }
        ((pooling.Resetter) this.second).reset(obj);
        return ((pool.Pool) this.third).release(obj);
    }

    @Override
    public Uri getUri() {
        return (Uri) this.first;
    }

    /**
     * Cancellation posts nothing, unlike onError and onResult.
     */
    @Override
    public final void onCancel() {
    }

    /**
     * Posts a DispatchRunnable carrying this holder, the exception and code 23 to the handler of
     * the poster in third, so the error is handled on that handler's thread rather than the
     * caller's.
     */
    @Override
    public final void onError(Exception exc) {
        ((plugin.MainThreadPoster) this.third).handler.post(new dispatch.DispatchRunnable(this, 23, exc, false));
    }

    /**
     * Reads third, whereas getUri reads first, so the two are not interchangeable.
     */
    @Override
    public final Uri getDataUri() {
        return (Uri) this.third;
    }

    /**
     * Ignores the result object itself and posts a DelayedRunnable with code 22 to the same
     * handler onError uses.
     */
    @Override
    public final void onResult(channel.CallResult result) {
        ((plugin.MainThreadPoster) this.third).handler.post(new DelayedRunnable(this, 22));
    }

    /**
     * Queries all three providers on every call, so a new SchemaManager is built each time, with
     * arguments passed in the order version, context, name. Unboxing the version throws
     * NullPointerException if its provider yields null.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((inject.Provider) this.first).get();
        String dbName = (String) ((inject.Provider) this.second).get();
        int schemaVersion = (Integer) ((inject.Provider) this.third).get();
        return new eventstore.SchemaManager(schemaVersion, context, dbName);
    }

    /**
     * Scans every timed cue linearly and keeps those whose half-open interval [start, end)
     * contains timeUs, reading the bounds for cue i at positions 2i and 2i+1 of second. Cues with
     * a set line go into the result in list order; the rest are appended after them with assigned
     * lines.
     */
    @Override
    public final List getCues(long timeUs) {
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        int index = 0;
        int stackIndex = 0;
        while (true) {
            List timedCues = (List) this.first;
            if (index < timedCues.size()) {
                long[] bounds = (long[]) this.second;
                int boundIndex = 2 * index;
                // The end bound is exclusive: a cue spanning 1000 to 2000 is returned at 1999 but
                // not at 2000.
                if (bounds[boundIndex] <= timeUs && timeUs < bounds[boundIndex + 1]) {
                    cue.TimedCue timedCue = (cue.TimedCue) timedCues.get(index);
                    text.Cue cueValue = timedCue.cue;
                    // A line equal to -Float.MAX_VALUE is what marks a cue as having no line
                    // position.
                    if (cueValue.line == -3.4028235E38f) {
                        unpositioned.add(timedCue);
                    } else {
                        result.add(cueValue);
                    }
                }
                index++;
            } else {
                // Cues without a line position are stacked upwards in sorted order.
                Collections.sort(unpositioned, new compare.VariantComparator(13));
                while (stackIndex < unpositioned.size()) {
                    text.CueBuilder builder = ((cue.TimedCue) unpositioned.get(stackIndex)).cue.buildUpon();
                    // Lines count down from -1: with two active unpositioned cues, the first after
                    // sorting gets line -1 and the second -2.
                    builder.line = (-1) - stackIndex;
                    builder.lineType = 1;
                    result.add(builder.build());
                    stackIndex++;
                }
                return result;
            }
        }
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    /**
     * third holds every cue start and end sorted ascending, duplicates kept, so valid indices run
     * from 0 to twice the cue count minus one; both bounds are checked with checkArgument before
     * the array is read.
     */
    @Override
    public final long getEventTime(int index) {
        AppLogger.checkArgument(index >= 0);
        long[] eventTimes = (long[]) this.third;
        AppLogger.checkArgument(index < eventTimes.length);
        return eventTimes[index];
    }

    /**
     * Counts duplicates too: two cues [0,5) and [5,9) give 4 event times, with 5 appearing twice.
     */
    @Override
    public final int getEventTimeCount() {
        return ((long[]) this.third).length;
    }

    /**
     * Any search result at or past the array end is turned into -1, so callers receive -1 rather
     * than an out-of-range index.
     */
    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        long[] eventTimes = (long[]) this.third;
        int nextIndex = AndroidBuildInfoCompat.binarySearchCeil(eventTimes, timeUs, false);
        if (nextIndex >= eventTimes.length) {
            return -1;
        }
        return nextIndex;
    }

    /**
     * Returns null whatever the variant.
     */
    @Override
    public final Object getValue() {
        return null;
    }

    /**
     * Does nothing when first holds no session. Otherwise it builds AudioAttributes from the
     * player's legacy stream type, hands them to setPlaybackToLocal on the object reached through
     * the session, and then clears second.
     */
    public void releaseSession() {
        z_2 session = (z_2) this.first;
        if (session != null) {
            int streamType = ((AudioPlayer) this.third).audioConfig.streamType;
            t_2 sessionImpl = (t_2) session.b;
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setLegacyStreamType(streamType);
            sessionImpl.a.setPlaybackToLocal(builder.build());
            this.second = null;
        }
    }

    /**
     * The preference key is a prefix from the analytics instance, a slash, and the part of first
     * before its first hyphen; for first "player-main" the suffix is "player", and a value with no
     * hyphen is used whole. A key never written reads as true.
     */
    public boolean isNotificationEnabled() {
        String prefix = Analytics.getInstance().c() + "/";
        Pattern pattern = appcenter.NameUtils.pattern;
        String key = prefix + ((String) this.first).split("-")[0];
        return storage.PreferencesHolder.preferences.getBoolean(key, true);
    }

    /**
     * obj is the client whose service is used and obj2 the task. Variant 13 sends second and the
     * launch parameters in third as transaction 13 and stores the task as the client's pending
     * result instead of completing it. Every other variant sends the namespace in second as
     * transaction 12, and also as transaction 11 when third is non-null, then completes the task
     * with null at once.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        int variant = this.variant;
        common.BaseClient client = (castinternal.CastClientImpl) obj;
        TaskCompletionSource completionSource = (TaskCompletionSource) obj2;
        switch (variant) {
            case 13: {
                cast.CastClient castClient = (cast.CastClient) this.first;
                NullChecks.checkState("Not connected to device", castClient.connectionState == 2);
                ipc.BaseProxy service = (castinternal.CastService) client.getService();
                Parcel parcel = service.obtainData();
                parcel.writeString((String) this.second);
                com.google.android.gms.internal.cast.u_2.c(parcel, (cast.LaunchParams) this.third);
                service.transact(13, parcel);
                synchronized (castClient.lock) {
                    // Under the client's lock, any task already pending is failed with code 2477
                    // before the new one replaces it, so at most one pending result is kept at a
                    // time.
                    if (castClient.pendingResult != null) {
                        castClient.failPendingResult(2477);
                    }
                    castClient.pendingResult = completionSource;
                }
                return;
            }
            default: {
                NullChecks.checkState("Not active connection", ((cast.CastClient) this.first).connectionState != 1);
                ipc.BaseProxy service = (castinternal.CastService) client.getService();
                Parcel parcel = service.obtainData();
                String namespace = (String) this.second;
                parcel.writeString(namespace);
                service.transact(12, parcel);
                // Only the presence of a callback in third matters here; none of its contents is
                // written to the parcel.
                if ((cast.MessageCallback) this.third != null) {
                    ipc.BaseProxy secondService = (castinternal.CastService) client.getService();
                    Parcel secondParcel = secondService.obtainData();
                    secondParcel.writeString(namespace);
                    secondService.transact(11, secondParcel);
                }
                completionSource.setResult(null);
                return;
            }
        }
    }

    /**
     * Runs whatever the task's outcome: it drops the key in second from the registry's pending map
     * while holding that map's lock, then cancels the future in third without interrupting it if
     * it is already running.
     */
    @Override
    public final void onComplete(tasks.Task task) {
        scheduling.TimeoutRegistry registry = (scheduling.TimeoutRegistry) this.first;
        String key = (String) this.second;
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.third;
        synchronized (registry.pending) {
            registry.pending.remove(key);
        }
        scheduledFuture.cancel(false);
    }

    /**
     * Builds a new update manager from two providers and the module's context; a null context
     * raises NullPointerException before any manager is created.
     */
    @Override
    public final Object provide() {
        Object state = ((component.InstanceProvider) this.first).provide();
        ListenerRegistryBroadcastHelper listenerRegistry = (ListenerRegistryBroadcastHelper) ((component.InstanceProvider) this.second).provide();
        Context context = (Context) ((appupdate.ContextModule) this.third).holder.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new AppUpdateManager((PlayCoreState) state, listenerRegistry, context);
    }

    /**
     * Argument order differs from slot order: obj goes to third, obj2 to first and obj3 to second.
     */
    public ConfigHolder(Object obj, int variant, Object obj2, Object obj3) {
        this.variant = variant;
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
    }

    /**
     * Stores arguments in slot order; the boolean is not stored.
     */
    public ConfigHolder(Object obj, Object obj2, Object obj3, int variant, boolean flag) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Variant 10 pairs the given context provider with the default database name and schema
     * version providers, which get reads in that order.
     */
    public ConfigHolder(inject.Provider contextProvider) {
        this.variant = 10;
        storeconfig.DbNameProvider dbName = eventstore.EventStoreDefaults.dbName;
        storeconfig.SchemaVersionProvider schemaVersion = eventstore.EventStoreDefaults.schemaVersion;
        this.first = contextProvider;
        this.second = dbName;
        this.third = schemaVersion;
    }

    /**
     * Variant 9 copies the cue list into an unmodifiable list, fills second with start and end per
     * cue, and stores a sorted copy in third. For cues [0,5) and [2,3), second is [0, 5, 2, 3] and
     * third is [0, 2, 3, 5].
     */
    public ConfigHolder(ArrayList timedCues) {
        this.variant = 9;
        this.first = Collections.unmodifiableList(new ArrayList(timedCues));
        this.second = new long[timedCues.size() * 2];
        for (int i = 0; i < timedCues.size(); i++) {
            cue.TimedCue timedCue = (cue.TimedCue) timedCues.get(i);
            Object bounds = this.second;
            int boundIndex = i * 2;
            ((long[]) bounds)[boundIndex] = timedCue.startTimeUs;
            ((long[]) bounds)[boundIndex + 1] = timedCue.endTimeUs;
        }
        // Sorting a copy keeps second in cue order, which getCues relies on to pair bounds with
        // cues by index.
        Object allBounds = this.second;
        long[] sortedTimes = Arrays.copyOf((long[]) allBounds, ((long[]) allBounds).length);
        this.third = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Variant 0 keeps only the three maps; the string arguments are not stored.
     */
    public ConfigHolder(HashMap map, HashMap map2, HashMap map3, String str, String str2, String str3) {
        this.variant = 0;
        this.first = map;
        this.second = map2;
        this.third = map3;
    }

    /**
     * Variant 4: first is set before the observer is constructed with this holder, and second
     * stays null.
     */
    public ConfigHolder(String str) {
        this.variant = 4;
        new HashMap();
        this.first = str;
        this.second = null;
        this.third = new observers.ConfigObserver(this);
    }

    /**
     * Variant 17: createDataSource reads these three slots and calls the base factory in third
     * once per data source.
     */
    public ConfigHolder(Context context, datasource.TransferListener transferListener, datasource.HttpDataSourceFactory baseFactory) {
        this.variant = 17;
        this.first = context.getApplicationContext();
        this.second = transferListener;
        this.third = baseFactory;
    }

    /**
     * Variant 12 leaves second null; releaseSession later reads the session from first and the
     * stream type from the player in third.
     */
    public ConfigHolder(AudioPlayer player, z_2 session) {
        this.variant = 12;
        this.third = player;
        this.first = session;
    }
}
