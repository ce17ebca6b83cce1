/*
 * Holds a static mutable current z_2 value next to a shared default built once at class load.
 */
package coroutines.impl;

import android.support.v4.media.session.z_2;

public abstract class PlaybackStateHolder {
    public static z_2 currentState;
    public static final z_2 defaultState = new z_2(null, 17, null, null);
}
