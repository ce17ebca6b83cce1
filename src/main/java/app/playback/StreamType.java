/*
 * The two stream formats that ImaDaiSettings can hold in its format field.
 */
package app.playback;

public enum StreamType {
    HLS,
    DASH
}
