/*
 * Shows the results screen for one vote question. It reads the question title, id and banner image
 * list from the launching intent, then posts the question id, stored user id and access token to
 * the vote options endpoint. The response listener drives everything after the request: it starts
 * the banner pager and sends the user to sign in on code 605. Otherwise it parses the "option"
 * array into VoteModels and picks the result adapter or the plain vote adapter. parse also writes
 * the static showid that the same listener passes to the result adapter, so parsing must come
 * first.
 */
package com.weltator.ui.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.VoteModel;
import com.weltator.custom.model.VoteOption;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.weltator.view_animations.AutoScrollViewPager;
import com.weltator.view_animations.CubeOutScalingTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class Vote_Film_Awards_Result extends AppCompatActivity {

    private TextView txt_title;
    private Button submit_vote;
    private ImageView img_banner;
    Toolbar mActionBarToolbar;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole by the list parse returns on each successful response.
     */
    private List<VoteModel> countryList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Stays empty in this class and is passed unchanged to whichever adapter is built.
     */
    private String vote_type = Constant.EMPTY;
    /**
     * Filled from the "name" and "id" extras; both stay null when the activity starts without
     * extras.
     */
    String name, qid;
    private AutoScrollViewPager vote_viewpager;
    /**
     * Banner image list from the "test" extra; may be null, and the slider adapter then reports
     * zero pages.
     */
    ArrayList<String> sliderlist;
    /**
     * Static, so every instance shares it; parse overwrites it with the shows_id of the last
     * non-empty option it reads.
     */
    public static String showid;

    public VoteAdapterResult voteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote__film__awards__result);

        // Extras must be read before initilizeId and the request, since name fills the question
        // view and qid goes into the request body.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = (String) extras.get("name");
            qid = (String) extras.get("id");
            sliderlist = getIntent().getStringArrayListExtra("test");
        }
        submit_vote = findViewById(R.id.submit_vote);
        // This screen shows results only, so the submit button is hidden; initilizeId looks it up
        // again but leaves its visibility unchanged.
        submit_vote.setVisibility(View.GONE);

        initilizeId();
        AsyntaskRelatedarticle();
    }

    public void initilizeId() {
        recyclerView = findViewById(R.id.recyclicview_vote);
        vote_viewpager = findViewById(R.id.vote_viewpager);
        txt_title = findViewById(R.id.txtvw_title);
        txt_title.setText("Time to pick your favourite");
        img_banner = findViewById(R.id.imgview);
        img_banner.setVisibility(View.GONE);
        submit_vote = findViewById(R.id.submit_vote);

        ((TextView) findViewById(R.id.question1)).setText(name);
        ((TextView) findViewById(R.id.question1)).setGravity(Gravity.CENTER_HORIZONTAL);
        ((TextView) findViewById(R.id.question1)).setPadding(5, 5, 5, 5);
    }

    /**
     * Starts the single network load for the screen with a POST to the vote options endpoint; the
     * form fields actually sent are built in getParams inside postData.
     */
    public void AsyntaskRelatedarticle() {
        Map<String, String> postBody = new HashMap<>();
        postBody.put("question_id", qid);
        postBody.put("user_id", CommonUtil.getStrPrefrenceValue(this, "user_id", Constant.EMPTY));
        postBody.put("access_token", CommonUtil.getStrPrefrenceValue(this, "access_token", Constant.EMPTY));
        String Url = Constant.VOTE_FILM_Option;
        int type = Request.Method.POST;
        postData(type, Url);

    }

    private void postData(int type, String Url) {
        // The progress dialog opens before queueing, and closeDialog is called on every exit path
        // of both listeners.
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest strReq = new StringRequest(type, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    // A plain "Fail" body is not JSON, so it is checked before parsing and ends
                    // with an error toast.
                    if (response.equals("Fail")) {
                        String data = getResources().getString(R.string.some_error);
                        MyToast.getToast(Vote_Film_Awards_Result.this, data);
                        CustomProgress.getInstance(context).closeDialog();
                        return;
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.optString("result");
                            String code = jsonObject.optString("code");
                            String voting_type = jsonObject.optString("voting_type");
                            String question_id = jsonObject.optString("id");
                            String question = jsonObject.optString("image");
                            String title = jsonObject.optString("title");
                            String ans_id = jsonObject.optString("answer_id");
                            // Banners come from the intent extra, not from the response, so the
                            // slider shows the same images whatever the server returns.
                            ArrayList<String> banner_list = sliderlist;
                            vote_viewpager.startAutoScroll();
                            vote_viewpager.setInterval(2500L);
                            vote_viewpager.setCycle(true);
                            vote_viewpager.setDirection(1);
                            vote_viewpager.setStopScrollWhenTouch(true);
                            vote_viewpager.setAdapter(new VoteSliderPagerAdapter(getSupportFragmentManager(), context, banner_list));
                            vote_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            vote_viewpager.setPageTransformer(true, new CubeOutScalingTransformation());


                            // 605: the access token has expired, send the user back to sign in
                            if (code.equals("605")) {
                                // NEW_TASK together with CLEAR_TASK removes the existing
                                // activities from the task, so Back cannot return to this screen
                                // after sign-in.
                                startActivity(new Intent(Vote_Film_Awards_Result.this, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(Vote_Film_Awards_Result.this, "valid_user", false);
                                finish();
                                String data = "Token Expired";
                                MyToast.getToast(Vote_Film_Awards_Result.this, data);
                                CustomProgress.getInstance(context).closeDialog();
                                return;
                            }

                            // Must run before the result adapter is built, because it also sets
                            // the static showid passed below.
                            countryList = parse(response);

                            linearLayoutManager = new LinearLayoutManager(Vote_Film_Awards_Result.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());

                            // parse() returns an empty list when the body has no "option" array,
                            // which goes to the plain vote adapter. Otherwise the list holds
                            // exactly one model, so the result adapter is used.
                            if (countryList != null && !countryList.isEmpty() && countryList.get(0) != null) {
                                // ans_id comes from the response's "answer_id" field; qid and
                                // showid are passed along with it.
                                VoteAdapterResult resultAdapter = new VoteAdapterResult(Vote_Film_Awards_Result.this, countryList, vote_type, qid, showid, ans_id);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(resultAdapter);
                                recyclerView.setNestedScrollingEnabled(false);
                                resultAdapter.notifyDataSetChanged();

                            } else {
                                VoteAdapter adapter = new VoteAdapter(Vote_Film_Awards_Result.this, countryList, vote_type);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setNestedScrollingEnabled(false);
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            String data = getResources().getString(R.string.some_error);
                            MyToast.getToast(Vote_Film_Awards_Result.this, data);
                        }
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                CustomProgress.getInstance(context).closeDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts are only logged, so the list stays empty and no
                // toast is shown.
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(context).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postParam = new HashMap<>();
                postParam.put("question_id", qid);
                postParam.put("user_id", CommonUtil.getStrPrefrenceValue(Vote_Film_Awards_Result.this, "user_id", Constant.EMPTY));
                postParam.put("access_token", CommonUtil.getStrPrefrenceValue(Vote_Film_Awards_Result.this, "access_token", Constant.EMPTY));
                return postParam;
            }
        };

        // A 5000 ms timeout with Volley's default of one retry and a backoff multiplier of 1, so
        // the retry waits 5000 + 5000 × 1 = 10000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strReq);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Builds at most one VoteModel holding every non-empty option object. For example, an "option"
     * array of three entries where the middle one is {} gives one model with two VoteOptions, and
     * showid is taken from the third entry. A missing array or an entry that is not an object
     * makes it return an empty list.
     */
    public static ArrayList<VoteModel> parse(String response) {
        ArrayList<VoteModel> country_list = new ArrayList<>();
        ArrayList<VoteOption> datalist = new ArrayList<>();
        try {
            JSONObject json_data = new JSONObject(response.trim());
            // optJSONArray returns null when "option" is missing or is not an array; data.length()
            // then throws, and the catch returns the still-empty list.
            JSONArray data = json_data.optJSONArray("option");

            VoteOption voteOption;
            VoteModel voteModel = new VoteModel();
            for (int k = 0; k < data.length(); k++) {
                JSONObject jsonObject = data.getJSONObject(k);
                voteOption = new VoteOption();
                // Null or empty entries are skipped, so option positions can differ from array
                // indexes.
                if (jsonObject == null || jsonObject.length() == 0) {
                } else {
                    voteOption.setoptionid(jsonObject.optString("id"));
                    voteOption.setoptionQid(jsonObject.optString("question_id"));
                    voteOption.setoptiontitle(jsonObject.optString("title"));
                    voteOption.setoptionimage(jsonObject.optString("image"));
                    // The same "image" value fills both the option image and the candidate image
                    // path.
                    voteOption.setCandidate_image_path(jsonObject.optString("image"));
                    voteOption.setCode(jsonObject.optString("producer"));
                    voteOption.setshowid(jsonObject.optString("shows_id"));
                    voteOption.setFilm(jsonObject.optString("film"));
                    voteOption.setBanner(jsonObject.optString("banner"));
                    showid = jsonObject.optString("shows_id");
                    datalist.add(voteOption);
                }
                voteModel.setVoteOptions(datalist);
            }
            // Added once, after the loop. An empty "option" array still yields a one-element list
            // whose model never had setVoteOptions called.
            country_list.add(voteModel);

        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return country_list;
    }

    /**
     * Collects the "image" field of each non-empty object in the "voting_banner" array. A missing
     * array or a bad entry ends the loop through the catch, keeping the images read so far.
     */
    private ArrayList<String> sliderParse(String response) {
        ArrayList<String> slider_list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response.trim());
            JSONArray data = json.optJSONArray("voting_banner");
            JSONObject jsonSliderList;
            for (int k = 0; k < data.length(); k++) {
                jsonSliderList = data.getJSONObject(k);
                if (jsonSliderList == null || jsonSliderList.length() == 0) {
                } else {
                    slider_list.add(jsonSliderList.optString("image"));
                }
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return slider_list;
    }

    /**
     * Feeds one VoteSliderFragment per banner URL to the auto-scrolling pager; the list is the
     * sliderlist passed in, not a copy.
     */
    public class VoteSliderPagerAdapter extends FragmentStatePagerAdapter {

        Context context;
        public ArrayList<String> contentAL = new ArrayList<>();

        public VoteSliderPagerAdapter(FragmentManager fm, Context context, ArrayList<String> sliderImage) {
            super(fm);
            this.context = context;
            this.contentAL = sliderImage;
        }

        @Override
        public int getCount() {
            // Guards against a null list when the "test" extra was absent, so the pager shows no
            // pages.
            if (contentAL != null) {
                return contentAL.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets the whole list plus its position and picks its own image.
            return VoteSliderFragment.newInstance(position, contentAL);
        }
    }

}
