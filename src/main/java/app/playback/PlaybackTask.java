/*
 * Runnable that pauses, stops or plays a Player handed in directly at construction rather than
 * through a bridge, choosing the call from an integer kind.
 */
package app.playback;

public final class PlaybackTask implements Runnable {
    public final int kind;
    public final Player target;

    public PlaybackTask(Player pl, int kind) {
        this.kind = kind;
        this.target = pl;
    }

    @Override
    public final void run() {
        // kind: 0 pause, 1 stop, anything else play
        switch (this.kind) {
            case 0:
                this.target.pause();
                break;
            case 1:
                this.target.stop();
                break;
            default:
                this.target.play();
                break;
        }
    }
}
