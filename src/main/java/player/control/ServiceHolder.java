/*
 * Pairs a PipSettings and a PipStatusTracker under their g and k_2 interface types, with no
 * behaviour of its own.
 */
package player.control;

import com.longtailvideo.jwplayer.scripting.g;
import com.longtailvideo.jwplayer.scripting.k_2;

import app.pip.PipSettings;
import app.pip.PipStatusTracker;

public final class ServiceHolder {

    public final g eventBus;
    public final k_2 settings;

    public ServiceHolder(PipSettings config, PipStatusTracker registry) {
        this.eventBus = config;
        this.settings = registry;
    }
}
