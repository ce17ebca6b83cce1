/*
 * Accumulates one caption row of up to 32 characters, the lines finished before it, and a list of
 * style changes keyed by character position, then turns them into a positioned TextCue. append and
 * deleteLast edit the current row while keeping style starts inside it. buildText converts the
 * style list into underline, italic and color spans. build stacks the pending lines above that
 * text and derives the horizontal anchor and line from indent, offset, row position, mode and row
 * count.
 */
package app.subtitle;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

import cues.TextCue;
import textutil.FileNameBuilder;

public final class CueBuilder {
    public final StringBuilder buffer;
    /**
     * Holds CueStyle entries, each applying from its start index until the next entry's start or
     * the end of the buffer.
     */
    public final ArrayList completeCues;
    public int indent;
    public int mode;
    public int offset;
    public final ArrayList pendingLines;
    /**
     * Row number, 15 at construction; in build, rows above 7 are counted from the bottom.
     */
    public int position;
    public int rowCount;

    public CueBuilder(int mode, int rowCount) {
        this.mode = mode;
        ArrayList styles = new ArrayList();
        this.completeCues = styles;
        this.pendingLines = new ArrayList();
        this.buffer = new StringBuilder();
        styles.clear();
        this.pendingLines.clear();
        this.buffer.setLength(0);
        this.position = 15;
        this.indent = 0;
        this.offset = 0;
        this.rowCount = rowCount;
    }

    public final void append(char c) {
        StringBuilder sb = this.buffer;
        // Characters past the 32-column limit are dropped.
        if (sb.length() < 32) {
            sb.append(c);
        }
    }

    public final void deleteLast() {
        StringBuilder sb = this.buffer;
        int length = sb.length();
        if (length <= 0) {
            return;
        }
        sb.delete(length - 1, length);
        // Styles that started at the old end are pulled back by one so they still point inside the
        // buffer; the walk stops at the first style starting elsewhere. Example: with "abc" and a
        // style at 3, deleting leaves "ab" and the style at 2.
        for (int index = this.completeCues.size() - 1; index >= 0; index--) {
            CueStyle style = (CueStyle) this.completeCues.get(index);
            int start = style.start;
            if (start != length) {
                return;
            }
            style.start = start - 1;
        }
    }

    public final TextCue build(int positionAnchor) {
        float horizontalPosition;
        int line;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int lineIndex = 0; lineIndex < this.pendingLines.size(); lineIndex++) {
            spannableStringBuilder.append((CharSequence) this.pendingLines.get(lineIndex));
            spannableStringBuilder.append('\n');
        }
        spannableStringBuilder.append((CharSequence) buildText());
        // Returns null when there are no pending lines and the row text is empty.
        if (spannableStringBuilder.length() == 0) {
            return null;
        }
        // start is the first column of the text, remaining is the number of free columns to its
        // right, and balance is left margin minus right margin. Example: indent 4, offset 0 and 20
        // characters give remaining 8 and balance -4.
        int start = this.indent + this.offset;
        int remaining = (32 - start) - spannableStringBuilder.length();
        int balance = start - remaining;
        // MIN_VALUE asks for the anchor to be chosen here. In mode 2, nearly balanced or
        // overflowing text is centered (1), text with a larger left margin is end-anchored (2),
        // and all else is start-anchored (0). In the example, mode 2 with balance -4 gives 0.
        if (positionAnchor == Integer.MIN_VALUE) {
            if (this.mode == 2 && (Math.abs(balance) < 3 || remaining < 0)) {
                positionAnchor = 1;
            } else if (this.mode != 2 || balance <= 0) {
                positionAnchor = 0;
            } else {
                positionAnchor = 2;
            }
        }
        // maps the 32-column row onto the central 80% of the screen width
        if (positionAnchor == 1) {
            horizontalPosition = 0.5f;
        } else if (positionAnchor != 2) {
            // A start anchor places the left edge: start 4 gives 4/32*0.8+0.1 = 0.2.
            horizontalPosition = (start / 32.0f) * 0.8f + 0.1f;
        } else {
            // An end anchor places the right edge at column 32 - remaining: remaining 8 gives
            // 24/32*0.8+0.1 = 0.7.
            horizontalPosition = ((32 - remaining) / 32.0f) * 0.8f + 0.1f;
        }
        int row = this.position;
        // Rows above 7 become negative lines counted from the bottom, so row 15 gives -2. In mode
        // 1, lower rows are shifted by rowCount - 1; otherwise the row is used as is.
        if (row > 7) {
            line = row - 17;
        } else if (this.mode == 1) {
            line = row - (this.rowCount - 1);
        } else {
            line = row;
        }
        return new TextCue(spannableStringBuilder, Layout.Alignment.ALIGN_NORMAL, null, null, line, 1, Integer.MIN_VALUE, horizontalPosition, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f);
    }

    public final SpannableString buildText() {
        ArrayList styles;
        int newItalicStart;
        boolean nowItalic;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.buffer);
        int length = spannableStringBuilder.length();
        int index = 0;
        boolean italic = false;
        int colorStart = 0;
        int underlineStart = -1;
        int nextColor = -1;
        int italicStart = -1;
        int currentColor = -1;
        while (true) {
            styles = this.completeCues;
            if (index >= styles.size()) {
                break;
            }
            CueStyle style = (CueStyle) styles.get(index);
            boolean underline = style.underline;
            int styleId = style.style;
            // Style 8 keeps the current color and italic state, and style 7 turns italic on
            // without touching color. Any other id clears italic and picks its color from
            // STYLE_COLORS. Underline comes from every entry.
            if (styleId != 8) {
                italic = styleId == 7;
                if (styleId != 7) {
                    nextColor = PlayerController.STYLE_COLORS[styleId];
                }
            }
            int start = style.start;
            // styles that begin where the following one begins have no effect
            if (start == (index + 1 < styles.size() ? ((CueStyle) styles.get(index + 1)).start : length)) {
                index++;
            } else {
                // Underline, italic and color each stay open from the position where they begin,
                // and a span is written up to the start where they end or change.
                if (underlineStart != -1 && !underline) {
                    spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, start, 33);
                    underlineStart = -1;
                } else if (underlineStart == -1 && underline) {
                    underlineStart = start;
                }
                if (italicStart == -1 || italic) {
                    nowItalic = italic;
                    newItalicStart = italicStart;
                } else {
                    nowItalic = false;
                    FileNameBuilder.setStyleSpan(2, spannableStringBuilder, italicStart, start, 33);
                    newItalicStart = -1;
                }
                if (newItalicStart == -1 && nowItalic) {
                    newItalicStart = start;
                }
                // A color change closes the previous color run and opens a new one; no color span
                // is written while currentColor is -1.
                if (nextColor != currentColor) {
                    if (currentColor != -1) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, start, 33);
                    }
                    colorStart = start;
                    currentColor = nextColor;
                }
                italicStart = newItalicStart;
                index++;
            }
        }
        // Runs still open at the end are closed at the buffer length, unless they begin exactly
        // there and would be empty.
        if (underlineStart != -1 && underlineStart != length) {
            spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
        }
        if (italicStart != -1 && italicStart != length) {
            FileNameBuilder.setStyleSpan(2, spannableStringBuilder, italicStart, length, 33);
        }
        if (colorStart != length && currentColor != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, length, 33);
        }
        return new SpannableString(spannableStringBuilder);
    }

    public final boolean isEmpty() {
        return this.completeCues.isEmpty() && this.pendingLines.isEmpty() && this.buffer.length() == 0;
    }
}
