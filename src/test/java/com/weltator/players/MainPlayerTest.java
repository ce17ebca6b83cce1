/*
 * Tests PTCcommonPlayer reached both from the home grid and started directly. tapChannel lays out
 * HomeActivity until a tile is bound, clicks it and returns the intent it started. source reads
 * the player's private mediaSource by reflection to tell HLS from progressive playback. The
 * preferences isPaymentStatus and isPayment decide whether a tile opens billing or the player.
 * Reports are counted in the StandInServer store's playbacks list, where the index taken before
 * leaving is the first new report.
 */
package com.weltator.players;

import static com.weltator.channel.Session.findRecycler;
import static com.weltator.channel.Session.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.weltator.R;
import com.weltator.news.Backend;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeChannelGridAdapter;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainPlayerTest {

    /**
     * Reads the private mediaSource field by reflection. getDeclaredField sees only fields
     * declared on PTCcommonPlayer itself, so this breaks if the field is renamed or moved to a
     * superclass.
     */
    static MediaSource source(PTCcommonPlayer player) throws Exception {
        Field f = PTCcommonPlayer.class.getDeclaredField("mediaSource");
        f.setAccessible(true);
        return (MediaSource) f.get(player);
    }

    /** Taps the home grid's channel tile at this position (6 = PTC Music) and gives the screen it starts. */
    static Intent tapChannel(HomeActivity home, int position) throws Exception {
        View root = home.getWindow().getDecorView();
        // The grid appears asynchronously, so each poll forces a layout pass and searches the
        // decor view again until a recycler with HomeChannelGridAdapter exists.
        Backend.awaitMain(() -> { layout(home); return findRecycler(root, HomeChannelGridAdapter.class) != null; });
        RecyclerView grid = findRecycler(root, HomeChannelGridAdapter.class);
        // Scrolling only requests a position. No holder exists until a layout pass binds it, and
        // findViewHolderForAdapterPosition returns null until then, hence the poll.
        grid.scrollToPosition(position);
        Backend.awaitMain(() -> { layout(home); return grid.findViewHolderForAdapterPosition(position) != null; });
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.channel_icon).performClick();
        // The click lands on channel_icon inside the tile. The result is whatever that click
        // started, or null if it started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The PTC Music tile: an unpaid user goes to the subscription screen; once paid (set here by the test) the
     * live stream plays in the main player from its server URL, and leaving the player reports the playback.
     */
    @Test
    public void liveChannelPlaysInTheMainPlayerAndLeavingReportsThePlayback() throws Exception {
        Backend.signIn();
        String base = Backend.base();
        Context app = RuntimeEnvironment.getApplication();
        // Only isPaymentStatus is set here, and the first tap on tile 6 is expected to open
        // InAppBillingActivity.
        CommonUtil.setBooleanValueinPrefs(app, "isPaymentStatus", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(InAppBillingActivity.class.getName(), tapChannel(home, 6).getComponent().getClassName());

        CommonUtil.setBooleanValueinPrefs(app, "isPayment", true); // a purchase, set by the test
        // With isPayment now also true, the same tile must open PTCcommonPlayer.
        Intent play = tapChannel(home, 6);
        assertEquals(PTCcommonPlayer.class.getName(), play.getComponent().getClassName());
        PTCcommonPlayer player = Robolectric.buildActivity(PTCcommonPlayer.class, play).setup().get();
        assertEquals(Uri.parse(base + "/media/live_music.mp4"), player.exoPlayer.getCurrentMediaItem().playbackProperties.uri);
        // The live stream is an .mp4 file and still gets ProgressiveMediaSource, so the source
        // type follows the URL rather than the channel being live.
        assertTrue(source(player) instanceof ProgressiveMediaSource);

        // Counting before leaving makes index before the report produced by this exit.
        int before = StandInServer.store().playbacks.size();
        // Back goes through the OnBackPressedDispatcher, so registered callbacks run, including
        // the one that reports playback.
        player.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(player.isFinishing());
        // The user id saved in preferences by sign-in is the one the report must carry as user_id.
        String userId = CommonUtil.getStrPrefrenceValue(app, "user_id", "");
        Backend.awaitMain(() -> StandInServer.store().playbacks.size() > before);
        Map<String, String> sent = StandInServer.store().playbacks.get(before);
        assertEquals(userId, sent.get("user_id"));
        assertEquals("null", sent.get("duration"));
    }

    /** The player picks the source by the URL: an .m3u8 stream plays through HLS, a file progressively. */
    @Test
    public void hlsStreamAndProgressiveFile() throws Exception {
        Backend.signIn();
        String base = Backend.base();
        PTCcommonPlayer hls = Robolectric.buildActivity(PTCcommonPlayer.class, new Intent(RuntimeEnvironment.getApplication(), PTCcommonPlayer.class)
                .setData(Uri.parse("https://live.example/news/index.m3u8")).putExtra("isLive", true)).setup().get();
        // A .m3u8 data URI with isLive true must yield HlsMediaSource, played from the backend
        // with the path /news/index.m3u8.
        assertTrue(source(hls) instanceof HlsMediaSource);
        assertEquals(Uri.parse(base + "/news/index.m3u8"), hls.exoPlayer.getCurrentMediaItem().playbackProperties.uri);
        PTCcommonPlayer file = Robolectric.buildActivity(PTCcommonPlayer.class, new Intent(RuntimeEnvironment.getApplication(), PTCcommonPlayer.class)
                .setData(Uri.parse("https://cdn.example/media/episode.mp4")).putExtra("show_id", "501")).setup().get();
        // An .mp4 file with a show_id and no isLive must yield ProgressiveMediaSource.
        assertTrue(source(file) instanceof ProgressiveMediaSource);
    }

    /** A stale token: the tracking call is refused (605) and nothing is recorded. */
    @Test
    public void playbackReportWithAStaleTokenIsNotRecorded() throws Exception {
        Backend.signIn();
        // Overwrites the token after sign-in, so the tracking call carries a token the server
        // answers with 605.
        CommonUtil.setStrPrefrenceValue(RuntimeEnvironment.getApplication(), "access_token", "stale");
        PTCcommonPlayer player = Robolectric.buildActivity(PTCcommonPlayer.class, new Intent(RuntimeEnvironment.getApplication(), PTCcommonPlayer.class)
                .setData(Uri.parse("https://cdn.example/media/episode.mp4"))).setup().get();
        int before = StandInServer.store().playbacks.size();
        player.getOnBackPressedDispatcher().onBackPressed();
        // No report is expected, so there is nothing to poll for. The sequence drains the looper,
        // gives background work 300 ms, then drains again, so a late report would be counted
        // before the comparison.
        Backend.awaitMain(() -> true);
        Thread.sleep(300);
        Backend.awaitMain(() -> true);
        assertEquals(before, StandInServer.store().playbacks.size());
    }
}
