/*
 * Builds a table from ErrorCode ordinal to a 1-based case number, read as
 * $SwitchMap$app$errors$ErrorCode[code.ordinal()]. The static block runs once when the class
 * initialises and fills all 34 slots with distinct values from 1 to 34. The numbering follows the
 * order of the assignments, not the order of the ordinals, so no formula links an ordinal to its
 * case number. A slot that no assignment covered would read 0.
 */
package app.errors;

/**
 * Abstract and holding only static state, so the class serves as a holder for the array rather
 * than as an object.
 */
public abstract class ErrorCodeIndexMap {
    // Switch case index for each ErrorCode ordinal.
    public static final int[] $SwitchMap$app$errors$ErrorCode = new int[ErrorCode.values().length];

    static {
        // The first ten ordinals, HttpDataSourceException through DecoderQueryException, map in
        // order: ordinal n becomes case n + 1.
        try {
            $SwitchMap$app$errors$ErrorCode[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[9] = 10;
        } catch (NoSuchFieldError e) {
        }
        // Out of sequence: ordinal 15, AudioDecoderException, takes case 11 ahead of the DRM
        // codes, so ordinals 10 to 14 shift to cases 12 to 16.
        try {
            $SwitchMap$app$errors$ErrorCode[15] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[10] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[11] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[12] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[13] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[14] = 16;
        } catch (NoSuchFieldError e) {
        }
        // Ordinals 16 to 20, the audio processor and audio sink codes, resume the sequence as
        // cases 17 to 21.
        try {
            $SwitchMap$app$errors$ErrorCode[16] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[17] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[18] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[19] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[20] = 21;
        } catch (NoSuchFieldError e) {
        }
        // Ordinals 29, 31, 32 and 33 (IllegalSeekPositionException, IllegalArgumentException,
        // IOException, ExoPlaybackException) come next as cases 22 to 25, and the remaining
        // ordinals fill cases 26 to 34.
        try {
            $SwitchMap$app$errors$ErrorCode[29] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[31] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[32] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[33] = 25;
        } catch (NoSuchFieldError e) {
        }
        // Example: SsMissingFieldException has ordinal 25 but case 26, while
        // SubtitleDecoderException, ordinal 21, follows as case 27.
        try {
            $SwitchMap$app$errors$ErrorCode[25] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[21] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[22] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[23] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[24] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[26] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[27] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$errors$ErrorCode[28] = 33;
        } catch (NoSuchFieldError e) {
        }
        // ParserException, ordinal 30, is assigned last and gets the highest case, 34, which
        // equals the size of the enum.
        try {
            $SwitchMap$app$errors$ErrorCode[30] = 34;
        } catch (NoSuchFieldError e) {
        }
    }
}
