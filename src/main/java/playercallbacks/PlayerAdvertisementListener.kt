package playercallbacks

import com.weltator.network.CustomProgress
import com.google.android.exoplayer2.Player
import com.weltator.ui.players.ptcplayers.PlayerAdvertisement

/**
 * Player listener of the advertisement screen; mode picks the state it reacts to, as in the main
 * player: 0 ready hides the loading dialog, 1 buffering and 2 idle show it, 3 ended closes the ad.
 */
class PlayerAdvertisementListener(val activity: PlayerAdvertisement, val mode: Int) : Player.EventListener {

    @Deprecated("ExoPlayer 2 state callback")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (mode) {
            0 -> if (playbackState == Player.STATE_READY) CustomProgress.getInstance(activity).closeDialog()
            1 -> if (playbackState == Player.STATE_BUFFERING) CustomProgress.getInstance(activity).openDialog(true)
            2 -> if (playbackState == Player.STATE_IDLE) CustomProgress.getInstance(activity).openDialog(true)
            else -> if (playbackState == Player.STATE_ENDED) activity.finish()
        }
    }
}
