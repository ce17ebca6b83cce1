/*
 * Shows a channel screen that reads a stream link and ad settings from its arguments and posts the
 * stored user id and access token to a fixed URL with Volley. It parses the reply into segments,
 * stores them in a shared instance, and fills a vertical RecyclerView with an adapter built
 * afterwards. A shimmer placeholder runs from onActivityCreated until the request ends. Tapping
 * the live label checks connectivity, the stored payment flags and the link's extension, then
 * opens a player, a fullscreen live activity or the billing screen. The ad player opens only while
 * a static flag is false, and launching it sets that flag.
 */
package com.weltator.ui.channel.ptcpunjabi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.PunjabiSegment;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.gettersetter_bean.PtcPunjabiDataList_New;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.channel.PtcPunjabiListAdapter;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.ui.players.advertisement.ChannelAddPayer;
import com.weltator.util.MyToast;
import com.vidgyor.activity.LiveTVFullScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PtcPunjabiChannelFragment extends Fragment {
    private View rootView;
    Snackbar snacksbar;
    private ShimmerFrameLayout shimmer_layout;
    private long mLastClickTime = 0;
    /**
     * url holds the stream link, and isadstitleon and ads_title choose and name the fullscreen
     * live player; onCreate replaces all three with the matching argument values.
     */
    private String url = Constant.EMPTY, isadstitleon = Constant.EMPTY, ads_title = Constant.EMPTY;
    private Context mContext;

    private RecyclerView verticalRecycler;
    private ImageView Img_back;
    private RelativeLayout relativeLayout;
    private TextView txt_live, txt_title;

    /**
     * Static, so it is shared by every instance of this fragment: once it is true, later fetches
     * do not launch the ad player.
     */
    public static boolean ispunjabiadvertisment = false;

    public static ArrayList<String> labelArrayList = new ArrayList<>();

    /**
     * Static count that the fetch response resets to 0 before each parse.
     */
    public static int ptcchannellength = 0;


    /**
     * Returns a fragment with no arguments, so callers must attach a Bundle with live_link,
     * isadstitleon and ads_title before onCreate runs, because onCreate reads them through
     * getArguments().
     */
    public static PtcPunjabiChannelFragment newInstance() {
        PtcPunjabiChannelFragment fragment = new PtcPunjabiChannelFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept here for preferences, dialogs and intents, so it is available before
        // the view exists and inside the Volley callbacks.
        this.mContext = context;

    }

    private LruCache<String, Bitmap> mMemoryCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes to match sizeOf; for example,
        // a 256 MB heap gives 262144 KB and a cache of 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
        super.onCreate(savedInstanceState);

        // The keys live_link, isadstitleon and ads_title must match the ones the creator puts into
        // the arguments Bundle.
        url = getArguments().getString("live_link");

        isadstitleon = getArguments().getString("isadstitleon");
        ads_title = getArguments().getString("ads_title");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The inflated view is kept in a field, so a recreated view reuses the same tree, while
        // txt_live and the layout are looked up again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ptcchannel_fragment, container, false);
        }
        txt_live = (TextView) rootView.findViewById(R.id.txt_live);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parent_home);
        return rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
        txt_title = (TextView) view.findViewById(R.id.txtvw_title);
        // The Language preference defaults to en; only pa switches to string resources, and any
        // other value gets fixed English text.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {
            txt_title.setText(R.string.ptcpunjabi);
            txt_live.setText(R.string.live_tv);
        } else {
            txt_title.setText("PTC PUNJABI");
            txt_live.setText("Live TV");
        }
        Img_back = (ImageView) view.findViewById(R.id.img_back);
        // The back arrow is hidden, but the listener below is still attached to it.
        Img_back.setVisibility(View.GONE);
        Img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Taps within 1000 ms of the previous one are ignored, and the timestamp is
                    // refreshed even then, so a steady run of fast taps keeps being ignored.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    FragmentManager manager = HomeActivity.fragmentManager;
                    // The back stack is popped only when it holds more than one entry, so its
                    // first entry is never removed here; it uses the activity's static
                    // FragmentManager.
                    if (manager.getBackStackEntryCount() > 1) {
                        manager.popBackStack();
                    }
                } catch (Exception ex) {
                    System.out.println("backstack issue "+ex);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shimmer starts before the connectivity check; the offline branch stops it at once,
        // and online it is stopped by the response or error listener.
        shimmer_layout.startShimmer();
        if (Helper.isConnected(mContext)) {

            postData_FetchChannel(Request.Method.POST, Constant.PTCPUNBAJI_JSON_URL);
        } else {
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
            shimmer_layout.stopShimmer();
        }
    }

    /**
     * Binds the shimmer and the live label's click handler, which checks connectivity, then
     * isPaymentStatus, then isPayment, then the link's extension, in that order.
     */
    private void initializeViews() {
        shimmer_layout = rootView.findViewById(R.id.parentShimmerLayout);
        TextView txt_live = (TextView) rootView.findViewById(R.id.txt_live);
        txt_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isConnected(mContext)) {
                    boolean isSubscribedUser = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                    String payment_type = CommonUtil.getStrPrefrenceValue(mContext, "payment_type", Constant.EMPTY);
                    // When isPaymentStatus is false, playback is blocked for everyone, subscribed
                    // or not.
                    if (!CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus")) {
                        snacksbar = Snackbar.make(relativeLayout, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
                        snacksbar.show();
                    } else {

                        if (isSubscribedUser) {
                            // A null or empty link, or one containing neither .m3u8 nor .mp4, does
                            // nothing on tap.
                            if (url != null && !url.isEmpty()) {
                                if (url.contains(".m3u8")) {
                                    // When isadstitleon equals 1 in any case, an .m3u8 link opens
                                    // the fullscreen activity by channel name and package name,
                                    // not by the URL.
                                    if (isadstitleon.equalsIgnoreCase("1")) {


                                        mContext.startActivity(new Intent(mContext, LiveTVFullScreenActivity.class)
                                                .putExtra("channelName", ads_title).putExtra("packageName", mContext.getPackageName())
                                        );
                                    } else {

                                        startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(url)).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", "PTC Punjabi TV Live").putExtra("isLive", true));

                                    }
                                } else if (url.contains(".mp4")) {
                                    // .m3u8 is tested first, so a link containing both extensions
                                    // takes the branch above; .mp4 links always open the common
                                    // player flagged as live.
                                    startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(url)).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", "PTC Punjabi TV Live").putExtra("isLive", true));
                                }}
                        }  else {

                            // Subscription is judged only by the isPayment preference;
                            // unsubscribed users get a message and are sent to the billing screen.
                            snacksbar = Snackbar.make(relativeLayout, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                            snacksbar.show();
                            mContext.startActivity(new Intent(mContext, InAppBillingActivity.class));
                        }
                    }
                } else {
                    snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    snacksbar.show();
                }

            }
        });
    }


    /**
     * Inside this method, the url parameter hides the stream-link field. A progress dialog opens
     * first, and each reply path below closes it while the fragment is still added.
     */
    private void postData_FetchChannel(int method, final String url) {

        CustomProgress.getInstance(mContext).openDialog(false);
        StringRequest postRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that comes after the user left the screen is dropped.
                        if (!isAdded()) return;
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            try {

                                // The server can answer with the plain text Fail instead of JSON,
                                // so that case is checked before any parsing.
                                if (response.equals("Fail")) {
                                    snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                    snacksbar.show();
                                    CustomProgress.getInstance(mContext).closeDialog();
                                    shimmer_layout.stopShimmer();
                                    shimmer_layout.setVisibility(View.GONE);
                                    return;
                                } else {
                                    try {
                                        // optString returns an empty string for a missing key, so
                                        // code, add_url and the other values are never null below.
                                        JSONObject jsonobjectmain = new JSONObject(response);
                                        String code = jsonobjectmain.optString("code");
                                        String msg = jsonobjectmain.optString("message");
                                        String add_url = jsonobjectmain.optString("add_url");
                                        String landing_url = jsonobjectmain.optString("landing_url");
                                        String button_text = jsonobjectmain.optString("button_text");

                                        // Code 605 sends the user to sign-in in a new, cleared
                                        // task, sets valid_user to false and finishes the host
                                        // activity, without parsing any segments.
                                        if (code.equals("605")) {
                                            snacksbar = Snackbar.make(relativeLayout, msg, Snackbar.LENGTH_LONG);
                                            snacksbar.show();
                                            startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                            getActivity().finish();
                                            CustomProgress.getInstance(mContext).closeDialog();
                                            return;
                                        }

                                        // The count is reset before the parser runs and before the
                                        // parser's length call below, whose return value is not
                                        // used here.
                                        ptcchannellength = 0;

                                        PunjabiSegment[] mSegment = PtcPunjabiParser.Parse(response);
                                        // The adapter below receives no segment list, so the
                                        // parsed segments must be stored in the shared instance
                                        // before it is created.
                                        PtcPunjabiDataList_New.getInstance().setmSegment(mSegment);
                                        PtcPunjabiParser.getPunjabiChannelLength();

                                        verticalRecycler = rootView.findViewById(R.id.verticalRecyclerView);
                                        verticalRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

                                        verticalRecycler.setAdapter(new PtcPunjabiListAdapter(getActivity(), HomeActivity.fragmentManager));
                                        verticalRecycler.setNestedScrollingEnabled(false);
                                        // The ad player launches only when the static flag is
                                        // false and add_url is not empty; the flag is then set, so
                                        // later fetches skip it while it stays true.
                                        if (!ispunjabiadvertisment) {
                                            if (!add_url.isEmpty()) {
                                                startActivity(new Intent(getActivity(), ChannelAddPayer.class).setData(Uri.parse(add_url)).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("text", "").putExtra("button_text", button_text).putExtra("landing_url", landing_url).putExtra("isLive", false));

                                                ispunjabiadvertisment = true;
                                            }

                                        }


                                        shimmer_layout.stopShimmer();
                                        shimmer_layout.setVisibility(View.GONE);


                                    } catch (Exception ex) {

                                        // A JSON or parser failure shows a message and then falls
                                        // through to the shared cleanup after the outer try.
                                        snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                        snacksbar.show();

                                    }
                                }
                            } catch (Exception e) {
                                // This outer catch uses the application context for its toast
                                // instead of the snackbar on the layout.
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }

                        // The shared cleanup runs after success, an inner parse error, an outer
                        // exception or a null response; the Fail and 605 paths return earlier
                        // after closing the dialog themselves.
                        CustomProgress.getInstance(mContext).closeDialog();
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network errors and timeouts are only logged and clear the loading state;
                        // no message is shown to the user.
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(mContext).closeDialog();
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY));

                return params;
            }
        };

        // The first attempt has a 5000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        // The finish listener is registered on the shared queue after the request is added,
        // passing this fragment's context.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
    }


    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }


    /**
     * A bitmap is stored only when its key is absent, so an existing bitmap for that key is never
     * replaced; the cache may evict the least recently used entries to stay within its kilobyte
     * limit.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Returns null on a miss; a hit also marks that entry as most recently used.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }


}
