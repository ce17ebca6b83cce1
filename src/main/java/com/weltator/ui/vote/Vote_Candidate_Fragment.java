/*
 * Shows a voting screen: one form POST sends the stored user id and access token, and the JSON
 * reply drives an auto-scrolling banner pager and a list of vote questions. onCreateView builds
 * the view and calls postData; the response listener runs sliderParse and parse on the same reply
 * body. It picks a list adapter and fills the RecyclerView. A token-expired code instead clears
 * the task, marks the user invalid in preferences and opens SignIn. The context saved in onAttach
 * is used for the progress dialog and the request queue.
 */
package com.weltator.ui.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.weltator.ui.homescreen.HomeActivity;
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

/**
 * Fragment for one voting screen; its views are looked up once per view creation and filled in
 * from the network reply.
 */
public class Vote_Candidate_Fragment extends Fragment {

    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;
    private View rootView;
    private Context context;
    /**
     * Replaced as a whole by each parsed reply, so it only ever holds the latest question list.
     */
    private List<VoteModel> countryList = new ArrayList<>();
    public VoteForCandidateAdapter voteAdapter;
    private LinearLayoutManager linearLayoutManager;
    private AutoScrollViewPager vote_viewpager;
    /**
     * Starts empty, is set from the "vote_type" argument, and is then overwritten with "freevote"
     * or "paidvote" once a reply is parsed.
     */
    private String vote_type = Constant.EMPTY;
    private TextView txt_title;
    private ImageView img_banner;
    private Button submit_vote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so if the view is created again the same View is
        // returned and not inflated twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.candidate_artist_vote_polling, container, false);
        }
        // Views must be looked up before postData, because the response listener writes into the
        // pager and RecyclerView found here.
        initilizeId();
        // Each view creation sends a new fetch, and the list is rebuilt when the reply arrives.
        postData(Request.Method.POST, Constant.VOTE_FETCH_API);
        // Read after the request is queued; the listener runs later, so a parsed reply replaces
        // this argument value.
        vote_type = getArguments().getString("vote_type");

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use, since postData passes it to the progress dialog and the request
        // queue during onCreateView.
        this.context = context;
    }

    public void initilizeId() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclicview_vote);
        vote_viewpager = (AutoScrollViewPager) rootView.findViewById(R.id.vote_viewpager);
        txt_title = (TextView) rootView.findViewById(R.id.txtvw_title);
        // Only the stored language "pa" uses the string resource. Any other value, including the
        // default "en", gets the literal English title.
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa")) {
            txt_title.setText(R.string.voting);
        } else {
            txt_title.setText("VOTE");
        }
        img_banner = (ImageView) rootView.findViewById(R.id.imgview);
        // The single banner image is hidden; banners are shown through the auto-scrolling pager
        // instead.
        img_banner.setVisibility(View.GONE);
        submit_vote = (Button) rootView.findViewById(R.id.submit_vote);
    }

    private void postData(int method, String Url) //NO I18N
    {
        // Each path that follows closes this dialog: the final close in onResponse, the early
        // return for the expired token, and the error listener.
        CustomProgress.getInstance(context).openDialog(true);
        StringRequest stringRequest = new StringRequest(method, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply that comes after the user left the screen is dropped.
                if (!isAdded()) return;
                if (response != null) {
                    Timber.tag("Your Response").d(response); //NO I18N
                    // The server may answer with the plain body "Fail" instead of JSON; that case
                    // only shows the generic error toast.
                    if (response.equals("Fail")) {
                        MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                    } else {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String result = jsonObj.optString("result"); //NO I18N
                            String mCode = jsonObj.optString("code"); //NO I18N
                            String vtype_type = jsonObj.optString("voting_type");
                            String vote_id = jsonObj.optString("id"); //NO I18N
                            String vote_imgpath = jsonObj.optString("image"); //NO I18N
                            String title = jsonObj.optString("title"); //NO I18N
                            // The banner pager is set up before the response code is checked, so
                            // it is built even for a token-expired reply.
                            final ArrayList<String> sliderarray = sliderParse(response);
                            vote_viewpager.startAutoScroll();
                            // Pages advance every 2500 ms and wrap around, and scrolling pauses
                            // while the user touches the pager.
                            vote_viewpager.setInterval(2500L);
                            vote_viewpager.setCycle(true);
                            vote_viewpager.setDirection(1);
                            vote_viewpager.setStopScrollWhenTouch(true);
                            // Pages are managed by the fragment manager held statically in
                            // HomeActivity, not by this fragment's own manager.
                            VoteSliderPagerAdapter mPageViewAdapter = new VoteSliderPagerAdapter(HomeActivity.fragmentManager, context, sliderarray);
                            vote_viewpager.setAdapter(mPageViewAdapter);

                            vote_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {
                                }

                                @Override
                                public void onPageSelected(int i) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {
                                }
                            });
                            vote_viewpager.setPageTransformer(true, new CubeOutScalingTransformation());

                            // "605" means the access token has expired
                            if (mCode.equals("605")) {
                                // The NEW_TASK plus CLEAR_TASK flags make SignIn the only activity
                                // in a new task. The user is then flagged invalid and the current
                                // activity is finished.
                                startActivity(new Intent(getActivity(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(getActivity(), "valid_user", false);
                                getActivity().finish();
                                MyToast.getToast(getActivity(), "Token Expired");
                                CustomProgress.getInstance(context).closeDialog();
                                return;
                            }
                            countryList = parse(response);
                            linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                            // The match ignores case, so "FREE" gives "freevote". Any other value,
                            // including a missing key (optString gives ""), gives "paidvote".
                            if (vtype_type.equalsIgnoreCase("free")) {
                                vote_type = "freevote";
                            } else {
                                vote_type = "paidvote";
                            }
                            // The adapter is picked from the first option of the first question
                            // only: a non-empty candidate image path selects
                            // VoteForCandidateAdapter, otherwise VoteAdapter is used, also for an
                            // empty question list or a first question with no options.
                            if (countryList != null && !countryList.isEmpty() && countryList.get(0) != null && !countryList.get(0).getVoteOptions().isEmpty() && countryList.get(0).getVoteOptions().get(0) != null && !countryList.get(0).getVoteOptions().get(0).getCandidate_image_path().isEmpty()) {
                                VoteForCandidateAdapter voteAdapter = new VoteForCandidateAdapter(getActivity(), countryList, vote_type);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(voteAdapter);
                                recyclerView.setNestedScrollingEnabled(false);
                                voteAdapter.notifyDataSetChanged();
                            } else {
                                VoteAdapter voteAdapter = new VoteAdapter(getActivity(), countryList, vote_type);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(voteAdapter);
                                recyclerView.setNestedScrollingEnabled(false);
                                voteAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception err) {

                            // Any exception while reading the reply or setting up views ends here
                            // with the generic toast. The dialog is still closed below.
                            MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                        }
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null"); //NO I18N
                }
                CustomProgress.getInstance(context).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error); //NO I18N
                CustomProgress.getInstance(context).closeDialog();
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
        // 5000 ms timeout with one retry. Volley grows the timeout by the multiplier, so with 1.0
        // the retry waits 5000 + 5000 = 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);
    }

    /**
     * Turns the "question" array into VoteModel objects, each holding its own list of VoteOption.
     * Exceptions are caught and printed, so the caller gets whatever was built before the failure.
     * A missing "question" array gives an empty list. A question without "questionStatus" throws
     * from getString, which stops parsing at that question and leaves it out.
     */
    public static ArrayList<VoteModel> parse(String jsonLine) {
        JSONObject jsonObject;
        JSONArray jsonArray = null;
        ArrayList<VoteModel> itemModels = new ArrayList<VoteModel>();
        ArrayList<VoteOption> images = new ArrayList<>();
        try {
            jsonObject = new JSONObject(jsonLine.trim());
            jsonArray = jsonObject.optJSONArray("question"); //NO I18N

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonChildNode = jsonArray.getJSONObject(i);
                VoteModel itemModel = new VoteModel();

                // A null or empty question object still adds a blank VoteModel, so list positions
                // match the JSON array indexes.
                if (jsonChildNode != null && jsonChildNode.length() != 0) {
                    itemModel.setQuestionId(jsonChildNode.optString("id")); //NO I18N
                    itemModel.setshowid(jsonChildNode.optString("shows_id")); //NO I18N
                    itemModel.settitle(jsonChildNode.optString("title")); //NO I18N
                    itemModel.setQuestionStatus(jsonChildNode.getString("questionStatus")); //NO I18N

                    JSONArray jsonArray1 = jsonChildNode.optJSONArray("option"); //NO I18N
                    // A new list per question is needed; reusing one list would make every
                    // question share all options.
                    images = new ArrayList<VoteOption>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                        VoteOption images1 = new VoteOption();
                        // Empty option objects are skipped, so option positions may not match JSON
                        // indexes. For example, {}, {"id":"7"} yields one option.
                        if (jsonObject1 != null && jsonObject1.length() != 0) {
                            images1.setoptionid(jsonObject1.optString("id")); //NO I18N
                            images1.setoptionQid(jsonObject1.optString("question_id")); //NO I18N
                            images1.setoptiontitle(jsonObject1.optString("title")); //NO I18N
                            images1.setoptionimage(jsonObject1.optString("image")); //NO I18N
                            // The same "image" value is stored as both option image and candidate
                            // image path; the fragment tests the latter when choosing an adapter.
                            images1.setCandidate_image_path(jsonObject1.optString("image")); //NO I18N
                            images1.setCode(jsonObject1.optString("code")); //NO I18N
                            images.add(images1);
                        }
                    }
                    itemModel.setVoteOptions(images);
                }
                itemModels.add(itemModel);
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e); //NO I18N
        }
        return itemModels;
    }

    /**
     * Collects the "image" string of each non-empty "voting_banner" entry. An entry without
     * "image" adds "", and a missing array or bad JSON gives an empty list.
     */
    private ArrayList<String> sliderParse(String jsonLine) {
        ArrayList<String> images = new ArrayList<String>();
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        try {
            jsonObject = new JSONObject(jsonLine.trim());
            jsonArray = jsonObject.optJSONArray("voting_banner");

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                if (jsonObject1 != null && jsonObject1.length() != 0) {
                    String imgurl = jsonObject1.optString("image"); //NO I18N
                    images.add(imgurl);
                }
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e); //NO I18N
        }

        return images;
    }

    /**
     * Inner pager adapter that makes one VoteSliderFragment per banner URL. Each page gets its
     * position plus the whole URL list.
     */
    public class VoteSliderPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> contentAL = new ArrayList<>();
        Context context;

        public VoteSliderPagerAdapter(FragmentManager fm, Context context, ArrayList<String> contentAL) {
            super(fm);
            this.context = context;
            this.contentAL = contentAL;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero pages, so the pager shows nothing and does not fail.
            if (contentAL != null)
                return contentAL.size();
            else
                return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return VoteSliderFragment.newInstance(position, contentAL);
        }

    }

}
