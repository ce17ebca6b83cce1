/*
 * Parses an RSS feed with SAX into PlaylistItems collected in items. startElement starts a new
 * MediaItemSpec and track list at each item tag, and reads file and image from the source, content
 * and thumbnail attributes. characters gathers the text between tags, and endElement copies it
 * into the title, description, image, media id or a track. On a closing item tag, endElement adds
 * a PlaylistItem built from the spec. The three callbacks share currentItem, tracks and the text
 * buffer, so they depend on the parser calling them in start, text, end order.
 */
package player.related;

import media.MediaItemSpec;
import media.PlaylistItem;

import monitor.NetworkTypeMonitor;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import tracks.AudioTrackInfo;

public final class RssFeedParser extends DefaultHandler {
    public MediaItemSpec currentItem;
    public boolean currentTag = false;
    /**
     * Text gathered since the last start tag; each startElement resets it.
     */
    public String currentValue = "";
    public ArrayList items = null;
    public ArrayList tracks = null;

    @Override
    public final void characters(char[] chars, int start, int length) {
        // SAX may deliver one element's text in several calls, so the pieces are appended; text
        // after a child element has closed is dropped, because endElement clears currentTag.
        if (this.currentTag) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.currentValue);
            builder.append(new String(chars, start, length));
            this.currentValue = builder.toString();
        }

    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        this.currentTag = false;
        // Elements that close before the first item, such as channel-level ones, are ignored.
        if (this.currentItem == null) {
            return;
        }

        if (localName.equalsIgnoreCase("title")) {
            this.currentItem.title = this.currentValue;
        } else if (localName.equalsIgnoreCase("description")) {
            this.currentItem.description = this.currentValue;
        } else if (localName.equalsIgnoreCase("image")) {
            this.currentItem.image = this.currentValue;
        } else if (localName.equalsIgnoreCase("guid")) {
            this.currentItem.mediaId = this.currentValue;
        } else if (localName.equalsIgnoreCase("track")) {
            // A track element's text goes into a NetworkTypeMonitor value and is turned into an
            // AudioTrackInfo.
            NetworkTypeMonitor trackBuilder = new NetworkTypeMonitor();
            trackBuilder.value = this.currentValue;
            AudioTrackInfo track = new AudioTrackInfo(trackBuilder);
            ArrayList itemTracks = this.tracks;
            if (itemTracks != null) {
                itemTracks.add(track);
            }
        } else if (localName.equalsIgnoreCase("item")) {
            ArrayList itemTracks = this.tracks;
            if (itemTracks != null) {
                this.currentItem.tracks = itemTracks;
            }

            // items is non-null here, because each startElement creates it if it is missing.
            this.items.add(new PlaylistItem(this.currentItem));
        }

    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.currentTag = true;
        this.currentValue = "";
        if (this.items == null) {
            this.items = new ArrayList();
        }

        // item is matched on the qualified name, while the other tags are matched on the local
        // name.
        if (qName.equalsIgnoreCase("item")) {
            this.currentItem = new MediaItemSpec();
            this.tracks = new ArrayList();
        } else {
            // source, content and thumbnail write into currentItem, so they must appear inside an
            // item, since currentItem is null before the first one; whichever of source and
            // content comes later sets file.
            if (localName.equalsIgnoreCase("source")) {
                this.currentItem.file = attributes.getValue("file");
            } else if (localName.equalsIgnoreCase("content")) {
                this.currentItem.file = attributes.getValue("url");
            } else if (localName.equalsIgnoreCase("thumbnail")) {
                this.currentItem.image = attributes.getValue("url");
            }

        }
    }
}
