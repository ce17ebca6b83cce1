/*
 * Parses the token answer once and writes what it finds straight into the DrmJWPlayer's fields,
 * then sets up its player. The title is read before the playlist walk, and optString does not
 * throw on a missing key, so the title is kept even when the rest fails. The playlist walk runs in
 * one try block: the first getJSONObject or getJSONArray that throws ends it, so fields written
 * before that point stay on the activity and setup is skipped.
 */
package playerui;

import android.text.TextUtils;

import com.android.volley.Response;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.weltator.network.ServerSetting;
import com.weltator.ui.players.jwPlayer.DrmJWPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the DRM player's token request (kind 0): reads the title and the first playlist item
 * (media id, first source file, its widevine licence URL, first image), then sets up the player
 * with that item. A null or unparsable answer, or an item without sources, images, drm or widevine,
 * leaves the player unset.
 */
public final class PlayerCallback implements Response.Listener<String> {
    public final DrmJWPlayer activity;
    public final int kind;

    public PlayerCallback(DrmJWPlayer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        if (response == null) {
            return;
        }
        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.contentTitle = jsonResponse.optString("title");
        System.out.println("DRMJW_title" + activity.contentTitle);
        try {
            JSONArray playlist = jsonResponse.getJSONArray("playlist");
            // Only index 0 is read; an empty playlist throws here, and nothing after this line
            // runs.
            JSONObject playlistItem = playlist.getJSONObject(0);
            activity.mediaId = playlistItem.optString("mediaid");
            JSONArray sources = playlistItem.getJSONArray("sources");
            JSONArray images = playlistItem.getJSONArray("images");
            JSONObject source = sources.getJSONObject(0);
            String image = images.getJSONObject(0).optString("src");
            // drm is fetched before file is stored, so an item without drm leaves mediaId updated
            // but contentUrl and licenseUrl unchanged.
            JSONObject drm = source.getJSONObject("drm");
            activity.contentUrl = source.optString("file");
            System.out.println("DRMJW_file" + activity.contentUrl);
            JSONObject widevine = drm.getJSONObject("widevine");
            activity.licenseUrl = widevine.optString("url");
            if (!TextUtils.isEmpty("YOUR_JW_PLAYER_LICENSE_KEY")) {
                activity.getSharedPreferences("jw-prefs", 0).edit()
                        .putString("jw-license", "YOUR_JW_PLAYER_LICENSE_KEY").apply();
            }
            // The player is taken from the view only after every key was found, so a partial
            // answer never reaches setup.
            activity.playerHelper = activity.jwPlayerView.getPlayer();
            List<PlaylistItem> list = new ArrayList<>();
            // The file URL goes through ServerSetting.route before the player gets it; this item
            // carries no licence URL, which stays only on the activity.
            list.add(new PlaylistItem.Builder()
                    .file(ServerSetting.route(activity.contentUrl))
                    .title(activity.contentTitle)
                    .image(image)
                    .mediaId(activity.mediaId)
                    .build());
            PlayerConfig config = new PlayerConfig.Builder().playlist(list).build();
            activity.playerHelper.setup(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
