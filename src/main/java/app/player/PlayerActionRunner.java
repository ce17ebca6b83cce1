/*
 * Back-press callback that runs one of two actions, chosen by an integer code, against its target
 * activity. Action 0 finishes a PTCcommonPlayer and queues a playback-tracking request on the
 * shared Volley queue, with the player registered as a finish listener. Unless the player is in
 * payment mode, it then pauses and stops its ExoPlayer. Action 1 finishes a PlayerAdvertisement.
 */
package app.player;

import handlers.ErrorHandler;


import com.android.volley.DefaultRetryPolicy;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.weltator.network.CustomVolleyRequestQueue;
import app.pip.ResponseHandler;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.players.ptcplayers.PlayerAdvertisement;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerActionRunner extends OnBackPressedCallback {
    /**
     * Selects the branch in run(); any code other than 0 or 1 makes run() do nothing.
     */
    public int action;

    /**
     * Cast in run() to the type the action code expects, so a mismatched pair throws
     * ClassCastException.
     */
    public Object target;

    public PlayerActionRunner(AppCompatActivity baseActivity, int action) {
        super(true);
        this.action = action;
        this.target = baseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // While this callback is enabled, the dispatcher hands it the back press instead of
        // running the activity's default back handling.
        run();
    }

    /**
     * target's type depends on action: 0 a PTCcommonPlayer, 1 a PlayerAdvertisement.
     */
    public final void run() {
        switch (this.action) {
            case 0:
                PTCcommonPlayer player = (PTCcommonPlayer) this.target;
                // finish() only schedules destruction, so the player object stays usable for the
                // request and the ExoPlayer calls below.
                player.finish();
                String url = AppConstants.playbackTrackingUrl;
                Intrinsics.checkNotNullExpressionValue(url, "playbackTrackingUrl");
                // The retry policy is set before the playback request is registered with the
                // dispatcher and the player added as listener.
                PlaybackRequest playbackRequest = new PlaybackRequest(url, player, new ResponseHandler(player, 17), new ErrorHandler(15));
                // A 5000 ms timeout with one retry; a backoff multiplier of 1.0 makes the retry
                // wait 10000 ms (5000 + 5000 × 1.0).
                playbackRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                CustomVolleyRequestQueue.getInstance(player).addToRequestQueue(playbackRequest);
                CustomVolleyRequestQueue.getInstance(player).addRequestFinishListener(player);
                if (player.isPayment) {
                    return;
                }
                SimpleExoPlayer exoPlayer = player.exoPlayer;
                // exoPlayer is a late-initialised property; reading it unassigned throws, and the
                // following throw is never reached.
                if (exoPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                exoPlayer.setPlayWhenReady(false);
                SimpleExoPlayer playerToStop = player.exoPlayer;
                if (playerToStop == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                playerToStop.stop();
                System.out.println("player_screen_payment_screen_shownull");
                if (Intrinsics.areEqual("1", null)) {
                    Intent intent = new Intent(player, InAppBillingActivity.class);
                    player.startActivity(intent);
                    return;
                }
                return;
            case 1:
                ((PlayerAdvertisement) this.target).finish();
                return;
        }
    }
}
