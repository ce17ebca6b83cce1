/*
 * Declares a suspending fetch of session configs and boxed getters for the enabled flag, the
 * sampling rate and a Duration, each of which can be null.
 */
package app.settings;

import kotlin.coroutines.Continuation;

import kotlin.time.Duration;

public interface SessionConfigSource {
    Object fetchSessionConfigs(Continuation continuation);

    Boolean getSessionEnabled();

    Double getSamplingRate();

    Duration getSamplingConfig();
}
