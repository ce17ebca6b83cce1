/*
 * Opens each of the first five home-grid channels in a new HomeActivity. For each, it waits until
 * the fragment shows its own "Latest on" row title and the Drama and Comedy rows, then prints the
 * screen's texts.
 */
package com.weltator.channel;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.weltator.ui.homescreen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelCatalogueTest {

    @Test
    public void eachCatalogueLoadsItsFeedFromTheHomeGrid() throws Exception {
        Session.signIn();
        // The home grid's first five icons: the five catalogues, each with its own feed.
        String[] rows = {"Latest on PTC Punjabi", "Latest on PTC Gold", "Latest on PTC Chakde", "Latest on PTC Simran", "Latest on PTC Music"};
        for (int place = 0; place < rows.length; place++) {
            // A fresh HomeActivity each turn, so a channel opened earlier does not answer for the
            // next place.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Fragment channel = Session.openChannel(home, place);
            String row = rows[place];
            // layout runs inside the wait because rows bind only once measured; a text still
            // missing after ten seconds fails the test.
            Session.awaitMain(() -> {
                Session.layout(home);
                View view = channel.getView();
                return Session.findText(view, row) != null && Session.findText(view, "Drama") != null
                        && Session.findText(view, "Comedy") != null;
            });
            System.out.println("SCREEN " + channel.getClass().getSimpleName() + Session.texts(channel.getView()));
        }
    }
}
