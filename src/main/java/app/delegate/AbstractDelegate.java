/*
 * Abstract base that implements AnalyticsApi without adding any members of its own.
 */
package app.delegate;

import app.stats.AnalyticsApi;

public abstract class AbstractDelegate
        implements AnalyticsApi {
}
