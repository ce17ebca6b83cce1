// Stand-in for the JW Player SDK (com.jwplayer.pub), which no registry serves: only the members the
// app calls, written from the callers. Playing is handed on to the served ExoPlayer.
package com.jwplayer.pub.api.media.playlists;

import java.util.ArrayList;
import java.util.List;

/** One entry of a player's playlist: a file or a list of sources, with title, image and media id. */
public final class PlaylistItem {
    private final String file;
    private final String title;
    private final String image;
    private final String mediaId;
    private final List<MediaSource> sources;

    PlaylistItem(Builder builder) {
        this.file = builder.file;
        this.title = builder.title;
        this.image = builder.image;
        this.mediaId = builder.mediaId;
        this.sources = builder.sources;
    }

    /** The item's file, else the file of its first source. */
    public String getFile() {
        if (file == null && !sources.isEmpty()) {
            return sources.get(0).getFile();
        }
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<MediaSource> getSources() {
        return sources;
    }

    public static final class Builder {
        String file;
        String title;
        String image;
        String mediaId;
        List<MediaSource> sources = new ArrayList<>();

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder sources(List<MediaSource> sources) {
            this.sources = sources;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
