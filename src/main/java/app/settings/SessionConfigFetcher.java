/*
 * Suspend lambda that logs an error for a failed remote config fetch, with the String key in the
 * message, and returns Unit. Each invoke builds a new instance holding the key and runs it
 * straight through.
 */
package app.settings;

import android.util.Log;

import core.Unit;

import coroutines.Continuation;
import coroutines.impl.SuspendLambda;

import functions.Function2;

import utils.Results;

public final class SessionConfigFetcher extends SuspendLambda implements Function2 {
    public Object key;

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        // key must be a String or null, or the cast throws ClassCastException before anything is
        // logged.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.key));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke does not run this object itself: create makes a copy carrying the key, and that
        // copy is resumed at once with Unit, so the call never suspends and always returns Unit.
        SessionConfigFetcher sessionConfigFetcher = (SessionConfigFetcher) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionConfigFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SessionConfigFetcher sessionConfigFetcher = new SessionConfigFetcher(2, completion);
        sessionConfigFetcher.key = obj;
        return sessionConfigFetcher;
    }

    public SessionConfigFetcher(int arity, Continuation completion) {
        super(arity, completion);
    }
}
