/*
 * Starts the two ad activities with intents built here and checks what their players were handed.
 * ChannelAddPayer is checked for the URI it plays, the click-through to the landing page and
 * closing. PlayerAdvertisement is checked for playing the next_ads address unchanged. For
 * ChannelAddPayer, the ad URL's host is expected to be swapped for Backend.base() while its path
 * is kept.
 */
package com.weltator.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.weltator.R;
import com.weltator.news.Backend;
import com.weltator.ui.players.advertisement.ChannelAddPayer;
import com.weltator.ui.players.ptcplayers.PlayerAdvertisement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPlayerTest {

    static Intent ad(String url) {
        // as the Gold channel starts its ad before the content
        return new Intent(RuntimeEnvironment.getApplication(), ChannelAddPayer.class).setData(Uri.parse(url))
                .putExtra("show_id", "").putExtra("playbacktype", "").putExtra("text", "")
                .putExtra("button_text", "Visit").putExtra("landing_url", "https://sponsor.example/offer").putExtra("isLive", false);
    }

    /** The ad plays its HLS stream from the server; a tap opens the sponsor's page; close leaves for the content. */
    @Test
    public void adPlaysThenClosesToTheContent() throws Exception {
        // The backend has to be running before setup(), because onCreate already loads the stream.
        Backend.start();
        ChannelAddPayer player = Robolectric.buildActivity(ChannelAddPayer.class, ad("https://ads.example/gold/ad.m3u8")).setup().get();
        assertEquals(Uri.parse(Backend.base() + "/gold/ad.m3u8"), player.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getPlayer().getPlayWhenReady());

        // The click goes to the root view rather than the Visit button, and it is expected to open
        // the landing page.
        player.findViewById(R.id.root).performClick();
        // getNextStartedActivity removes the start it returns, so a later call sees only newer
        // starts.
        Intent landing = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals("https://sponsor.example/offer", landing.getDataString());

        player.findViewById(R.id.close_player_button).performClick();
        assertTrue(player.isFinishing());
    }

    /** The in-player ad plays the address it is handed under next_ads. */
    @Test
    public void inPlayerAdPlaysTheAddressItIsHanded() throws Exception {
        Backend.start();
        // This address is already on the backend, so the expected URI is the exact string handed
        // in under next_ads.
        String url = Backend.base() + "/media/ad_next.m3u8";
        PlayerAdvertisement player = Robolectric.buildActivity(PlayerAdvertisement.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerAdvertisement.class).putExtra("next_ads", url)).setup().get();
        StyledPlayerView view = player.findViewById(R.id.player_view_main);
        assertEquals(Uri.parse(url), view.getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    /** Only an HLS ad is played: any other link leaves the ad player empty. */
    @Test
    public void nonHlsAdIsNotPlayed() throws Exception {
        Backend.start();
        ChannelAddPayer player = Robolectric.buildActivity(ChannelAddPayer.class, ad("https://ads.example/gold/ad.mp4")).setup().get();
        // A null current item means no media was ever set on the player for the .mp4 link.
        assertNull(player.getPlayer().getCurrentMediaItem());
    }
}
