/*
 * Plays one advertisement stream full screen in its own activity, taking the URL from the next_ads
 * extra or, after recreation, from the saved state. Its setup follows the same sequence as the
 * main player: preference reads, progress dialog, the HLS-or-progressive choice and a 10 ms start
 * seek. It reads straight from HTTP without the disk cache. Four PlayerAdvertisementListener
 * objects watch the player, a PlayerActionRunner handles back presses, and onDestroy releases the
 * player.
 */
package com.weltator.ui.players.ptcplayers

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.weltator.R
import com.weltator.sharedpreferences.AppConstants
import com.weltator.network.CustomProgress
import app.player.PlayerActionRunner
import playercallbacks.PlayerAdvertisementListener

class PlayerAdvertisement : AppCompatActivity() {

    private lateinit var playerView: StyledPlayerView
    private lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var mediaSource: MediaSource
    private val seekPosition: Long = 10


    /**
     * Built at field initialisation with this activity, before onCreate runs, and registered in
     * onCreate as the back-press callback.
     */
    private val playerListener = PlayerActionRunner(this, 1)

    private var accessToken : String? = null
    private var isPayment: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_ads)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        accessToken = this.getSharedPreferences(
            "PTCSHAREDPREFERENCE",
            Context.MODE_PRIVATE
        ).getString("access_token", AppConstants.emptyConstant)

        isPayment = this.getSharedPreferences(
            "PTCSHAREDPREFERENCE",
            Context.MODE_PRIVATE)
            .getBoolean("isPayment", false)

        // Opens the shared progress dialog with the argument true before the player exists.
        CustomProgress.getInstance(this).openDialog(true)

        onBackPressedDispatcher.addCallback(this, playerListener)

        playerView = findViewById<StyledPlayerView>(R.id.player_view_main)!!

        // A single space is the fallback when neither the intent nor the saved state supplies
        // next_ads; MediaItem is then built from that text.
        var urladds = " "

        val extras = intent.extras
        if (savedInstanceState == null) {
            // if a new instance just get data from intent
            if (extras != null) {
                val keystring = "next_ads"
                urladds = extras.getString(keystring, urladds)
            }
        } else {
            // if a old instance just get data from savedInstance
            val keystring = "next_ads"
            // If the saved state lacks a String under "next_ads", the intent value is used instead.
            urladds = savedInstanceState.getSerializable(keystring) as? String
                ?: extras?.getString(keystring, urladds) ?: urladds
        }

        // Built only after the URL is settled, so recreation and first launch go through the same
        // player setup.
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        exoPlayer.playWhenReady = true
        playerView.player = exoPlayer

        // No CacheDataSource here, so every ad byte is fetched over HTTP on each play.
        val mediaDataSourceFactory = DefaultHttpDataSource.Factory()

        val videoSource: MediaSource
        val mediaItem = MediaItem.fromUri(urladds)
        // Same substring rule as the main player: any URL containing m3u8 goes to HLS, and
        // everything else goes to progressive extraction.
        if (urladds.contains("m3u8")) {
            videoSource = HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(mediaItem)
        } else {

            val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
            videoSource =
                ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(
                    mediaItem
                )
        }
        mediaSource = videoSource

        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        exoPlayer.setMediaSource(mediaSource)
        // Starts 10 ms in, matching seekPosition; prepare must follow setMediaSource for loading
        // to begin.
        exoPlayer.seekTo(exoPlayer.currentWindowIndex, seekPosition)
        exoPlayer.playWhenReady = exoPlayer.playWhenReady
        exoPlayer.prepare()

        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Indices 0 to 3 are passed to the listener as given, and all four receive every player
        // event.
        exoPlayer.addListener(PlayerAdvertisementListener(this, 0))
        exoPlayer.addListener(PlayerAdvertisementListener(this, 1))
        exoPlayer.addListener(PlayerAdvertisementListener(this, 2))
        exoPlayer.addListener(PlayerAdvertisementListener(this, 3))
    }

    override fun onDestroy() {
        // Guards the lateinit player so destruction before it was built does not throw; release
        // frees its decoders and network resources.
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        super.onDestroy()
    }
}
