/*
 * Runs a full-screen player for a single MP3 audio stream, with a Glide-loaded animated image as
 * its backdrop. onCreate sets up the window, loads the image, and wires the close and play views
 * to PlayerClickListener with codes 0 and 1. It then takes the player from the layout's
 * JWPlayerView, gives it a one-item playlist, and starts playback. Back press and onDestroy both
 * stop and reset that same player, so they depend on onCreate having assigned it.
 */
package com.weltator.ui.players

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.configuration.UiConfig
import com.jwplayer.pub.api.media.playlists.MediaSource
import com.jwplayer.pub.api.media.playlists.MediaType
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView
import com.weltator.R
import com.weltator.network.ServerSetting
import com.weltator.sharedpreferences.AppConstants
import playback.PlayerClickListener
import java.util.ArrayList

class AudioPlayerNew : AppCompatActivity() {
    /**
     * Stays null until onCreate reads it from the layout; both teardown paths dereference it with
     * !!.
     */
    var player: JWPlayer? = null
    val url: String = ""

    // Called when the back button is pressed
    override fun onBackPressed() {
        super.onBackPressed()
        player!!.stop()
        player!!.reset()
    }


    /**
     * These lazy lookups resolve on first access, so they must not be read before setContentView
     * has inflated the audio_player layout.
     */
    val closeButton: ImageView by lazy { findViewById<ImageView>(R.id.close_player)!! }
    val playButton: ImageView by lazy { findViewById<ImageView>(R.id.main_media_frame)!! }
    val thumbnailView: ImageView by lazy { findViewById<ImageView>(R.id.thumbnail)!! }

    var started = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays, while the
        // keep-screen-on flag stops the display sleeping during playback.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(R.layout.audio_player)

        println("player url :$url")

        Glide
            .with(this)
            .load(ServerSetting.route(AppConstants.goldenTempleGifUrl))
            .centerCrop()
            .dontAnimate()
            .into(thumbnailView)

        //This will handle Close Player
        closeButton.setOnClickListener(PlayerClickListener(this, 0))

        // Setting player license
        if (!TextUtils.isEmpty("YOUR_JW_PLAYER_LICENSE_KEY")) {
            val prefs = getSharedPreferences("jw-prefs", Context.MODE_PRIVATE)
            prefs.edit().putString("jw-license", "YOUR_JW_PLAYER_LICENSE_KEY").apply()
        }


        // The player belongs to the view inflated above, so this line must run after
        // setContentView.
        player = findViewById<JWPlayerView>(R.id.jwp)!!.player

        val playbackCfg = UiConfig.Builder().build()
        val playbackConfig = UiConfig.Builder(playbackCfg).build()

        // create playlist item and add it to the list below
        val playlistItems: MutableList<PlaylistItem> = ArrayList()

        // add new playlist item
        val source = MediaSource.Builder()
                .file(ServerSetting.route("https://live.sgpc.net:8443/;?type=https&nocache=889869"))
                .type(MediaType.MP3)
                .build()
        // The playlist holds exactly one item with one MP3 source, and its address is passed
        // through ServerSetting.route first.
        playlistItems.add(
            PlaylistItem.Builder().sources(listOf(source)).build()
        )

        val mediaConfig = PlayerConfig.Builder()
            .playlist(playlistItems)
            .uiConfig(playbackConfig)
            .build()

        // setup must come before play, because play acts on the playlist that setup installs.
        player!!.setup(mediaConfig)
        player!!.play()

        started = true

        // The button starts with the pause icon because playback was already requested. Listener
        // code 1 tells it apart from the close button's code 0.
        playButton.setBackgroundResource(R.drawable.baseline_pause_24)
        playButton.setOnClickListener(PlayerClickListener(this, 1))

    }

    /**
     * This repeats the stop and reset even when back press has already done them.
     */
    override fun onDestroy() {
        super.onDestroy()
        player!!.stop()
        player!!.reset()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onStart() {
        super.onStart()
    }


    override fun onResume() {
        super.onResume()
    }


    companion object {
        const val INITIAL_VALUE = 0
    }

}
