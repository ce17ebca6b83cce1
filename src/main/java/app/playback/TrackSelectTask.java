/*
 * Runnable that applies an index to the bridge's player when run. Depending on kind, the index
 * sets the audio track, the subtitles track or the quality level. The player is looked up from the
 * bridge at run time.
 */
package app.playback;

public final class TrackSelectTask implements Runnable {
    public final int kind;
    public final JsPlayerBridge owner;
    public final int index;

    public TrackSelectTask(JsPlayerBridge owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // kind: 0 audio track, 1 subtitles track, anything else quality level
        switch (this.kind) {
            case 0:
                this.owner.player.setCurrentAudioTrack(this.index);
                break;
            case 1:
                this.owner.player.setSubtitlesTrack(this.index);
                break;
            default:
                this.owner.player.setCurrentQuality(this.index);
                break;
        }
    }
}
