/*
 * Runnable that captures the arguments of a source change. When run, it passes them unchanged to
 * setSource on whatever player the bridge holds at that moment.
 */
package app.playback;

public final class SetSourceTask implements Runnable {
    public final JsPlayerBridge owner;
    public final String sourceUrl;
    public final String label;
    public final String mimeType;
    public final float startTime;
    public final boolean autoplay;
    public final float volume;

    public SetSourceTask(JsPlayerBridge owner,
                         String sourceUrl,
                         String label,
                         String mimeType,
                         float startTime,
                         boolean autoplay,
                         float volume) {
        this.owner = owner;
        this.sourceUrl = sourceUrl;
        this.label = label;
        this.mimeType = mimeType;
        this.startTime = startTime;
        this.autoplay = autoplay;
        this.volume = volume;
    }

    @Override
    public final void run() {
        // Fields map onto setSource's parameters by position: label goes to the second, mimeType
        // to the third and volume to the sixth.
        this.owner.player.setSource(this.sourceUrl, this.label, this.mimeType, this.startTime, this.autoplay, this.volume);
    }
}
