/*
 * Loads a voting screen from the server and shows it as an auto-scrolling banner pager above a
 * vertical list of vote entries. onCreate binds the views, reads the "v_type" extra and starts one
 * Volley POST, which sends the stored user_id and access_token. Its response is parsed twice from
 * the same JSON string: "voting_banner" images feed the pager, and "question" entries become
 * VoteModel items for the RecyclerView. The top-level "title" becomes the heading. A "605" code
 * ends the screen and opens SignIn instead. The views and vote_type are fields set before the
 * request, so the async callback can use them.
 */
package com.weltator.ui.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

public class Vote_Film_Awards_Activity extends AppCompatActivity {
    /**
     * Holds the parsed entries. It is replaced by parse(response) on each successful response
     * before the list adapter is built.
     */
    private List<VoteModel> countryList = new ArrayList<>();
    private List<VoteModel> countryList1 = new ArrayList<>();
    TextView question1;
    String voting_type_new, Url;
    private TextView txt_title;
    private RecyclerView recyclerView;
    public FilmAwardAdapter voteAdapter;
    private AutoScrollViewPager vote_viewpager;
    private LinearLayoutManager linearLayoutManager;
    private Button submit_vote;
    private DividerItemDecoration dividerItemDecoration;
    private Context context;
    private ImageView img_banner;
    /**
     * Starts empty and is overwritten in onCreate from the intent. Fetch_Vote_Film_Awards reads it
     * to pick the endpoint, and each adapter receives it.
     */
    private String vote_type = Constant.EMPTY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote__film__awards_);
        // Runs before the request is sent, so question1, vote_viewpager and recyclerView are
        // already bound when the response callback uses them.
        initilizeId();
        context = this;

        // The caller's type decides both the endpoint in Fetch_Vote_Film_Awards and, for
        // "superstar", the heading text shown once entries arrive.
        vote_type = getIntent().getStringExtra("v_type");
        Fetch_Vote_Film_Awards();
    }


    public void initilizeId() {

        submit_vote = findViewById(R.id.submit_vote);
        // The submit button and the banner image stay hidden on this screen. Voting UI is supplied
        // by whichever adapter the response selects.
        submit_vote.setVisibility(View.GONE);
        question1 = findViewById(R.id.question1);

        recyclerView = findViewById(R.id.recyclicview_vote);
        vote_viewpager = findViewById(R.id.vote_viewpager);

        txt_title = findViewById(R.id.txtvw_title);
        // The language preference defaults to "en". Only "pa" uses the localized string resource,
        // and every other value gets the literal "VOTE".
        if (CommonUtil.getStrPrefrenceValue(this, "Language", "en").equals("pa")) {
            txt_title.setText(R.string.voting);
        } else {
            txt_title.setText("VOTE");
        }


        img_banner = findViewById(R.id.imgview);
        img_banner.setVisibility(View.GONE);
        submit_vote = findViewById(R.id.submit_vote);

    }


    public void Fetch_Vote_Film_Awards() {

        // The comparison ignores case, so "UGC" also matches. Both "ugc" and any unrecognised type
        // post to VOTE_FILM_FETCH_API; only "superstar" uses its own URL.
        if (vote_type.equalsIgnoreCase("ugc")) {
            Url = Constant.VOTE_FILM_FETCH_API;

        } else if (vote_type.equalsIgnoreCase("superstar")) {
            Url = Constant.superstar_cat;

        } else {
            Url = Constant.VOTE_FILM_FETCH_API;
        }
        postData_Vote_Film_Awards(Request.Method.POST, Url);
    }


    private void postData_Vote_Film_Awards(int methodType, String url) {

        // The dialog opened here is closed on each exit path: after normal handling, inside the
        // "605" branch before its return, and in the error listener.
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest stringRequest = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    // A bare "Fail" body is shown as the generic error toast without any JSON
                    // parsing.
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String result = jsonObject.optString("result");
                            String code = jsonObject.optString("code");
                            voting_type_new = jsonObject.optString("voting_type");
                            String id = jsonObject.optString("id");
                            String image = jsonObject.optString("image");
                            String title = jsonObject.optString("title");
                            // The heading comes from the top-level "title". For "superstar" with a
                            // non-empty list it is later replaced by "Pick Your Category".
                            question1.setText(title);

                            // The banner list is built by parsing the whole response a second
                            // time. It can be shorter than the server's "voting_banner" array,
                            // because empty objects are skipped.
                            ArrayList<String> liststring = sliderParse(response);

                            vote_viewpager.startAutoScroll();
                            vote_viewpager.setInterval(2500);
                            vote_viewpager.setCycle(true);
                            vote_viewpager.setDirection(1);
                            vote_viewpager.setStopScrollWhenTouch(true);
                            // The pager adapter gets one fragment per banner URL, managed by this
                            // activity's support fragment manager.
                            vote_viewpager.setAdapter(new VoteSliderPagerAdapter(getSupportFragmentManager(), context, liststring));

                            vote_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

                                }

                                @Override
                                public void onPageSelected(int position) {


                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });


                            // The first argument is ViewPager's reverse-drawing-order flag, set
                            // alongside the cube transformation for page transitions.
                            vote_viewpager.setPageTransformer(true, new CubeOutScalingTransformation());

                            // A "605" code sends the user to SignIn, marks "valid_user" false in
                            // preferences and finishes this screen; the rest of this block does
                            // not run.
                            if (code.equals("605")) {
                                startActivity(new Intent(Vote_Film_Awards_Activity.this, SignIn.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                                CommonUtil.setBooleanValueinPrefs(Vote_Film_Awards_Activity.this, "valid_user", false);
                                finish();
                                MyToast.getToast(Vote_Film_Awards_Activity.this, "Token Expired");
                                CustomProgress.getInstance(Vote_Film_Awards_Activity.this).closeDialog();
                                return;
                            }
                            // The parse result is never null, since it always returns a list, but
                            // it may be empty when "question" is missing or malformed.
                            countryList = parse(response);
                            linearLayoutManager = new LinearLayoutManager(Vote_Film_Awards_Activity.this);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

                            dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                            // The film-award adapter needs at least one entry with a non-null
                            // first item. Otherwise VoteAdapter is used with the same, possibly
                            // empty, list.
                            if (countryList != null && !countryList.isEmpty() && countryList.get(0) != null) {

                                if (vote_type.equalsIgnoreCase("superstar")) {
                                    question1.setText("Pick Your Category");
                                    countryList.addAll(countryList1);
                                }
                                // Besides the entries, this adapter also receives the banner image
                                // list parsed above.
                                FilmAwardAdapter adapter = new FilmAwardAdapter(Vote_Film_Awards_Activity.this, liststring, countryList, vote_type);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setNestedScrollingEnabled(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                VoteAdapter adapter = new VoteAdapter(Vote_Film_Awards_Activity.this, countryList, vote_type);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setNestedScrollingEnabled(false);
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            MyToast.getToast(Vote_Film_Awards_Activity.this, getResources().getString(R.string.some_error));
                        }
                    }

                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                CustomProgress.getInstance(Vote_Film_Awards_Activity.this).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and timeout failures are only logged. The user sees the dialog close
                // with no message.
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(Vote_Film_Awards_Activity.this).closeDialog();
            }
        }) {
            /**
             * Passing the request body parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as the form-encoded POST body. A missing preference is sent
                // as Constant.EMPTY rather than being left out.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(Vote_Film_Awards_Activity.this, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(Vote_Film_Awards_Activity.this, "access_token", Constant.EMPTY));
                return params;
            }
        };

        // Each attempt waits up to 5000 ms. The retry count and backoff multiplier stay at
        // Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(Vote_Film_Awards_Activity.this);
    }

    /**
     * Each element of "question" yields exactly one VoteModel, even an empty object, so positions
     * match the server array. For example, [{"id":"3","title":"Best Film"},{}] gives two models,
     * and the second has no fields set. A missing "question" array or a non-object element throws
     * inside the try, which returns the models built so far.
     */
    public static ArrayList<VoteModel> parse(String json) {
        ArrayList<VoteModel> ChannelList = new ArrayList<>();
        try {
            json = json.trim();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray question_array = jsonObject.optJSONArray("question");

            for (int i = 0; i < question_array.length(); i++) {
                JSONObject obj = question_array.getJSONObject(i);
                VoteModel data = new VoteModel();
                // Only non-empty objects copy fields. The model is added below regardless, which
                // keeps one item per array slot.
                if (obj != null && obj.length() != 0) {
                    data.setQuestionId(obj.optString("id"));
                    data.setshowid(obj.optString("shows_id"));
                    data.settitle(obj.optString("title"));
                    data.setImage(obj.optString("image"));
                    data.setQuestionStatus(obj.optString("questionStatus"));
                    JSONArray Option_array = obj.optJSONArray("option");
                }
                ChannelList.add(data);
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return ChannelList;
    }


    /**
     * Unlike parse, this skips empty objects instead of adding blanks. Three banners with an empty
     * middle one give two URLs. A missing "voting_banner" array throws inside the try and yields
     * an empty list.
     */
    private ArrayList<String> sliderParse(String json) {
        ArrayList<String> ChannelList = new ArrayList<>();
        try {
            json = json.trim();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray slider_array = jsonObject.optJSONArray("voting_banner");
            for (int i = 0; i < slider_array.length(); i++) {
                JSONObject obj = slider_array.getJSONObject(i);
                if (obj != null && obj.length() != 0) {
                    ChannelList.add(obj.optString("image"));
                }
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return ChannelList;
    }


    /**
     * An inner, non-static pager adapter that turns each banner URL into a VoteSliderFragment. Its
     * contents are fixed at construction from the list passed in.
     */
    public class VoteSliderPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> contentAL  = new ArrayList<String>();
        Context context;


        public VoteSliderPagerAdapter(FragmentManager fm,Context context, ArrayList<String> contentAL) {
            super(fm);
            this.context = context;
            this.contentAL =contentAL;

        }

        @Override
        public int getCount() {
            // A null list is treated as zero pages, so the pager shows nothing instead of failing.
            return  contentAL != null ? contentAL.size() : 0;
        }
        @Override
        public Fragment getItem(int pos) {
            // Each fragment receives its position and the full URL list, and chooses its image
            // from those. The state adapter may rebuild a page when revisited.
            return VoteSliderFragment.newInstance(pos, contentAL);
        }
    }




}
