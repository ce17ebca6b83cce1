/*
 * Full-screen activity that plays the YouTube video whose id comes in the "youtube_id" extra, by
 * handing it to a VideoIdListener registered on the player view. The view is added as a lifecycle
 * observer so it follows the activity's lifecycle. Leaving with Back sends a realtime tracking
 * event that carries the "item_id" extra.
 */
package com.weltator.ui.players;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;

import androidx.appcompat.app.AppCompatActivity;

import helpers.RealtimeTracker;

import youtube.VideoIdListener;

public class YoutubePlayerActivity extends AppCompatActivity {
    public String youtubeId;
    public YouTubePlayerView youTubePlayerView;
    public String itemId;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed; itemId is null when the extra was absent.
        RealtimeTracker.trackEvent(AppConstants.realtimeTrackingUrl, "Youtube", null,
                "Youtube", itemId, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtube_player);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);
        Intent intent = getIntent();
        youtubeId = intent.getStringExtra("youtube_id");
        itemId = intent.getStringExtra("item_id");
        // A missing extra is replaced by AppConstants.emptyConstant, so the listener never
        // receives null.
        if (youtubeId == null) {
            youtubeId = AppConstants.emptyConstant;
        }
        VideoIdListener listener = new VideoIdListener(youtubeId, 2);
        youTubePlayerView.addYouTubePlayerListener(listener);
    }
}
