/*
 * Runnable that carries one float command from the bridge and applies it to the bridge's player as
 * a rate, seek or volume, chosen by kind. owner.player is read when the task runs, not when it is
 * built.
 */
package app.playback;

public final class FloatTask implements Runnable {
    public final int kind;
    public final JsPlayerBridge owner;
    public final float value;

    public FloatTask(JsPlayerBridge owner, float value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        // kind: 0 playback rate, 1 seek, anything else volume
        switch (this.kind) {
            case 0:
                this.owner.player.setPlaybackRate(this.value);
                break;
            case 1:
                this.owner.player.seek(this.value);
                break;
            default:
                this.owner.player.volume(this.value);
                break;
        }
    }
}
