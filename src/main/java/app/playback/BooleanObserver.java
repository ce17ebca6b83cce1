/*
 * Observer callback that casts each received value to Boolean and writes it into owner.state; the
 * index picks a switch branch, but every branch performs the same write.
 */
package app.playback;

import androidx.lifecycle.z_2;

/**
 * Forwards each observed boolean value to the state of the owner.
 */
public final class BooleanObserver implements z_2 {
    public final PlayerStateHandler owner;
    public final int index;

    public BooleanObserver(PlayerStateHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void a(Object paramObject) {
        int index = this.index;
        switch (index) {
            case 0: {
                // A value that is not a Boolean throws ClassCastException at this cast.
                owner.state.l((Boolean) paramObject);
                break;
            }

            default: {
                owner.state.l((Boolean) paramObject);
            }
        }
    }
}
