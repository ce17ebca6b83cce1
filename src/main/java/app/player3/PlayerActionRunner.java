package app.player3;

import handlers.ErrorHandler;

import app.player2.PlaybackRequest;

import network.RetryPolicy;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.billing.callbacks.CallbackDispatcher;
import app.pip.ResponseHandler;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.players.ptcplayers.PlayerAdvertisement;

import base.BaseActivity;

import functions.Callback;

import media.SimplePlayer;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import checks.Checks;

public final class PlayerActionRunner {
    public int action;

    public Object target;

    public Callback enabledChangedCallback;

    public boolean enabled;

    public final CopyOnWriteArrayList cancellables;

    /**
     * Runner bound to an activity, enabled at creation; action picks the branch in run.
     */
    public PlayerActionRunner(BaseActivity baseActivity, int i2) {
        this(true);
        this.action = i2;
        this.target = baseActivity;
    }

    /**
     * target's type depends on action: 0 a PTCcommonPlayer, 1 a PlayerAdvertisement, anything else
     * a FragmentManager.
     */
    public final void run() {
        int i2 = this.action;
        Object obj = this.target;
        switch (i2) {
            case 0:
                PTCcommonPlayer player = (PTCcommonPlayer) obj;
                player.finish();
                String str = AppConstants.PLAY_BACK;
                Checks.checkValue(str, "PLAY_BACK");
                // The playback request is registered with the dispatcher, and the player added as
                // listener, before the retry policy is set.
                PlaybackRequest playbackRequest = new PlaybackRequest(str, player, new ResponseHandler(player, 17), new ErrorHandler(15));
                CallbackDispatcher.getInstance(player).registerCallback(playbackRequest);
                CallbackDispatcher.getInstance(player).addListener(player);
                // Retry policy with 5000 as its timeout argument, 1 retry and a 1.0 backoff
                // multiplier.
                playbackRequest.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
                // In payment mode nothing further is stopped here.
                if (player.isPayment) {
                    return;
                }
                SimplePlayer exoPlayer = player.exoPlayer;
                if (exoPlayer == null) {
                    Checks.throwUninitialized("exoPlayer");
                    throw null;
                }
                exoPlayer.setPlayWhenReady(false);
                SimplePlayer playerToStop = player.exoPlayer;
                if (playerToStop == null) {
                    Checks.throwUninitialized("exoPlayer");
                    throw null;
                }
                // Stopping must run on the player's thread; audio focus is updated before the
                // internal player stops and cues are cleared.
                playerToStop.checkThread();
                boolean playWhenReady = playerToStop.getPlayWhenReady();
                playerToStop.audioFocusManager.updateAudioFocus(playWhenReady, 1);
                playerToStop.internalPlayer.stop(null);
                playerToStop.currentCues = Collections.emptyList();
                System.out.println((Object) "player_screen_payment_screen_shownull");
                // This comparison against null never holds, so the billing activity is not started
                // from here.
                if (Checks.areEqual("1", null)) {
                    Intent intent = new Intent(player, InAppBillingActivity.class);
                    player.startActivity(intent);
                    return;
                }
                return;
            case 1:
                ((PlayerAdvertisement) obj).finish();
                return;
            default:
                FragmentManager fragmentManager = (FragmentManager) obj;
                // Pending fragment transactions run first so the back stack is current before it
                // is popped.
                fragmentManager.execPendingActions(true);
                boolean callbackEnabled = fragmentManager.mOnBackPressedCallback.enabled;
                // With the back callback enabled the fragment stack is popped directly; otherwise
                // the event goes to the dispatcher.
                if (callbackEnabled) {
                    fragmentManager.popBackStackImmediate();
                    return;
                } else {
                    fragmentManager.mOnBackPressedDispatcher.onBackPressed();
                    return;
                }
        }
    }

    public PlayerActionRunner(boolean enabled) {
        this.enabled = enabled;
        this.cancellables = new CopyOnWriteArrayList<>();
    }

    /**
     * Back-press runner, created disabled, with action fixed to 2 so run takes the default branch.
     */
    public PlayerActionRunner(FragmentManager fragmentManager) {
        this(false);
        this.action = 2;
        this.target = fragmentManager;
    }
}
