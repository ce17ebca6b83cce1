/*
 * Plays an advertisement HLS stream in a full-screen activity, with the stream taken from the
 * launching intent's data URI. onCreate reads the URL, landing URL and button text from the
 * intent, hides the controls, and wires close and root taps to adplayback.PlayerClickListener with
 * codes 0 and 1. Above API 23 the player is built in onStart and released in onStop. At or below
 * API 23 it is released in onPause. onResume always rebuilds it, and initializePlayer releases any
 * previous player first, so a start followed by a resume builds two players in turn.
 */
package com.weltator.ui.players.advertisement

import adplayback.PlayerClickListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.weltator.R
import com.weltator.network.ServerSetting

class ChannelAddPayer : AppCompatActivity(), View.OnClickListener {
    lateinit var mediaDataSourceFactory: DefaultDataSourceFactory
    var player: SimpleExoPlayer? = null
    /**
     * This is the playlist window to seek to, read from the saved-state key "window". A value of
     * -1 skips the seek.
     */
    var currentWindow = 0
    val playerView: PlayerView by lazy { findViewById<PlayerView>(R.id.player_view)!! }

    /**
     * Measures transfer throughput, with the default sliding window of 2000 and the default clock.
     */
    val bandwidthMeter: DefaultBandwidthMeter? by lazy { DefaultBandwidthMeter.Builder(this).build() }
    val closeButton: ImageView by lazy { findViewById<ImageView>(R.id.close_player_button)!! }
    val actionButtonText: TextView by lazy { findViewById<TextView>(R.id.button)!! }
    val rootLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.root)!! }
    val controlsRoot: LinearLayout by lazy { findViewById<LinearLayout>(R.id.controls_root)!! }

    /**
     * Without intent data this becomes the text "null", which lacks "m3u8", so no stream is built.
     */
    var videoUrl: String? = ""
    var landingUrl = ""
    var buttonText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.ads_player)

        //Loading Cast Button
        findViewById<MediaRouteButton?>(R.id.media_route_button)

        if (savedInstanceState != null) {
            val isButtonWhenReady: Boolean = savedInstanceState.getBoolean("play_when_ready")
            // Only the window index is kept from the saved state.
            this.currentWindow = savedInstanceState.getInt("window")
            val key = savedInstanceState.getLong("position")
        }
        val userAgent: String = Util.getUserAgent(this, "mediaPlayerSample")

        // The meter receives the data source's transfer events, so it measures throughput of the
        // stream being loaded.
        val listener = this.bandwidthMeter as TransferListener
        // initializePlayer needs this factory, and onCreate sets it before onStart or onResume can
        // run.
        this.mediaDataSourceFactory = DefaultDataSourceFactory(this, userAgent, listener)


        val bundle: Bundle? = intent.extras
        val intentReceived = intent
        videoUrl = intentReceived.data.toString()
        val scheme = intentReceived.data.toString()
        // A missing extra gives the text "null", so the action button would show "null".
        landingUrl = intent.getStringExtra("landing_url").toString()
        buttonText = intent.getStringExtra("button_text").toString()

        controlsRoot.visibility = View.GONE
        println("player url :" + videoUrl)
        actionButtonText.text = buttonText
        closeButton.setOnClickListener(PlayerClickListener(this, 0))
        rootLayout.setOnClickListener(
            PlayerClickListener(this, 1)

        )

    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    public override fun onResume() {
        super.onResume()
        initializePlayer()
    }

    fun initializePlayer() {
        this.playerView.requestFocus()
        // The view is detached before releasePlayer frees the old player, so it never holds a
        // released instance.
        this.playerView.player = null
        // After a back press this is "", which builds no media source.
        val url = videoUrl!!
        var mediaSource: HlsMediaSource? = null
        // A media source is built only for URLs containing "m3u8"; any other URL leaves
        // mediaSource null and the player empty.
        if (url.contains("m3u8")) {
            mediaSource = HlsMediaSource.Factory(this.mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(ServerSetting.route(videoUrl))))
        }
        // Release happens only after the source is built, then a fresh player replaces the old
        // one.
        releasePlayer()
        val exoPlayer = SimpleExoPlayer.Builder(this).build()
        player = exoPlayer
        this.playerView.player = exoPlayer
        exoPlayer.playWhenReady = true
        // With the default of 0, this seeks to window 0 at position 0.
        if (this.currentWindow != -1) {
            exoPlayer.seekTo(this.currentWindow, 0)
        }
        if (mediaSource != null) {
            // Passing false keeps the seek position set above instead of resetting it.
            exoPlayer.setMediaSource(mediaSource, false)
            exoPlayer.prepare()
        }
    }

    override fun onPause() {
        super.onPause()
        // At or below API 23, the player is released as soon as the activity loses the foreground.
        // It is rebuilt in onResume.
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    public override fun onStop() {
        super.onStop()
        // Above API 23, release waits for onStop, which pairs with creation in onStart.
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }


    override fun onClick(v: View) {
        val id = v.id

    }

    // Called when the back button is pressed
    override fun onBackPressed() {
        super.onBackPressed()
        // Clearing the URL means any later initializePlayer call builds no stream.
        videoUrl = ""
        finish()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
