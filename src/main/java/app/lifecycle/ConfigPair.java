/*
 * Immutable pairing of a Config with a ChangeListener, storing both references as given.
 */
package app.lifecycle;

import listeners.ChangeListener;
import settings.Config;

public final class ConfigPair {
    public final Config config;
    public final ChangeListener listener;

    public ConfigPair(Config config, ChangeListener listener) {
        this.config = config;
        this.listener = listener;
    }
}
