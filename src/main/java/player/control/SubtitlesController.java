/*
 * Sets the subtitle track on the PlayerService's player, then passes the same index to
 * trackListener when it exists and a() returns true.
 */
package player.control;

import com.jwplayer.b.g;
import com.jwplayer.util.api.a_2;

import player.service.PlayerService;

public final class SubtitlesController {
    public final g trackListener;

    public final a_2 playerRef;

    public SubtitlesController(PlayerService playerService, g valueListener) {
        this.playerRef = playerService;
        this.trackListener = valueListener;
    }


    public final void selectSubtitleTrack(int i) {
        // The cast relies on the constructor having received a PlayerService.
        PlayerService playerService = (PlayerService) playerRef;
        playerService.getPlayer().setSubtitlesTrack(i);
        g value = this.trackListener;
        if (value != null && value.a()) {
            this.trackListener.a.a(i);
        }
    }
}
