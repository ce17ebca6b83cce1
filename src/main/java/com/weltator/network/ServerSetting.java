package com.weltator.network;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The one setting that points the app at the stand-in server (stubs/server): the system property
 * "ptc.server", e.g. http://127.0.0.1:8080. When it is set, route() sends a URL to that server,
 * keeping the path and query; when it is unset, URLs stand as the code writes them.
 */
public final class ServerSetting {
    public static final String PROPERTY = "ptc.server";

    private ServerSetting() {
    }

    public static String route(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0 || !url.regionMatches(true, 0, "http", 0, 4)) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    public static URL route(URL url) throws MalformedURLException {
        return new URL(route(url.toString()));
    }

    /**
     * When the setting is set, makes Picasso's shared instance load every image through route().
     * Must run before the first Picasso call (the Application's onCreate).
     */
    public static void routeImages(Context context) {
        if (System.getProperty(PROPERTY) == null) {
            return;
        }
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context).requestTransformer(request -> request.uri == null
                    ? request : request.buildUpon().setUri(Uri.parse(route(request.uri.toString()))).build()).build());
        } catch (IllegalStateException alreadySet) {
            // An earlier Application in this process already set the routed instance.
        }
    }
}
