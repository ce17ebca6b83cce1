package app.player.events;

import com.jwplayer.pub.view.JWPlayerView;

import player.controller.PlayerController;

import listener.PlayerEventListener;

/**
 * Player events are handled only by the field read inside onPlayerEvent; the controller argument
 * is ignored.
 */
public final class JwPlayerEventListener implements PlayerEventListener {
    @Override
    public final void onPlayerEvent(PlayerController playerController) {
        // Only reads the JWPlayerView field; the value is not used.
        int i = JWPlayerView.d;
    }
}
