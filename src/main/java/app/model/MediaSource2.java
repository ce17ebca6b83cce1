/*
 * Immutable record of method, URL, secure flag, status code and headers copied from a
 * StreamSourceBuilder, parcelled as a single JSON string built by MediaSourceJson.
 */
package app.model;

import app.parcel.ParcelCreator;

import app.stats.MediaSourceJson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public final class MediaSource2 implements Parcelable {
    public final String method;
    public final String url;
    public final boolean secure;
    public final int statusCode;
    public final Map headers;

    /**
     * The builder must hold Strings in method and url and a Map in headers, or these casts throw
     * ClassCastException.
     */
    public MediaSource2(StreamSourceBuilder builder) {
        this.method = (String) builder.method;
        this.url = (String) builder.url;
        this.secure = builder.secure;
        this.statusCode = builder.statusCode;
        this.headers = (Map) builder.headers;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MediaSourceJson.toJson(this).toString());
    }

    public static final Creator<MediaSource2> CREATOR = new ParcelCreator(17);
}
