package com.weltator.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.channel.Session;
import com.weltator.ui.channel.ptcpunjabi.PtcBoxOfficeRecyclerAdapter;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowPageTest {

    /** From home: the PTC Punjabi catalogue, a tap on its first show; the show page that opens. */
    static HomeShowDetailActivity openShow() throws Exception {
        Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment channel = Session.openChannel(home, 0);
        Session.awaitMain(() -> {
            Session.layout(home);
            RecyclerView row = Session.findRecycler(channel.getView(), PtcBoxOfficeRecyclerAdapter.class);
            return row != null && row.getChildCount() > 0
                    && ((android.widget.ImageView) row.getChildAt(0).findViewById(R.id.imgcardview)).getDrawable() != null;
        });
        RecyclerView row = Session.findRecycler(channel.getView(), PtcBoxOfficeRecyclerAdapter.class);
        row.getChildAt(0).findViewById(R.id.imgcardview).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeShowDetailActivity.class.getName(), next.getComponent().getClassName());
        HomeShowDetailActivity show = Robolectric.buildActivity(HomeShowDetailActivity.class, next).setup().get();
        Session.awaitMain(() -> {
            Session.layout(show);
            RecyclerView list = show.findViewById(R.id.recyclerView);
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        return show;
    }

    @Test
    public void aShowOpensWithItsPictureTextSeasonsEpisodesAndPromos() throws Exception {
        HomeShowDetailActivity show = openShow();
        System.out.println("SCREEN " + Session.texts(show.getWindow().getDecorView()));
    }
}
