/*
 * Builds the PTC Records screen. While a shimmer placeholder and a progress dialog show, it posts
 * the stored user id and access token to Constant.PTCMUSIC_JSON_URL with Volley. A reply with code
 * 605 sends the user to SignIn and finishes the activity. Any other JSON reply is parsed into
 * PunjabiSegment rows, stored in the PtcPunjabiDataList_New singleton and shown in a vertical
 * RecyclerView through PtcRecordListAdapter. The request starts in onActivityCreated, after
 * onViewCreated has found the shimmer and title views. On resume, InAppBillingActivity may open
 * once Punjabi_VideoDetail.isplayerexit is set.
 */
package com.weltator.ui.channel.ptcrecords;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PtcRecordChannelFragment extends Fragment {

    /**
     * These are static, so their values are shared by every instance and outlive it; both are
     * reset just before each parse.
     */
    public static int ptcchannellength = 0;
    public static ArrayList<String> labelArrayList = new ArrayList<>();
    private Snackbar snacksbar;
    private Context mContext;
    private View rootView;
    private ShimmerFrameLayout shimmer_layout;
    private RelativeLayout relativeLayout;
    private TextView txt_title;
    private ImageView Image_back;
    /**
     * Time of the last accepted or ignored back tap in elapsedRealtime milliseconds, used for the
     * one-second debounce.
     */
    private long mLastClickTime = 0;
    private String url = Constant.EMPTY;

    public PtcRecordChannelFragment() {
        // Required empty public constructor
    }

    public static PtcRecordChannelFragment newInstance() {
        PtcRecordChannelFragment fragment = new PtcRecordChannelFragment();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing here clears rootView, so once inflated the same view is returned on each call
        // while this instance lives; relativeLayout is looked up again every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ptcchannel_fragment, container, false);
        }
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parent_home);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initializeViews must run here because onActivityCreated, which comes later, starts the
        // shimmer it finds.
        initializeViews();
        txt_title = (TextView) view.findViewById(R.id.txtvw_title);
        // Only the language code pa uses the string resource; any other value, including the en
        // default, shows the fixed English title.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {
            txt_title.setText(R.string.ptcrecord);
        } else
            txt_title.setText("PTC RECORDS");
        Image_back = (ImageView) view.findViewById(R.id.img_back);
        Image_back.setVisibility(View.GONE);
        Image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Every tap inside the window also resets mLastClickTime: taps at t, t+600 and
                    // t+1300 ms run only the first, because t+1300 is just 700 ms after t+600.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    FragmentManager fragmentManager = HomeActivity.fragmentManager;
                    // The bottom back-stack entry is never popped; any exception here is printed
                    // and swallowed.
                    if (fragmentManager.getBackStackEntryCount() > 1)
                        fragmentManager.popBackStack();
                } catch (Exception e) {
                    System.out.println("backstack issue " + e);
                }
            }
        });



    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shimmer starts before the connectivity check; offline, no request is made and only a
        // snackbar is shown.
        shimmer_layout.startShimmer();
        if (Helper.isConnected(mContext)) {
            postData_FetchChannel(Request.Method.POST, Constant.PTCMUSIC_JSON_URL);
        } else {
            snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snacksbar.show();
        }

    }

    private void initializeViews() {
        shimmer_layout = (ShimmerFrameLayout) rootView.findViewById(R.id.parentShimmerLayout);
        TextView txt_live = rootView.findViewById(R.id.txt_live);
        txt_live.setVisibility(View.GONE);

    }

    private void postData_FetchChannel(int method, String url) {
        CustomProgress.getInstance(mContext).openDialog(false);
        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that comes after the user left the screen is dropped.
                        if (!isAdded()) return;
                        if (response != null) {
                            timber.log.Timber.tag("Your Response").d(response);
                            // The server can answer with the plain text Fail instead of JSON,
                            // which gets the generic error snackbar.
                            if (response.equals("Fail")) {
                                snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                snacksbar.show();
                            } else {
                                try {
                                    JSONObject jsonObj_code = new JSONObject(response);
                                    // optString yields an empty string for a missing key, so a
                                    // reply without a code goes on to parsing.
                                    String code = jsonObj_code.optString("code");
                                    String message = jsonObj_code.optString("message");
                                    // Session no longer valid: send the user back to sign in
                                    if (code.equals("605")) {
                                        // NEW_TASK with CLEAR_TASK removes the current task's
                                        // activities before SignIn starts, and valid_user is
                                        // stored as false.
                                        startActivity(new Intent(mContext, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        CommonUtil.setBooleanValueinPrefs(mContext, "valid_user", false);
                                        getActivity().finish();
                                        snacksbar = Snackbar.make(relativeLayout, message, Snackbar.LENGTH_LONG);
                                        snacksbar.show();
                                        CustomProgress.getInstance(mContext).closeDialog();
                                        return;
                                    }
                                    ptcchannellength = 0;
                                    labelArrayList.clear();

                                    PunjabiSegment[] mSegment = PtcPunjabiParser.Parse(response);

                                    PtcPunjabiDataList_New.getInstance().setmSegment(mSegment);
                                    PtcPunjabiParser.getPunjabiChannelLength();


                                    // Views are set up only after parsing succeeds; any exception
                                    // from parsing through adapter setup lands in the catch below
                                    // and shows the failed snackbar.
                                    RecyclerView verticalRecyclerView = (RecyclerView) rootView.findViewById(R.id.verticalRecyclerView);
                                    verticalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                                    // The adapter is created after setmSegment, so the segments
                                    // are already in the singleton when it is built.
                                    PtcRecordListAdapter adapter = new PtcRecordListAdapter(getActivity(), HomeActivity.fragmentManager);
                                    verticalRecyclerView.setAdapter(adapter);
                                    // The list does not take part in nested scrolling, leaving
                                    // scroll gestures to any scrolling parent.
                                    verticalRecyclerView.setNestedScrollingEnabled(false);

                                    PtcRecordChannelFragment.this.shimmer_layout.stopShimmer();
                                    PtcRecordChannelFragment.this.shimmer_layout.setVisibility(View.GONE);


                                } catch (Exception e) {
                                    snacksbar = Snackbar.make(relativeLayout, getResources().getString(R.string.failed), Snackbar.LENGTH_LONG);
                                    snacksbar.show();
                                }
                            }
                        } else {
                            timber.log.Timber.tag("Your Response").d("Data Null");
                        }
                        // Reached on every path except the 605 return and the isAdded return, so
                        // the dialog and shimmer are cleared after both success and failure.
                        CustomProgress.getInstance(mContext).closeDialog();
                        PtcRecordChannelFragment.this.shimmer_layout.stopShimmer();
                        PtcRecordChannelFragment.this.shimmer_layout.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this once the retries run out; no snackbar is shown, and
                        // the dialog and shimmer are cleared the same way as on success.
                        timber.log.Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(mContext).closeDialog();
                        PtcRecordChannelFragment.this.shimmer_layout.stopShimmer();
                        PtcRecordChannelFragment.this.shimmer_layout.setVisibility(View.GONE);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the user id and token
                // are read from preferences at send time; missing values are sent as
                // Constant.EMPTY.
                String user_id_pref = CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY);
                String token = CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY);

                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user_id_pref);
                params.put("access_token", token);
                return params;
            }
        };

        // A 5000 ms first timeout, with the library defaults of one retry and a backoff multiplier
        // of 1, gives a second attempt of 5000 + 5000 × 1 = 10000 ms before the error listener
        // runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
    }


    @Override
    public void onResume() {
        super.onResume();
        boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");

        // The billing screen opens only when payment is allowed, isplayerexit is set and isPayment
        // is false; clearing the flag first makes it fire once per set.
        if (CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus") && Punjabi_VideoDetail.isplayerexit && !isPayment) {
            Punjabi_VideoDetail.isplayerexit = false;
            startActivity(new Intent(mContext, InAppBillingActivity.class));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection, and the runtime may ignore it.
        Runtime.getRuntime().gc();
    }
}
