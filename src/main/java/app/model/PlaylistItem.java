/*
 * Immutable playlist entry copied field by field from a MediaItemSpec, holding media details,
 * sources, captions, metadata, advertising, ads and DRM settings. The constructor caps external
 * metadata at five entries, and getSources never returns null. Parcelling writes the JsonFactory
 * JSON of the item first and then the ads config as a separate parcelable, so whatever reads the
 * parcel must take them in that order.
 */
package app.model;

import app.parcel.ParcelCreator;

import app.playback.ImaDaiSettings;

import app.ads.AdsConfig;

import app.drm.DrmConfig;

import app.json.JsonFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PlaylistItem implements Parcelable {
    public final String mediaId;
    public final String title;
    public final String description;
    public final String image;
    public final String link;
    public final String tags;
    public final List tracks;
    public final List sources;
    public final List captions;
    public final Map metadata;
    public final String author;
    public final ImaDaiSettings advertising;
    public final Double duration;
    public final Integer index;
    public final List externalMetadata;
    public final AdsConfig ads;
    public final DrmConfig analytics;

    public PlaylistItem(MediaItemSpec builder) {
        this.mediaId = builder.mediaId;
        this.title = builder.title;
        this.description = builder.description;
        this.image = builder.image;
        this.link = builder.link;
        this.tags = builder.tags;
        this.tracks = builder.tracks;
        this.sources = builder.sources;
        this.captions = builder.captions;
        this.metadata = builder.metadata;
        this.author = builder.author;
        this.advertising = builder.advertising;
        this.duration = builder.duration;
        this.index = builder.index;
        // With seven entries, indices 0 to 4 are kept and a warning is logged; subList is a view
        // backed by the builder's list, so later changes to that list show through here. A null
        // list or one with five or fewer entries is kept as given.
        if (builder.externalMetadata != null && builder.externalMetadata.size() > 5) {
            Log.w("JWPlayer", "Only 5 External Metadata are allowed.  Ignoring any past the limit");
            this.externalMetadata = builder.externalMetadata.subList(0, 5);
        } else {
            this.externalMetadata = builder.externalMetadata;
        }
        this.ads = builder.ads;
        this.analytics = builder.analytics;
    }

    public final List getSources() {
        if (this.sources != null) {
            return this.sources;
        }
        // When sources is null, each call returns a new empty list, so anything added to it is not
        // stored in the item.
        return new ArrayList();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(JsonFactory.getInstance().toJson(this).toString());
        out.writeParcelable(this.ads, flags);
    }

    public static final Creator<PlaylistItem> CREATOR = new ParcelCreator(18);
}
