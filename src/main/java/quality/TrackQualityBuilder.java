/*
 * Mutable builder for AudioRendition whose int fields start at -1 and label at null, the unset
 * state that AudioRendition labels "Auto". It can be seeded from an existing rendition, copying
 * all six fields, before build.
 */
package quality;

public final class TrackQualityBuilder {
    public int height = -1;
    public String label;
    public int rank = -1;
    public int width = -1;
    public int bitrate = -1;
    public int frameRate = -1;

    public TrackQualityBuilder() {
    }

    public TrackQualityBuilder(AudioRendition audioRendition) {
        // A null source leaves every field at its unset default, the same as the no-argument
        // constructor.
        if (audioRendition == null) {
            return;
        }
        this.width = audioRendition.width;
        this.rank = audioRendition.rank;
        this.bitrate = audioRendition.bitrate;
        this.height = audioRendition.height;
        this.frameRate = audioRendition.frameRate;
        this.label = audioRendition.label;
    }

    public final AudioRendition build() {
        return new AudioRendition(this);
    }
}
