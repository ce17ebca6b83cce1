/*
 * Shows a channel screen that reads a live stream link and ad flags from its arguments, and
 * inflates its layout once per fragment instance. Once the activity exists it starts a shimmer
 * placeholder and, when online, POSTs the stored user id and access token to fetch channel
 * segments. The reply is parsed into a shared singleton list, and a vertical RecyclerView adapter
 * is attached. Taps on the live label check connectivity and payment preferences before opening a
 * player or the billing screen. The image and back buttons open the audio player on a fixed path.
 * ptcchannellength is static and shared by every instance.
 */
package com.weltator.ui.channel.ptcsimran;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.weltator.ui.players.AudioPlayerNew;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.channel.PtcPunjabiListAdapter;
import com.weltator.ui.channel.ptcpunjabi.PtcPunjabiChannelFragment;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;
import com.vidgyor.activity.LiveTVFullScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PtcSimranChannelFragment extends Fragment {
    private long mLastClickTime = 0;
    /**
     * Keys are strings and the limit is in kilobytes, not item count; entries are added only
     * through addBitmapToMemoryCache.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Kept across onCreateView calls so the layout is inflated only once per instance, while its
     * child views are looked up again each time.
     */
    private View rootView;
    /**
     * Sets no arguments, so callers must supply a bundle with live_link, isadstitleon and
     * ads_title before onCreate runs, because onCreate reads all three from getArguments().
     */
    public static PtcSimranChannelFragment newInstance() {

        return new PtcSimranChannelFragment();
    }
    /**
     * Static, so every instance shares it; each successful fetch resets it to zero before parsing.
     */
    public static int ptcchannellength = 0;
    private Context mContext;
    private RelativeLayout relativeLayout;
    private TextView txt_title, txt_live;
    private ImageView Image_back, img_livegurbani;
    private ShimmerFrameLayout shimmer_layout;
    public static ArrayList<String> labelArrayList = new ArrayList<String>();
    /**
     * Holds whichever snackbar was shown last; each new message replaces it.
     */
    Snackbar snacksbar;
    /**
     * Filled from the live_link argument and checked for null, empty, .m3u8 or .mp4 when the live
     * label is tapped.
     */
    private String url = Constant.EMPTY;
    /**
     * The value "1", compared case-insensitively, sends an .m3u8 link to LiveTVFullScreenActivity
     * with ads_title as the channel name instead of the common player.
     */
    private String isadstitleon = Constant.EMPTY;
    private String ads_title = Constant.EMPTY;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Example: a 256 MB heap gives 262144 KB, and one eighth of that makes cacheSize 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        // sizeOf counts each bitmap as its byte count divided by 1024. A 1 MB bitmap uses 1024 of
        // the limit, and one under 1024 bytes counts as zero.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
        super.onCreate(savedInstanceState);
        // A key missing from the arguments leaves the matching field null, not the empty default.
        url = getArguments().getString("live_link");
        isadstitleon = getArguments().getString("isadstitleon");
        ads_title = getArguments().getString("ads_title");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ptcchannel_fragment, container, false);
        }
        txt_live = rootView.findViewById(R.id.txt_live);
        relativeLayout = rootView.findViewById(R.id.rl_parent_home);
        img_livegurbani = rootView.findViewById(R.id.image_livegurbani);
        // Opens the audio player on the fixed gurbani path with empty show_id and playbacktype
        // extras.
        img_livegurbani.setVisibility(View.VISIBLE);
        img_livegurbani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AudioPlayerNew.class).setData(Uri.parse(Constant.SIMRAN_GURBANI_AUDIO_PATH)).putExtra("show_id", "").putExtra("player_title", "GURBANI").
                        putExtra("playbacktype", ""));
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run here because it binds shimmer_layout, which onActivityCreated uses next, and
        // the lifecycle calls onViewCreated first.
        initializeViews();
        txt_title = view.findViewById(R.id.txtvw_title);
        // A stored language of "pa" picks string resources; any other value, including the default
        // "en", sets hard-coded English text.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {
            txt_title.setText(R.string.ptcsimran);
            txt_live.setText(R.string.live_tv);
        } else {
            txt_title.setText("PTC SIMRAN");
            txt_live.setText("Live TV");
        }
        Image_back = view.findViewById(R.id.img_back);
        Image_back.setVisibility(View.VISIBLE);
        Image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button opens the same audio player instead of leaving the screen,
                // without the show_id or playbacktype extras.
                startActivity(new Intent(mContext, AudioPlayerNew.class).putExtra("player_title", "GURBANI").setData(Uri.parse(Constant.SIMRAN_GURBANI_AUDIO_PATH)));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shimmer is stopped in every response and error path except the 605 sign-out. When
        // offline, no request is sent and it keeps running.
        shimmer_layout.startShimmer();
        if (Helper.isConnected(mContext)) {
            postData_FetchChannel(Request.Method.POST, Constant.PTC_SIMRAN_DETAILS);
        } else {
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
        }
    }

    // Binds the shimmer layout and the live TV click handling
    private void initializeViews() {
        shimmer_layout = rootView.findViewById(R.id.parentShimmerLayout);
        // This local shadows the field but finds the same view id, so the listener lands on the
        // label set in onCreateView.
        TextView txt_live = rootView.findViewById(R.id.txt_live);
        txt_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isConnected(mContext)) {
                    boolean bool = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                    String payment_type = CommonUtil.getStrPrefrenceValue(mContext, "payment_type", Constant.EMPTY);
                    // isPaymentStatus false blocks every user. Otherwise isPayment chooses
                    // playback or billing. For example, with both true, a url ending in index.m3u8
                    // and isadstitleon "0", PTCcommonPlayer opens with isLive true.
                    if (!CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus")) {
                        snacksbar = Snackbar.make(relativeLayout, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
                        snacksbar.show();
                    } else {
                        if (bool) {
                            // A null or empty url, or one containing neither .m3u8 nor .mp4, makes
                            // the tap do nothing.
                            if (url != null && !url.isEmpty()) {
                                if (url.contains(".m3u8")) {
                                    if (isadstitleon.equalsIgnoreCase("1")) {
                                        mContext.startActivity(new Intent(mContext, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title).putExtra("packageName", mContext.getPackageName()));
                                    } else {
                                        startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(url)).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", "PTC Simran TV Live").putExtra("isLive", true));
                                    }
                                } else if (url.contains(".mp4")) {
                                    startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(url)).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", "PTC Simran TV Live").putExtra("isLive", true));
                                }
                            }
                        } else {
                            // Unpaid users see the message and are sent straight to the in-app
                            // billing screen.
                            snacksbar = Snackbar.make(relativeLayout,
                                    "Please pay for Live TV", Snackbar.LENGTH_LONG);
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

    private void postData_FetchChannel(int type, String url) {

        // The dialog is closed on the error path, the 605 path and after every other successful
        // reply.
        CustomProgress.getInstance(mContext).openDialog(false);
        StringRequest sr = new StringRequest(type, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                // A reply that comes after the user left the screen is dropped.
                if (!isAdded()) return;
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    // The server can answer with the plain word Fail instead of JSON.
                    if (response.equals("Fail")) {
                        snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                        snacksbar.show();
                    } else {
                        try {
                            JSONObject jobject = new JSONObject(response);
                            String code = jobject.optString("code");
                            String message = jobject.optString("message");
                            // Code 605 clears the task into the sign-in screen, marks valid_user
                            // false and finishes the activity. It returns early, so the closing
                            // steps below are skipped except the dialog close done here.
                            if (code.equals("605")) {
                                startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                getActivity().finish();
                                snacksbar = Snackbar.make(relativeLayout, message, Snackbar.LENGTH_LONG);
                                snacksbar.show();
                                CustomProgress.getInstance(mContext).closeDialog();
                                return;
                            }
                            // Reset before parsing so the count is not carried over from an
                            // earlier fetch.
                            ptcchannellength = 0;
                            PunjabiSegment[] punjabiSegments = PtcPunjabiParser.Parse(response);
                            // The adapter below receives no data directly, so the parsed segments
                            // must be stored in the singleton first.
                            PtcPunjabiDataList_New.getInstance().setmSegment(punjabiSegments);
                            PtcPunjabiParser.getPunjabiChannelLength();
                            RecyclerView verticalRecyclerView = rootView.findViewById(R.id.verticalRecyclerView);
                            PtcPunjabiListAdapter cartItemAdapter = new PtcPunjabiListAdapter(getActivity(), HomeActivity.fragmentManager);
                            verticalRecyclerView.setAdapter(cartItemAdapter);
                            verticalRecyclerView.setNestedScrollingEnabled(false);

                            shimmer_layout.stopShimmer();
                            shimmer_layout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.failed), Snackbar.LENGTH_LONG);
                            snacksbar.show();
                        }
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Reached for Fail, parsed, failed and null replies alike, so the dialog and
                // shimmer are always cleared there.
                CustomProgress.getInstance(mContext).closeDialog();
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the user sees the shimmer disappear with no
                // message.
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(mContext).closeDialog();
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as POST form fields; missing preferences become empty values.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY));
                return params;
            }
        };
        // 5000 ms initial timeout, one retry and a backoff multiplier of 1, so the retry waits
        // 5000 plus 5000, that is 10000 ms, for about 15 seconds in the worst case.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1));
        // The queue is taken from the application context so it is not tied to this fragment's
        // host.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext())
                .addToRequestQueue(sr);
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
     * Stores only when the key is absent, so the first bitmap under a key stays until the cache
     * evicts it.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }


    /**
     * Returns null when the key was never added or its entry has been evicted.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }


}
