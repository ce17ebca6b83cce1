/*
 * Loads and shows a channel list, and starts live playback when the user taps the live label.
 * Arguments read in onCreate supply the live link and the ad-title settings. onActivityCreated
 * starts the shimmer placeholder and, when online, POSTs the stored user_id and access_token with
 * Volley. The reply is parsed into segments, stored in a shared singleton, and shown through a
 * list adapter bound to the recycler view. A static flag lets the first usable advertisement URL
 * launch the ad player, while later replies skip it as long as the flag stays true. The live tap
 * checks connectivity and two stored payment flags to choose between a player, billing or a
 * message.
 */
package com.weltator.ui.channel.ptcgold;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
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

/**
 * Fragment whose views and cache live on instance fields, while the channel count and ad flag are
 * static and so shared by every instance.
 */
public class PtcGoldFragment extends Fragment {
    public static ArrayList<String> labelArrayList = new ArrayList<>();
    private ShimmerFrameLayout shimmer_layout;
    private RelativeLayout relativeLayout;
    Snackbar snacksbar;
    private Context mContext;
    /**
     * Reset to 0 right before each parse of a channel reply.
     */
    public static int ptcchannellength = 0;
    /**
     * Static, so once set it outlives this fragment and suppresses the ad launch for any later
     * instance.
     */
    public static boolean isgoldadvertisment = false;
    private View rootView;
    private TextView txt_live, txt_title;
    private ImageView img_back;
    /**
     * Time of the last accepted back tap, in elapsedRealtime milliseconds, used to ignore rapid
     * repeats.
     */
    private long mLastClickTime = 0;
    /**
     * Start as empty strings and are overwritten from the arguments bundle in onCreate.
     */
    private String url = Constant.EMPTY, isadstitleon = Constant.EMPTY, ads_title = Constant.EMPTY;
    /**
     * Bitmap cache sized in kilobytes and created in onCreate, so the cache methods below work
     * only after onCreate.
     */
    private LruCache<String, Bitmap> mMemoryCache;

    /**
     * The returned fragment has no arguments bundle, so the caller must set one with live_link,
     * isadstitleon and ads_title before onCreate runs.
     */
    public static PtcGoldFragment newInstance() {
        return new PtcGoldFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // Example: with a maxMemory of 256 MB, maxMemory is 262144 KB and cacheSize is 32768 KB. A
        // 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes, so sizeOf counts it as 3906 KB, and about
        // eight such bitmaps fit before the least recently used one is evicted.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

                    @Override
                    protected int sizeOf(String key, Bitmap bitmap) {
                        // The cache size will be measured in kilobytes rather than
                        // number of items.
                        return bitmap.getByteCount() / 1024;
                    }
                };
        super.onCreate(savedInstanceState);
        // getString yields null for a missing key; the live tap handler tests url for null before
        // using it.
        url = getArguments().getString("live_link");
        isadstitleon = getArguments().getString("isadstitleon");
        ads_title = getArguments().getString("ads_title");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept on the field and reused, so a fragment coming back from the
        // back stack keeps the same view tree instead of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ptcchannel_fragment, container, false);
        }
        txt_live = rootView.findViewById(R.id.txt_live);
        relativeLayout = rootView.findViewById(R.id.rl_parent_home);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
        txt_title = view.findViewById(R.id.txtvw_title);
        // Language defaults to "en"; only "pa" uses the localized string resources, and any other
        // value gets the fixed English text.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {
            txt_title.setText(R.string.ptcpunjabigold);
            txt_live.setText(R.string.live_tv);
        } else {
            txt_title.setText("PTC PUNJABI GOLD");
             txt_live.setText("Live TV");
        }
        img_back = view.findViewById(R.id.img_back);
        // The back button is hidden, but its listener is still attached below.
        img_back.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // mis-clicking prevented by 1 sec
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    FragmentManager manager = HomeActivity.fragmentManager;
                    // Pops only when more than one entry exists, so the first back-stack entry is
                    // never removed here.
                    if (manager.getBackStackEntryCount() > 1) {
                        manager.popBackStack();
                    }
                } catch (Exception e) {
                    System.out.println("backstack issue " + e);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // shimmer_layout was assigned in initializeViews during onViewCreated, which runs before
        // this callback.
        shimmer_layout.startShimmer();
        if (Helper.isConnected(mContext)) {
            // Request type 1 is Volley's Request.Method.POST, so getParams below supplies the form
            // body.
            postData_FetchChannel(1, Constant.PTCGOLD_JSON_URL);
        } else {
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
        }
    }

    private void initializeViews() {
        shimmer_layout = rootView.findViewById(R.id.parentShimmerLayout);

        txt_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isConnected(mContext)) {
                    boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                    CommonUtil.getStrPrefrenceValue(mContext, "payment_type", Constant.EMPTY);
                    boolean isPaymentstatus = CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus");

                    // isPaymentStatus is checked first, so its message wins even when isPayment is
                    // true.
                    if (!isPaymentstatus) {
                        snacksbar = Snackbar.make(relativeLayout, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
                        snacksbar.show();

                    } else if (isPayment) {

                        // Matching uses contains, so a URL with a query string after ".m3u8" still
                        // matches. A URL with neither extension does nothing.
                        if (url != null && !url.isEmpty()) {
                            if (url.contains(".m3u8")) {
                                // When isadstitleon is "1", the full-screen activity receives only
                                // ads_title and the package name, not the stream URL.
                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    mContext.startActivity(new Intent(mContext, LiveTVFullScreenActivity.class)
                                            .putExtra("channelName", ads_title).putExtra("packageName", mContext.getPackageName()));
                                } else {
                                    startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(url))
                                            .putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", "PTC Gold TV Live").putExtra("isLive", true));
                                }
                            } else if (url.contains(".mp4")) {
                                startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(url))
                                        .putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", "PTC Gold TV Live").putExtra("isLive", true));
                            }
                        }

                    } else {

                        snacksbar = Snackbar.make(relativeLayout, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                        snacksbar.show();
                        // The snackbar is shown on this screen while the billing activity is
                        // started on top of it.
                        mContext.startActivity(new Intent(mContext, InAppBillingActivity.class));
                    }
                } else {
                    snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    snacksbar.show();
                }
            }
        });


    }


    /**
     * Fetches the channel list from the server.
     *
     * @param request_type : POST
     * @param urls         : Getting API Url
     */
    private void postData_FetchChannel(final int request_type, String urls) {

        // The progress dialog opened here is closed in the 605 branch, at the end of onResponse
        // and in the error listener.
        CustomProgress.getInstance(mContext).openDialog(false);
        StringRequest strReq = new StringRequest(request_type,
                urls, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that comes after the user left the screen is dropped.
                        if (!isAdded()) return;

                        if (response != null) {

                            Timber.tag("Your Response").d(response);
                            try {

                                // A literal "Fail" body is treated as a server error before any
                                // JSON parsing is tried.
                                if (response.equals("Fail")) {
                                    snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                    snacksbar.show();

                                } else {
                                    try {

                                        final JSONObject json = new JSONObject(response);
                                        String code = json.optString("code");
                                        String msg = json.optString("message");
                                        // optString returns an empty string for a missing key, so
                                        // a reply without add_url leaves this empty and skips the
                                        // ad launch. This local variable hides the url field.
                                        String url = json.optString("add_url");
                                        String landing_url = json.optString("landing_url");
                                        String button_text = json.optString("button_text");

                                        // Code 605 clears the stored valid_user flag, starts
                                        // SignIn, finishes the host activity and stops handling
                                        // this response.
                                        if (code.equals("605")) {
                                            // The host activity is finished before the snackbar is
                                            // built, so the message is shown against a screen that
                                            // is already closing.
                                            startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                            getActivity().finish();

                                            snacksbar = Snackbar.make(relativeLayout, msg, Snackbar.LENGTH_LONG);
                                            snacksbar.show();
                                            CustomProgress.getInstance(mContext).closeDialog();
                                            return;
                                        }
                                        // Resetting before the parse keeps a count from an earlier
                                        // reply from carrying over.
                                        ptcchannellength = 0;
                                        PunjabiSegment[] segments = PtcPunjabiParser.Parse(response);
                                        // The segments are stored in the singleton before the
                                        // adapter is created and attached.
                                        PtcPunjabiDataList_New.getInstance().setmSegment(segments);

                                        PtcPunjabiParser.getPunjabiChannelLength();
                                        RecyclerView alCamRoleLatest = rootView.findViewById(R.id.verticalRecyclerView);
                                        PtcPunjabiListAdapter latestAdapter = new PtcPunjabiListAdapter(getActivity(), HomeActivity.fragmentManager);
                                        alCamRoleLatest.setAdapter(latestAdapter);
                                        alCamRoleLatest.setNestedScrollingEnabled(false);

                                        // Both the static flag and a non-empty add_url are needed.
                                        // Once the ad player starts, the flag is set and later
                                        // replies skip this block.
                                        if (!isgoldadvertisment) {
                                            if (!url.isEmpty()) {
                                                startActivity(new Intent(getActivity(), ChannelAddPayer.class).setData(Uri.parse(url)).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("text", "").putExtra("button_text", button_text).putExtra("landing_url", landing_url).putExtra("isLive", false));
                                                isgoldadvertisment = true;
                                            }
                                        }

                                        // The shimmer is stopped here and again after the try
                                        // blocks. A JSON failure caught below still reaches that
                                        // later stop.
                                        shimmer_layout.stopShimmer();
                                        shimmer_layout.setVisibility(View.GONE);

                                    } catch (Exception ex) {
                                        // Parse or view failures inside the JSON branch show a
                                        // "failed" message instead of leaving the placeholder
                                        // running.
                                        snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.failed), Snackbar.LENGTH_LONG);
                                        snacksbar.show();
                                    }
                                }

                            } catch (Exception e) {
                                // The toast uses the application context because the fragment's
                                // context may not be usable at this point.
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(mContext).closeDialog();
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                // Network and timeout failures only log, close the dialog and hide the shimmer; no
                // message is shown to the user.
                CustomProgress.getInstance(mContext).closeDialog();
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Missing preferences are sent as Constant.EMPTY values rather than being left
                // out.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY));
                return params;
            }
        };
        //Set a retry policy in case of SocketTimeOutException
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strReq);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }


    /**
     * An existing entry for the key is never replaced, so the first bitmap stored under a key
     * stays until it is evicted.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        // Returns null when the key was never added or has been evicted, and a hit marks the entry
        // as recently used.
        return mMemoryCache.get(key);
    }
}
