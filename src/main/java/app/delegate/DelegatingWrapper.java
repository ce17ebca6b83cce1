/*
 * Forwards each of its methods to one wrapped AnalyticsApi, passing arguments through unchanged
 * and returning the delegate's result as is. The delegate is fixed at construction and every
 * override is final, so the wrapper adds no behavior of its own. Any exception or null result
 * comes straight from the delegate.
 */
package app.delegate;

import app.stats.AnalyticsApi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class DelegatingWrapper extends AbstractDelegate {

    /**
     * Receives every forwarded call; being final, it is assigned once in the constructor and never
     * replaced.
     */
    public final AnalyticsApi delegate;

    /**
     * No null check is made here, so a null delegate surfaces as a NullPointerException on the
     * first forwarded call.
     */
    public DelegatingWrapper(AnalyticsApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String getOrigin() {
        return delegate.getOrigin();
    }

    @Override
    public final long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public final int getCount(String name) {
        return delegate.getCount(name);
    }

    @Override
    public final void recordEvent(String name) {
        delegate.recordEvent(name);
    }

    @Override
    public final void sendEvent(String origin, String name, Bundle params) {
        delegate.sendEvent(origin, name, params);
    }

    @Override
    public final void setDefaults(Bundle defaults) {
        delegate.setDefaults(defaults);
    }

    @Override
    public final void setUserId(String userId) {
        delegate.setUserId(userId);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final String getSessionId() {
        return delegate.getSessionId();}

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        delegate.logEvent(origin, name, params);
    }

    @Override
    public final String getAppInstanceId() {return delegate.getAppInstanceId();}

    @Override
    public final String getAppName() {
        return delegate.getAppName();}

    @Override
    public final List getConditionalProperties(String origin, String pattern) {
        return delegate.getConditionalProperties(origin, pattern);
    }
}
