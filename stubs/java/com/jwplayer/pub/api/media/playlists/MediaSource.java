// Stand-in for the JW Player SDK (com.jwplayer.pub), which no registry serves: only the members the
// app calls, written from the callers. Playing is handed on to the served ExoPlayer.
package com.jwplayer.pub.api.media.playlists;

/** One stream of a playlist item. */
public final class MediaSource {
    private final String file;
    private final MediaType type;

    MediaSource(Builder builder) {
        this.file = builder.file;
        this.type = builder.type;
    }

    public String getFile() {
        return file;
    }

    public MediaType getType() {
        return type;
    }

    public static final class Builder {
        String file;
        MediaType type;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder type(MediaType type) {
            this.type = type;
            return this;
        }

        public MediaSource build() {
            return new MediaSource(this);
        }
    }
}
