/*
 * Shows one promotion as an image or a playing video and lets the user accept or reject it. The
 * promotion and context come from static fields that newInstance sets, so newInstance must run
 * before the dialog is shown. Accepting posts the stored user id, access token and promotion code
 * through Volley. The reply either shows a generic error, sends the user to sign-in for code
 * "605", or stores promoOneTime as true, shows the server message and closes the dialog. Rejecting
 * stores promoOneTime as false and closes.
 */
package com.weltator.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Promotion;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PromoAlertdialog extends DialogFragment {
    private TextView txtvw_title;
    private ImageView image_banner;
    private VideoView video_banner;
    private LinearLayout linearlayout;
    private Snackbar snackbar;
    private Button btn_Accept, btn_Reject;
    /**
     * Shared by every instance and set only by newInstance, so a dialog the framework recreates
     * sees whatever the last newInstance call stored.
     */
    static Context context;
    static Promotion promotion;

    /**
     * Keeps both values in static fields rather than in a fragment arguments bundle, then returns
     * a new dialog; the values stay set after the dialog closes.
     */
    public static PromoAlertdialog newInstance(Context mContext, Promotion mPromotion) {
        context = mContext;
        promotion = mPromotion;
        return new PromoAlertdialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promo_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtvw_title = view.findViewById(R.id.txtvw_title);
        image_banner = view.findViewById(R.id.imgvw_promo);
        video_banner = view.findViewById(R.id.video_view);
        linearlayout = view.findViewById(R.id.linearlayout);

        // With no promotion there is nothing to show, so the dialog closes at once;
        // dismissAllowingStateLoss lets it close even after the host has saved its state.
        if (promotion == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Any type other than exactly "image" is played as a video path; getType must not return
        // null, or equals throws before either branch runs.
        if (promotion.getType().equals("image")) {
            image_banner.setVisibility(View.VISIBLE);
            Picasso.with(context).load(promotion.getPath()).into(image_banner);
        } else {
            video_banner.setVisibility(View.VISIBLE);
            // The controller and the video view are bound to each other so the on-screen play and
            // pause controls drive playback; playback starts as soon as the view is set up.
            MediaController controller = new MediaController(context);
            video_banner.setVideoPath(promotion.getPath());
            controller.setMediaPlayer(video_banner);
            video_banner.setMediaController(controller);
            video_banner.requestFocus();
            video_banner.start();
        }

        btn_Accept = view.findViewById(R.id.btn_ok);
        btn_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String,String> map = new HashMap<>();
                map.put("user_id",CommonUtil.getStrPrefrenceValue(context,"user_id", Constant.EMPTY));
                map.put("access_token",CommonUtil.getStrPrefrenceValue(context,"access_token", Constant.EMPTY));
                map.put("code",promotion.getCode());
                // Only the method and URL are passed; the form fields Volley sends come from
                // getParams inside postData.
                postData(Request.Method.POST, Constant.PROMO_PAYMENT_API);
            }
        });

        btn_Reject = view.findViewById(R.id.btn_close);
        btn_Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false promoOneTime records the rejection; a successful accept in postData sets
                // it to true instead.
                CommonUtil.setBooleanValueinPrefs(context,"promoOneTime",false);
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public interface DialogListener {
        void onUpdateDialog(String flag);
    }

    /**
     * Opens the shared progress dialog and queues a POST. Every path through both listeners closes
     * the progress dialog once, whether by an early return or by the shared call at the end of
     * onResponse.
     */
    private void postData(int method,String url){

        CustomProgress.getInstance(context).openDialog(true);
        StringRequest postRequest = new StringRequest(method,url ,
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            // A plain "Fail" body is treated as a server error; any other body is
                            // parsed as JSON.
                            if(response.equals("Fail")){
                                MyToast.getToast(PtcPlayApplication.getAppContext(),getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(context).closeDialog();
                                return;
                            }else {
                                try {
                                    JSONObject mJsonObject = new JSONObject(response);
                                    String strCode = mJsonObject.optString("code");
                                    String strMsg = mJsonObject.optString("message");
                                    // Code "605" sends the user to SignIn, marks valid_user false
                                    // and finishes the host activity. The steps below do not run
                                    // for that reply.
                                    if(strCode.equals("605")){
                                        startActivity(new Intent(context, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        CommonUtil.setBooleanValueinPrefs(context,"valid_user",false);
                                        getActivity().finish();
                                        CustomProgress.getInstance(context).closeDialog();
                                        return;
                                    }
                                    System.out.println("str response :" + response);
                                    // Any parsed reply whose code is not "605" counts as success.
                                    // Because message is read with get, a reply without "message"
                                    // throws into the catch after promoOneTime is already true,
                                    // and the dialog is not dismissed.
                                    CommonUtil.setBooleanValueinPrefs(context,"promoOneTime",true);
                                    String message = (String) mJsonObject.get("message");
                                    MyToast.getToast(context,message);
                                    dismissAllowingStateLoss();
                                }catch (Exception e){
                                    // Parse and cast failures are only printed; control still
                                    // reaches the progress dialog close below.
                                    System.out.println("e : "+ e);
                                }
                            }
                        }else{
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(context).closeDialog();
                    }
                },
                new com.android.volley.Response.ErrorListener()

                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(context).closeDialog();
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls getParams when it builds the request body, so the preferences and
                // promotion code are read at that time, not at click time.
                Map<String,String> map = new HashMap<>();
                map.put("user_id",CommonUtil.getStrPrefrenceValue(context,"user_id", Constant.EMPTY));
                map.put("access_token",CommonUtil.getStrPrefrenceValue(context,"access_token", Constant.EMPTY));
                map.put("code",promotion.getCode());
                return map;
            }

        };

        // The first attempt times out after 5000 ms and one retry is allowed; with a backoff
        // multiplier of 1.0 the retry's timeout grows by 5000 × 1.0, to 10000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(PtcPlayApplication.getAppContext());
    }


}
