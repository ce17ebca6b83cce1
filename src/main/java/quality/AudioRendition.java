/*
 * Immutable quality entry built from a TrackQualityBuilder that can label itself, sort and be
 * written to a Parcel. getLabel prefers an explicit label, then "Auto" for an automatic entry with
 * every field unset, and otherwise height and kbps. compareTo orders by bitrate and puts automatic
 * entries after all others. writeToParcel writes the JSON text from QualityJsonMapper.
 */
package quality;

import android.os.Parcel;
import android.os.Parcelable;

import app.stats.QualityJsonMapper;

import parcel.ParcelableCreator;

public final class AudioRendition implements Parcelable, Comparable {
    public static final Parcelable.Creator<AudioRendition> CREATOR = new ParcelableCreator(13);
    public final int bitrate;
    public final int frameRate;
    public final int height;
    public final String label;
    public final int rank;
    public final int width;

    public AudioRendition(TrackQualityBuilder trackQualityBuilder) {
        this.bitrate = trackQualityBuilder.bitrate;
        this.height = trackQualityBuilder.height;
        this.label = trackQualityBuilder.label;
        this.width = trackQualityBuilder.width;
        this.rank = trackQualityBuilder.rank;
        this.frameRate = trackQualityBuilder.frameRate;
    }

    /**
     * True when width is negative and rank is -1, or rank is 0 and width is -1. Example: the
     * builder defaults (width -1, rank -1) give true, while width 1280 with rank 0 gives false.
     */
    public final boolean isAuto() {
        int width = this.width;
        int rank = this.rank;
        return width < 0 && rank == -1 || rank == 0 && width == -1;
    }

    public final String getLabel() {
        String str2 = this.label;
        if (str2 != null) {
            return str2;
        }
        boolean auto = isAuto();
        int height = this.height;
        // "Auto" needs every numeric field at -1; an automatic entry with a known bitrate falls
        // through to the kbps text.
        if (auto && height == -1 && this.frameRate == -1 && this.bitrate == -1 && this.width == -1) {
            return "Auto";
        }
        // Integer division drops the remainder. Example: height 720 and bitrate 2500000 give "720p
        // (2500 kbps)", while a bitrate of 999 or -1 shows as "0 kbps".
        if (height > 0) {
            String str = this.bitrate / 1000 + " kbps";
            return height + "p (" + str + ")";
        }
        return this.bitrate / 1000 + " kbps";
    }

    @Override
    public final int compareTo(Object obj) {
        AudioRendition audioRendition = (AudioRendition) obj;
        // Two automatic entries compare equal, an automatic one sorts after any other, and the
        // rest compare by bitrate in ascending order.
        return isAuto() ? (audioRendition.isAuto() ? 0 : 1) : audioRendition.isAuto() ? -1 : Integer.compare(this.bitrate, audioRendition.bitrate);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The whole entry goes into the parcel as a single JSON string.
        parcel.writeString(QualityJsonMapper.toJson(this).toString());
    }
}
