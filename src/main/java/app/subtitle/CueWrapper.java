/*
 * Pairs a TextCue built from caption window settings with a rank stored in line, plus a shared
 * Ordering created with argument 3.
 */
package app.subtitle;

import android.text.Layout;
import android.text.SpannableStringBuilder;

import cues.TextCue;
import sorting.Ordering;

public final class CueWrapper {
    public static final Ordering ordering = new Ordering(3);
    public final TextCue cue;
    public final int line;

    public CueWrapper(SpannableStringBuilder text, Layout.Alignment alignment, float linePosition, int lineAnchor, float position, int positionAnchor, boolean windowColorSet, int windowColor, int rank) {
        // Without an explicit window color the cue receives -16777216 (0xFF000000), while
        // windowColorSet is still passed through as false.
        if (!windowColorSet) {
            windowColor = -16777216;
        }
        this.cue = new TextCue(text, alignment, null, null, linePosition, 0, lineAnchor, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, windowColorSet, windowColor, Integer.MIN_VALUE, 0.0f);
        this.line = rank;
    }
}
