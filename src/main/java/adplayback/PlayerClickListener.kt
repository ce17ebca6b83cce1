package adplayback

import android.content.Intent
import android.net.Uri
import android.view.View
import com.weltator.ui.players.advertisement.ChannelAddPayer

/**
 * Clicks of the ad player: kind 0 is the close button (leaves as back does), any other kind a tap
 * on the ad, which opens its landing page.
 */
class PlayerClickListener(val activity: ChannelAddPayer, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.landingUrl)))
        }
    }
}
