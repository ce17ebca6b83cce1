package playback

import android.view.View
import com.weltator.R
import com.weltator.ui.players.AudioPlayerNew

/**
 * Clicks of the live audio screen: kind 0 is the close button (leaves as back does), any other kind
 * the play/pause button, which toggles playback and its icon.
 */
class PlayerClickListener(val activity: AudioPlayerNew, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> {
                if (activity.started) {
                    activity.player!!.pause()
                    activity.playButton.setBackgroundResource(R.drawable.baseline_play_arrow_24)
                } else {
                    activity.player!!.play()
                    activity.playButton.setBackgroundResource(R.drawable.baseline_pause_24)
                }
                activity.started = !activity.started
            }
        }
    }
}
