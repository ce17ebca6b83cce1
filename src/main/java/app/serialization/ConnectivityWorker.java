/*
 * Packs several unrelated helpers into one class, where the constructor used sets kind and decides
 * what payload, extra and flag hold. Kind 1 chooses object factories for reflected types, kind 7
 * streams field entries to a writer, kind 8 compares type parameters, kind 9 tracks load requests,
 * kind 11 attaches, restores and saves bundled state, and kind 10 serialises queued work. Kinds 4
 * and 6 hold a current trace or a receiver to unregister. Only the constructors and toString look
 * at kind; every other method casts payload and extra to the types its own constructor stored, so
 * calling it on a worker of another kind throws ClassCastException.
 */
package app.serialization;

import adapters.TrackAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.datastore.preferences.protobuf.i0_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;
import androidx.savedstate.Recreator;

import api.ApiClient;
import api.CacheEdit;
import api.HomeFragment;

import audio.NoisyListener;
import audio.NoisyReceiver;

import callbacks.ControlbarCallback;

import casts.ClassCastTarget;

import checker.TypeNodeEquality;

import checks.Checks;

import com.google.android.gms.internal.measurement.C0_2;
import com.google.gson.reflect.TypeToken;

import creators.AccessFilters;
import creators.ErrorFactory;
import creators.FailingFactory;
import creators.ObjectFactory;

import d5.CompletedTask;
import d5.ControlbarSwitchMap;
import d5.h_2;

import defaults.DefaultFactory;

import descriptors.CallableInfo;
import descriptors.DeclarationInfo;
import descriptors.TypeParameterInfo;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;

import errors.MessageCreator;

import factories.TypeBoundFactory;

import app.library.MultiHandler;

import images.ImageLoader;

import iteration.EntryIterator;
import iteration.LinkedEntryMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import listeners.DebugTrace;
import listeners.HolderKey;
import listeners.HolderProvider;

import loading.LoadTarget;

import owners.AttachObserver;
import owners.StateOwner;
import owners.StateProvider;

import proto.FieldSet;
import proto.FieldSpec;
import proto.LazyValue;
import proto.PlayerHost;
import proto.ValueKind;
import proto.WireType;

import reflection.ReflectionUtils;

import requests.LoadRequest;

import resolve.CallablePairMatcher;
import resolve.EquivalenceChecker;

import state.SavedStateStore;

import tracks.TrackSelector;

import app.runtime.TypedDispatcher;

import typesystem.TypeNode;

import util.Constants;

import wire.FieldWriter;

public final class ConnectivityWorker implements HolderProvider, CacheEdit, TypeNodeEquality {

    public final int kind;
    public Object payload;
    public boolean flag;
    public Object extra;

    /**
     * Kind 9 gets a request tracker. Any other kind gets a fresh Object as payload, which enqueue
     * and drainQueue use as their lock.
     */
    public ConnectivityWorker(int kind) {
        this.kind = kind;
        // Kind 9 tracks requests in a weak set plus a pending list; other kinds only need a lock object.
        switch (kind) {
            case 9: {
                payload = Collections.newSetFromMap(new WeakHashMap());
                extra = new ArrayList();
                return;
            }
            default: {
                payload = new Object();
                return;
            }
        }
    }

    /**
     * Returns null when the class can be constructed directly, otherwise a message. The interface
     * test comes first because interfaces also carry the abstract modifier, so List gets the
     * interface message rather than the abstract-class one.
     */
    public static String checkInstantiable(Class rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(rawType.getName());
        } else if (!Modifier.isAbstract(modifiers)) {
            return null;
        } else {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    .concat(rawType.getName());
        }
    }

    @Override
    public boolean isEquivalent(TypeNode c1, TypeNode c2) {
        // Kind 8 layout: payload and extra hold the two callables handed to the matcher, each
        // passed to requireParameter before use.
        CallableInfo first = (CallableInfo) payload;
        Checks.requireParameter(first, "$a");
        CallableInfo second = (CallableInfo) extra;
        Checks.requireParameter(second, "$b");
        Checks.requireParameter(c1, "c1");
        Checks.requireParameter(c2, "c2");
        // Equal nodes match at once. Otherwise only a pair of type parameters can match; any other
        // pairing, such as a class against a type parameter, returns false.
        if (Checks.areEqual(c1, c2)) {
            return true;
        }
        DeclarationInfo c1Element = c1.getDeclaration();
        DeclarationInfo c2Element = c2.getDeclaration();
        if (c1Element instanceof TypeParameterInfo && c2Element instanceof TypeParameterInfo) {
            return EquivalenceChecker.INSTANCE.typeParametersMatch((TypeParameterInfo) c1Element,
                    (TypeParameterInfo) c2Element, flag, new CallablePairMatcher(first, 0, second));
        }
        return false;
    }

    @Override
    public synchronized void replaceCurrent(DebugTrace newCurrent) {
        // payload must already hold a trace, because the old one is cleared before the swap.
        // Passing the current trace again does nothing, so it is not cleared.
        DebugTrace oldCurrent = (DebugTrace) payload;
        if (oldCurrent != newCurrent) {
            oldCurrent.clear();
            payload = newCurrent;
        }
    }

    public boolean removeRequest(LoadRequest request) {
        // A null request counts as removed, and nothing is cleared.
        if (request == null) {
            return true;
        }
        // Both removals always run, so a request held in both the weak set and the pending list
        // leaves both. It is cleared only if it was found in at least one.
        boolean isOwnedByMe = ((Set) payload).remove(request);
        boolean isPending =
                ((ArrayList) extra).remove(request);
        boolean found = isOwnedByMe || isPending;
        if (found) {
            request.clear();
        }
        return found;
    }

    @Override
    public void dispatchPending() {
        HolderKey currentAd;
        // The flag reset and the key read share the lock used by replaceCurrent, submit and
        // getCurrent. The client call then runs outside that lock.
        synchronized (this) {
            flag = false;
            currentAd = ((DebugTrace) payload).key;
        }
        if (currentAd != null) {
            ((ApiClient) extra).unregisterListener(currentAd, 2441);
        }
    }

    /**
     * Chooses a factory in a fixed order. Enum sets and enum maps come first, then a no-argument
     * constructor, then defaults for collection and map types. Last come an error factory, an
     * unsafe-allocation factory when flag allows it, or a factory carrying the disabled-unsafe
     * message. The first match wins, so a concrete collection with a no-argument constructor, such
     * as ArrayList, never reaches the collection defaults.
     */
    public ObjectFactory createInstanceCreator(TypeToken type) {
        Type genericType = type.b;
        Class rawType = type.a;
        C0_2.z(((Map) payload).get(genericType));
        C0_2.z(((Map) payload).get(rawType));
        ObjectFactory instanceCreator = null;
        if (EnumSet.class.isAssignableFrom(rawType)) {
            instanceCreator = new TypeBoundFactory(genericType, 10);
        } else if (rawType == EnumMap.class) {
            instanceCreator = new MultiHandler(genericType, 10);
        }

        if (instanceCreator != null) {
            return instanceCreator;
        } else {
            AccessFilters.evaluate((List) extra);
            instanceCreator = null;
            // Abstract classes and interfaces skip the constructor lookup and fall through to the
            // defaults below.
            if (!Modifier.isAbstract(rawType.getModifiers())) {
                try {
                    Constructor constructor =
                            rawType.getDeclaredConstructor(null);
                    ControlbarCallback accessor = ReflectionUtils.ACCESSOR;
                    String error = null;

                    try {
                        constructor.setAccessible(true);
                    } catch (Exception e) {
                        error = "Failed making constructor '"
                                + ReflectionUtils.describe(constructor)
                                + "' accessible; either"
                                + " increase its visibility or write a custom InstanceCreator or"
                                + " TypeAdapter for its declaring type: "
                                + e.getMessage();
                    }

                    // A constructor that cannot be made accessible still yields a factory, one
                    // carrying the error text, instead of falling through to the defaults.
                    if (error != null) {
                        instanceCreator = new FailingFactory(error, 0);
                    } else {
                        instanceCreator = new CallbackDispatcher(constructor, 9);
                    }
                } catch (NoSuchMethodException noSuchMethodException) {
                    instanceCreator = null;
                }
            }

            if (instanceCreator != null) {
                return instanceCreator;
            } else if (Collection.class.isAssignableFrom(rawType)) {
                // Narrower interfaces are tested before wider ones because SortedSet is also a
                // Set. For example, List.class fails the set and queue checks and gets
                // DefaultFactory(8).
                if (SortedSet.class.isAssignableFrom(rawType)) {
                    return new TrackSelector(7);
                } else if (Set.class.isAssignableFrom(rawType)) {
                    return new ImageLoader(7);
                } else {
                    return Queue.class.isAssignableFrom(rawType) ? new ClassCastTarget(8) : new DefaultFactory(8);
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                // Same narrowest-first order: ConcurrentNavigableMap, then ConcurrentMap, then
                // SortedMap.
                if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    return new TypedDispatcher(8);
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    return new TrackSelector(8);
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    return new ImageLoader(8);
                } else if (genericType instanceof ParameterizedType && !String.class.isAssignableFrom(new TypeToken(
                        ((ParameterizedType) genericType).getActualTypeArguments()[0]).a)) {
                    return new ClassCastTarget(9);
                } else {
                    return new DefaultFactory(9);
                }
            } else {
                // Reached only by types that are neither collections nor maps and have no usable
                // no-argument constructor. For an interface or abstract type, the
                // checkInstantiable message is returned whatever flag says.
                String error = checkInstantiable(rawType);
                if (error != null) {
                    ErrorFactory errorFactory = new ErrorFactory();
                    errorFactory.message = error;
                    return errorFactory;
                } else if (this.flag) {
                    // flag is the useUnsafe value given to the kind 1 constructor.
                    return new CallbackDispatcher(rawType, 8);
                } else {
                    String unsafeError =
                            "Unable to create instance of "
                                    + rawType
                                    + "; usage of JDK Unsafe is disabled. Registering an"
                                    + " InstanceCreator or a TypeAdapter for this type, adding a no-args"
                                    + " constructor, or enabling usage of JDK Unsafe may fix this problem.";
                    return new MessageCreator(unsafeError, 1);
                }
            }
        }
    }

    /**
     * Kind 11. This must run while the owner's lifecycle is still INITIALIZED, and only once per
     * store. It registers the Recreator observer before the observer that attaches the store, then
     * marks both the store and this worker as attached.
     */
    public void performAttach2() {
        StateOwner owner = (StateOwner) this.payload;
        t_2 lifecycle = owner.getLifecycle();
        if (lifecycle.c != m_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage"
                    .toString());
        } else {
            lifecycle.a(new Recreator(owner));
            SavedStateStore savedStateRegistry = (SavedStateStore) this.extra;
            // getClass() makes a null store fail here with a NullPointerException.
            savedStateRegistry.getClass();
            if (!(!savedStateRegistry.attached)) {
                throw new IllegalStateException("SavedStateRegistry was already attached.".toString());
            } else {
                lifecycle.a(new AttachObserver(savedStateRegistry));
                savedStateRegistry.attached = true;
                this.flag = true;
            }
        }
    }

    public void performRestore2(Bundle savedState) {
        // Attaches on demand, so restoring works without a prior performAttach2 call. flag is set
        // only by a successful attach, so this path attaches at most once.
        if (!this.flag) {
            performAttach2();
        }
        t_2 lifecycle = ((StateOwner) this.payload).getLifecycle();
        // Restoring is allowed only before the owner reaches STARTED; a lifecycle at STARTED or
        // later throws.
        if (!(!(lifecycle.c.compareTo(m_2.STARTED) >= 0))) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.c).toString());
        } else {
            SavedStateStore savedStateRegistry = (SavedStateStore) this.extra;
            if (!savedStateRegistry.attached) {
                throw new IllegalStateException("You must call performAttach() before calling performRestore(Bundle)."
                        .toString());
            } else if (!(!savedStateRegistry.restored)) {
                throw new IllegalStateException("SavedStateRegistry was already restored.".toString());
            } else {
                // Only the bundle nested under the registry key is kept. A null savedState, or a
                // bundle without that key, leaves restoredState null.
                savedStateRegistry.restoredState = savedState != null ? savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                savedStateRegistry.restored = true;
            }
        }
    }

    public void performSave(Bundle outBundle) {
        Checks.requireParameter(outBundle, "outBundle");
        SavedStateStore savedStateRegistry = (SavedStateStore) this.extra;
        savedStateRegistry.getClass();
        Bundle components = new Bundle();
        Bundle storedState = (Bundle) savedStateRegistry.restoredState;
        // Restored entries are copied first, so state that no provider claims survives the save. A
        // provider whose key matches a restored entry overwrites it, because putBundle runs after
        // putAll.
        if (storedState != null) {
            components.putAll(storedState);
        }
        LinkedEntryMap componentSet = (LinkedEntryMap) savedStateRegistry.components;
        componentSet.getClass();
        EntryIterator it = new EntryIterator(componentSet);
        componentSet.iterators.put(it, Boolean.FALSE);
        while (it.hasNext()) {
            Map.Entry component = (Map.Entry) it.next();
            components.putBundle((String) component.getKey(), ((StateProvider) component.getValue()).saveState());
        }
        // An empty result writes nothing, so outBundle gets no registry key.
        if (!components.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        }
    }

    public void flushRequests() {
        ArrayList<LoadRequest> requestsCopy = (ArrayList<LoadRequest>) Constants.snapshot((Set) this.payload);

        for (LoadRequest request : requestsCopy) {
            // Completed or already cleared requests are left alone. Every other request is
            // cleared, then restarted or queued depending on flag.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                // While paused, restarted requests wait in the pending list instead of starting.
                if (!this.flag) {
                    request.begin();
                    continue;
                }
                ((ArrayList) this.extra).add(request);
            }
        }
    }

    public void unregister() {
        // flag guards the call, so a second call, or one made while flag is still false from
        // construction, does nothing.
        if (this.flag) {
            ((Context) this.payload).unregisterReceiver((NoisyReceiver) this.extra);
            this.flag = false;
        }

    }

    // Writes each pending field numbered below the limit, advancing the shared entry iterator.
    public void writeFields(int limit, FieldWriter output) {
        while (true) {
            Map.Entry entry;
            // extra is the pending entry and payload the iterator it came from. Entries are
            // written until one numbered at or above limit comes up, and that entry stays in extra
            // for a later call. With pending fields 1, 3 and 7 and limit 5, fields 1 and 3 are
            // written and 7 remains.
            if ((entry = (Map.Entry) this.extra) != null && ((FieldSpec) entry.getKey()).number < limit) {
                FieldSpec field = (FieldSpec) ((Map.Entry) this.extra).getKey();
                boolean flag = this.flag;
                int packedSize = 0;
                // With flag set, a non-repeated message field is written inside a wrapper. Tag 1
                // is opened with 3 and closed with 4, the field number follows tag 2 as a varint,
                // and the message goes under tag 3.
                if (flag && field.type.valueKind == ValueKind.MESSAGE && !field.repeated) {
                    LazyValue message = (LazyValue) ((Map.Entry) this.extra).getValue();
                    output.writeTag(1, 3);
                    output.writeTag(2, 0);
                    output.writeVarint(field.number);
                    output.writeMessage(3, message);
                    output.writeTag(1, 4);
                } else {
                    Object value = ((Map.Entry) this.extra).getValue();
                    FieldSet defaultSet = FieldSet.DEFAULT;
                    WireType type = field.type;
                    boolean repeated = field.repeated;
                    int number = field.number;
                    if (repeated) {
                        List<?> list = (List) value;
                        // A packed list needs its total size written before its elements. The
                        // sizes are summed in a first pass, then the elements are written in a
                        // second pass without per-element tags. Element sizes of 1, 2 and 1 give a
                        // length of 4.
                        if (field.packed) {
                            output.writeTag(number, 2);
                            for (Object element : list) {
                                packedSize += FieldSet.elementSize(type, element);
                            }

                            output.writeVarint(packedSize);

                            for (Object element : list) {
                                FieldSet.writeElementNoTag(output, type, element);
                            }
                        } else {
                            // Unpacked lists repeat the field's own tag before each element.
                            for (Object element : list) {
                                FieldSet.writeElement(output, type, number, element);
                            }
                        }
                    } else {
                        FieldSet.writeElement(output, type, number, value);
                    }
                }

                Iterator iterator = (Iterator) this.payload;
                // Advancing here keeps extra on the next unwritten entry. Once the iterator runs
                // out, extra becomes null and later calls return at once.
                if (iterator.hasNext()) {
                    this.extra = iterator.next();
                    continue;
                }

                this.extra = null;
                return;
            }

            return;
        }
    }

    public void enqueue(ControlbarSwitchMap element) {
        // payload is the lock shared with drainQueue. The deque is created on first use, so extra
        // stays null until something is enqueued.
        synchronized (this.payload) {
            if (this.extra == null) {
                this.extra = new ArrayDeque();
            }

            ((ArrayDeque) this.extra).add(element);
        }
    }

    public void drainQueue(CompletedTask playerControlbar) {
        synchronized (this.payload) {
            if (this.extra == null) {
                return;
            }

            // flag marks a drain in progress, so a concurrent or nested call returns and leaves
            // the work to the running drainer.
            if (this.flag) {
                return;
            }

            this.flag = true;
        }

        while (true) {
            ControlbarSwitchMap q;
            // Each element is polled under the lock but dispatched outside it, so other threads
            // can enqueue during dispatch and this loop picks those elements up. flag is cleared
            // only when a poll finds the deque empty, under the same lock, so an element enqueued
            // afterwards is drained by the next call.
            synchronized (this.payload) {
                q = (ControlbarSwitchMap) ((ArrayDeque) this.extra).poll();
                if (q == null) {
                    this.flag = false;
                    return;
                }
            }

            q.dispatch(playerControlbar);
        }
    }

    @Override
    public void submit(Object adUi, Object status) {
        HomeFragment client = (HomeFragment) adUi;
        h_2 completion = (h_2) status;
        HolderKey request;
        boolean loadVideoAds;
        // The held key is taken and cleared under the lock, then handed on outside it.
        synchronized (this) {
            request = ((DebugTrace) payload).key;
            loadVideoAds = flag;
            ((DebugTrace) payload).clear();
        }

        // With no held key, the completion receives Boolean.FALSE and nothing is registered.
        if (request == null) {
            completion.b(Boolean.FALSE);
            return;
        }

        TrackSelector.INSTANCE.register(client, request, loadVideoAds, completion);
    }

    @Override
    public String toString() {
        // Kind 1 prints its factory map, and kind 9 prints the tracked request count and pause
        // flag. Any other kind falls back to Object's form.
        switch (kind) {
            case 1:
                return ((Map) this.payload).toString();
            case 9:
                return super.toString() + "{numRequests=" + ((Set) this.payload).size() + ", isPaused="
                        + this.flag + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public synchronized DebugTrace getCurrent() {
        return (DebugTrace) payload;
    }

    /**
     * Sets only kind; payload, extra and flag keep their defaults of null, null and false.
     * ConfigBuilder builds its default handler this way.
     */
    public ConnectivityWorker(int kind, boolean bare) {
        this.kind = kind;
    }

    public ConnectivityWorker(LoadingDialogHelper loadingDialogHelper, boolean flag, LoadTarget target) {
        this.kind = 3;
        this.extra = loadingDialogHelper;
        this.flag = flag;
        this.payload = target;
    }

    public ConnectivityWorker(CallableInfo first, CallableInfo second, boolean flag) {
        this.kind = 8;
        this.flag = flag;
        payload = first;
        extra = second;
    }

    /**
     * Kind 4 starts with flag true. dispatchPending sets it to false, and submit forwards its
     * current value to register.
     */
    public ConnectivityWorker(ApiClient client, DebugTrace debugTrace) {
        this.kind = 4;
        this.extra = client;
        flag = true;
        payload = debugTrace;
    }

    /**
     * Kind 11 owns a fresh store. flag stays false until performAttach2 succeeds.
     */
    public ConnectivityWorker(StateOwner owner) {
        this.kind = 11;
        this.payload = owner;
        this.extra = new SavedStateStore();
    }

    /**
     * Kind 6 keeps the application context rather than the given one and builds its receiver
     * around this worker.
     */
    public ConnectivityWorker(Context context, Handler handler, NoisyListener listener) {
        this.kind = 6;
        this.payload = context.getApplicationContext();
        this.extra = new NoisyReceiver(this, handler, listener);
    }

    public ConnectivityWorker(Handler handler) {
        this.kind = 10;
        this.flag = false;
        this.payload = handler;
    }

    /**
     * Kind 1 layout read by createInstanceCreator: the creator map, whether unsafe allocation is
     * allowed, and the filter list.
     */
    public ConnectivityWorker(Map instanceCreators, boolean useUnsafe, List filters) {
        this.kind = 1;
        this.payload = instanceCreators;
        this.flag = useUnsafe;
        this.extra = filters;
    }

    /**
     * When the field set has a lazy field, its entry iterator is wrapped in a TrackAdapter. The
     * first entry is read into extra at once, so writeFields finds it already pending. An empty
     * set leaves extra null, and writeFields then writes nothing.
     */
    public ConnectivityWorker(PlayerHost playerHost) {
        this.kind = 7;
        this.flag = false;
        FieldSet fieldSet = playerHost.fieldSet;
        Iterator iterator;
        if (fieldSet.hasLazyField) {
            TrackAdapter lazyIterator = new TrackAdapter();
            lazyIterator.source = ((i0_2) fieldSet.fields.entrySet()).iterator();
            iterator = lazyIterator;
        } else {
            iterator = ((i0_2) fieldSet.fields.entrySet()).iterator();
        }
        this.payload = iterator;
        if (iterator.hasNext()) {
            this.extra = iterator.next();
        }
    }
}
