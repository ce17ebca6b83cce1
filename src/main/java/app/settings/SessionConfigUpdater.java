/*
 * Suspend lambda that edits one preference inside a MutablePreferences edit block. A non-null
 * newValue is stored under key and a null one removes the key. The edited preferences are then
 * handed, with store, to ControlbarSwitchMap.applyPreferences. Each invoke copies the lambda
 * through create, binds the editor and runs it at once.
 */
package app.settings;

import core.Unit;

import coroutines.Continuation;
import coroutines.impl.SuspendLambda;

import functions.Function2;

import prefs.MutablePreferences;
import prefs.PreferenceKey;

import utils.Results;

public final class SessionConfigUpdater extends SuspendLambda implements Function2 {
    /**
     * Set by create to the MutablePreferences of this run; invokeSuspend casts it back, so it must
     * be a MutablePreferences.
     */
    public Object editor;
    public final PreferenceKey key;
    public final Object newValue;
    public final ControlbarSwitchMap store;

    public SessionConfigUpdater(Object newValue, PreferenceKey key, ControlbarSwitchMap store, Continuation completion) {
        super(2, completion);
        this.newValue = newValue;
        this.key = key;
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        final MutablePreferences mutablePreferences = (MutablePreferences) this.editor;
        final PreferenceKey preferenceKey = this.key;
        final Object obj2 = this.newValue;
        // Null is the signal to delete the key rather than store a null value.
        if (obj2 != null) {
            mutablePreferences.setUnchecked(preferenceKey, obj2);
        } else {
            // The removal goes straight to preferencesMap and skips the setter, so the frozen
            // check is made by hand first and a frozen editor still rejects the change.
            mutablePreferences.checkNotFrozen();
            mutablePreferences.preferencesMap.remove(preferenceKey);
        }
        // Runs after the write or removal, so applyPreferences sees preferences that already hold
        // the new value.
        ControlbarSwitchMap.applyPreferences(this.store, mutablePreferences);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy bound to the given MutablePreferences, resumed with Unit so it
        // completes in one pass, and returns Unit.
        SessionConfigUpdater sessionConfigUpdater = (SessionConfigUpdater) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionConfigUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        final PreferenceKey preferenceKey = this.key;
        final ControlbarSwitchMap controlbarSwitchMap = this.store;
        // newValue, key and store carry over unchanged; only the editor and the completion differ
        // per run.
        final SessionConfigUpdater sessionConfigUpdater = new SessionConfigUpdater(this.newValue, preferenceKey, controlbarSwitchMap, completion);
        sessionConfigUpdater.editor = obj;
        return sessionConfigUpdater;
    }
}
