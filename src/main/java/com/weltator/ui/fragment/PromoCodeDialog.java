/*
 * Full-screen dialog where the user types a promo code and submits it to the server. Submitting
 * checks that the field is not empty and that the device is connected, then posts the stored user
 * id, access token and typed code through Volley. A "200" reply passes the server's result flag to
 * the host: either the activity through PromoDialogListener, or the InAppBillingFragment found by
 * its tag. A "605" reply sends the user to sign-in, and any other code just closes the dialog and
 * shows the message. The context is a static field set by newInstance, which must run first.
 */
package com.weltator.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingFragment;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class PromoCodeDialog extends DialogFragment {
    private TextView txtvw_title;
    private ImageView imgview_close;
    private EditText edt_enter_code;

    private LinearLayout linearlayout;
    private Snackbar snackbar;
    private Button btn_close, btn_submit;

    /**
     * Shared by every instance and set only by newInstance; listeners and the host lookup in
     * postData depend on its type.
     */
    static Context context;


    /**
     * Stores only the context; no arguments bundle is attached to the new dialog.
     */
    public static PromoCodeDialog newInstance(Context mContext) {
        context = mContext;
        return new PromoCodeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_promocode, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is sized MATCH_PARENT in both directions, so the dialog fills the screen.
        // Showing it first lets the window reset itself to wrap its content before the size is set.
        Dialog dialog = new Dialog(getActivity());
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtvw_title = view.findViewById(R.id.txtvw_title);
        edt_enter_code = view.findViewById(R.id.edt_enter_code);
        imgview_close = view.findViewById(R.id.imgview_close);


        btn_close = view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        btn_submit = view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length test can reject input, so a code made only of spaces passes and
                // is sent exactly as typed.
                if ((edt_enter_code.getText().toString() != null) && (edt_enter_code.getText().toString().length() != 0)) {

                    promoCallAsyncTask();

                } else {
                    MyToast.getToast(context, "Please fill your promo code!");
                }

            }
        });

        imgview_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * When offline, only a toast is shown; no progress dialog opens and no request is queued.
     */
    public void promoCallAsyncTask() {
        if (Helper.isConnected(context)) {
            postData(Request.Method.POST, Constant.PAYMENT_PROMO);
        } else {
            MyToast.getToast(context, getResources().getString(R.string.no_internet));
        }
    }


    /**
     * Opens the progress dialog and queues a POST. Every listener path closes the progress dialog
     * once: the "Fail" branch through its own return, and the rest through the call at the end of
     * onResponse.
     */
    private void postData(int method,String url){

        // read on the main thread; getParams may run on a network thread
        final String promoCode = edt_enter_code.getText().toString();
        CustomProgress.getInstance(context).openDialog(true);
        StringRequest postRequest = new StringRequest(method,url ,
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            Timber.tag("Your Response").d(response);
                            if(response.equals("Fail")){
                                MyToast.getToast(context,getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(context).closeDialog();
                                return;
                            }else {
                                try {
                                    JSONObject mJsonObject = new JSONObject(response);
                                    String strCode = mJsonObject.optString("code");
                                    // optBoolean yields false when "result" is missing or is not a
                                    // boolean; this is the value the host receives on a "200"
                                    // reply.
                                    boolean result = mJsonObject.optBoolean("result");
                                    String strMsg = mJsonObject.optString("message");
                                    // On "605", valid_user is set false, sign-in is started on a
                                    // cleared task, the dialog closes and the host activity
                                    // finishes; the toast afterwards uses the static context.
                                    if(strCode.equals("605")){
                                        startActivity(new Intent(context, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        CommonUtil.setBooleanValueinPrefs(getActivity(),"valid_user",false);
                                        dismissAllowingStateLoss();
                                        getActivity().finish();
                                        MyToast.getToast(context,strMsg);
                                    }else if(strCode.equals("200")){
                                        // The host is picked by the static context's type. An
                                        // InAppBillingActivity that does not implement
                                        // PromoDialogListener, or a missing fragment under that
                                        // tag, throws. The catch below turns either case into the
                                        // generic error toast, and the dialog stays open.
                                        if (context instanceof InAppBillingActivity) {
                                            ((PromoDialogListener) context).updateOnPromoDialog(result);
                                        } else {
                                            Fragment mFragment = getFragmentManager().findFragmentByTag("com.weltator.ui.homescreen.footer.payment.InAppBillingFragment");
                                            ((InAppBillingFragment) mFragment).updateListonPromo(result);
                                        }
                                        // Plain dismiss, unlike the other close paths, which use
                                        // dismissAllowingStateLoss.
                                        dismiss();
                                        MyToast.getToast(context,strMsg);
                                    }else{
                                        dismiss();
                                        MyToast.getToast(context,strMsg);
                                    }
                                }catch (Exception e){
                                    MyToast.getToast(context,getResources().getString(R.string.some_error));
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
                Map<String,String> map = new HashMap<>();
                // The preferences are read from getActivity() when Volley builds the body, while
                // promoCode was already captured before the request was queued.
                map.put("user_id",CommonUtil.getStrPrefrenceValue(getActivity(),"user_id",Constant.EMPTY));
                map.put("access_token",CommonUtil.getStrPrefrenceValue(getActivity(),"access_token",Constant.EMPTY));
                map.put("promo_code",promoCode);
                return map;
            }

        };
        // 5000 ms first timeout, one retry; the 1.0 multiplier raises the retry's timeout to 10000
        // ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);
    }

    /**
     * The host activity implements this to receive the server's result flag after a "200" reply.
     */
    public interface PromoDialogListener {
        void updateOnPromoDialog(boolean falg);
    }

}
