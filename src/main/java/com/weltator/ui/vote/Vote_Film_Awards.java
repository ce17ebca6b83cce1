/*
 * Fragment that shows a film-award voting screen. When its view is created, it posts the user id
 * and access token to the vote fetch endpoint and shows a progress dialog. When the response
 * arrives, the JSON fills the title, an auto-scrolling banner pager and a vertical question list.
 * If the response has code 605, the user is sent to sign-in instead. The context saved in onAttach
 * is used by the progress dialog and the pager adapter, so onAttach must run before onCreateView
 * starts the request. The vote type shared with the list adapters comes from the server's
 * voting_type field.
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
 * Question data flows one way: response string, then parse(), then countryList, then one of two
 * list adapters. The banner URLs from sliderParse() feed both the pager and FilmAwardAdapter.
 */
public class Vote_Film_Awards extends Fragment {
    /**
     * Replaced as a whole on each successful response. It starts as an empty list, so it is never
     * null before the first reply.
     */
    private List<VoteModel> countryList = new ArrayList<>();
    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;
    public FilmAwardAdapter voteAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View rootView;
    private TextView txt_title;
    TextView question1;
    private ImageView img_banner;
    private Context context;
    private Button submit_vote;
    /**
     * Starts empty. It is set from the fragment arguments and later overwritten with "freevote" or
     * "paidvote" from the server reply.
     */
    private String vote_type=Constant.EMPTY;
    private AutoScrollViewPager vote_viewpager;


    @Override
    public View onCreateView(LayoutInflater  inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is created
        // again, so views found below keep their earlier state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.candidate_artist_vote_polling, container, false);

        }
        submit_vote=rootView.findViewById(R.id.submit_vote);
        submit_vote.setVisibility(View.GONE);
        question1=rootView.findViewById(R.id.question1);

        initilizeId();
        // The request is only queued here. Volley delivers the reply later on the main thread, so
        // the argument read on the next line runs before onResponse replaces vote_type.
        postData(Request.Method.POST, Constant.VOTE_FILM_FETCH_API);

        vote_type=getArguments().getString("v_type");
        return rootView;
    }

    @Override
    public void onAttach( final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void initilizeId() {
        recyclerView = rootView.findViewById(R.id.recyclicview_vote);
        vote_viewpager = (AutoScrollViewPager) rootView.findViewById(R.id.vote_viewpager);
        txt_title = (TextView) rootView.findViewById(R.id.txtvw_title);
        // The language preference defaults to "en". Only "pa" selects the string resource; every
        // other value shows the literal "VOTE".
        if (CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en").equals("pa"))
            txt_title.setText(R.string.voting);
        else
            txt_title.setText("VOTE");
        img_banner = (ImageView) rootView.findViewById(R.id.imgview);
        img_banner.setVisibility(View.GONE);
        submit_vote=rootView.findViewById(R.id.submit_vote);


    }


    /*API call*/
    private void postData(int methodType,String url) {


        // Opened before the request. It is closed in onResponse after any content is shown, in the
        // 605 branch, and in the error listener.
        CustomProgress.getInstance(context).openDialog(true);
        StringRequest stringRequest = new StringRequest(methodType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply that comes after the user left the screen is dropped.
                if (!isAdded()) return;
                if (response != null) {
                    Timber.tag("Your Response").d(response);

                    // A literal "Fail" body is treated as a server error and is not parsed as
                    // JSON.
                    if(response.equals("Fail"))
                        MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                    else{
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            jsonObj.optString("result");
                            String code=jsonObj.optString("code");

                            String votingType=jsonObj.optString("voting_type");
                            jsonObj.optString("id");
                            jsonObj.optString("image");
                            String title=jsonObj.optString("title");
                            question1.setText(title);

                            // The banner list is built before the 605 check, so the pager is set
                            // up even for an expired session.
                            ArrayList<String> contentAL = sliderParse(response);
                            vote_viewpager.startAutoScroll();
                            vote_viewpager.setInterval(2500);
                            vote_viewpager.setCycle(true);
                            vote_viewpager.setDirection(1);
                            vote_viewpager.setStopScrollWhenTouch(true);
                            // Uses the static fragment manager held by HomeActivity, not this
                            // fragment's child manager. Each page becomes a VoteSliderFragment.
                            vote_viewpager.setAdapter(new Vote_Film_Awards.VoteSliderPagerAdapter(HomeActivity.fragmentManager,context,contentAL));
                            vote_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            vote_viewpager.setPageTransformer(true, new CubeOutScalingTransformation());
                            // Code 605 means the session token has expired
                            if (code.equals("605")) {
                                // NEW_TASK together with CLEAR_TASK removes the existing activity
                                // stack, so Back cannot return to this screen after sign-in opens.
                                Intent intent = new Intent(getActivity(),SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                CommonUtil.setBooleanValueinPrefs(getActivity(), "valid_user", false);
                                getActivity().finish();

                                MyToast.getToast(getActivity(), "Token Expired");
                                CustomProgress.getInstance(context).closeDialog();
                                return;
                            }


                            // parse() never throws. A missing or malformed "question" array gives
                            // an empty or partial list, which then decides the adapter below.
                            countryList = parse(response);

                            linearLayoutManager = new LinearLayoutManager(getActivity());

                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                            dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());


                            // The comparison ignores case. Any other value gives "paidvote",
                            // including a missing field, because optString returns an empty string
                            // then.
                            if(votingType.equalsIgnoreCase("free")){
                                vote_type="freevote";
                            }else {
                                vote_type="paidvote";
                            }

                            // An empty question list goes to the else branch and shows an empty
                            // list.
                            if(countryList !=null && !countryList.isEmpty() && countryList.get(0)!=null){
                                // FilmAwardAdapter also receives the banner URLs, unlike the
                                // fallback VoteAdapter below.
                                FilmAwardAdapter voteAdapter = new FilmAwardAdapter(getActivity(), contentAL,countryList,vote_type);


                                recyclerView.setHasFixedSize(true);

                                recyclerView.setLayoutManager(linearLayoutManager);

                                recyclerView.setAdapter(voteAdapter);
                                recyclerView.setNestedScrollingEnabled(false);
                                voteAdapter.notifyDataSetChanged();

                            }else{
                                VoteAdapter voteAdapter = new VoteAdapter(getActivity(), countryList,vote_type);

                                recyclerView.setHasFixedSize(true);

                                recyclerView.setLayoutManager(linearLayoutManager);

                                recyclerView.setAdapter(voteAdapter);
                                recyclerView.setNestedScrollingEnabled(false);


                                voteAdapter.notifyDataSetChanged();

                            }
                        } catch (Exception e) {

                            // Any exception thrown while parsing or binding views ends here with a
                            // generic toast. The dialog is still closed after the if/else.
                            MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));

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

                // Network or timeout failures only log and close the dialog; the user sees no
                // message.
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(context).closeDialog();


            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Stored credentials default to an empty string when absent, so both keys are
                // always sent.
                Map<String, String> postData = new HashMap<>();
                postData.put("user_id", CommonUtil.getStrPrefrenceValue(getActivity(),"user_id",Constant.EMPTY));
                postData.put("access_token", CommonUtil.getStrPrefrenceValue(getActivity(), "access_token",Constant.EMPTY));

                return postData;
            }


        };

        // 5000 ms initial timeout and one retry. Volley grows the timeout by timeout × multiplier,
        // so the retry waits 5000 + 5000 × 1 = 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);
    }

    /**
     * Builds one VoteModel per element of "question". Null or empty objects still add a blank
     * model, keeping positions aligned with the array. If an exception occurs, the models parsed
     * so far are returned: for example, if element 2 is not an object, elements 0 and 1 are kept.
     * A missing array returns an empty list, because calling length() on the null result throws
     * and is caught.
     */
    public static ArrayList<VoteModel> parse(String response) {
        ArrayList<VoteModel> data = new ArrayList<>();
        try {
            JSONObject player = new JSONObject(response.trim());

            // Getting JSON Array node
            JSONArray info = player.optJSONArray("question");
            for (int i = 0; i < info.length(); i++) {
                JSONObject c = info.getJSONObject(i);
                VoteModel country_model = new VoteModel();
                if (c != null && c.length() != 0) {

                    country_model.setQuestionId(c.optString("id"));
                    country_model.setshowid(c.optString("shows_id"));
                    country_model.settitle(c.optString("title"));
                    country_model.setImage(c.optString("image"));
                    country_model.setQuestionStatus(c.optString("questionStatus"));

                    c.optJSONArray("option");

                }
                data.add(country_model);
            }

        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return data;
    }

    /**
     * Collects the "image" of each non-empty object in "voting_banner". For example,
     * [{"image":"a"},{}] yields ["a"], so the page count can be lower than the array length. A
     * missing array throws inside the try block, and an empty list is returned.
     */
    private ArrayList<String> sliderParse(String response) {
        ArrayList<String> data = new ArrayList<>();

        try {
            JSONObject player = new JSONObject(response.trim());
            // Getting JSON Array node
            JSONArray info = player.optJSONArray("voting_banner");


            for (int i = 0; i < info.length(); i++) {
                JSONObject c = info.getJSONObject(i);

                if (c != null && c.length() != 0) {

                    data.add(c.optString("image"));


                }


            }




        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return data;
    }

    /**
     * One page per banner URL. The position and the whole list go to each page fragment, and the
     * fragment selects its own entry. Because it is a FragmentStatePagerAdapter, off-screen pages
     * are destroyed, and their state is saved and restored.
     */
    public class VoteSliderPagerAdapter extends FragmentStatePagerAdapter {
        Context ctx;
        public ArrayList<String> contentAL = new ArrayList<>();

        public VoteSliderPagerAdapter(FragmentManager fm, Context ctx, ArrayList<String> contentAL) {
            super(fm);
            this.ctx = ctx;
            this.contentAL=contentAL;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            if (contentAL!=null)
            {
                return contentAL.size();}
            else
                return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Called by the pager only for positions below getCount(), so the position is always a
            // valid index into contentAL.
            return VoteSliderFragment.newInstance(position, contentAL);
        }
    }


}
