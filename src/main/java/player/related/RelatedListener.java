/*
 * Callbacks that receive the upcoming item and newly loaded related playlists.
 */
package player.related;

import app.billing.callbacks.CallbackDispatcher;

import holders.PlaylistHolder;

public interface RelatedListener {
    void onItemChanged(CallbackDispatcher dispatcher);

    void onPlaylistLoaded(PlaylistHolder playlist);
}
