package com.weltator.ui.players.jwPlayer;

import app.click.MultiParamsRequest;

import support.RetryPolicy;

import android.os.Bundle;

import com.jwplayer.pub.view.JWPlayerView;
import com.weltator.R;

import base.BaseActivity;

import imaging.ImageLoader;

import playerstate.PlayerContext;

import playerui.PlayerCallback;

import app.billing.callbacks.CallbackDispatcher;

/**
 * Fetches a token for the "media_id" extra before the JW Player content is set up.
 */
public class DrmJWPlayer extends BaseActivity {
    public JWPlayerView jwPlayerView;
    public PlayerContext playerHelper;
    public String mediaId;
    public String licenseUrl, certificateUrl, contentTitle, contentUrl, authToken;
    public final String jwtBaseUrl = "https://www.tokens.example/firebase-jwt/";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drm_jwplayer);
        jwPlayerView = findViewById(R.id.jwplayer_view);
        // getExtras() returns null when the intent has no extras, and this line would then throw.
        mediaId = getIntent().getExtras().getString("media_id");
        System.out.println("media_id" + mediaId);
        MultiParamsRequest multiParamsRequest = new MultiParamsRequest(this, jwtBaseUrl,
                new PlayerCallback(this, 0), new ImageLoader(16), 22);
        CallbackDispatcher.getInstance(this).registerCallback(multiParamsRequest);
        CallbackDispatcher.getInstance(this).addListener(this);
        // One retry with a 5000 ms timeout and a fixed backoff, as in the popup request.
        multiParamsRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
    }
}
