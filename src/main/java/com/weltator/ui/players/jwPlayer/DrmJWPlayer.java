/*
 * Shows a JW Player view and queues a Volley MultiParamsRequest to jwtBaseUrl. The request gets a
 * PlayerCallback for the response and a DrmErrorListener for failures. It goes on the shared
 * CustomVolleyRequestQueue, with this activity also registered as a request-finish listener.
 * mediaId is read from the "media_id" extra before the request is built.
 */
package com.weltator.ui.players.jwPlayer;

import app.click.MultiParamsRequest;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.view.JWPlayerView;
import com.weltator.R;

import androidx.appcompat.app.AppCompatActivity;

import app.player.DrmErrorListener;

import playerui.PlayerCallback;

import com.weltator.network.CustomVolleyRequestQueue;

public class DrmJWPlayer extends AppCompatActivity {
    public JWPlayerView jwPlayerView;
    public JWPlayer playerHelper;
    public String mediaId;
    public String licenseUrl, certificateUrl, contentTitle, contentUrl, authToken;
    public final String jwtBaseUrl = "https://www.tokens.example/firebase-jwt/";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drm_jwplayer);
        jwPlayerView = findViewById(R.id.jwplayer_view);
        // getExtras() must be non-null, so the launching intent has to carry extras.
        mediaId = getIntent().getExtras().getString("media_id");
        System.out.println("media_id" + mediaId);
        MultiParamsRequest multiParamsRequest = new MultiParamsRequest(this, jwtBaseUrl,
                new PlayerCallback(this, 0), new DrmErrorListener(16), 22);
        // With Volley's DefaultRetryPolicy the first timeout is 5000 ms and one retry is allowed.
        // The 1.0 multiplier adds the timeout to itself, so the retry waits 10000 ms.
        multiParamsRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(this).addToRequestQueue(multiParamsRequest);
        CustomVolleyRequestQueue.getInstance(this).addRequestFinishListener(this);
    }
}
