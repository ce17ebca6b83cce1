/*
 * Listens to two kinds of seek bar, and the constructor used decides which: the control bar's
 * playback seek bar (mode 0) or a slider in a q_2 dialog (mode 1). In mode 0, each progress change
 * repositions the preview, time tag and bars through a cloned constraint set, and user drags also
 * seek the player. Starting a touch pauses playback, and stopping resumes it only if it was
 * playing before. In mode 1, user drags request a volume on the slider's tag. The state field
 * holds one g instance, which is posted on the dialog's K 500 ms after a drag ends and removed
 * from K when the next drag starts.
 */
package app.ui.bind;

import android.view.KeyEvent;
import android.widget.SeekBar;

import androidx.mediarouter.app.g;
import androidx.mediarouter.app.q_2;

import app.layout.LayoutConstraints;
import app.library.MultiHandler;
import app.media.SeekTag;
import app.model.PlaybackState;
import app.playback.PlaybackController;
import app.playback.PlayerStateHandler;
import app.util.TimeFormatter;
import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final KeyEvent.Callback view;
    /**
     * Mode 0 keeps the playback state captured at touch start here and reads it back at touch
     * stop; mode 1 keeps the g instance that is posted and removed.
     */
    public Object state;

    public ControlbarSeekListener(ControlbarView controlbarView) {
        mode = 0;
        view = controlbarView;
        state = PlaybackState.IDLE;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean byUser) {
        switch (mode) {
            case 0:
                LayoutConstraints constraintSet = new LayoutConstraints();
                ControlbarView controlbarView = (ControlbarView) view;
                constraintSet.cloneFrom(controlbarView);
                // Twice z0 is subtracted from the content width, so the tag's travel range
                // excludes an inset on each side.
                float insetWidth = controlbarView.z0 * 2;
                float viewWidth = (controlbarView.getMeasuredWidth() - controlbarView.getPaddingLeft()) - controlbarView.getPaddingRight() - insetWidth;
                int width = controlbarView.I.getWidth();
                float trackWidth = (seekBar.getMeasuredWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight();
                // Pixels per progress step: for example, a 1000 px track with max 500 gives 2 px
                // per step.
                float stepWidth = trackWidth / seekBar.getMax();
                float halfWidth = width / 2.0f;
                // Portrait orientation (1) puts the seek bar and tag at vertical bias 0.8; other
                // orientations use 0.45.
                float verticalBias = controlbarView.getResources().getConfiguration().orientation == 1 ? 0.8f : 0.45f;
                float availableWidth = viewWidth - width;
                float offset = (((value * stepWidth) + seekBar.getPaddingLeft()) / availableWidth) - (halfWidth / availableWidth);
                // Clamped to the range 0 to 1, so the bias stays in range at both ends of the
                // track.
                float min = Math.min(Math.max(offset, 0.0f), 1.0f);
                // When s0 is set, the label shows the remaining time as a negative value: with max
                // 600 and value 450 it formats |450-600| = 150 and then prefixes "-".
                String displayedTime = TimeFormatter.formatTime(Math.abs(controlbarView.s0 ? value - seekBar.getMax() : value));
                if (controlbarView.s0) {
                    displayedTime = "-" + displayedTime;
                }
                controlbarView.J.setText(displayedTime);
                float bias = min;
                constraintSet.getConstraint(R.id.default_progress_bar).layout.horizontalBias = bias;
                constraintSet.getConstraint(R.id.default_seek_bar).layout.horizontalBias = bias;
                constraintSet.getConstraint(R.id.default_progress_tag).layout.horizontalBias = bias;
                constraintSet.getConstraint(R.id.default_seek_bar).layout.verticalBias = verticalBias;
                constraintSet.getConstraint(R.id.default_progress_tag).layout.verticalBias = verticalBias;
                constraintSet.applyTo(controlbarView);
                // Only user drags seek the player and update the seek label; programmatic progress
                // changes just move the tag.
                if (byUser) {
                    PlayerStateHandler handler = controlbarView.s;
                    ((PlaybackController) handler.player).seekTo(value);
                    handler.seekLabel.l(handler.seekLabelFormatter.format(value));
                    return;
                }
                return;
            default:
                // Mode 1 forwards only user drags to the tag's volume request.
                if (byUser) {
                    ((SeekTag) seekBar.getTag()).requestVolume(value);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                ControlbarView controlbarView = (ControlbarView) view;
                // t0 decides what appears while dragging: 102 or 103 shows the preview I, and 101
                // or 103 shows the time views J and L.
                boolean showPreview = controlbarView.t0.equals(102) || controlbarView.t0.equals(103);
                boolean showTime = controlbarView.t0.equals(101) || controlbarView.t0.equals(103);
                // Captured before the pause below, so onStopTrackingTouch can tell whether to
                // resume.
                this.state = (PlaybackState) controlbarView.s.stateModel.state.d();
                PlayerStateHandler handler = controlbarView.s;
                MultiHandler multiHandler = handler.multiHandler;
                if (multiHandler.isSettingsMenuEnabled()) {
                    multiHandler.setSettingsMenuVisible(false);
                }
                ((PlaybackController) handler.player).pause();
                // k0 stays false for the whole drag and is set back to true when the touch stops.
                controlbarView.k0 = false;
                controlbarView.I.setVisibility(showPreview ? 0 : 8);
                controlbarView.J.setVisibility(showTime ? 0 : 8);
                controlbarView.L.setVisibility(showTime ? 0 : 8);
                controlbarView.s.cancelAutoHide();
                return;
            default:
                q_2 dialog = (q_2) this.view;
                // A new drag first removes any pending post of g left from the previous drag, then
                // records the slider's tag in M.
                if (dialog.M != null) {
                    dialog.K.removeCallbacks((g) this.state);
                }
                dialog.M = (SeekTag) seekBar.getTag();
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                // Playback resumes and auto-hide is re-armed only if the player was PLAYING when
                // the drag began; a drag started while paused leaves it paused.
                if (((PlaybackState) this.state) == PlaybackState.PLAYING) {
                    ControlbarView controlbarView = (ControlbarView) view;
                    PlayerStateHandler handler = controlbarView.s;
                    MultiHandler multiHandler = handler.multiHandler;
                    if (multiHandler.isSettingsMenuEnabled()) {
                        multiHandler.setSettingsMenuVisible(false);
                    }
                    ((PlaybackController) handler.player).play();
                    handler.scheduleAutoHide();
                }
                ((ControlbarView) view).I.setVisibility(8);
                ((ControlbarView) view).J.setVisibility(8);
                ((ControlbarView) view).L.setVisibility(8);
                ((ControlbarView) view).k0 = true;
                ((ControlbarView) view).s.scheduleAutoHide();
                return;
            default:
                ((q_2) this.view).K.postDelayed((g) this.state, 500L);
                return;
        }
    }

    public ControlbarSeekListener(q_2 dialog) {
        mode = 1;
        view = dialog;
        // Created once here, so the same instance is posted on stop and removed on the next start.
        state = new g(this, 1);
    }
}
