// Stand-in for the Vidgyor player SDK (not served by any registry): only what the app calls.
package com.vidgyor.model;

import java.io.Serializable;

/** One video-on-demand entry handed to VODFullScreenActivity in the "vodList" extra. */
public class VODModel implements Serializable {
    private final String title;
    private final String url;
    private final String image;
    private final String id;

    public VODModel(String title, String url, String image, String id) {
        this.title = title;
        this.url = url;
        this.image = image;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
