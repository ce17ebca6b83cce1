/*
 * Bundles player bookkeeping in one of two shapes. The five-argument constructor stores a startup
 * host, a player source, an event handler, a config object and a string cache, and creates an
 * ArrayList for items and a PreferenceMap for index. The three-int constructor fills items, index,
 * source, config and cache with empty SparseArrays and leaves host and handler null.
 */
package playerstate;

import android.util.SparseArray;

import app.player.PlayerHost;
import app.startup.StartupInitializer;

import collection.PreferenceMap;

import java.util.ArrayList;

import player.events.PlaybackEventHandler;

public final class PlayerState {
    public int currentIndex;
    /**
     * Typed as Cloneable so it can hold an ArrayList or a SparseArray depending on the
     * constructor.
     */
    public final Cloneable items;
    public int mode;
    public final Object source;
    public Object host;
    public final Object config;
    public final Cloneable index;
    public Object cache;
    public Object handler;

    public PlayerState(StartupInitializer host, PlayerHost source, PlaybackEventHandler handler, com.longtailvideo.jwplayer.f.c.a_2 config, String str) {
        // currentIndex starts at -1 and mode at 0 in this shape; the other constructor takes both
        // from its arguments.
        this.currentIndex = -1;
        this.mode = 0;
        this.source = source;
        this.config = config;
        this.cache = str;
        this.items = new ArrayList();
        this.index = new PreferenceMap();
        this.host = host;
        this.handler = handler;
    }

    public PlayerState(int currentIndex, int mode, int variant) {
        // Every value of variant, 2 or not, gives the same fields: the two ints as passed and five
        // new empty SparseArrays.
        switch (variant) {
            case 2:
                this.currentIndex = currentIndex;
                this.mode = mode;
                this.items = new SparseArray();
                this.index = new SparseArray();
                this.source = new SparseArray();
                this.config = new SparseArray();
                this.cache = new SparseArray();
                break;
            default:
                this.currentIndex = currentIndex;
                this.mode = mode;
                this.items = new SparseArray();
                this.index = new SparseArray();
                this.source = new SparseArray();
                this.config = new SparseArray();
                this.cache = new SparseArray();
                break;
        }
    }
}
