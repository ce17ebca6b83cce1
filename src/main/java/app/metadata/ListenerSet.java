/*
 * Holds a copy-on-write set of listeners, whose iterators see a snapshot, and does nothing when a
 * player attaches.
 */
package app.metadata;

import java.util.concurrent.CopyOnWriteArraySet;

import controller.PlayerController;

import player.PlayerEventListener;

public final class ListenerSet implements PlayerEventListener {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    @Override // player.PlayerEventListener
    public final void onPlayerAttached(PlayerController playerController) {
    }
}
