/*
 * One observer class whose fixed index picks what happens when a value arrives. Indexes 0 to 3 ask
 * the owner to recompute its enabled states. Index 4 stores the value as an AudioRendition in
 * nullableValue, and index 6 stores it as a String in titleText. Index 5, and any index outside 0
 * to 6, store nothing. Every index from 4 upward, and any negative index, passes TRUE to adEnabled
 * and hides the owner's controls.
 */
package app.playback;

import androidx.lifecycle.z_2;

import audio.AudioRendition;

public final class StateCallbackAdapter implements z_2 {
    /**
     * Fixed at construction, so each instance always takes the same branch in a.
     */
    public final int index;
    public final PlaybackViewModel owner;

    public StateCallbackAdapter(PlaybackViewModel playbackViewModel, int i) {
        this.index = i;
        this.owner = playbackViewModel;
    }

    @Override
    public final void a(Object obj) {
        switch (this.index) {
            case 0:
                this.owner.updateEnabledStates();
                return;
            case 1:
                this.owner.updateEnabledStates();
                return;
            case 2:
                this.owner.updateEnabledStates();
                return;
            case 3:
                this.owner.updateEnabledStates();
                return;
            case 4:
                PlaybackViewModel playbackViewModel = this.owner;
                // The value must be an AudioRendition or null, or the cast throws
                // ClassCastException. Case 6 likewise needs a String.
                playbackViewModel.nullableValue.l((AudioRendition) obj);
                playbackViewModel.adEnabled.l(Boolean.TRUE);
                playbackViewModel.setControlsVisible(Boolean.FALSE);
                return;
            case 5:
                PlaybackViewModel playbackViewModel2 = this.owner;
                playbackViewModel2.adEnabled.l(Boolean.TRUE);
                playbackViewModel2.setControlsVisible(Boolean.FALSE);
                return;
            case 6:
                PlaybackViewModel playbackViewModel3 = this.owner;
                playbackViewModel3.titleText.l((String) obj);
                playbackViewModel3.adEnabled.l(Boolean.TRUE);
                playbackViewModel3.setControlsVisible(Boolean.FALSE);
                return;
            // Behaves like case 5 for any index above 6 or below 0.
            default:
                PlaybackViewModel playbackViewModel4 = this.owner;
                playbackViewModel4.adEnabled.l(Boolean.TRUE);
                playbackViewModel4.setControlsVisible(Boolean.FALSE);
                return;
        }
    }
}
