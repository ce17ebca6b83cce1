/*
 * Builds the PTC Chak De channel screen. onCreate reads a live link and two ad settings from the
 * arguments bundle. onViewCreated wires the views and sets the titles by the saved language.
 * onActivityCreated then posts the user's id and token to the channel endpoint. A successful reply
 * is parsed into segments, stored in the shared PtcPunjabiDataList_New singleton and shown through
 * a RecyclerView adapter, while the shimmer placeholder is stopped and hidden. Tapping the Live TV
 * label checks connectivity and two payment flags before choosing a player for the live link.
 */
package com.weltator.ui.channel.ptcchakde;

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
import com.weltator.util.MyToast;
import com.vidgyor.activity.LiveTVFullScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PtcChakDeFragment extends Fragment {

    /**
     * Kept across onCreateView calls so the same inflated hierarchy is reused when the fragment
     * returns from the back stack.
     */
    private View rootView;
    private ImageView Image_back;
    private TextView txt_title;
    private TextView txt_live;
    private ShimmerFrameLayout shimmer_layout;
    private Context mContext;

    /**
     * Shared static counter that is reset to 0 each time a non-error channel reply is parsed.
     */
    public static int ptcchannellength = 0;
    private RelativeLayout relativeLayout;

    /**
     * Time of the last back tap, from SystemClock.elapsedRealtime, used to ignore taps under one
     * second apart.
     */
    private long mLastClickTime = 0;
    public static ArrayList<String> labelArrayList = new ArrayList<>();
    /**
     * Bitmap cache measured in kilobytes, created in onCreate before any put or get.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    private String  url = Constant.EMPTY;
    private String isadstitleon = Constant.EMPTY;
    private String ads_title = Constant.EMPTY;
    Snackbar snacksbar;

    public PtcChakDeFragment()
    {
    }

    public static PtcChakDeFragment newInstance()
    {
        return new PtcChakDeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Heap limit in kilobytes. For a 256 MB heap this is 262144, so the cache below gets 32768
        // KB, which holds about four 1080x1920 ARGB_8888 bitmaps of 8100 KB each.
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

        // All three values come from the arguments bundle under these keys, and the Live TV click
        // handler reads them.
        url = getArguments().getString("live_link");
        isadstitleon = getArguments().getString("isadstitleon");
        ads_title = getArguments().getString("ads_title");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once. A later call returns the same root, but the two views
        // are looked up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ptcchannel_fragment, container, false);
        }
        txt_live = (TextView)rootView.findViewById(R.id.txt_live);
        relativeLayout = rootView.findViewById(R.id.rl_parent_home);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onActivityCreated, which starts shimmer_layout, and this is where that
        // view is found.
        initializeViews();
        Image_back = (ImageView) view.findViewById(R.id.img_back);
        Image_back.setVisibility(View.GONE);
        Image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A tap within 1000 ms of the previous one is ignored and also resets the
                    // timer. With taps at 0, 600 and 1400 ms, only the first is handled, because
                    // each later tap is measured from the one before it.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    FragmentManager fm = HomeActivity.fragmentManager;
                    int count = fm.getBackStackEntryCount();
                    // Pops only when more than one entry exists, so the bottom entry of the back
                    // stack is never removed.
                    if(count > 1)
                        fm.popBackStack();
                } catch (Exception e) {
                    System.out.println("backstack issue " + e);
                }
            }
        });

        txt_title = (TextView) view.findViewById(R.id.txtvw_title);

        // Punjabi ("pa") uses string resources. Any other value, including the default "en", uses
        // the English literals.
        if(CommonUtil.getStrPrefrenceValue(getActivity(),"Language","en").equals("pa")){

            txt_title.setText(R.string.ptcchakde);
            txt_live.setText(R.string.live_tv);
        }
        else{

            txt_title.setText("PTC CHAK DE");
            txt_live.setText("Live TV");
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shimmer runs until a successful parse hides it. With no connection, no request is
        // sent and only the snackbar appears.
        shimmer_layout.startShimmer();
        if (Helper.isConnected(mContext)) {
            postData_FetchChannel(Request.Method.POST, Constant.PTCCHAKDE_JSON_URL);
        } else {
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
        }

    }

    private void initializeViews() {
        TextView txtLive = (TextView) rootView.findViewById(R.id.txt_live);
        shimmer_layout = (ShimmerFrameLayout) rootView.findViewById(R.id.parentShimmerLayout);


        txtLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Helper.isConnected(mContext)) {


                    boolean ispayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                    CommonUtil.getStrPrefrenceValue(mContext, "payment_type", Constant.EMPTY);

                    // Checks run in order: connectivity, then whether payment is enabled at all,
                    // then whether this user has paid. An unpaid user is sent to the billing
                    // screen after the snackbar.
                    if(!CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus")){
                        snacksbar = Snackbar.make(relativeLayout, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
                        snacksbar.show();
                    }
                    else if(ispayment ) {

                        if (url != null && ! url.isEmpty()) {

                            // An .m3u8 link with isadstitleon "1" opens the ad-title player, which
                            // receives ads_title instead of the URL. Any other .m3u8 link, and any
                            // .mp4 link, goes to PTCcommonPlayer. Any other URL, or an empty
                            // one, does nothing.
                            if (url.contains(".m3u8")) {
                                if(isadstitleon.equalsIgnoreCase("1"))
                                {
                                    mContext.startActivity(new Intent(mContext, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title).putExtra("packageName", mContext.getPackageName()));
                                }
                                else{
                                    // The player is opened as a live stream with empty show id and
                                    // playback type, and the URL is passed as the intent data.
                                    startActivity(new Intent(mContext, PTCcommonPlayer.class)
                                            .setData(Uri.parse(url)).putExtra("show_id", "")
                                            .putExtra("playbacktype", "").putExtra("player_title", "PTC Chakde TV Live").putExtra("isLive", true));

                                }

                            } else if(url.contains(".mp4")) {

                                startActivity(new Intent(mContext, PTCcommonPlayer.class)
                                        .setData(Uri.parse(url)).putExtra("show_id", "")
                                        .putExtra("playbacktype", "").putExtra("player_title", "PTC Chakde TV Live").putExtra("isLive", true));


                            }
                        }
                    }else {
                        snacksbar = Snackbar.make(relativeLayout, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                        snacksbar.show();

                        mContext.startActivity(new Intent(mContext, InAppBillingActivity.class));
                    }

                } else {
                    snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    snacksbar.show();
                }

            }
        });
    }

    private void postData_FetchChannel(final int method, final String url) {
        // The progress dialog opened here is closed on every path. The "Fail" and 605 branches
        // close it before returning, the rest close it at the end of onResponse, and the error
        // listener closes it too.
        CustomProgress.getInstance(mContext).openDialog(false);
        StringRequest dataRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply that comes after the user left the screen is dropped.
                if (!isAdded()) return;
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    try {
                        // A body of exactly "Fail" is treated as a server error before any JSON
                        // parsing is tried.
                        if (response.equals("Fail")) {
                            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                            snacksbar.show();
                            CustomProgress.getInstance(mContext).closeDialog();
                            return;
                        } else {
                            try {

                                // A body that is not valid JSON, or any parse or adapter failure
                                // below, is caught by the inner handler, which shows the "failed"
                                // snackbar.
                                JSONObject yourJsonDataObject = new JSONObject(response);
                                String code = yourJsonDataObject.optString("code");
                                String message = yourJsonDataObject.optString("message");

                                // Code 605 sends the user to sign-in, clears the task, marks
                                // the user invalid and stops handling this response.
                                if (code.equals("605")) {
                                    Intent intent = new Intent(mContext, SignIn.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                    getActivity().finish();
                                    snacksbar = Snackbar.make(relativeLayout, message, Snackbar.LENGTH_LONG);
                                    snacksbar.show();
                                    CustomProgress.getInstance(mContext).closeDialog();
                                    return;
                                }
                                ptcchannellength = 0;

                                PunjabiSegment[] mSegment = PtcPunjabiParser.
                                        Parse(response);

                                // The parsed segments go into the shared singleton rather than to
                                // the adapter. The adapter is built only from the activity and the
                                // fragment manager.
                                PtcPunjabiDataList_New.getInstance().setmSegment(mSegment);


                                PtcPunjabiParser.getPunjabiChannelLength();

                                RecyclerView verticalRecyclerView = (RecyclerView)rootView.findViewById(R.id.verticalRecyclerView);
                                verticalRecyclerView.setAdapter(new PtcPunjabiListAdapter(getActivity(), HomeActivity.fragmentManager));
                                verticalRecyclerView.setNestedScrollingEnabled(false);
                                // The placeholder is removed only after the adapter is attached,
                                // so it stays visible for "Fail", 605 and parse failures.
                                shimmer_layout.stopShimmer();
                                shimmer_layout.setVisibility(View.GONE);
                            }catch (Exception ex){
                                snacksbar = Snackbar.make(relativeLayout, PtcPlayApplication.getAppContext().getString(R.string.failed), Snackbar.LENGTH_LONG);
                                snacksbar.show();
                            }

                    }
                } catch (Exception ex) {
                        // Reached only if the snackbar or dialog calls in the "Fail" branch throw,
                        // because the JSON branch has its own catch.
                        MyToast.getToast(PtcPlayApplication.getAppContext(), PtcPlayApplication.getAppContext().getString(R.string.some_error));
                }
            } else {
                // A null body is only logged. The dialog is still closed below.
                Timber.tag("Your Response").d("Data Null");
            }
            CustomProgress.getInstance(mContext).closeDialog();
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            Timber.tag("error is ").e(error);
            CustomProgress.getInstance(mContext).closeDialog();
        }
    }) {
        @Override
        protected Map<String, String> getParams() {
            // Volley sends these as the form body of the POST. A missing preference is sent as the
            // empty string rather than left out.
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY));
            params.put("access_token", CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY));
            return params;
        }
    };
    // Each attempt times out after 5000 ms, with one retry. With the default multiplier of 1, the
    // retry timeout grows to 10000 ms, so a dead server is given about 15 seconds before the error
    // listener runs.
    dataRequest.setRetryPolicy(new DefaultRetryPolicy(
            5 * 1000,
            1,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.
                getInstance(PtcPlayApplication.getAppContext()).
                addToRequestQueue(dataRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).
                addRequestFinishListener(mContext);
    }

    @Override


public void onResume(){
        super.onResume();

        }

@Override
public void onDestroy(){
        super.onDestroy();
        // Only asks the runtime for a collection when the fragment is destroyed. The runtime may
        // ignore the request.
        Runtime.getRuntime().gc();
        }




    /**
     * Adds the bitmap only when the key is absent, so an existing entry is never replaced. When
     * the kilobyte total exceeds the limit, the least recently used entries are evicted.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Returns null for an unknown or evicted key. A hit also marks the entry as most recently
     * used, which protects it from eviction.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }


}
