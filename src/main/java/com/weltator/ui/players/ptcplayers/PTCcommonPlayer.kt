/*
 * Runs a full-screen, screen-on ExoPlayer activity for one stream whose address arrives as the
 * intent's data Uri. onCreate reads the access token and payment flag from the PTCSHAREDPREFERENCE
 * preferences, then parses show metadata and episode timing from intent extras into fields. It
 * routes the Uri through ServerSetting.route into the shared mediaUrl and builds a player that
 * reads through the process-wide disk cache held in PlayerCache. Four PlayerEventListener objects
 * and a PlayerActionRunner back-press callback are attached, and onDestroy releases the player.
 */
package com.weltator.ui.players.ptcplayers

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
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
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.weltator.R
import com.weltator.custom.model.Episode
import com.weltator.network.ServerSetting
import com.weltator.sharedpreferences.AppConstants
import com.weltator.network.CustomProgress
import playercache.PlayerCache
import app.player.PlayerActionRunner
import app.player.PlayerEventListener
import java.io.File
import java.util.ArrayList

class PTCcommonPlayer : AppCompatActivity() {

    private lateinit var playerView: StyledPlayerView
    lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var mediaSource: MediaSource
    /**
     * Start offset in milliseconds for seekTo, so playback begins 10 ms into the media.
     */
    private val seekPosition: Long = 10
    private var contentList = ArrayList<Episode>()
    private var extras: Bundle = Bundle()
    private var playerTitle: String = ""
    private var isLive: Boolean = false
    private var playbackTime: Long = 0
    private var channelName: String = AppConstants.emptyConstant
    private var playback: String? = null
    private var episodeEnd: Long = 0
    private var skipIn: String = "0"
    private var montageOut: Long = 0
    private var creditIn: Long = 0
    private var showId: String = AppConstants.emptyConstant
    private var eventName: String? = null
    private var playbackType: String? = null
    private var savedPosition: Int = 0
    private var position: Int = 0
    var videoUri: String = ""
    private var navigationSource: String? = null

    @JvmField val playerListener = PlayerActionRunner(this, 0)

    @JvmField var accessToken : String? = null
    @JvmField var isPayment: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view is set, so this call runs
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_player)
        // Keeps the display awake while this window is visible, so the screen does not time out
        // during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing key yields AppConstants.emptyConstant; the resume values further down come
        // from the same preferences file.
        accessToken = this.getSharedPreferences(
            "PTCSHAREDPREFERENCE",
            Context.MODE_PRIVATE
        ).getString("access_token", AppConstants.emptyConstant)

        isPayment = this.getSharedPreferences(
            "PTCSHAREDPREFERENCE",
            Context.MODE_PRIVATE)
            .getBoolean("isPayment", false)

        CustomProgress.getInstance(this).openDialog(true)

        // The callback is tied to this activity's lifecycle, so it stops receiving back presses
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, playerListener)

        playerView = findViewById<StyledPlayerView>(R.id.player_view_main)!!

        val backbtn: ImageView = findViewById<ImageView>(R.id.backbtn)!!

        // shared on-disk media cache, created only once
        val evictor: NoOpCacheEvictor = NoOpCacheEvictor()
        // SimpleCache locks its folder and allows one instance per directory, so the static
        // PlayerCache instance is reused across launches; NoOpCacheEvictor never removes entries
        // on its own.
        if (PlayerCache.simpleCache == null) {
            PlayerCache.simpleCache = SimpleCache(File(cacheDir, "koko-media"), evictor)

        }
        PlayerCache.simpleCache as SimpleCache

        // Some callers pass only the stream URL; they get an empty bundle.
        extras = intent.extras ?: Bundle()

        // With no data Uri, Kotlin's toString on null yields the text "null", which then goes into
        // ServerSetting.route.
        videoUri = intent.data.toString()
        videoUri = intent.data.toString()


        // All extras parsing, including the stored resume values, runs only when the intent
        // carries extras; otherwise every field keeps its declared default.
        if (intent.extras != null) {

            isLive = intent.getBooleanExtra("isLive", false)

            if (intent.getStringExtra("show_id") == null){
                showId = "00"
            }else{
                showId = intent.getStringExtra("show_id").toString()
            }
            if (intent.getStringExtra("episode_end") == null){
                episodeEnd = 0
            }
            else{
                // Numeric extras arrive as strings and are parsed with toLong, so text such as
                // "12.5" throws NumberFormatException out of onCreate.
                episodeEnd = intent.getStringExtra("episode_end")!!.toLong()
            }
            if (intent.getStringExtra("credit_in") == null){
                creditIn = 0
            }
            else{
                creditIn = intent.getStringExtra("credit_in")!!.toLong()
                // The episode list is read only in this branch, so contentList stays empty
                // whenever credit_in is absent; the cast throws if contentAL is missing or not an
                // ArrayList.
                contentList = extras.getSerializable("contentAL") as ArrayList<Episode>
            }
            if (intent.getStringExtra("montage_out") == null){
                montageOut = 0
            }
            else{
                montageOut = intent.getStringExtra("montage_out")!!.toLong()
            }
            if (intent.getStringExtra("skip_in") == null){
                skipIn = "0"
            }
            else{
                skipIn = intent.getStringExtra("skip_in")!!
                intent.getStringExtra("skip_in")!!.toLong()
            }
            if (intent.getStringExtra("player_title") == null){
                playerTitle = "player_title"
            }
            else{
                playerTitle = intent.getStringExtra("player_title").toString()
            }

            if (intent.getStringExtra("playback") == null){
                playback = "0"
            }
            else{
                playback = intent.getStringExtra("playback")
            }
            if (intent.getStringExtra("playbacktype") == null){
                playbackType = "0"
            }
            else{
                playbackType = intent.getStringExtra("playbacktype").toString()
            }

            // Falls back to playerTitle, which is already resolved above; with no player_title
            // extra either, eventName becomes the literal "player_title".
            if (intent.getStringExtra("eventname") == null){
                eventName = playerTitle
            }
            else{
                eventName = intent.getStringExtra("eventname").toString()
            }
            if (intent.getStringExtra("channelName") == null){
                channelName = " "
            }
            else{
                channelName = intent.getStringExtra("channelName").toString()
            }

            // The intent position defaults to 0; savedPosition and playbackTime below come from
            // the preference keys position and playbktime, each defaulting to 0.
            position = intent.getIntExtra("position",0)
            println("counter_else$position---$montageOut---$creditIn---$skipIn---$episodeEnd")
            navigationSource = intent.getStringExtra("navigationfromDetail")

            savedPosition = this.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getInt("position", 0)
            playbackTime = this.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getLong("playbktime", 0)

            println("counter$position---$montageOut---$creditIn---$skipIn---$episodeEnd")
            println("Intent Values$isLive--${contentList.size}--$eventName--${AppConstants.userIdValue}--$showId--$playback--$playbackType--$navigationSource--$savedPosition--$playbackTime--$videoUri$channelName ${AppConstants.userIdValue}")
        }

        // mediaUrl lives in the companion, so it is shared by every instance and keeps its value
        // until the next onCreate overwrites it.
        mediaUrl = ServerSetting.route(videoUri.toString())
        System.out.println("player url :$videoUri")


        exoPlayer = SimpleExoPlayer.Builder(this).build()
        exoPlayer.playWhenReady = true
        playerView.player = exoPlayer

        // Reads hit the shared cache first and fall back to plain HTTP for uncached bytes; the !!
        // holds because the block above created the cache if needed.
        val mediaDataSourceFactory = CacheDataSource.Factory().setCache(PlayerCache.simpleCache!!)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())



        val videoSource: MediaSource
        val mediaItem = MediaItem.fromUri(mediaUrl)
        // This is a plain substring test on the routed URL: ".../index.m3u8?t=1" gets an HLS
        // source, ".../movie.mp4" a progressive one whose container DefaultExtractorsFactory
        // detects.
        if (mediaUrl.contains("m3u8")) {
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
        // Places the current window at seekPosition (10 ms) before prepare, so loading starts
        // there; playWhenReady was set true after build, so playback begins once enough is
        // buffered.
        exoPlayer.seekTo(exoPlayer.currentWindowIndex, seekPosition)
        exoPlayer.playWhenReady = exoPlayer.playWhenReady
        exoPlayer.prepare()

        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Four separate PlayerEventListener objects, given indices 0 to 3, are registered, and
        // ExoPlayer delivers every event to each of them.
        exoPlayer.addListener(PlayerEventListener(this, 0))
        exoPlayer.addListener(PlayerEventListener(this, 1))
        exoPlayer.addListener(PlayerEventListener(this, 2))
        exoPlayer.addListener(PlayerEventListener(this, 3))
    }

    override fun onDestroy() {
        // exoPlayer is lateinit, so the check avoids UninitializedPropertyAccessException if the
        // player was never built; release frees its decoders and network resources.
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Holds a single space until the first onCreate assigns the routed URL.
         */
        var mediaUrl: String = " "

    }
}
