package com.weltator.ui.players.jwPlayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import app.player.ExitActionListener;
import app.player.PlaybackRequest;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;
import com.weltator.R;
import com.weltator.network.ServerSetting;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The JW player screen for live channels, episodes and promos, written from its callers and the
 * handlers that read it: plays the stream given as the intent's data, titled "player_title"; on
 * leaving (ExitActionListener kind 3) an unpaid viewer is stopped and shown the paywall when
 * "payment_screen_show" is "1", and an episode's watched position is reported to the playback
 * tracking call.
 */
public class PlayerActivityMainDRM extends AppCompatActivity {
    public JWPlayerView jwPlayerView;
    public JWPlayer player;
    public String videoUrl;
    public String showId;
    public String pageType;
    public String playerTitle;
    public String channelName;
    public String mediaId;
    public String paymentScreenShow;
    public boolean isLive;
    public boolean isPayment;
    public String userId;
    /** The access token (the name is the decompiled one). */
    public String ipCountryCode;
    public Double mediaDuration = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player_main_drm);
        jwPlayerView = findViewById(R.id.jwplayer_main_drm);

        Intent intent = getIntent();
        videoUrl = String.valueOf(intent.getData());
        showId = intent.getStringExtra("show_id");
        isLive = intent.getBooleanExtra("isLive", false);
        pageType = intent.getStringExtra("type");
        // Live channels are started without a type.
        if (pageType == null) {
            pageType = isLive ? "live tv" : "promo";
        }
        playerTitle = intent.getStringExtra("player_title");
        channelName = intent.getStringExtra("channelName");
        mediaId = intent.getStringExtra("media_id");
        paymentScreenShow = intent.getStringExtra("payment_screen_show");
        if (paymentScreenShow == null) {
            paymentScreenShow = "0";
        }
        isPayment = getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getBoolean("isPayment", false);
        userId = getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getString("user_id", AppConstants.emptyConstant);
        ipCountryCode = getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getString("access_token", AppConstants.emptyConstant);

        setUpPlayer(videoUrl);
    }

    /** Loads one stream into the JW player and starts it. */
    public final void setUpPlayer(String url) {
        player = jwPlayerView.getPlayer();
        List<PlaylistItem> playlist = new ArrayList<>();
        playlist.add(new PlaylistItem.Builder().file(ServerSetting.route(url)).title(playerTitle).mediaId(mediaId).build());
        player.setup(new PlayerConfig.Builder().playlist(playlist).build());
        player.play();
    }

    /**
     * Reads a JW media answer: its first playlist item's first source is played.
     */
    public final void parseMediaResponse(String response) throws JSONException {
        JSONObject item = new JSONObject(response).getJSONArray("playlist").getJSONObject(0);
        setUpPlayer(item.getJSONArray("sources").getJSONObject(0).getString("file"));
    }

    @Override
    public void onBackPressed() {
        new ExitActionListener(this, 3).onClose();
    }

    /** The paywall for an unpaid viewer. */
    public final void checkPayment() {
        startActivity(new Intent(this, InAppBillingActivity.class));
    }

    /** Live TV left unpaid: the paywall opens and the player stays. */
    public final void handlePaymentScreen() {
        checkPayment();
    }

    /** Leaves an episode through the exit path, which reports the watched position. */
    public final void finishPlayback() {
        new ExitActionListener(this, 3).onClose();
    }

    /** Posts the watched duration to the playback tracking call. */
    public final void sendPlaybackEvent(String url, String showId, String type, String duration) {
        PlaybackRequest request = new PlaybackRequest(this, url,
                error -> System.out.println("playback error " + error),
                response -> System.out.println("playback response " + response),
                type, showId, duration, 1);
        CustomVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }
}
