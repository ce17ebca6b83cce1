/*
 * Shows one slide image and can open other screens from it. F takes the image URL and an index
 * from g_2 and takes its data list from AppDataStore. onCreateView inflates the layout once, R
 * finds the ImageView, and B loads the image and sets its click handler only when the network is
 * connected. The static helpers place a VotePageFragment in the home container or start the player
 * for a stream URL.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.ui.clicklisteners.ClickActionDispatcher;
import app.ui.core.TaggedHolder;
import app.playback.AppDataStore;
import app.vote.VotePageFragment;
import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import image.ImageLoader;
import image.ImageRequest;
import network.NetworkUtils;
import logging.AppLogger;

import java.util.ArrayList;

public class SlideImageFragment extends Fragment {

    /**
     * Always 1, set by the only constructor, and read only by the log line in B.
     */
    public final int sliderIndex;

    public int position = 0;
    public String imageUrl;
    public ArrayList dataList = new ArrayList<>();
    public ImageView imageView;
    public Context context;
    public View rootView;

    public SlideImageFragment() {
        sliderIndex = 1;
    }

    @Override
    public final void N() {
        E_3 = true;
    }

    @Override
    public final void B() {
        E_3 = true;

        // With no connection, B neither loads the image nor sets a click listener. imageView comes
        // from R, which must have run before this point.
        if (NetworkUtils.isConnected()) {
            System.out.println("index onActivity index : " + sliderIndex);

            if(imageUrl != null){
                if(imageUrl.length() != 0){
                    ImageRequest request = ImageLoader.getInstance().load(imageUrl);
                    request.deferred = true;
                    request.into(imageView,null);
                }
            }
            imageView.setOnClickListener(new ClickActionDispatcher(this,2));
        }
    }

    @Override
    public final void J() {
        E_3 = true;
    }

    @Override
    public final void R(View view) {
        imageView = view.findViewById(R.id.fdf);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void F(Bundle savedInstanceState) {

        AppLogger.Analytics2.log("ADI");
        TaggedHolder.init();
        super.F(savedInstanceState);
        if (this.g_2 != null) {
            imageUrl = g_2.getString("img_url");
            // The key is spelled index_postion, so a caller must store the index under that exact
            // spelling.
            position = g_2.getInt("index_postion");
             dataList = (ArrayList) AppDataStore.getInstance().data;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept across calls, so the same inflated view is returned each time.
        if(rootView ==null){
            rootView = inflater.inflate(2131624332, container, false);
        }
        RelativeLayout layoutContainer = rootView.findViewById(R.id.granddhm);
        return rootView;
    }

    public static void showFragment(SlideImageFragment fragment, VotePageFragment voteFragment) {
        // The vote fragment's class name serves as both the tag and the back stack name. If P
        // returns false, a new a_2 on HomeActivity.fragmentManager places voteFragment in
        // frame_container under that name. Nothing happens when that static manager is null.
        String backStateName = voteFragment.getClass().getName();
        FragmentManager fragmentManager = HomeActivity.fragmentManager;
        if (fragmentManager != null) {
            boolean fragmentPopped = fragmentManager.P(-1, 0, backStateName);
            if (!fragmentPopped) {
                a_2 ft = new a_2(fragmentManager);
                ft.i(R.id.frame_container, voteFragment, backStateName);
                ft.c(backStateName);
                ft.e(false);
            }
        }
    }

    public static void startPlayer(SlideImageFragment fragment, String url, String category) {

        // url must be non-null, and context must already be set by onAttach. Only a URL containing
        // .m3u8 or .mp4 starts PlayerActivityMainDRM, with the URL as intent data and category as
        // an extra; any other URL is ignored.
        if(url.isEmpty()){
            return;
        }
        if (url.contains(".m3u8")) {
            fragment.context.startActivity(new Intent(fragment.context,  PlayerActivityMainDRM.class).putExtra("category", category)
                    .setData(Uri.parse(url)));

        } else if (url.contains(".mp4")) {
            fragment.context.startActivity(new Intent(fragment.context, PlayerActivityMainDRM.class).putExtra("category", category)
                    .setData(Uri.parse(url)));
        }
    }

}
