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
import androidx.media3.common.B_2
import androidx.media3.common.E_2
import androidx.mediarouter.app.MediaRouteButton
import base.BaseActivity
import com.facebook.z_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.weltator.R
import controller.PlayerController
import drm.DrmManager
import extractor.DefaultExtractors
import mediaitem.ClipSettings
import mediaitem.DrmSettings
import mediaitem.ItemMetadata
import mediaitem.LiveSettings
import mediaitem.PlaybackItem
import mediaitem.SourceProperties
import app.stats.ExternalMetadataJson
import source.StreamMediaSource
import upstream.BandwidthEstimator
import upstream.MediaDataSourceFactory
import util.AndroidBuildInfo
import util.ClockSource
import util.Conditions
import java.util.Collections

class ChannelAddPayer : BaseActivity(), View.OnClickListener {
    lateinit var mediaDataSourceFactory: MediaDataSourceFactory
    var currentWindow = 0
    val playerView: PlayerView by lazy { findViewById<PlayerView>(R.id.player_view) }

    /**
     * Measures transfer throughput; the 2000 argument and default clock are passed straight to
     * BandwidthEstimator.
     */
    val bandwidthMeter: BandwidthEstimator? =
        BandwidthEstimator(null, ImmutableMap.of(), 2000, ClockSource.DEFAULT, false)
    val closeButton: ImageView by lazy { findViewById<ImageView>(R.id.close_player_button) }
    val actionButtonText: TextView by lazy { findViewById<TextView>(R.id.button) }
    val rootLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.root) }
    val controlsRoot: LinearLayout by lazy { findViewById<LinearLayout>(R.id.controls_root) }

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

        // Restores the saved window index; the saved play-when-ready flag and position are read
        // but not kept.
        if (savedInstanceState != null) {
            val isButtonWhenReady: Boolean = savedInstanceState.getBoolean("play_when_ready")
            this.currentWindow = savedInstanceState.getInt("window")
            val key = savedInstanceState.getLong("position")
        }
        val userAgent: String = AndroidBuildInfo.getUserAgent(this, "mediaPlayerSample")

        // The bandwidth meter is cast to a TransferListener so the data source factory can report
        // transfers to it.
        val listener = this.bandwidthMeter as TransferListener
        this.mediaDataSourceFactory = MediaDataSourceFactory(this, userAgent, listener)


        val bundle: Bundle? = intent.extras
        val intentReceived = intent
        // An intent without data yields the string "null" here rather than a null value.
        videoUrl = intentReceived.data.toString()
        val scheme = intentReceived.data.toString()
        // A missing extra becomes the text "null" through toString(), not an empty string.
        landingUrl = intent.getStringExtra("landing_url").toString()
        buttonText = intent.getStringExtra("button_text").toString()

        // Hides the controls row while the ad plays.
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
        // From API 24 the player is built in onStart; onResume also calls initializePlayer on
        // every version.
        if (AndroidBuildInfo.sdkInt > 23) {
            initializePlayer()
        }
    }

    public override fun onResume() {
        super.onResume()
        initializePlayer()
    }

    fun initializePlayer() {
        this.playerView.requestFocus()
        this.playerView.player = null
        // Throws if videoUrl is null; after a back press it holds an empty string.
        val url = videoUrl!!
        var mediaSource: StreamMediaSource? = null
        // A media source is built only for URLs containing "m3u8"; any other URL leaves
        // mediaSource null.
        if (url.contains("m3u8")) {
            Handler()
            val dataSourceFactory = this.mediaDataSourceFactory
            val extractorFactory = PlayerController(DefaultExtractors(), 8)
            val drmLock = Any()
            val loadErrorPolicy = ExternalMetadataJson(false)
            val uri = Uri.parse(videoUrl)
            val clippingBuilder = B_2()
            val drmBuilder = E_2(1)
            val streamKeys: List<Any> = Collections.emptyList()
            val subtitles: ImmutableList<Any> = ImmutableList.of()
            // Rejects a DRM builder whose b field is set while a is null.
            Conditions.checkState(drmBuilder.b == null || drmBuilder.a != null)
            val sourceProperties = if (uri != null) {
                val drmSettings = if (drmBuilder.a != null) DrmSettings(drmBuilder) else null
                SourceProperties(uri, null, drmSettings, streamKeys, null, subtitles, null)
            } else {
                null
            }
            val item = PlaybackItem(
                "", ClipSettings(clippingBuilder), sourceProperties,
                LiveSettings(
                    -9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                    -3.4028235E38f, -3.4028235E38f
                ),
                ItemMetadata.EMPTY
            )
            // Throws when uri is null, because sourceProperties is only built for a non-null uri.
            sourceProperties!!
            val itemDrm = item.properties!!.drm
            // DRM is set up only when the item carries DRM settings and the SDK is at least 18;
            // otherwise the unsupported manager is used.
            val drmManager: DrmManager = if (itemDrm != null && AndroidBuildInfo.sdkInt >= 18) {
                synchronized(drmLock) {
                    val manager = if (!AndroidBuildInfo.areEqual(itemDrm, null)) z_2.b(itemDrm) else null
                    manager!!
                }
            } else {
                DrmManager.UNSUPPORTED
            }
            mediaSource = StreamMediaSource(
                item,
                dataSourceFactory,
                extractorFactory, drmManager, loadErrorPolicy, 1048576
            )
        }
        // Both branches throw, so initializePlayer never returns normally.
        if (this.currentWindow != -1) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun onPause() {
        super.onPause()
        // Release follows the same SDK split as setup: onPause up to API 23, onStop from API 24.
        if (AndroidBuildInfo.sdkInt <= 23) {
            releasePlayer()
        }
    }

    fun releasePlayer() {}

    public override fun onStop() {
        super.onStop()
        if (AndroidBuildInfo.sdkInt > 23) {
            releasePlayer()
        }
    }


    override fun onClick(v: View) {
        val id = v.id

    }

    // Called when the back button is pressed
    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the URL before finishing so that a later initializePlayer finds an empty string.
        videoUrl = ""
        finish()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
