/*
 * Default player callbacks that do nothing beyond checking their arguments, which leaves
 * subclasses to override only the events they handle. Every callback checks the player reference
 * with Checks.checkParameterNotNull. onError and onStateChange also pass their int argument to
 * PlayerStateUtil.throwIfNullParameter.
 */
package youtube.listener;

import player.api.PlayerStateUtil;

import util.checks.Checks;

import youtube.player.YouTubePlayer;

public abstract class YouTubePlayerListener {
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, float rate) {
        Checks.checkParameterNotNull(youTubePlayer, "youTubePlayer");
    }

    public void onError(YouTubePlayer youTubePlayer, int error) {
        Checks.checkParameterNotNull(youTubePlayer, "youTubePlayer");
        PlayerStateUtil.throwIfNullParameter(error, "error");
    }

    public void onReady(YouTubePlayer youTubePlayer) {
        Checks.checkParameterNotNull(youTubePlayer, "youTubePlayer");
    }

    public void onStateChange(YouTubePlayer youTubePlayer, int state) {
        Checks.checkParameterNotNull(youTubePlayer, "youTubePlayer");
        PlayerStateUtil.throwIfNullParameter(state, "state");
    }

    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        // Only the player is checked here; videoId and rate are left unchecked.
        Checks.checkParameterNotNull(youTubePlayer, "youTubePlayer");
    }
}
