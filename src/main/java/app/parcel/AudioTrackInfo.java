package app.parcel;

import app.creators.DebugTrace;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.media.json.h_2;

import app.tracks.NetworkTypeMonitor;

import app.flags.FlagValues;

/**
 * Parcelable description of an audio track, written to a parcel as JSON.
 */
public final class AudioTrackInfo implements android.os.Parcelable {
  /**
   * This audio track's label.
   */
  public final String label;

  /**
   * The mode of this audio track.
   */
  public final int mode;

  public final String source;

  public final Boolean enabled;

  /**
   * @param track the values to copy into this instance
   */
  public AudioTrackInfo(NetworkTypeMonitor track) {
    // Values are copied once, so later reassignments of the track's fields are not seen.
    label = (String) track.label;
    mode = track.mode;
    source = (String) track.source;
    enabled = (Boolean) track.enabled;
  }

  /**
   * The mode of this audio track.
   *
   * @return the mode, or 1 when no mode is set
   */
  public final int getMode() {
    // 0 means unset and reads as 1. equals still compares the raw field, so mode 0 never equals
    // mode 1.
    if (mode == 0) return 1;

    return mode;
  }


  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof AudioTrackInfo) {
      var track = (AudioTrackInfo) obj;

      var enabled = this.enabled == null ? track.enabled == null : this.enabled.equals(track.enabled);
      var source = this.source == null ? track.source == null : this.source.equals(track.source);
      var label = this.label == null ? track.label == null : this.label.equals(track.label);
      // A zero mode matches only another zero mode, so FlagValues never receives 0 from this side.
      var mode = this.mode == 0 ? track.mode == 0 : FlagValues.equal(this.mode, track.mode);

      return enabled && source && label && mode;
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Null fields and a zero mode add 0, matching equals; with everything unset the result is
    // 11*11*11*77 = 102487.
    var result = 11 * (77 + (label == null ? 0 : label.hashCode()));

    result = 11 * (result + (source == null ? 0 : source.hashCode()));
    result = 11 * (result + (enabled == null ? 0 : enabled.hashCode()));

    return result + (mode == 0 ? 0 : FlagValues.hash(mode));
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The parcel holds a single JSON string, so the reading side has to read exactly one string
    // back.
    dest.writeString(h_2.d(this).toString());
  }

  public final static Creator<AudioTrackInfo> CREATOR = new DebugTrace(22);
}
