/*
 * Shows the live TV listing screen and starts playback of one live link. F copies the link,
 * channel name, category, ads title and payment_screen_show from the g_2 bundle into fields. G
 * inflates the layout once, and R sets the titles by language and wires the logo and subtitle to
 * ImageClickHandler. B fetches channel type details through a MultiParamsRequest when a network is
 * available. ImageClickHandler reads these fields and the context stored by D, and calls
 * launchPlayer, which picks the player intent by stream extension.
 */
package app.listing;

import app.click.MemoryCache;
import app.click.MultiParamsRequest;

import messagebar.MessageBar;

import intents.IntentBuilder;

import network.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.AppPreferences;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import java.util.ArrayList;

import retry.RetryPolicy;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.library.MultiHandler;
import app.startup.StartupInitializer;

public class LiveTvFragment extends Fragment {
    public ImageView logoView;
    public RelativeLayout rootLayout;
    public TextView titleView;
    public String adsTitle;
    public String category;
    public String channelName;
    /**
     * Time of the last logo tap from SystemClock.elapsedRealtime, read and written by
     * ImageClickHandler's back branch; it starts at 0.
     */
    public long lastClickTime;
    public String liveLink;
    public String paymentScreenShow;
    public View rootView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public TextView subtitleView;
    public String youtubeUrlPattern;
    /**
     * Set in D and null until then; used for preferences and for the player intent.
     */
    public Context context;
    public static boolean initialized = false;

    static {
        new ArrayList<>();
    }


    /**
     * The strings start at the shared empty constant, so reads before F find a value rather than
     * null. F may still store null for keys its bundle lacks.
     */
    public LiveTvFragment() {
        liveLink = AppConstants.emptyConstant;
        channelName = AppConstants.emptyConstant;
        youtubeUrlPattern = AppConstants.emptyConstant;
        category = AppConstants.emptyConstant;
        paymentScreenShow = AppConstants.emptyConstant;
        adsTitle = AppConstants.emptyConstant;
    }

    /**
     * The second argument is the stream link, tested by extension. A link containing .m3u8 opens
     * PlayerActivityMainDRM with a channelName extra, a link containing .mp4 opens it without that
     * extra, and a link with both takes the .m3u8 path. Any other link opens nothing, though the
     * authentication request to AppConstants.authenticationUrl is still enqueued first on every
     * call.
     */
    public static void launchPlayer(final LiveTvFragment fragment, final String paymentScreenShow,  final String category,  final String channelName,  final String adsTitle) {
       new StartupInitializer(fragment.X(),5).enqueueRequest(AppConstants.authenticationUrl);
        if (paymentScreenShow.contains(".m3u8")) {
            final Intent putExtra = IntentBuilder.withLink(paymentScreenShow, new Intent(fragment.context, PlayerActivityMainDRM.class), "show_id", "").putExtra("channelName", adsTitle).putExtra("playbacktype", "").putExtra("category", category).putExtra("player_title", "Northwind TV Live").putExtra("payment_screen_show", channelName).putExtra("isLive", true);
            fragment.e0(putExtra);
        }
        else if (paymentScreenShow.contains(".mp4")) {
            final Intent putExtra2 = IntentBuilder.withLink(paymentScreenShow, new Intent(fragment.context, PlayerActivityMainDRM.class), "show_id", "").putExtra("playbacktype", "").putExtra("category", category).putExtra("payment_screen_show", channelName).putExtra("player_title", "Northwind TV Live").putExtra("isLive", true);
            fragment.e0(putExtra2);
        }
    }
    @Override
    public final void B() {
        this.E_3 = true;
        this.shimmerLayout.b();
        // Online, the request is built and handed to CallbackDispatcher. Offline, the message bar
        // is shown and c() is called on the shimmer that b() was called on above.
        if (NetworkUtils.isNetworkAvailable()) {
            final String channelTypeDetailsUrl = AppConstants.channelTypeDetailsUrl;
            LoadingDialogHelper.from(this.context).setCancelable(false);
            final MultiParamsRequest obj = new MultiParamsRequest(this, channelTypeDetailsUrl, new MultiHandler(this, 13), new LoadingDialogHelper(this, 11), 9);
            (CallbackDispatcher.getInstance(PtcPlayApplication.appContext)).registerCallback(obj);
            (CallbackDispatcher.getInstance(PtcPlayApplication.appContext)).addListener(this.context);
            obj.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
        }
        else {
            MessageBar.make(this.rootLayout, this.s().getString(R.string.no_internet), 0).show();
            this.shimmerLayout.c();
        }
    }

    @Override
    public final void D(final Context context) {
        super.D(context);
        // Kept because ImageClickHandler and launchPlayer read fragment.context directly.
        this.context = context;
    }
    @Override
    public final void F(final Bundle bundle) {
        // Cache sized to an eighth of the maximum heap, in kilobytes
        final int n = (int)(Runtime.getRuntime().maxMemory() / 1024L) / 8;
        // For a 256 MiB maximum heap, 268,435,456 / 1024 gives 262,144 KB, and dividing by 8 gives
        // 32,768.
        new MemoryCache(n, 5);
        super.F(bundle);
        AppPreferences.getBooleanPref(this.context, "isPayment");
        this.liveLink = this.g_2.getString("live_link");
        // Only channel_name has a fallback; the other keys read here give null when absent.
        this.channelName = this.g_2.getString("channel_name", "Northwind");

        this.youtubeUrlPattern = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+";
        final String string = this.g_2.getString("isadstitleon");
        this.adsTitle = this.g_2.getString("ads_title");
        this.category = this.g_2.getString("category");
        this.paymentScreenShow = this.g_2.getString("payment_screen_show");
    }
    @Override
    public final View G(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated only on the first call and reused afterwards; the two lookups below rerun each
        // time against the same view.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_live_tv_listing, viewGroup, false);
        }
        this.subtitleView = (TextView) this.rootView.findViewById(R.id.live_sub);
        this.rootLayout = (RelativeLayout) this.rootView.findViewById(R.id.main_layout);
        return this.rootView;
    }
    @Override
    public final void H() {
        this.E_3 = true;
        // Runtime.gc only asks the VM to collect and does not ensure memory is freed.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void N() {
        this.E_3 = true;
    }
    @Override
    public final void R(final View view) {
        this.shimmerLayout = (ShimmerFrameLayout)this.rootView.findViewById(R.id.view_shimmer);
        ((TextView)this.rootView.findViewById(R.id.live_sub)).setOnClickListener((View.OnClickListener)new ImageClickHandler(this, 1));
        this.titleView = (TextView)view.findViewById(R.id.text_Title);
        // Only the code "pa" selects the Punjabi strings. Every other value, including the default
        // "en" used when the preference is unset, gets the fixed English titles.
        if (AppPreferences.getStringPref(this.l(), "Language", "en").equals("pa")) {
            this.titleView.setText(R.string.app_name_pb);
            this.subtitleView.setText(R.string.live_sport_panjabi);
        }
        else {
            this.titleView.setText((CharSequence)"NORTHWIND");
            this.subtitleView.setText((CharSequence)"Live TV");
        }
        (this.logoView = (ImageView)view.findViewById(R.id.logo)).setVisibility(View.VISIBLE);
        // Mode 0 makes the logo the debounced back control, while the subtitle above got mode 1,
        // the link branch.
        this.logoView.setOnClickListener((View.OnClickListener)new ImageClickHandler(this, 0));
    }


}
