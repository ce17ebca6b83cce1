/*
 * Opens each of the other player screens with an intent and finds the ExoPlayer it ends up using.
 * jwExoPlayer searches the view tree for it; playing reads the URI of the current item. Items
 * opened through NewPtcNews.openNewsItem go to the YouTube screen or to PlayerActivityMainDRM
 * depending on the type argument. Leaving a screen is checked against the StandInServer store's
 * playbacks list, counted before the exit. The expected stream addresses are the given paths on
 * Backend.base().
 */
package com.weltator.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.weltator.R;
import com.weltator.news.Backend;
import com.weltator.ui.VRActivity;
import com.weltator.ui.channel.newsnewui.NewPtcNews;
import com.weltator.ui.players.AudioPlayerNew;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.DrmJWPlayer;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OtherPlayersTest {

    /** The ExoPlayer the JW Player view hands playing on to (stubs: JWPlayerView). */
    static Player jwExoPlayer(View view) {
        // Depth-first search in child order that returns the first PlayerView's player. A
        // PlayerView whose player is null returns null without searching its children, and the
        // search continues with the parent's next child.
        if (view instanceof PlayerView) {
            return ((PlayerView) view).getPlayer();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Player p = jwExoPlayer(((ViewGroup) view).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        // Reached for a plain View, or for a group in which no child yields a player.
        return null;
    }

    static Uri playing(Player p) {
        // Throws NullPointerException when nothing is loaded, so call it only once a player has an
        // item.
        return p.getCurrentMediaItem().playbackProperties.uri;
    }

    /** The newer news screen plays a non-primary item as YouTube; leaving the YouTube screen reports the view. */
    @Test
    public void youtubeVideoPlaysByIdAndLeavingReportsTheView() throws Exception {
        Backend.signIn();
        NewPtcNews news = Robolectric.buildActivity(NewPtcNews.class).setup().get();
        // The third argument selects the screen: "YouTube" leads to YoutubePlayerActivity with the
        // first argument as the video id.
        news.openNewsItem("dQw4w9WgXcQ", "PTC News", "YouTube");
        // This start is read from the application's shadow, not from the news activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), next.getComponent().getClassName());
        YoutubePlayerActivity youtube = Robolectric.buildActivity(YoutubePlayerActivity.class, next).setup().get();
        assertEquals("dQw4w9WgXcQ", youtube.youtubeId);
        assertNotNull(youtube.youTubePlayerView);

        int before = StandInServer.store().playbacks.size();
        youtube.onBackPressed();
        Backend.awaitMain(() -> StandInServer.store().playbacks.size() > before);
        Map<String, String> sent = StandInServer.store().playbacks.get(before);
        assertEquals("dQw4w9WgXcQ", sent.get("unique_id"));
        // The report spells its type "Youtube", not the "YouTube" passed to openNewsItem, so the
        // exact string matters.
        assertEquals("Youtube", sent.get("type"));
    }

    /** A primary item of the newer news screen plays in the DRM-capable main player; leaving a live channel reports nothing. */
    @Test
    public void primaryItemPlaysInTheDrmPlayer() throws Exception {
        Backend.signIn();
        NewPtcNews news = Robolectric.buildActivity(NewPtcNews.class).setup().get();
        news.openNewsItem("https://live.example/news/live.m3u8", "PTC News", "Primary");
        // A "Primary" item is started from the activity itself, so its shadow records the start.
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(PlayerActivityMainDRM.class.getName(), next.getComponent().getClassName());
        PlayerActivityMainDRM player = Robolectric.buildActivity(PlayerActivityMainDRM.class, next).setup().get();
        // The player is found by walking the whole decor view, since the test has no direct handle
        // on it.
        Player exo = jwExoPlayer(player.getWindow().getDecorView());
        assertEquals(Uri.parse(Backend.base() + "/news/live.m3u8"), playing(exo));
        assertTrue(exo.getPlayWhenReady());

        int before = StandInServer.store().playbacks.size();
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // Leaving a live item must send nothing. The same drain, wait and drain sequence lets a
        // late report appear before the count is compared.
        Backend.awaitMain(() -> true);
        Thread.sleep(300);
        Backend.awaitMain(() -> true);
        assertEquals(before, StandInServer.store().playbacks.size());
    }

    /** An episode in the same player: leaving reports the watched position to the tracking call. */
    @Test
    public void leavingAnEpisodeReportsThePlayback() throws Exception {
        Backend.signIn();
        // The show_id and type given here are expected back unchanged in the tracking report.
        PlayerActivityMainDRM player = Robolectric.buildActivity(PlayerActivityMainDRM.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivityMainDRM.class).setData(Uri.parse("https://cdn.example/media/episode_501_1.mp4"))
                        .putExtra("show_id", "501").putExtra("type", "episode")).setup().get();
        int before = StandInServer.store().playbacks.size();
        player.onBackPressed();
        Backend.awaitMain(() -> StandInServer.store().playbacks.size() > before);
        Map<String, String> sent = StandInServer.store().playbacks.get(before);
        assertEquals("episode", sent.get("type"));
        assertEquals("501", sent.get("show_id"));
    }

    /** A protected item: the player asks the server for the media's signed playlist, then plays its stream. */
    @Test
    public void protectedItemFetchesItsTokenThenSetsUpThePlayer() throws Exception {
        Backend.signIn();
        DrmJWPlayer drm = Robolectric.buildActivity(DrmJWPlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), DrmJWPlayer.class).putExtra("media_id", "abc123")).setup().get();
        // The player is built only after the server answers for media_id abc123, so the test polls
        // for playerHelper before reading the title, licence URL and stream.
        Backend.awaitMain(() -> drm.playerHelper != null);
        assertEquals("Protected abc123", drm.contentTitle);
        assertEquals(Backend.base() + "/drm/widevine/abc123", drm.licenseUrl);
        // The played stream is the signed playlist for abc123 on the backend, reached through the
        // player found inside jwPlayerView.
        assertEquals(Uri.parse(Backend.base() + "/media/drm_abc123.m3u8"), playing(jwExoPlayer(drm.jwPlayerView)));
    }

    /** The Simran channel's live Gurbani button: the audio player sets up its live stream and plays. */
    @Test
    public void liveAudioStreamPlays() throws Exception {
        Backend.signIn();
        AudioPlayerNew audio = Robolectric.buildActivity(AudioPlayerNew.class, new Intent(RuntimeEnvironment.getApplication(), AudioPlayerNew.class)
                .setData(Uri.parse(Backend.base() + "/media/gurbani.mp4")).putExtra("show_id", "").putExtra("player_title", "GURBANI")).setup().get();
        // The audio player's ExoPlayer is searched for under the jwp view only.
        Player exo = jwExoPlayer(audio.findViewById(R.id.jwp));
        // Only scheme and authority are compared, which pins the stream to the backend without
        // checking its path.
        assertEquals(Backend.base(), playing(exo).getScheme() + "://" + playing(exo).getAuthority());
        assertTrue(exo.getPlayWhenReady());
        assertTrue(audio.getStarted());
        audio.onBackPressed();
        // Leaving empties the player's item list, so the count drops to zero.
        assertEquals(0, exo.getMediaItemCount());
    }

    /** A 360° item: the VR screen loads the video named by its caller into the VR view. */
    @Test
    public void vrVideoLoads() throws Exception {
        Backend.signIn();
        VRActivity vr = Robolectric.buildActivity(VRActivity.class, new Intent(RuntimeEnvironment.getApplication(), VRActivity.class)
                .putExtra("vr_url", "https://cdn.example/media/vr_360.mp4")).setup().get();
        VrVideoView view = vr.findViewById(R.id.video_view);
        // VrVideoView keeps its ExoPlayer in the private field player, which is reached by
        // reflection.
        Field f = VrVideoView.class.getDeclaredField("player");
        f.setAccessible(true);
        // The lambda cannot throw a checked exception, so IllegalAccessException is wrapped in
        // AssertionError and fails the test instead of being ignored.
        Backend.awaitMain(() -> { try { return f.get(view) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        SimpleExoPlayer exo = (SimpleExoPlayer) f.get(view);
        assertEquals(Uri.parse(Backend.base() + "/media/vr_360.mp4"), playing(exo));
    }
}
