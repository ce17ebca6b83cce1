/*
 * Callback fired when the current media item changes, along with a payload object.
 */
package player.listener;

import androidx.media3.common.n0_2;

public interface ItemListener {
    void onItemChanged(n0_2 item, Object payload);
}
