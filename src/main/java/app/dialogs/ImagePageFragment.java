/*
 * Shows one image page of a pager and can start the player for stream or video links. F reads
 * img_url and index_postion from the arguments and takes mediaList from the ArticleRepository slot
 * that ImagePagerAdapter fills; G inflates the layout once and reuses it; R binds the image view;
 * B loads the image and sets a tap handler. B dereferences imageView, so R must already have run,
 * and openPlayer uses the context that D stores.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.clicklisteners.ClickActionDispatcher;
import app.vote.VotePageFragment;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import imageloader.ImageLoader;
import imageloader.ImageRequest;
import network.NetworkUtils;
import repository.ArticleRepository;

import java.util.ArrayList;

public class ImagePageFragment extends Fragment {
    /**
     * Once set, G returns this same view on later calls instead of inflating again.
     */
    public View rootView;
    /**
     * Null or empty skips the image load in B.
     */
    public String imageUrl;
    public Context context;
    /**
     * Read from index_postion and only used in log output.
     */
    public int pageIndex = 0;
    public ArrayList mediaList = new ArrayList();
    public ImageView imageView;

    /**
     * Always 1 and only printed.
     */
    public final int startIndex = 1;

    public ImagePageFragment() {
        String defaultText = AppConstants.noText;
    }

    /**
     * Starts PlayerActivityMainDRM with the link as intent data when it contains .m3u8 or .mp4,
     * checked in that order with identical intents; null, empty or other links start nothing. str2
     * is sent as media_id and str3 as payment_screen_show.
     */
    public static void openPlayer(ImagePageFragment fragment, String str, String str2, String str3) {
        if (str != null && !str.isEmpty()) {
            if (str.contains(".m3u8")) {
                fragment.context.startActivity(new Intent(fragment.context, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("media_id", str2).putExtra("payment_screen_show", str3).setData(Uri.parse(str)));
            } else if (str.contains(".mp4")) {
                fragment.context.startActivity(new Intent(fragment.context, PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("media_id", str2).putExtra("payment_screen_show", str3).setData(Uri.parse(str)));
            }
        }
    }

    /**
     * Shows the fragment in R.id.container tagged with its class name and adds that name to the
     * back stack, but does nothing when the static manager is null or P(-1, 0, name) returns true.
     */
    public static void showPopupFragment(ImagePageFragment fragment, VotePageFragment votingPopupFragment) {
        String name = votingPopupFragment.getClass().getName();
        androidx.fragment.app.G_2 supportFragmentManager = HomeActivity.fragmentManager;
        if (supportFragmentManager != null && !supportFragmentManager.P(-1, 0, name)) {
            androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(supportFragmentManager);
            backStackRecord.i(R.id.container, votingPopupFragment, name);
            backStackRecord.c(name);
            backStackRecord.e(false);
        }
    }

    @Override
    public final void J() {
        this.E_3 = true;
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        this.context = context;
    }

    @Override
    public final void F(Bundle bundle) {
        Log.e("ALEX", "onCreate");
        super.F(bundle);
        // Without g_2, imageUrl stays null and pageIndex stays 0.
        if (this.g_2 != null) {
            this.imageUrl = this.g_2.getString("img_url");
            this.g_2.getString("type");
            this.pageIndex = this.g_2.getInt("index_postion");
            this.mediaList = ArticleRepository.b().a;
        }
    }

    @Override
    public final View G(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.inflater_image_priew_fragment, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void N() {
        this.E_3 = true;
        System.out.println(this.pageIndex + " onResume " + A());
    }

    @Override
    public final void B() {
        this.E_3 = true;
        // When this check fails the method returns before the click listener is attached, so the
        // image gets no tap action.
        if (!NetworkUtils.m()) {
            return;
        }
        System.out.println("index onActivity index : " + this.startIndex);
        if (this.imageUrl != null && this.imageUrl.length() != 0) {
            ImageRequest request = ImageLoader.d().e(this.imageUrl);
            request.c = true;
            request.b(this.imageView, null);
        }
        this.imageView.setOnClickListener(new ClickActionDispatcher(this, 12));
    }

    @Override
    public final void R(View view) {
        this.imageView = (ImageView) view.findViewById(R.id.imageView_priew_fragment);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        TextView textView = (TextView) view.findViewById(2131428370);
    }

    @Override
    public final void d0(boolean z) {
        super.d0(z);
        if (z) {
            System.out.println(this.pageIndex + "visible" + this.A());
        } else {
            System.out.println(this.pageIndex + "visible" + this.A());
        }
    }
}
