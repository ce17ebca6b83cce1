/*
 * Hook through which a listener attaches itself to a given PlayerController.
 */
package player.api;

import player.controller.PlayerController;

public interface PlayerEventListener {
    void register(PlayerController playerController);
}
