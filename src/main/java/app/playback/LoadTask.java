/*
 * Deferred command that, when run, either loads or destroys the bridge's current player, picking
 * the action from an integer kind fixed at construction.
 */
package app.playback;

public final class LoadTask implements Runnable {
    public final JsPlayerBridge owner;
    public final int kind;

    public LoadTask(JsPlayerBridge owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind: 0 load, anything else destroy
        switch (this.kind) {
            case 0:
                this.owner.player.load();
                break;
            default:
                this.owner.player.destroy();
                break;
        }
    }
}
