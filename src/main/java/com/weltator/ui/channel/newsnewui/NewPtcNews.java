/*
 * Hosts a tabbed news screen: a ViewPager filled by NewsPagerAdapter, linked to a TabLayout, with
 * a back button and a "more" view. onCreate copies the intent extras payment_screen_show,
 * player_type and url into fields, turning absent ones into "", and shows the "more" view only
 * when url is non-empty. openNewsItem routes a stream either to PlayerActivityMainDRM with
 * live-playback extras or to HomeItemAdapter.playYoutubeVideo. On back, web-view history in a
 * WebPlayerFragment is consumed first. The pager reference is static and is cleared in onDestroy.
 */
package com.weltator.ui.channel.newsnewui;

import app.intent.EnumNames;

import com.weltator.network.CustomProgress;

import app.click.HomeItemAdapter;

import app.listeners.ClickListener;

import app.webview.DialogActionListener;
import app.webview.NewsPagerAdapter;
import app.webview.NewsTabListener;
import app.webview.WebPlayerFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.startup.Welcome;

import androidx.appcompat.app.AppCompatActivity;

public class NewPtcNews extends AppCompatActivity {

    /**
     * Static, so one reference is shared by every instance; onDestroy nulls it only while it still
     * points at this activity's own pager, so a reference set by a newer instance survives.
     */
    public static ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Each of these three fields starts as AppConstants.emptyConstant and is overwritten in
     * onCreate with its intent extra, or "" when the extra is absent.
     */
    public String str_payment_screen_show = AppConstants.emptyConstant;
    public String player_type = AppConstants.emptyConstant;
    public String url = AppConstants.emptyConstant;
    public ImageView img_back;
    public TextView txt_more;
    public RelativeLayout rlTabHeader;

    /**
     * The playerType match ignores case, so "primary" or "PRIMARY" also select the DRM player. Any
     * other value, including "", goes to HomeItemAdapter.playYoutubeVideo.
     */
    public final void openNewsItem(String streamUrl, String channelName, String playerType) {
        Intent intent;

        if (playerType.equalsIgnoreCase("Primary")) {

            // For the primary type, a null or empty stream URL starts nothing at all.
            if (streamUrl != null && !streamUrl.isEmpty()) {
                // The stream URL is attached through EnumNames.intentWithUriAndExtra under the "show_id"
                // key before the live-specific extras are added.
                intent = EnumNames.intentWithUriAndExtra(streamUrl, new Intent(this, PlayerActivityMainDRM.class), "show_id", "");
                intent.putExtra("channelName", channelName);

                intent.putExtra("playbacktype", "");
                intent.putExtra("player_title", "PTC News TV Live");
                // isLive is always true here, and the title is fixed to the live-channel text,
                // whatever channelName is.
                intent.putExtra("isLive", true);

                startActivity(intent);
            }


        } else {

            // Unlike the primary branch, this one passes streamUrl on without checking it for null
            // or empty.
            System.out.println("NewPTCNews" + streamUrl);
            Context applicationContext = getApplicationContext();
            findViewById(android.R.id.content);
            HomeItemAdapter.playYoutubeVideo(applicationContext, streamUrl);
        }

    }

    @Override
    public final void onBackPressed() {

        // Looks up the fragment by the pager's id, so the web-view back handling only applies when
        // that lookup returns a WebPlayerFragment.
        Fragment activeWebFragment = getSupportFragmentManager().findFragmentById(R.id.tabanim_viewpager);
        if (activeWebFragment instanceof WebPlayerFragment) {


            WebPlayerFragment ss = (WebPlayerFragment) activeWebFragment;

            WebPlayerFragment webContentFragment = ss;
            // While the web view has history, back navigates inside the page and returns without
            // calling super.onBackPressed().
            if (webContentFragment.webView != null && webContentFragment.webView.canGoBack()) {

                if (webContentFragment.webView != null)
                    webContentFragment.webView.goBack();
                return;

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

        // This runs after the branch above, which has already called super.onBackPressed().
        // When locationEnabled is set, the flag is cleared before Welcome is started, so
        // that redirect happens once.
        if (Welcome.locationEnabled) {
            // Both branches close the CustomProgress dialog; only the locationEnabled branch also
            // redirects to Welcome.
            CustomProgress.getInstance(this).closeDialog();
            Welcome.locationEnabled = false;
            startActivity(new Intent(this, Welcome.class));
            finish();
        } else {
            CustomProgress.getInstance(this).closeDialog();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots of this window and keeps its content off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.news_ad_activity);

        viewPager = findViewById(R.id.tabanim_viewpager);
        NewsPagerAdapter adapter = new NewsPagerAdapter(getSupportFragmentManager());
        // The adapter has to be set before setupWithViewPager, because that call builds the tabs
        // from the adapter's pages.
        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabanim_tabs);

        tabLayout.setupWithViewPager(viewPager);

        String str_action = "";

        if (getIntent().getStringExtra("action") != null) {
            str_action = getIntent().getStringExtra("action");
        }

        String str_notification_url = "";

        if (getIntent().getStringExtra("notification_url") != null) {
            str_notification_url = getIntent().getStringExtra("notification_url");
        }

        String str_action_destination = "";

        if (getIntent().getStringExtra("action_destination") != null) {
            str_action_destination = getIntent().getStringExtra("action_destination");
        }


        // Turning a missing extra into "" matters for url, since the isEmpty check further down
        // would fail on null.
        if (getIntent().getStringExtra("payment_screen_show") != null) {
            str_payment_screen_show = getIntent().getStringExtra("payment_screen_show");
        } else {
            str_payment_screen_show = "";
        }


        if (getIntent().getStringExtra("player_type") != null) {
            player_type = getIntent().getStringExtra("player_type");
        } else {
            player_type = "";
        }


        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        } else {
            url = "";
        }

        // The NewsTabListener is attached after setupWithViewPager, so it is added alongside the tab
        // selection listener that call installs.
        tabLayout.addOnTabSelectedListener(new NewsTabListener());
        String newsId = getIntent().getStringExtra("newsId");

        rlTabHeader = findViewById(R.id.rlTabHeader);

        txt_more = findViewById(R.id.txtMore);
        img_back = findViewById(R.id.imgBack);

        String adsTitle = AppConstants.emptyConstant;
        // Reads the private "PTCSHAREDPREFERENCE" store; when "news_ads_title" was never saved,
        // adsTitle falls back to AppConstants.emptyConstant.
        SharedPreferences pref_language = this.getSharedPreferences("PTCSHAREDPREFERENCE", this.MODE_PRIVATE);
        adsTitle = pref_language.getString("news_ads_title", AppConstants.emptyConstant);
        // The payment flag is captured at this point and handed, with adsTitle, to the
        // DialogActionListener below.
        String paymentShow = str_payment_screen_show;


        img_back.setOnClickListener(new ClickListener(this, 3));


        // For example, a missing or "" url extra hides the "more" view. A non-empty one shows it.
        // The listener is attached either way, but a GONE view takes no clicks.
        if (url.isEmpty()) {
            txt_more.setVisibility(View.GONE);
        } else {
            txt_more.setVisibility(View.VISIBLE);
        }
        txt_more.setOnClickListener(new DialogActionListener(NewPtcNews.this, 0, adsTitle, paymentShow));


        getSupportFragmentManager();

        // Opens on the first page, index 0.
        viewPager.setCurrentItem(0);
        Bundle extra = getIntent().getExtras();
    }

    @Override
    protected void onDestroy() {
        // This compares references: a later instance that already replaced the static pager keeps
        // it.
        if (viewPager == findViewById(R.id.tabanim_viewpager)) {
            viewPager = null;
        }
        super.onDestroy();
    }
}
