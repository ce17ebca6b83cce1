/*
 * Keeps a control bar's seek bar and time label in step with playback, and turns user drags into
 * seeks on a PlayerController. Progress events set the bar's range from the absolute duration; a
 * negative duration marks a seekable window measured back from the live edge. While the user
 * touches the bar, tracking blocks these updates so the thumb is not pulled away. Each JwNextAds
 * listener's hide-controls task is also removed during the touch and posted again 3000 ms after
 * release.
 */
package app.player;

import android.view.View;
import android.widget.SeekBar;

import app.events2.SelectListener;
import app.playerevents.ProgressEvent;

import com.weltator.ui.players.jwPlayer.JwNextAds;

import java.util.ArrayList;

import player.controller.PlayerController;

public final class PlayerSeekListener implements SelectListener, SeekBar.OnSeekBarChangeListener {
    public final ControlbarCallback controls;
    public boolean tracking;

    public PlayerSeekListener(ControlbarCallback controlsView) {
        this.controls = controlsView;
        tracking = false;
    }

    @Override
    public final void onProgress(ProgressEvent event) {
        if (tracking) return;

        double position = event.position;
        double duration = event.duration;

        // Hide the skip controls when the duration is negative
        int visibility = duration < 0 ? View.INVISIBLE : View.VISIBLE;

        controls.rewindView.setVisibility(visibility);
        controls.fastForwardView.setVisibility(visibility);
        controls.seekBar.setVisibility(View.VISIBLE);

        // Set the maximum seek bar value (absolute value of duration)
        int maxProgress = (int) Math.abs(duration);
        controls.seekBar.setMax(maxProgress);

        if (duration < 0) {
            if (position < 0) {
                // Map a negative position onto the seek bar range
                position = maxProgress - (int) Math.abs(position);
            } else {
                controls.timeText.setText("LIVE");
            }
        }

        controls.seekBar.setProgress((int) position);
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        String timeText;
        double duration = ((PlayerController) controls.player).playerState.duration;

        if (duration > 0) {
            // Format as "current time / total time" (e.g., "01:23 / 10:00")
            int currentHours = (int) progress/60;
            int currentMinutes = (int) progress%60;
            int totalHours = (int) duration/60;
            int totalMinutes = (int) duration%60;

            timeText = String.format("%02d", currentHours) + ":" + String.format("%02d", currentMinutes)
                    + " / "  + String.format("%02d", totalHours) + ":" + String.format("%02d", totalMinutes) ;
        } else {
            // Format as the remaining time (e.g., "-01:23"), or "LIVE"
            double timeLeft = Math.abs(progress + duration);
            // Only a zero duration with progress above zero shows LIVE here; zero duration with
            // zero progress shows 00:00.
            boolean isLiveStream = progress > 0 && duration == 0;
            if (isLiveStream) {
                timeText = "LIVE";
            } else {
                int hours = (int) timeLeft / 60;
                int minutes = (int) timeLeft % 60;
                timeText = (duration < 0 ? "-" : "") + String.format("%02d", hours) + ":" + String.format("%02d", minutes);
            }
        }

        controls.timeText.setText(timeText);

        // Update playback position if user drags the seek bar
        if (fromUser) {
            if (duration < 0) {
                // Maps the bar back to a negative offset, so progress 90 with duration -120 seeks
                // to -30. Progress equal to the window length would give 0, which is replaced by
                // -1.
                double adjustedProgress = duration + progress;
                adjustedProgress = adjustedProgress != 0 ? adjustedProgress : -1;
                ((PlayerController) controls.player).seek(adjustedProgress);
            } else {
                ((PlayerController) controls.player).seek(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        for (ControlsListener item : (ArrayList<ControlsListener>) controls.listeners) {
            JwNextAds jwNextAds = (JwNextAds) item;
            jwNextAds.handler.removeCallbacks(jwNextAds.hideControlsTask);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        for (ControlsListener item : (ArrayList<ControlsListener>) controls.listeners) {
            JwNextAds jwNextAds = (JwNextAds) item;
            jwNextAds.handler.postDelayed(jwNextAds.hideControlsTask, 3000);
        }
    }
}
