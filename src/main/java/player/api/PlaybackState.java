/*
 * States of a player, from UNSET through loading and playback to ERROR or COMPLETE.
 */
package player.api;

public enum PlaybackState {
    UNSET,
    IDLE,
    LOADING,
    PLAYING,
    PAUSED,
    ERROR,
    COMPLETE
}
