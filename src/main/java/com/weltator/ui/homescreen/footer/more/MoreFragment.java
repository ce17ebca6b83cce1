/*
 * Builds the More tab of the home screen: a list of rows that open other screens (profile, device
 * authentication, More_ForgotPasswordFragment, PromoCodeActivity) or web pages through ACTION_VIEW
 * intents. Each time its view is created, it highlights the More icon in HomeActivity's static
 * footer views and posts user_id and access_token to Constant.SERVER_TOKEN. The reply can reveal
 * an extra row titled by the server, or, with code "605", clear valid_user and restart at SignIn.
 * Fragment navigation goes through HomeActivity's static fragmentManager, reusing a back-stack
 * entry named after the fragment's class when one exists.
 */
package com.weltator.ui.homescreen.footer.more;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class MoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated only once per instance and reused on later onCreateView calls. Together with
     * setRetainInstance, this keeps the same views and fields across configuration changes.
     */
    private View rootView;
    private RelativeLayout relative_profile, relative_faq, relative_termandCondition, relative_privacy_policy,
            relative_contactus, relative_layoutchangepa, relative_feedback, relative_layout_authenticate,
            relative_layout_promocode, relative_layout_IndoCanadian;
    private TextView txt_profile, txt_title, txt_feedback, txt_faq, txt_termconditions, txt_privacy_policy,
            txt_contcatus,txtvw_version,txt_IndoCanadian;
    public static FrameLayout signin_frame_layout;
    private ImageView Img_back;
    private Context mContext;
    /**
     * elapsedRealtime in milliseconds of the last back-arrow tap, used for a one-second debounce.
     * It starts at 0, and elapsedRealtime counts from boot, so the first tap always passes.
     */
    private long mLastClickTime = 0;

    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        // A retained instance is not recreated on configuration change, so rootView, mContext and
        // mLastClickTime survive it.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null)
            rootView = inflater.inflate(R.layout.more_layout_fragment, container, false);
        // Must run before the request and the language block, because both the response listener
        // and the label updates use the views it looks up.
        initiizeid();
        // Runs on every onCreateView, so the token check repeats each time the tab's view is
        // built.
        postData_ServerToken(Request.Method.POST, Constant.SERVER_TOKEN);

        // Labels are re-set from their string resources only when the stored Language is "pa". Any
        // other value, including the default "en", leaves the layout's own text.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {

            txt_profile.setText(R.string.myprofile);
            txt_faq.setText(R.string.faq);
            txt_termconditions.setText(R.string.termcondition);
            txt_privacy_policy.setText(R.string.privacypolicy);
            txt_contcatus.setText(R.string.contactus);
            txt_feedback.setText(R.string.feedback);
            txt_title.setText(R.string.ptcplay);

        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attach happens before onCreateView, so mContext is set by the time the progress dialog
        // and request use it.
        mContext = context;
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 == relative_profile) {
            // replaceFragment tags each fragment with its class name. Comparing the current
            // fragment's tag therefore skips the transaction when ProfileFragment is already
            // showing.
            Fragment fragment2 = HomeActivity.fragmentManager.findFragmentById(R.id.home_frame_layout);
            if (!fragment2.getTag().equals(ProfileFragment.class.getName())) {
                replaceFragment(new ProfileFragment());
            }
        } else if (arg0 == relative_layout_authenticate) {
            startActivity(new Intent(mContext, AuthenticateDeviceActivity.class));
        } else if (arg0 == relative_layoutchangepa) {
            startActivity(new Intent(mContext, More_ForgotPasswordFragment.class));
        } else if (arg0 == relative_layout_promocode) {
                startActivity(new Intent(mContext, PromoCodeActivity.class));
        } else if (arg0 == relative_layout_IndoCanadian) {
                startActivity(new Intent(mContext, PromoCodeActivity.class));
        } else if (arg0 == relative_faq) {
            // ACTION_VIEW needs an installed app that handles the https URI. When none exists,
            // startActivity throws ActivityNotFoundException, which becomes a toast.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming-portal.example/faq/")));
            } catch (ActivityNotFoundException e) {
                MyToast.getToast(PtcPlayApplication.getAppContext(),  "No Supporting App found on Device");
            }
        } else if (arg0 == relative_termandCondition) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming-portal.example/terms-and-condition/")));
            } catch (ActivityNotFoundException e) {
                MyToast.getToast(PtcPlayApplication.getAppContext(),  "No Supporting App found on Device");
            }
        } else if (arg0 == relative_privacy_policy) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming-portal.example/privacy-policy/")));
            } catch (ActivityNotFoundException e) {
                MyToast.getToast(PtcPlayApplication.getAppContext(), "No Supporting App found on Device");
            }
        } else if (arg0 == relative_contactus) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming-portal.example/contact/")));
            } catch (ActivityNotFoundException e) {
                MyToast.getToast(PtcPlayApplication.getAppContext(), "No Supporting App found on Device");
            }
        } else if (arg0 == relative_feedback) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming-portal.example/contact/")));
            } catch (ActivityNotFoundException e) {
                MyToast.getToast(PtcPlayApplication.getAppContext(), "No Supporting App found on Device");
            }
        } else if (arg0 == Img_back) {
            try{
                // Taps within 1000 ms of the previous one are ignored, and each ignored tap also
                // resets the timer. Example: taps at 0, 600 and 1400 ms: the 600 tap is ignored
                // and stored, then 1400 − 600 = 800 < 1000, so that tap is ignored too.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                FragmentManager fm = HomeActivity.fragmentManager;
                int count = fm.getBackStackEntryCount();
                // Pops only when at least two entries exist, so the last back-stack entry is never
                // removed here.
                if (count > 1) {
                    fm.popBackStack();
                }
            }catch (Exception e){
                System.out.println("backstack issue " + e);
            }
        }

    }

    /**
     * Resets the footer icons so only More shows its tapped drawable, then looks up this
     * fragment's views and attaches this fragment as click listener. It needs rootView to be
     * inflated first.
     */
    public void initiizeid() {

        HomeActivity.imgvw_footer_home.setBackground(getResources().getDrawable(R.mipmap.home));
        HomeActivity.imgvw_footer_more.setBackground(getResources().getDrawable(R.mipmap.more_tap));
        HomeActivity.imgvw_footer_search.setBackground(getResources().getDrawable(R.mipmap.search));
        HomeActivity.imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));

        // Text view

        txt_profile = (TextView) rootView.findViewById(R.id.text_profile);
        txt_faq = (TextView) rootView.findViewById(R.id.text_faq);
        txt_termconditions = (TextView) rootView.findViewById(R.id.text_faq3);
        txt_privacy_policy = (TextView) rootView.findViewById(R.id.text_faq4);
        txt_contcatus = (TextView) rootView.findViewById(R.id.text_faq5);
        txt_feedback = (TextView) rootView.findViewById(R.id.text_faq6);
        txt_title = (TextView) rootView.findViewById(R.id.txtvw_title);

        // Relative Layout
        relative_layoutchangepa = (RelativeLayout) rootView.findViewById(R.id.relative_layout_forgot);
        relative_layout_authenticate = (RelativeLayout) rootView.findViewById(R.id.relative_layout_authenticate);
        relative_layout_promocode= (RelativeLayout) rootView.findViewById(R.id.relative_layout_promocode);
        relative_profile = (RelativeLayout) rootView.findViewById(R.id.relative_layout);
        relative_faq = (RelativeLayout) rootView.findViewById(R.id.relative2);
        relative_termandCondition = (RelativeLayout) rootView.findViewById(R.id.relative3);
        relative_privacy_policy = (RelativeLayout) rootView.findViewById(R.id.relative4);
        relative_contactus = (RelativeLayout) rootView.findViewById(R.id.relative5);
        relative_feedback = (RelativeLayout) rootView.findViewById(R.id.relative6);
        Img_back = (ImageView) rootView.findViewById(R.id.img_back);

        txt_IndoCanadian = (TextView) rootView.findViewById(R.id.text_IndoCanadian);
        relative_layout_IndoCanadian = (RelativeLayout) rootView.findViewById(R.id.relative_layout_IndoCanadian);
        // Hidden by default. Only a server reply with status "1" makes it visible.
        relative_layout_IndoCanadian.setVisibility(View.GONE);

        relative_profile.setOnClickListener(this);
        relative_layout_authenticate.setOnClickListener(this);
        relative_layout_promocode.setOnClickListener(this);
        relative_faq.setOnClickListener(this);
        relative_layoutchangepa.setOnClickListener(this);
        relative_termandCondition.setOnClickListener(this);
        relative_privacy_policy.setOnClickListener(this);
        relative_contactus.setOnClickListener(this);
        relative_feedback.setOnClickListener(this);
        relative_layout_IndoCanadian.setOnClickListener(this);
        Img_back.setOnClickListener(this);
        // The back arrow starts hidden, though its listener is still attached above.
        Img_back.setVisibility(View.GONE);

        txtvw_version = (TextView)rootView.findViewById(R.id.version);
        txtvw_version.setText("Version 7.2");
    }

    private void postData_ServerToken(int val, String serverurl) {

        // Opened with the attached context. The listeners below close it through the same context.
        CustomProgress.getInstance(mContext).openDialog(true);

        StringRequest undestroyFragmentServerRequest = new StringRequest(val, serverurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply that comes after the user left the tab is dropped.
                if (!isAdded()) return;
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    // A plain "Fail" body is not JSON, so it gets a toast and an early close of
                    // the dialog, skipping the close at the end.
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(mContext).closeDialog();
                        return;
                    }
                    try {

                        JSONObject jsonResponse = new JSONObject(response);
                        jsonResponse.optString("result");
                        final String code = jsonResponse.optString("code");
                        jsonResponse.optString("message");

                        // Unlike optString, getJSONObject throws when the key is missing. A reply
                        // without this object goes to the catch, and the 605 check below never
                        // runs.
                        JSONObject indocanadian = jsonResponse.getJSONObject("indocanadian");
                        String status = indocanadian.optString("status");
                        String title = indocanadian.optString("title");
                        // Any status other than "1" leaves the row as initiizeid set it, hidden.
                        if(status.equals("1")){
                            relative_layout_IndoCanadian.setVisibility(View.VISIBLE);
                            txt_IndoCanadian.setText(title);
                        }

                        // Code 605 starts SignIn in a new, cleared task, marks the user invalid
                        // and finishes the hosting activity.
                        if (code.equals("605")) {
                            startActivity(new Intent(getActivity(),SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            CommonUtil.setBooleanValueinPrefs(getActivity(),"valid_user", false);
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }

                // Common close point for the null, parsed and parse-failure paths.
                CustomProgress.getInstance(mContext).closeDialog();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Errors are only logged, and the user sees no message.
                Timber.tag("error is ").e(error);

                CustomProgress.getInstance(mContext).closeDialog();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", CommonUtil.getStrPrefrenceValue(getActivity(), "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(getActivity(), "access_token", Constant.EMPTY));

                return params;
            }

        };
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(undestroyFragmentServerRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
        // The timeout is 5000 ms with one retry and Volley's default backoff multiplier. The
        // retry's timeout grows by timeout × multiplier, so with a multiplier of 1.0 the retry
        // waits 10000 ms.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        undestroyFragmentServerRequest.setRetryPolicy(policy);
    }

    /**
     * Uses the class name as both the fragment tag and the back-stack name.
     * popBackStackImmediate(name, 0) pops down to an existing entry of that name and keeps it.
     * Example: with a stack Home, Profile, X, tapping profile pops X and shows Profile without a
     * new transaction.
     */
    private void replaceFragment(Fragment newRootFragment) {
        String backStateName = newRootFragment.getClass().getName();
        FragmentManager fragmentManager = HomeActivity.fragmentManager;
        // HomeActivity's static manager may not be set. In that case no navigation happens.
        if (fragmentManager != null) {
            boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);
            if (!fragmentPopped) {
                // Only when no entry of this name exists is a new replace added and recorded under
                // the same name, so a later call can find it.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.home_frame_layout, newRootFragment, backStateName);
                transaction.addToBackStack(backStateName);
                // Commit the transaction
                transaction.commit();
            }
        }
    }

}
