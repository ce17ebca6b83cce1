/*
 * Builds the home screen: it posts the home feed request with Volley, writes flags from the reply
 * into preferences and static fields, and fills a vertical RecyclerView from the segments
 * JsonParser produces. The layout is inflated in onCreateView, the shimmer and bottom sheet are
 * bound in onViewCreated, and onActivityCreated starts the feed request when a connection is
 * found, so those views exist before the reply arrives. One reply can lead to a force-update or
 * sign-in screen, a promotion dialog, a subscription-expiry reminder, a voting popup, one of two
 * campaign dialogs and an advertisement request. Static flags such as isadvertismenthome and
 * isOneTime limit repeats for the life of the process, and clickonlivetv fills the live-channel
 * bottom sheet.
 */
package com.weltator.ui.homescreen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Promotion;
import com.weltator.custom.parser.JsonParser;
import com.weltator.gettersetter_bean.HomeDataList;
import com.weltator.listener.livetvlistener;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.ForceUpdateActivity;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.fragment.PromoAlertdialog;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.livetv.BottomChannelAdapter;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.startup.SignIn;
import com.weltator.ui.players.advertisement.ChannelAddPayer;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.weltator.ui.vote.Vote_Candidate_Fragment;
import com.weltator.ui.vote.Vote_Film_Awards;
import com.weltator.util.MyToast;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class HomeFragmentNew extends Fragment implements livetvlistener {

    /**
     * Holds the inflated layout between onCreateView and onDestroyView. clickonlivetv and
     * setupBottomSheet look up views in it, so both need a live view.
     */
    private View rootView;
    /**
     * Read from preferences on each onCreateView. user_id goes to the home, advertisement and
     * token requests, and access_token to the home and advertisement requests. A token stored
     * later by postData_GenerateToken reaches these fields only at the next onCreateView.
     */
    private String user_id, access_token;
    private RecyclerView verticalRecycler;
    private ShimmerFrameLayout shimmer_layout;
    /**
     * Sent as api_version with the home request. It is set only when the layout is inflated, which
     * happens before this fragment makes any request.
     */
    private String versionName;
    /**
     * Static, so it outlasts this fragment. Once an advertisement or popup video has been launched
     * it stays true, and fetchHomeData stops requesting the advertisement for the rest of the
     * process.
     */
    public static boolean isadvertismenthome = false;
    public static boolean isadvertisment = false;
    /**
     * Static guard for the voting popup opened from fetchHomeData. It is set before the dialog
     * opens, so later home loads in the same process skip that popup.
     */
    public static boolean isOneTime=false;

    private CoordinatorLayout Relativelayout;
    private Snackbar snackbar;
    /**
     * Static so that the behaviour bound by setupBottomSheet is reachable from clickonlivetv. It
     * refers to the bottom sheet of the most recently created view.
     */
    public static BottomSheetBehavior sheetBehavior;
    private LinearLayout layoutBottomSheet;
    /**
     * Expiry date from the last home reply, kept in its server form yyyy-MM-dd. An empty value
     * means there is no subscription date, and then the voting popup can run instead of the expiry
     * check.
     */
    private String subs_expiry_date = Constant.EMPTY;
    /**
     * Image URL for the voting popup from the last home reply. checkSubscriptionExpiry is called
     * only while it is empty, and the expiry dialog's close icon opens the popup when it is set.
     */
    private String votingPopupPath = Constant.EMPTY;

    public static HomeFragmentNew newInstance() {
        HomeFragmentNew fragment = new HomeFragmentNew();
        // Retaining the instance keeps the fields other than rootView across activity recreation.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("HomeFragmentNew", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView until onDestroyView clears it, so each view
        // creation inflates the layout with the current activity. The instance itself survives
        // configuration changes through setRetainInstance.
        if (rootView == null) {
            // Inflated without attaching to container, because the fragment manager adds the
            // returned view itself.
            rootView = inflater.inflate(R.layout.home_fragment_new, container, false);

            // The same value as the api_version literal that the advertisement request sends.
            versionName = "7.2";
        }

        user_id = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "user_id", Constant.EMPTY);
        access_token = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "access_token", Constant.EMPTY);

        /*
         Thank-you popup shown once after a UGC purchase.
         */
        if (Constant.Inugcpurchesed.equalsIgnoreCase("yes")) {
            // The static Constant.Inugcpurchesed marker triggers this popup before any request is
            // made. Clearing the marker right after keeps the popup from returning on the next
            // view creation.
            showpopup_ugc_forpayment();
            Constant.Inugcpurchesed ="";
        }
        // generate token in fragment
        if (CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "access_token", Constant.EMPTY)!=null&&!CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "access_token", Constant.EMPTY).isEmpty())
        {
            System.out.println("String is not null and not empty");
        }
        else
        {
            // With no stored token, a new one is requested. This request and the feed request
            // started in onActivityCreated run independently, and the feed request sends the token
            // value read above.
            postData_GenerateToken(Request.Method.POST, Constant.GENERATE_TOKEN);
        }

        // Anchor view for every Snackbar in this fragment: no connection, sign-out, promotion and
        // token messages.
        Relativelayout = (CoordinatorLayout) rootView.findViewById(R.id.rl_parent_home);
        return rootView;
    }

    /**
     * Builds a thank-you alert that cannot be cancelled. Only its OK button dismisses it, and that
     * click also clears the purchase marker.
     */
    private void showpopup_ugc_forpayment() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        alertDialogBuilder.setTitle("Thank You !");
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Thanks for your participation.");
        alertDialogBuilder.create();
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Constant.Inugcpurchesed ="";
                alertDialogBuilder.setCancelable(true);
            }
        });

        // show the alert dialog now
        AlertDialog alert = alertDialogBuilder.create();
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Requests the pre-home advertisement. For each entry of the isSegment array it starts either
     * HomeActivity, when url is empty, or ChannelAddPayer playing url with text as an extra. A
     * plain Fail body shows the error toast. A reply without code makes getString throw, and a
     * reply without isSegment makes optJSONArray return null so the length call throws. Both reach
     * the catch and show the same toast.
     */
    private void postdata_getAdvertisment_api(int method, String url) {
        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Log.d("Your Response", response);
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            } else {

                                try {

                                    JSONObject jobj_1 = new JSONObject(response);
                                    jobj_1.getString("code");

                                    JSONArray array = jobj_1.optJSONArray("isSegment");
                                    // Each entry starts its own activity, so an array of two
                                    // entries starts two activities.
                                    for (int j = 0; j < array.length(); j++) {

                                        JSONObject jobj = array.getJSONObject(j);
                                        String url = jobj.optString("url");

                                        String text = jobj.optString("text");


                                        if(url.isEmpty()){
                                            startActivity(new Intent(getActivity(), HomeActivity.class));
                                        }
                                        else {
                                            startActivity(new Intent(getActivity(), ChannelAddPayer.class)
                                                    .setData(Uri.parse(url))
                                                    .putExtra("show_id", "")
                                                    .putExtra("playbacktype","")
                                                    .putExtra("text",text)
                                                    .putExtra("isLive", false));
                                            // Set after launching the advertisement so
                                            // fetchHomeData does not request it again.
                                            isadvertismenthome = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").d("" + error);
                // On a network error only the progress dialog is closed and no toast is shown.
                CustomProgress.getInstance(getContext()).closeDialog();
            }
        }) {
            // Form body sent with the POST: user id, token and a fixed api_version of 7.2.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", user_id);
                params.put("access_token", access_token);
                params.put("api_version", "7.2");
                return params;
            }
        };

        // The first attempt times out after 5000 ms. With Volley's default of one retry and a
        // backoff multiplier of 1, the retry waits 5000 + 5000 × 1 = 10000 ms before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The application context keeps the queue apart from this fragment's lifecycle. The finish
        // listener is registered with the hosting activity.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onActivityCreated and the feed reply use these views, and both run after this method.
        verticalRecycler = (RecyclerView) view.findViewById(R.id.verticalRecyclerView);
        shimmer_layout = (ShimmerFrameLayout) view.findViewById(R.id.parentShimmerLayout);

        // Marks the home tab as selected in HomeActivity's static footer views. The other tabs get
        // their idle icons and the payment icon gets a color tint.
        HomeActivity.imgvw_footer_home.setBackground(getResources().getDrawable(R.mipmap.home_tap));
        HomeActivity.imgvw_footer_search.setBackground(getResources().getDrawable(R.mipmap.search));
        HomeActivity.imgvw_footer_more.setBackground(getResources().getDrawable(R.mipmap.more));
        HomeActivity.imgvw_footer_payment.setColorFilter((getResources()).getColor(R.color.home_title));

        // Must run here so that sheetBehavior is set before any clickonlivetv call.
        setupBottomSheet();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the player left with its exit flag set and the user has not paid, the flag is
        // cleared first so the redirect happens once. Then the purchase screen opens and the host
        // activity finishes. Otherwise the payment footer is made visible on each resume.
        if(Punjabi_VideoDetail.isplayerexit&&!CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment")) {
            Punjabi_VideoDetail.isplayerexit=false;
            startActivity(new Intent(PtcPlayApplication.getAppContext(), InAppBillingActivity.class));
            getActivity().finish();
        }else {
                HomeActivity.rl_payment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // shimmer_layout was bound in onViewCreated, which the framework calls before
        // onActivityCreated. The shimmer runs until the feed reply or the error listener hides it.
        shimmer_layout.startShimmer();

        // Without a connection no request is sent, so the shimmer keeps running and only the
        // Snackbar reports the problem.
        if (Helper.isConnected(PtcPlayApplication.getAppContext())) {
            fetchHomeData(Request.Method.POST, Constant.HOME_JSON_URL);
        } else {
            snackbar = Snackbar.make(Relativelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snackbar.show();
        }

        /*Footer tab labels in the selected language*/
        if (CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "Language", "en").equals("pa")) {
            HomeActivity.txt_home.setText(R.string.tab_home);
            HomeActivity.txt_serach.setText(R.string.tab_search);
            HomeActivity.txt_more.setText(R.string.tab_more);
            HomeActivity.txt_payment.setText(R.string.tab_purchase);
        } else {
            HomeActivity.txt_home.setText(R.string.tab_home_english);
            HomeActivity.txt_serach.setText(R.string.tab_search_english);
            HomeActivity.txt_more.setText(R.string.tab_more_english);
            HomeActivity.txt_payment.setText(R.string.tab_purchase_english);
        }

    }

    /**
     * Posts the home request and drives everything the home screen shows from one JSON reply. The
     * steps run in order: the expiry-date and language preferences are written first, then
     * navigation (force update, sign-in), then promotions, then the expiry or voting popup, the
     * advertisement request and the campaign popup, and last the segment list. An exception at any
     * step lands in the catch, shows the error toast and skips the later steps, including the
     * list.
     */
    private void fetchHomeData(int method, String url) {
        // Each exit path of both listeners below closes this dialog again.
        CustomProgress.getInstance(getContext()).openDialog(false);
        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            // A body of exactly Fail is a plain error reply. Its early return
                            // skips the shared cleanup at the end of the listener, so that cleanup
                            // is repeated here.
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(getContext()).closeDialog();
                                shimmer_layout.stopShimmer();
                                shimmer_layout.setVisibility(View.GONE);
                                return;
                            } else {
                                try {
                                    System.out.println("Home API===>" + response);

                                    /*skip the UI work when the fragment is no longer attached*/
                                    if (getActivity() != null && PtcPlayApplication.getAppContext() != null && isAdded()) {

                                        // optString returns an empty string for any absent field,
                                        // so a missing code, forceupdate or popup path takes its
                                        // empty-value branch.
                                        JSONObject jobj_1 = new JSONObject(response);
                                        jobj_1.optString("result");
                                        String code = jobj_1.optString("code");
                                        String message = jobj_1.optString("message");
                                        String forceupdate = jobj_1.optString("forceupdate");//true or false
                                        votingPopupPath = jobj_1.optString("votingPopupPath");
                                        // A date in the form yyyy-MM-dd is stored again as dd MMM
                                        // yyyy, with the month abbreviated in the device locale.
                                        // If parsing fails the exception is only printed and the
                                        // stored preference keeps its previous value.
                                        subs_expiry_date = jobj_1.optString("paymentExpireDate");
                                        try {
                                            if (subs_expiry_date != null && !subs_expiry_date.isEmpty()) {
                                                SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd");
                                                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yyyy");
                                                Date date = oldformat.parse(subs_expiry_date);
                                                String strNewFormat = newFormat.format(date);
                                                System.out.println(strNewFormat);
                                                CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "subs_expiry_date", strNewFormat);
                                            } else {
                                                CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "subs_expiry_date", Constant.EMPTY);
                                            }
                                        } catch (Exception e) {
                                            System.out.println("e" + e);
                                        }
                                        String language = jobj_1.optString("language");
                                        // pa in any case is stored as pa, and anything else,
                                        // including a missing field, is stored as en.
                                        // onActivityCreated and clickonlivetv read this value
                                        // later.
                                        if (language.equalsIgnoreCase("pa")) {
                                            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "Language", "pa");

                                        } else {
                                            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "Language", "en");
                                        }
                                        // Only the exact text true opens the force-update screen.
                                        // Processing continues after it, so the later popups and
                                        // the list are still prepared.
                                        if (forceupdate.equals("true")) {
                                            startActivity(new Intent(getActivity(), ForceUpdateActivity.class));
                                        } else {
                                            // Code 605 signs the user out: valid_user is cleared,
                                            // SignIn starts and the host activity finishes.
                                            // Promotions are skipped for this reply.
                                            if (code.equals("605")) {
                                                startActivity(new Intent(getActivity(), SignIn.class));
                                                CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "valid_user", false);
                                                getActivity().finish();
                                                snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                                                snackbar.show();
                                            } else {

                                                //////////////////////promoHandling/////////////////////////

                                                if (jobj_1.opt("isPromotin") instanceof JSONArray) {

                                                    JSONArray array = jobj_1.optJSONArray("isPromotin");
                                                    for (int j = 0; j < array.length(); j++) {
                                                        Promotion promotion = new Promotion();
                                                        JSONObject jobj = array.getJSONObject(j);
                                                        // userStatus is reset to false for each entry,
                                                        // whether or not a dialog is shown.
                                                        CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "userStatus", false);


                                                        jobj.optString("id");

                                                        jobj.optString("status");
                                                        String code1 = jobj.optString("code");
                                                        String type = jobj.optString("type");
                                                        String path = jobj.optString("path");
                                                        String userStatus = jobj.optString("userStatus");
                                                        promotion.setType(type);
                                                        promotion.setPath(path);
                                                        promotion.setUserStatus(userStatus);

                                                        promotion.setCode(code1);

                                                        // A paying user skips promotion dialogs entirely.
                                                        // Both preferences must be false before a dialog
                                                        // opens.
                                                        if (!CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment") && !CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "promoOneTime")) {
                                                            // showAlert removes any dialog tagged
                                                            // "promoAlertDialog" before adding its own. The flag
                                                            // set after it keeps later entries and later home
                                                            // loads from showing a promotion again, until the
                                                            // dialog's reject button clears it.
                                                            showAlert(promotion);
                                                            CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "promoOneTime", true);
                                                        }

                                                    }

                                                } else {
                                                    snackbar = Snackbar.make(Relativelayout, message, Snackbar.LENGTH_LONG);
                                                    snackbar.show();
                                                }
                                            }
                                        }
                                        // The expiry check runs only when there is an expiry date
                                        // and no voting popup. The voting popup below runs only
                                        // when there is no expiry date. So from here a reply leads
                                        // to at most one of the two. checkSubscriptionExpiry runs
                                        // inside this try, so a malformed date that makes it throw
                                        // skips the list.
                                        if (subs_expiry_date != null && !subs_expiry_date.isEmpty()) {
                                            if (votingPopupPath.isEmpty())
                                                checkSubscriptionExpiry(subs_expiry_date);
                                        }

                                        // The static isOneTime flag limits this popup to the first
                                        // qualifying reply in the process.
                                        if (votingPopupPath != null && !votingPopupPath.isEmpty() && !isOneTime && subs_expiry_date.isEmpty()) {
                                            isOneTime = true;
                                            Promotion promotion = new Promotion();
                                            promotion.setType("image");
                                            promotion.setPath(votingPopupPath);
                                            promotion.setNavFrom(true);
                                            showDialog(getActivity(), votingPopupPath);
                                        }
                                        // The advertisement is requested only until an
                                        // advertisement or popup video has been launched.
                                        if (!isadvertismenthome) {
                                            postdata_getAdvertisment_api(Request.Method.POST, "https://api.mediaplay.example/json_ver2/before_home1.php");
                                        }
                                        // Campaign popup fields: url and url1 are the two images.
                                        // type/type1, payment/payment1 and
                                        // button_title/button_title1 describe the two buttons, and
                                        // video_path serves both buttons.
                                        if (jobj_1.optJSONObject("popup") instanceof JSONObject) {
                                            JSONObject jobject_pop = jobj_1.optJSONObject("popup");
                                            if (jobject_pop != null) {

                                                String url = jobject_pop.optString("url");
                                                String url1 = jobject_pop.optString("url1");
                                                String type = jobject_pop.optString("type");
                                                String type1 = jobject_pop.optString("type1");
                                                String payment = jobject_pop.optString("payment");
                                                String payment1 = jobject_pop.optString("payment1");
                                                String ugc_type = jobject_pop.optString("ugc_type");
                                                String button_title = jobject_pop.optString("button_title");
                                                String button_title1 = jobject_pop.optString("button_title1");
                                                String video_path = jobject_pop.optString("video_path");
                                                System.out.println("type>> voting , ugc, promotion>> send or cancel");
                                                System.out.println("type>> voting , ugc, promotion>> send or cancel");
                                                System.out.println("isadvertismenthome"+isadvertismenthome);

                                                // The awards flag is set when either type is awards
                                                // and the first image URL exists, and cleared
                                                // otherwise. A reply with no popup object leaves the
                                                // previous value in place.
                                                if ((type.equalsIgnoreCase("awards") || type1.equalsIgnoreCase("awards")) && !url.isEmpty()) {
                                                    CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "digital_film_awards_active", true);
                                                } else {
                                                    CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "digital_film_awards_active", false);
                                                }
                                                // A missing first URL shows nothing. With only url
                                                // the single-button dialog opens, and with both URLs
                                                // the two-button dialog opens.
                                                if (!url.isEmpty()) {

                                                    if (url1.isEmpty())
                                                        showDialogone(getActivity(), url, type, type1, payment, video_path, button_title, button_title1);
                                                    else
                                                        showFilmAwardsDialog(getActivity(), url, url1, type, type1, ugc_type, payment, payment1, video_path, button_title, button_title1);
                                                }
                                            }
                                        }
                                        if (response != null) {
                                            // The parsed segments are stored in the HomeDataList
                                            // singleton before HomeListAdapter is created. The
                                            // adapter is built only when parsing gave a non-null
                                            // list.
                                            HomeDataList.getInstance().setmSegment(JsonParser.Parse(response));

                                            // The payment footer is shown when isPaymentStatus is
                                            // true and isPayment is false.
                                            if(CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPaymentStatus") && !CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment")){
                                                HomeActivity.rl_payment.setVisibility(View.VISIBLE);
                                            }

                                            if (HomeDataList.getInstance().getmSegment() != null) {

                                                verticalRecycler.setLayoutManager(new LinearLayoutManager(PtcPlayApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
                                                // The fragment is passed in, so the adapter can
                                                // reach clickonlivetv through the livetvlistener
                                                // interface this class implements.
                                                verticalRecycler.setAdapter(new HomeListAdapter(getActivity(), getFragmentManager(), HomeFragmentNew.this));
                                            }
                                            verticalRecycler.setNestedScrollingEnabled(false);
                                            shimmer_layout.stopShimmer();
                                            shimmer_layout.setVisibility(View.GONE);
                                        } else {
                                            System.out.println("eer");
                                        }
                                    }

                                } catch (Exception e) {
                                    try {

                                        e.printStackTrace();
                                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                    } catch (Exception e2) {
                                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                    }
                                }
                            }
                        } else {
                            Timber.d("Data Null");
                        }
                        // Shared cleanup for every path except the Fail return, including the path
                        // through the catch.
                        CustomProgress.getInstance(getContext()).closeDialog();
                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(getContext()).closeDialog();
                shimmer_layout.stopShimmer();
                shimmer_layout.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", user_id);
                // versionName holds the value set at inflation, so this request and the
                // advertisement request report the same version.
                params.put("api_version", versionName);
                params.put("access_token", access_token);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(getActivity());
    }

    /**
     * Two-item campaign dialog. images1 loads into the vote image and images2 into the film-awards
     * image. btn1 acts on type1 and payment1, and btn2 on type2 and payment2. The click listeners
     * are chosen once from the isPayment preference when the dialog is built, so a purchase made
     * while the dialog is open does not change them.
     */
    private void showFilmAwardsDialog(Context context, String images1, String images2, String type1, String type2, String ugcType, String payment1, String payment2, String video_path, String button_title, String button_title1) {

        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.home_filmawards_vote_dialog);

        LinearLayout ll_view_vote = (LinearLayout) dialog.findViewById(R.id.ll_view_vote_s);
        LinearLayout ll_view_film_awards = (LinearLayout) dialog.findViewById(R.id.ll_view_film_awards_di);
        ImageView imgvw_film_Awards = (ImageView) dialog.findViewById(R.id.imgvw_film_awards);
        ImageView imgvw_vote = (ImageView) dialog.findViewById(R.id.imgvw_vote);
        ImageView imgvw_close = (ImageView) dialog.findViewById(R.id.imgvw_close);
        ImageView imgvw_close1 = (ImageView) dialog.findViewById(R.id.imgvw_close1);
        Button btn1 = (Button) dialog.findViewById(R.id.btn1);
        Button btn2 = (Button) dialog.findViewById(R.id.btn2);


        // An empty first URL hides the film-awards block. An empty second URL hides the vote block
        // and shows the second close icon. fetchHomeData passes two non-empty URLs, so the last
        // branch runs and leaves that close icon hidden.
        if (images1.isEmpty()) {
            ll_view_film_awards.setVisibility(View.GONE);

        } else if (images2.isEmpty()) {
            ll_view_vote.setVisibility(View.GONE);
            imgvw_close1.setVisibility(View.VISIBLE);
        } else if (!images1.isEmpty() || !images2.isEmpty()) {
            ll_view_film_awards.setVisibility(View.VISIBLE);
            ll_view_vote.setVisibility(View.VISIBLE);
            imgvw_close1.setVisibility(View.VISIBLE);
            imgvw_close1.setVisibility(View.GONE);

        }
        // Picasso loads asynchronously, so the dialog can appear before the images arrive.
        Picasso.with(context).load(images1).into(imgvw_vote);
        Picasso.with(context).load(images2).into(imgvw_film_Awards);


        // For users who have not paid, a paid item opens InAppBillingActivity instead of its
        // content. Type "promotion" hides the matching button.
        if (!CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment")) {
            btn1.setText(button_title);
            btn2.setText(button_title1);

            if (type1.equalsIgnoreCase("promotion"))
                btn1.setVisibility(View.GONE);
            if (type2.equalsIgnoreCase("promotion"))
                btn2.setVisibility(View.GONE);

            /*Free items open directly, paid ones lead to the purchase screen*/
            btn1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Branches are tried in this order: voting, ugc, video, then awards. A type
                    // that matches none of them just closes the dialog.
                    if (type1.equalsIgnoreCase("voting")) {
                        if (payment1.equalsIgnoreCase("free")) {
                            Vote_Film_Awards fragment1 = new Vote_Film_Awards();
                            Bundle vote_type1 = new Bundle();
                            vote_type1.putString("v_type", type1);
                            fragment1.setArguments(vote_type1);
                            replaceFragment(fragment1);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type1.equalsIgnoreCase("ugc")) {
                        if (payment1.equalsIgnoreCase("free")) {
                            Intent intent = new Intent(getActivity(), UGC_VOPCC_Activity.class);
                            intent.putExtra("v_type", type1);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type1.equalsIgnoreCase("video")) {
                        if (payment1.equalsIgnoreCase("free")) {
                            startActivity(new Intent(getActivity(), ChannelAddPayer.class)
                                    .setData(Uri.parse(video_path))
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype","")
                                    .putExtra("text","")
                                    .putExtra("isLive", false));
                            isadvertismenthome=true;
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type2.equalsIgnoreCase("awards") || type1.equalsIgnoreCase("awards")) {
                        if (payment1.equalsIgnoreCase("free")) {
                            Intent intent = new Intent(getActivity(), Popup_Click_Details.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    }

                    dialog.cancel();
                }
            });

            btn2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same routing as btn1, using type2, payment2 and the shared video_path.
                    if (type2.equalsIgnoreCase("voting")) {
                        if (payment2.equalsIgnoreCase("free")) {
                            Vote_Film_Awards fragment1 = new Vote_Film_Awards();
                            Bundle vote_type1 = new Bundle();
                            vote_type1.putString("v_type", type2);
                            fragment1.setArguments(vote_type1);
                            replaceFragment(fragment1);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type2.equalsIgnoreCase("ugc")) {
                        if (payment2.equalsIgnoreCase("free")) {
                            Intent intent = new Intent(getActivity(), UGC_VOPCC_Activity.class);
                            intent.putExtra("v_type", type2);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type2.equalsIgnoreCase("video")) {
                        if (payment2.equalsIgnoreCase("free")) {
                            startActivity(new Intent(getActivity(), ChannelAddPayer.class)
                                    .setData(Uri.parse(video_path))
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype","")
                                    .putExtra("text","")
                                    .putExtra("isLive", false));
                            isadvertismenthome=true;
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type2.equalsIgnoreCase("awards") || type1.equalsIgnoreCase("awards")) {
                        if (payment2.equalsIgnoreCase("free")) {
                            Intent intent = new Intent(getActivity(), Popup_Click_Details.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    }

                    dialog.cancel();
                }
            });

        } else {
            // Paying users skip the free check. Each button changes its own label before
            // navigating, and the dialog is cancelled right after.
            btn1.setText(button_title);
            btn2.setText(button_title1);

            if (type1.equalsIgnoreCase("promotion"))
                btn1.setVisibility(View.GONE);
            if (type2.equalsIgnoreCase("promotion"))
                btn2.setVisibility(View.GONE);

            btn1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (type1.equalsIgnoreCase("voting")) {
                            btn1.setText("Click For Details");
                            Vote_Film_Awards fragment1 = new Vote_Film_Awards();
                            Bundle vote_type1 = new Bundle();
                            vote_type1.putString("v_type", type1);
                            fragment1.setArguments(vote_type1);
                            replaceFragment(fragment1);

                    } else if (type1.equalsIgnoreCase("ugc")) {
                            btn1.setText("Send Your Entry");


                            Intent intent = new Intent(getActivity(), UGC_VOPCC_Activity.class);
                            intent.putExtra("v_type", type1);
                            startActivity(intent);

                    } else if (type1.equalsIgnoreCase("video")) {
                            btn1.setText("Click For Details");
                            startActivity(new Intent(getActivity(), ChannelAddPayer.class)
                                    .setData(Uri.parse(video_path))
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype","")
                                    .putExtra("text","")
                                    .putExtra("isLive", false));
                            isadvertismenthome=true;
                    } else if (type2.equalsIgnoreCase("awards") || type1.equalsIgnoreCase("awards")) {
                            btn1.setText("Click For Details");
                            Intent intent = new Intent(getActivity(), Popup_Click_Details.class);
                            startActivity(intent);

                    }

                    dialog.cancel();
                }
            });

            btn2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // For paid users, btn2 with type voting opens Popup_Click_Details, while btn1
                    // with type voting opens the Vote_Film_Awards fragment.
                    if (type2.equalsIgnoreCase("voting")) {
                        btn2.setText("Click For Details");

                        Intent intent = new Intent(getActivity(), Popup_Click_Details.class);
                        startActivity(intent);


                    } else if (type2.equalsIgnoreCase("ugc")) {
                        btn2.setText("Send Your Entry");
                        Intent intent = new Intent(getActivity(), UGC_VOPCC_Activity.class);
                        intent.putExtra("v_type", type2);
                        startActivity(intent);

                    } else if (type2.equalsIgnoreCase("video")) {
                            btn2.setText("Click For Details");
                            startActivity(new Intent(getActivity(), ChannelAddPayer.class)
                                    .setData(Uri.parse(video_path))
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype","")
                                    .putExtra("text","")
                                    .putExtra("isLive", false));
                            isadvertismenthome=true;
                    } else if (type2.equalsIgnoreCase("awards") || type1.equalsIgnoreCase("awards")) {
                            btn2.setText("Click For Details");
                            Intent intent = new Intent(getActivity(), Popup_Click_Details.class);
                            startActivity(intent);

                    }
                    dialog.cancel();
                }
            });

        }

        // The dialog is shown before the close listeners are attached. Both close icons only
        // cancel the dialog.
        dialog.show();
        imgvw_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });
        imgvw_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clickonlivetv must not run after this point, because it looks up views in rootView.
        rootView = null;
    }

    /**
     * Shows the promotion dialog, replacing one that is already shown.
     *
     * @param promotion
     */

    private void showAlert(Promotion promotion) {
        // Requires a non-null promotion with a non-empty type, otherwise nothing is shown. It uses
        // HomeActivity's static fragment manager, not this fragment's own.
        if (promotion != null && promotion.getType().length() > 0) {
            FragmentManager fragmentManager = HomeActivity.fragmentManager;
            Fragment previousalert = fragmentManager.findFragmentByTag("promoAlertDialog");

            if (previousalert != null) {
                // Removing the old dialog and showing the new one are both queued commits, and
                // they apply in this order.
                fragmentManager.beginTransaction().remove(previousalert).commit();
            }
            PromoAlertdialog alert = PromoAlertdialog.newInstance(PtcPlayApplication.getAppContext(), promotion);

            alert.setCancelable(true);
            alert.show(fragmentManager, "promoAlertDialog");
        }
    }


    /**
     * Expiry reminder that cannot be cancelled. diff picks the text: -1 and 100 say the
     * subscription has expired, and 0 says it expires today, and these three hide the renew line.
     * Any other value n says it will expire in n days and shows date as the renew date, for
     * example diff 2 gives expire in 2 days. OK opens the purchase screen.
     */
    public void showDialogForSubscriptionExpiry(Context context, String date, int diff) {


        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.expiry_notification_popup);

        TextView txtvw_title = (TextView) dialog.findViewById(R.id.txtvw_title);
        TextView txtvw_subs_desc = (TextView) dialog.findViewById(R.id.txtvw_subs_desc);
        TextView txtvw_subs_renew = (TextView) dialog.findViewById(R.id.txtvw_subs_renew);
        ImageView imgvw_close = (ImageView) dialog.findViewById(R.id.imgvw_close);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        if (diff == (-1)) {
            txtvw_subs_desc.setText("Your Subscription has been expired!");
            txtvw_subs_desc.setTextColor(getResources().getColor(R.color.white));
            txtvw_subs_renew.setVisibility(View.GONE);
        } else if (diff == 0) {
            txtvw_subs_desc.setText("Your Subscription is expiring today.");
            txtvw_subs_desc.setTextColor(getResources().getColor(R.color.white));
            txtvw_subs_renew.setVisibility(View.GONE);
        } else if (diff == 100) {
            txtvw_subs_desc.setText("Your subscription has been expired.");
            txtvw_subs_desc.setTextColor(getResources().getColor(R.color.white));
            txtvw_subs_renew.setVisibility(View.GONE);
        } else {
            String days = "expire in " + diff + " days";
            txtvw_subs_desc.setText("Your Subscription will \n" + days + "\nPlease Pay for \nuninterrupted services.\n");
            txtvw_subs_renew.setText("Renew Date : " + date + "");
        }

        imgvw_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close icon opens the voting popup only when its path is set, then closes
                // this reminder.
                if (votingPopupPath != null && !votingPopupPath.isEmpty()) {
                    showDialog(getActivity(), votingPopupPath);
                }

                dialog.cancel();
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PtcPlayApplication.getAppContext(), InAppBillingActivity.class));
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Image popup for the voting path, with Send and Cancel buttons. Send opens UGC_VOPCC_Activity
     * without a v_type extra, unlike the campaign dialogs. The parameter hides the field of the
     * same name, so the value passed in is the one that loads.
     */
    public void showDialog(Context context, String votingPopupPath) {


        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.home_welcome_vote_dialog);

        TextView txtvw_title = (TextView) dialog.findViewById(R.id.txtvw_title);
        ImageView imgvw_vote = (ImageView) dialog.findViewById(R.id.imgvw_vote);
        LinearLayout ll_recycler = (LinearLayout) dialog.findViewById(R.id.linearlayout);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);


        txtvw_title.setVisibility(View.GONE);

        btn_ok.setText("Send");
        btn_close.setText("Cancel");

        imgvw_vote.setVisibility(View.VISIBLE);
        Picasso.with(context).load(votingPopupPath).into(imgvw_vote);

        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), UGC_VOPCC_Activity.class));
                dialog.cancel();

            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Single-button campaign dialog for one image. The button is hidden when either type is
     * promotion. Its behaviour depends on isPayment when the dialog is built: paying users go
     * straight to the matching screen, and other users are sent to the purchase screen for
     * anything not marked free.
     */
    public void showDialogone(Context context, String votingPopupPath, String type, String type1, String payment, String videopath, String button_title, String button_title1) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.home_welcome_promotion_dialog_two);

        ImageView imgvw_vote = (ImageView) dialog.findViewById(R.id.imgvw_vote);
        ImageView imgvw_close = (ImageView) dialog.findViewById(R.id.imgvw_close);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);


        if (CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment")) {
            btn_ok.setText(button_title);

            if (type.equalsIgnoreCase("promotion"))
                btn_ok.setVisibility(View.GONE);
            if (type1.equalsIgnoreCase("promotion"))
                btn_ok.setVisibility(View.GONE);

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paying users reach Vote_Candidate_Fragment with payment passed as vote_type.
                    // Unpaid free voting opens Vote_Film_Awards with the type passed as v_type.
                    if (type.equalsIgnoreCase("voting")) {
                        Vote_Candidate_Fragment fragment1 = new Vote_Candidate_Fragment();
                        Bundle vote_type = new Bundle();
                        vote_type.putString("vote_type", payment);
                        fragment1.setArguments(vote_type);
                        replaceFragment(fragment1);
                    } else if (type.equalsIgnoreCase("ugc")) {
                        Intent intent = new Intent(getActivity(), UGC_VOPCC_Activity.class);
                        intent.putExtra("v_type", type);
                        startActivity(intent);
                    } else if (type.equalsIgnoreCase("video")) {
                        startActivity(new Intent(getActivity(), ChannelAddPayer.class)
                                .setData(Uri.parse(videopath))
                                .putExtra("show_id", "")
                                .putExtra("playbacktype","")
                                .putExtra("text","")
                                .putExtra("isLive", false));
                        isadvertismenthome=true;
                    } else if (type.equalsIgnoreCase("awards") || type1.equalsIgnoreCase("awards")) {
                        Intent intent = new Intent(getActivity(), Popup_Click_Details.class);
                        startActivity(intent);
                    }
                    dialog.cancel();
                }
            });

        } else {
            btn_ok.setText(button_title);


            if (type.equalsIgnoreCase("promotion"))
                btn_ok.setVisibility(View.GONE);
            if (type1.equalsIgnoreCase("promotion"))
                btn_ok.setVisibility(View.GONE);

            /*Free items open directly, paid ones lead to the purchase screen*/
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equalsIgnoreCase("voting")) {
                        if (payment.equalsIgnoreCase("free")) {
                            Vote_Film_Awards fragment1 = new Vote_Film_Awards();
                            Bundle vote_type = new Bundle();
                            vote_type.putString("v_type", type);
                            fragment1.setArguments(vote_type);
                            replaceFragment(fragment1);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type.equalsIgnoreCase("ugc")) {
                        if (payment.equalsIgnoreCase("free")) {
                            Intent intent = new Intent(getActivity(), UGC_VOPCC_Activity.class);
                            intent.putExtra("v_type", type);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type.equalsIgnoreCase("video")) {
                        if (payment.equalsIgnoreCase("free")) {
                            startActivity(new Intent(getActivity(), ChannelAddPayer.class)
                                    .setData(Uri.parse(videopath))
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype","")
                                    .putExtra("text","")
                                    .putExtra("isLive", false));
                            isadvertismenthome=true;
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    } else if (type.equalsIgnoreCase("awards") || type1.equalsIgnoreCase("awards")) {
                        if (payment.equalsIgnoreCase("free")) {
                            Intent intent = new Intent(getActivity(), Popup_Click_Details.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), InAppBillingActivity.class));
                            dialog.cancel();
                        }
                    }
                    dialog.cancel();
                }
            });

        }


        // The image loads asynchronously, and the close icon is wired after the dialog is shown.
        Picasso.with(context).load(votingPopupPath).into(imgvw_vote);
        dialog.show();
        imgvw_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });

    }

    /**
     * Navigates HomeActivity's frame, using the fragment's class name as both tag and back-stack
     * name. If an entry with that name is already on the back stack, popBackStackImmediate with
     * flags 0 pops down to it and keeps it, so the new instance and its arguments are dropped.
     * Otherwise the fragment replaces the frame content and is added to the back stack.
     */
    private void replaceFragment(Fragment fragment) {
        try {
            String backStateName = fragment.getClass().getName();
            FragmentManager fragmentManager = HomeActivity.fragmentManager;
            // When the static manager is null nothing happens. An IllegalStateException from the
            // manager is caught below and the navigation does not take place.
            if (fragmentManager != null) {
                boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

                if (!fragmentPopped) { //fragment not in back stack, create it.
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.home_frame_layout, fragment, backStateName);
                    fragmentTransaction.addToBackStack(backStateName);
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, but the change is then missing from that saved state.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }catch (IllegalStateException e){
        }

    }

    /**
     * Requests a token with the user id and the stored user_email. The reply's access_token is
     * stored before the message is checked, so any reply with a message overwrites the stored
     * token, with an empty string when the field is absent. valid_user is set only when the
     * message contains the matched phrase, in either case form shown.
     */
    private void postData_GenerateToken(int method, String url) {
        CustomProgress.getInstance(getContext()).openDialog(false);

        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(getContext()).closeDialog();
                                return;
                            } else {

                                try {

                                    JSONObject jobj_1 = new JSONObject(response);
                                    // getString throws when message is missing. The exception
                                    // reaches the catch, shows the error toast and skips the token
                                    // line after it.
                                    String result = jobj_1.getString("message");
                                    CommonUtil.setStrPrefrenceValue(getActivity(), "access_token", jobj_1.optString("access_token"));
                                    if (result.contains("User Id/Email matched") || result.contains("user id/email matched")) {
                                        snackbar= Snackbar.make(Relativelayout, result, Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        CommonUtil.setBooleanValueinPrefs(getActivity(), "valid_user", true);
                                        CommonUtil.setStrPrefrenceValue(getActivity(), "access_token", jobj_1.optString("access_token"));
                                    } else {
                                        snackbar= Snackbar.make(Relativelayout, result, Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(getContext()).closeDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").d("" + error);
                CustomProgress.getInstance(getContext()).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user_id);
                // user_email falls back to Constant.EMPTY when it was never stored.
                params.put("email", CommonUtil.getStrPrefrenceValue(getActivity(), "user_email", Constant.EMPTY));

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(getActivity());
    }

    /**
     * Called through livetvlistener with the live channels. It needs a live rootView and the
     * sheetBehavior set by setupBottomSheet. Each call toggles the sheet: it expands from any
     * other state and collapses when already expanded, and the grid is rebuilt either way.
     */
    @Override
    public void clickonlivetv(ArrayList<Content_> mcontent) {

        RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.home_channel_gridview1);
        TextView tv=(TextView) rootView.findViewById(R.id.tv);

        tv.setText("WATCH YOUR LIVE CHANNEL");

        // Replaces the English title with the escaped text when the language preference is pa.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {
            tv.setText("\u0a06\u0a2a\u0a23\u0a47 \u0a32\u0a3e\u0a08\u0a35 \u0a1a\u0a48\u0a28\u0a32 \u0a28\u0a42\u0a70 \u0a35\u0a47\u0a16\u0a4b");
        }

        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        if(mcontent !=null) {

            // Four columns. A null list leaves the previous adapter in place.
            final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
            final BottomChannelAdapter mAdapter = new BottomChannelAdapter(mcontent, getActivity());
            recyclerview.setLayoutManager(mLayoutManager);
            recyclerview.setAdapter(mAdapter);
        }


    }
    private void setupBottomSheet() {
        layoutBottomSheet = (LinearLayout) rootView.findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from throws when the view's layout params carry no
        // BottomSheetBehavior, so bottom_sheet must be a CoordinatorLayout child set up with that
        // behaviour.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

    }
    /**
     * Shows the renewal reminder when the subscription expires within three days or has expired.
     *
     * @param ex_date expiry date as yyyy-MM-dd
     */
    private void checkSubscriptionExpiry(String ex_date) {

        SimpleDateFormat sdfFrom = null;


        try {
            sdfFrom = new SimpleDateFormat("yyyy-MM-dd");
            Date today_Date_1 = sdfFrom.parse(ex_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            Date now = simpleDateFormat.parse(ex_date);
            System.out.println("now" + now);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // day1 to day4 below are today and the next three days as yyyy-MM-dd strings. The expiry
        // is matched against them as text, so the server value must use the same zero-padded form.
        Calendar cal = Calendar.getInstance();

        /*date=current_date*/
        String day1 = simpleDateFormat.format(cal.getTime());
        System.out.println("day1" + day1);


        try {
            sdfFrom = new SimpleDateFormat("yyyy-MM-dd");
            Date today_Date_1 = sdfFrom.parse(day1);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        cal.add(Calendar.DATE, 1);
        String day2 = simpleDateFormat.format(cal.getTime());
        System.out.println("day2" + day2);

        cal.add(Calendar.DATE, 1);
        String day3 = simpleDateFormat.format(cal.getTime());
        System.out.println("day3" + day3);

        cal.add(Calendar.DATE, 1);
        String day4 = simpleDateFormat.format(cal.getTime());
        System.out.println("day4" + day4);

        // present is midnight today. eventDate reuses this zeroed time with the expiry's year,
        // month and day, so both dates are compared at midnight.
        Calendar cal1 = Calendar.getInstance();

        cal1.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        Date present = cal1.getTime();

        cal1.getTimeInMillis();

        String separator = "-";
        String separatedValue[] = ex_date.split(separator);

        System.out.println(separatedValue.toString());

        // Calendar months start at 0, which is why one is subtracted. A value without two dashes,
        // or with parts that are not numbers, throws here. This method does not catch that
        // exception, so it reaches fetchHomeData's catch.
        int formyear = Integer.parseInt(separatedValue[0]);
        int formatmonth = Integer.parseInt(separatedValue[1]);
        formatmonth = formatmonth - 1;
        int formatedday = Integer.parseInt(separatedValue[2]);


        cal1.set(Calendar.YEAR, formyear);
        cal1.set(Calendar.MONTH, formatmonth);
        cal1.set(Calendar.DAY_OF_MONTH, formatedday);


        Date eventDate = cal1.getTime();

        // Worked cases: an expiry two days ahead is after present and equals day3, which gives 2.
        // Five days ahead matches no string and reaches the voting-popup check. Expiry today
        // equals present and falls to the last branch with 0. Any past date gives -1.
        if (eventDate.after(present)) {
           System.out.println("after ");
            if (ex_date.equals(day1)) {
                System.out.println("subscription expires in 0 days,today");
                returnRenewDate(0);
            } else if (ex_date.equals(day2)) {
                System.out.println("subscription expires in 1 days");
                returnRenewDate(1);
            } else if (ex_date.equals(day3)) {
                System.out.println("subscription expires in 2 days");
                returnRenewDate(2);
            } else if (ex_date.equals(day4)) {
                System.out.println("subscription expires in 3 days");
                returnRenewDate(3);
            } else {
                System.out.println("nothing till now");
                if (votingPopupPath != null && !votingPopupPath.isEmpty()) {
                    showDialog(getActivity(), votingPopupPath);
                }
            }

        } else if (eventDate.before(present)) {
            System.out.println("before");
            returnRenewDate(-1);

        } else {
            System.out.println("equal"); //date same
            returnRenewDate(0);

        }
    }

    /**
     * Formats the subs_expiry_date field as dd MMM yyyy and opens the expiry dialog with i as its
     * diff. fetchHomeData passes that same field value to checkSubscriptionExpiry. A parse failure
     * is only printed and no dialog opens.
     */
    private void returnRenewDate(int i) {
        try {
            SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = oldformat.parse(subs_expiry_date);
            String strNewFormat = newFormat.format(date);
            System.out.println(newFormat.format(date));
            System.out.println(strNewFormat);
            showDialogForSubscriptionExpiry(getContext(), strNewFormat, i);
        } catch (Exception e) {
            System.out.println("e" + e);
        }
    }
}
