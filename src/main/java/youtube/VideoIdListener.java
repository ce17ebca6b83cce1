package youtube;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * YouTube player listener of YoutubePlayerActivity (kind 2): once the player is ready it loads the
 * video by its id from the start.
 */
public final class VideoIdListener extends AbstractYouTubePlayerListener {
    public final String videoId;
    public final int kind;

    public VideoIdListener(String videoId, int kind) {
        this.videoId = videoId;
        this.kind = kind;
    }

    @Override
    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
        youTubePlayer.loadVideo(videoId, 0f);
    }
}
