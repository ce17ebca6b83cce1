/*
 * Shows a screen with a header image and a vertical list of popup entries fetched from the server.
 * onCreate binds the views first and then posts the stored user_id and access_token. The response
 * then either shows an error toast, signs the user out on code 605, or is parsed by setData into
 * models handed to PopupDetails_Adapter. Network failures are only logged.
 */
package com.weltator.ui.homescreen.popupfordigitalaward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Popup_Click_Details extends AppCompatActivity {
    PopupDetails_Adapter adapter;
    ArrayList<Popup_details_model> arrayList;

    ImageView img;
    public String TAG;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup__click__details);

        // Views and the layout manager must be ready before the request is queued, since the
        // response handler loads into img and sets the adapter on recyclerView.
        initilizeid();
        get_menu_item();

    }

    private void get_menu_item() {
        CustomProgress.getInstance(this).openDialog(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/json_ver2/pop_up_function1.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Array Response").e(response);
                            // The server can answer with the plain text "Fail" instead of JSON, so
                            // that body is handled before any parsing is tried.
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            } else {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String result = json.optString("result");
                                    String code = json.optString("code");
                                    String main_pop_img = json.optString("logo");
                                    // The logo is loaded whenever the key is present, even when
                                    // the 605 check below then leaves the screen.
                                    if (!main_pop_img.isEmpty()) Picasso.with(Popup_Click_Details.this).load(main_pop_img).into(img);
                                    // 605: access token expired, send the user back to sign in
                                    if (code.equals("605")){
                                        // The new-task and clear-task flags drop the current task,
                                        // so back cannot return here after sign-out; the stored
                                        // valid_user flag is then cleared and this activity
                                        // finished.
                                        startActivity(new Intent(PtcPlayApplication.getAppContext(),SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(),
                                                "valid_user", false);
                                        finish();
                                        MyToast.getToast(PtcPlayApplication.getAppContext(),"Token Expired");
                                        return;
                                    }
                                    // If there is no "popup" array, setData throws and the catch
                                    // below shows the generic error.
                                    setData(json);
                                } catch (Exception e) {
                                    // A body that is not valid JSON also ends here, with the same
                                    // generic toast and no adapter set.
                                    MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));

                                }
                            }
                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts and HTTP errors reach only the log: the user sees no message
                        // and the list stays empty.
                        Timber.tag("error is ").e(""+error);

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Both values default to Constant.EMPTY when absent from preferences, so the two
                // keys are always sent.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(Popup_Click_Details.this, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(Popup_Click_Details.this, "access_token", Constant.EMPTY));
                return params;

            }
        };

        // 5000 ms first timeout, one retry and backoff multiplier 1.0. Volley adds timeout times
        // multiplier before retrying, so the second attempt waits 10000 ms, about 15 s in all
        // before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    private void setData(JSONObject response) {

        // A fresh list and adapter are built on each call, so a repeated response replaces the
        // rows instead of appending to them.
        arrayList = new ArrayList<>();
        JSONArray jsonArray = response.optJSONArray("popup");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // A model is added for every index, even when the element was not an object or was
            // empty, so the row count equals the array length. For example, three elements with a
            // number in the middle give three rows, the middle one with no fields set.
            Popup_details_model videocategoreu_model = new Popup_details_model();

            if (jsonObject != null && jsonObject.length() != 0) {
                // optString returns an empty string for an absent key, so an entry taken from a
                // non-empty object never has these fields null.
                videocategoreu_model.setId(jsonObject.optString("id"));
                videocategoreu_model.setType(jsonObject.optString("type"));
                videocategoreu_model.setPayment(jsonObject.optString("payment"));
                videocategoreu_model.setImg(jsonObject.optString("url"));

            }
            arrayList.add(videocategoreu_model);
        }
        // The activity is the adapter's context, used there to start screens and to build the
        // subscription dialog.
        adapter = new PopupDetails_Adapter(this, arrayList);
        recyclerView.setAdapter(adapter);
    }

    private void initilizeid() {
        recyclerView = (RecyclerView) findViewById(R.id.ugc_recyclerview_pd);
        img = (ImageView) findViewById(R.id.ugc_viewpager_img);


        // Without a layout manager RecyclerView lays out no rows, so it is set here once,
        // vertically.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);

    }

}
