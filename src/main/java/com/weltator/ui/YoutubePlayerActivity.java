/*
 * Plays one YouTube video in full screen through the YouTube player API. onCreate reads the
 * "youtube_id" extra, using Constant.EMPTY when it is missing. It then has playVideo initialize
 * the player view with the app's key. On success the video is cued and the player switches to
 * fullscreen; on failure the initialization result is shown as a toast. Pressing back sets the
 * static Punjabi_VideoDetail.isplayerexit flag.
 */
package com.weltator.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.weltator.R;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.homescreen.HomeSliderDetail;

public class YoutubePlayerActivity extends YouTubeBaseActivity {

    public String playerclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_layout);
        // Copies a static value from HomeSliderDetail at creation. Later changes to that static
        // are not seen here.
        playerclass = HomeSliderDetail.youtubeplayername;

        String youtubeid = getIntent().getStringExtra("youtube_id");

        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtubePlayerView);
        // A missing extra shows a short toast and is replaced by an empty id, so playVideo is
        // still called.
        if (youtubeid == null) {
            Toast.makeText(getApplicationContext(), "Hello Javatpoint", Toast.LENGTH_SHORT).show();
            youtubeid = Constant.EMPTY;
        }
        playVideo(youtubeid, playerView);
    }

    public void playVideo(final String videoId, YouTubePlayerView playerView) {
        try {
            playerView.initialize(Constant.youtube_player_key, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                    YouTubePlayer youTubePlayer, boolean b) {
                    // cueVideo prepares the video without starting playback. The player is then
                    // switched to the default style and full screen.
                    youTubePlayer.cueVideo(videoId);
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.setFullscreen(true);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                    YouTubeInitializationResult youTubeInitializationResult) {
                    Toast.makeText(getApplicationContext(), String.valueOf(youTubeInitializationResult), Toast.LENGTH_LONG).show();
                }
            });
        } catch (IllegalStateException e) {
            // An IllegalStateException thrown by initialize is logged, and the activity is left
            // without a player.
            Log.e("IllegalStateException", String.valueOf(e));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set after the superclass has handled the back press. Punjabi_VideoDetail can
        // then see that the player was left.
        Punjabi_VideoDetail.isplayerexit = true;
    }

}
