/*
 * Parcelable settings holding a content id, a stream format and a title, plus headers, name and
 * description, which no constructor sets. Parceling writes the whole object as one string, so
 * whatever reads it back must consume that single string.
 */
package app.playback;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import com.jwplayer.media.json.k_2;

public final class ImaDaiSettings implements Parcelable {
    public static final Parcelable.Creator<app.playback.ImaDaiSettings> CREATOR = new ParcelCreator(17);
    public String contentId;

    public java.util.Map headers;

    public StreamType format;

    public String name;

    public String description;

    public String title;

    public ImaDaiSettings(String str, StreamType streamType, String str2) {
        this.contentId = str;
        this.format = streamType;
        this.title = str2;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored; the object is written as the toString() of k_2.b(this) in
        // one writeString call.
        parcel.writeString(k_2.b(this).toString());
    }

    /**
     * Leaves every field null.
     */
    public ImaDaiSettings() {
    }
}
