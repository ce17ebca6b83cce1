/*
 * Callback that receives the new playlist, as a raw List, whenever it changes.
 */
package player.listener;

import java.util.List;

public interface PlaylistListener {
    void onPlaylistChanged(List playlist);
}
