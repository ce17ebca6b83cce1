/*
 * A CountDownTimer that cancels itself from onTick, so it stops at its first tick, and the empty
 * onFinish is not reached through counting down.
 */
package download.timer;

import android.os.CountDownTimer;

public final class SingleTickTimer extends CountDownTimer {
    public SingleTickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long time) {
        cancel();
    }
}
