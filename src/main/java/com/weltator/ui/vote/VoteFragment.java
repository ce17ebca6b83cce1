/*
 * Loads the voting screen by POSTing the stored user_id and access_token to the vote fetch
 * endpoint while a progress dialog is shown. From the JSON reply it fills an auto-scrolling banner
 * slider from "voting_banner" and a vertical list of questions and their options from "question".
 * The static parse and the private sliderParse turn the same reply string into those two lists.
 * VoteSliderPagerAdapter makes one VoteSliderFragment per banner URL. The "vote_type" argument is
 * passed on to VoteAdapter when the list is built.
 */
package com.weltator.ui.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class VoteFragment extends Fragment {

    /**
     * Cached for this fragment instance, so the layout is inflated only on the first onCreateView
     * and later calls reuse it.
     */
    private View rootView;

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole by parse on each successful reply and handed to a new VoteAdapter.
     */
    private List<VoteModel> countryList=new ArrayList<>();;
    public VoteAdapter voteAdapter;
    private ImageView img_banner;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private TextView txt_title;
    private AutoScrollViewPager vote_viewpager;
    /**
     * Filled from the "vote_type" argument and passed to VoteAdapter when the question list is
     * built.
     */
    private String vote_type= Constant.EMPTY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.vote_fragment, container, false);
        }
        initilizeId();
        int method= Request.Method.POST;
        String url= Constant.VOTE_FETCH_API;
        // The request is queued before vote_type is read. This works because Volley delivers the
        // reply on the main thread only after this method has returned, so vote_type is set by the
        // time the adapter is made. Each call of onCreateView starts a new fetch.
        postData_FetchVoteContent(method,url);
        // The fragment must be given arguments holding "vote_type"; VoteFragmentDialog passes
        // "freevote".
        vote_type=getArguments().getString("vote_type");
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the progress dialog and the slider adapter. onAttach runs before onCreateView,
        // so context is set when the request starts.
        this.context = context;
    }

    public void initilizeId() {
        recyclerView = rootView.findViewById(R.id.recyclicview_vote);
        vote_viewpager=rootView.findViewById(R.id.vote_viewpager);
        txt_title = rootView.findViewById(R.id.txtvw_title);
        // The language preference defaults to "en". Only "pa" uses the string resource; every
        // other value shows the literal "VOTE".
        String str = CommonUtil.getStrPrefrenceValue(getActivity(), "Language", "en");
        if (str.equals("pa")) {
            txt_title.setText(R.string.voting);
        } else {
            txt_title.setText("VOTE");
        }
        img_banner = rootView.findViewById(R.id.imgview);
        img_banner.setVisibility(View.GONE);

    }

    /**
     * Fetching Vote Content
     */
    private void postData_FetchVoteContent(int method, String url) {
        // The dialog opened here is closed on every exit of the listeners: after a "Fail" body, a
        // null body, the "605" early return, the normal end, or the error listener.
        CustomProgress.getInstance(context).openDialog(true);
        final StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply that comes after the user left the screen is dropped.
                if (!isAdded()) return;
                if(response!=null){
                    Timber.tag("Your Response").d(response);
                    // A body that is exactly "Fail" is not parsed; it only shows the generic error
                    // toast.
                    if(response.equals("Fail")){
                        MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                    }else {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.optString("result");
                            String code = jsonObject.optString("code");
                            String voting_type = jsonObject.optString("voting_type");
                            String id = jsonObject.optString("id");
                            String image = jsonObject.optString("image");
                            String title = jsonObject.optString("title");

                            //Parsing banner image array

                            ArrayList<String> bannerimagelist = sliderParse(response);
                            vote_viewpager.startAutoScroll();

                            // set how long to wait between slides
                            vote_viewpager.setInterval(2500);
                            // whether animations should loop when they reach
                            // the end of the animation list
                            vote_viewpager.setCycle(true);
                            vote_viewpager
                                    .setDirection(1);
                            vote_viewpager.setStopScrollWhenTouch(true);

                            // The adapter is built on HomeActivity's shared fragment manager, not
                            // this fragment's child manager.
                            VoteSliderPagerAdapter voteSliderPagerAdapter = new VoteSliderPagerAdapter(HomeActivity.fragmentManager, context, bannerimagelist);
                            vote_viewpager.setAdapter(voteSliderPagerAdapter);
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
                            // On code "605" the user is sent to SignIn in a new, cleared task, and
                            // the "valid_user" flag is set to false. The dialog must be closed
                            // here because the return skips the closing call at the end of the
                            // listener.
                            if (code.equals("605")) {
                                Intent intent = new Intent(getActivity(), SignIn.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                CommonUtil.setBooleanValueinPrefs(getActivity(), "valid_user", false);
                                getActivity().finish();
                                MyToast.getToast(getActivity(), "Token Expired");

                                CustomProgress.getInstance(context).closeDialog();
                                return;
                            }

                            // On success the list is rebuilt with a new adapter and layout manager
                            // on each reply, not updated in place.
                            countryList = parse(response);
                            voteAdapter = new VoteAdapter(getActivity(), countryList,vote_type);
                            linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(voteAdapter);
                            recyclerView.setNestedScrollingEnabled(false);
                            voteAdapter.notifyDataSetChanged();
                        }
                        catch (Exception e){
                            MyToast.getToast(getActivity(),getResources().getString(R.string.some_error));
                        }
                    }

                }else {
                    Timber.tag("Your Response").d("Data Null");
                }
                CustomProgress.getInstance(context).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(context).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue
                        (getActivity(), "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue
                        (getActivity(), "access_token", Constant.EMPTY));
                return params;
            }
        };
        // Each attempt times out after 5000 ms, and there is one retry. With a backoff multiplier
        // of 1.0, Volley adds 5000 × 1.0 to the timeout, so the retry waits up to 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).
                addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);
    }

    /**
     * Each element of "question" becomes one VoteModel with its "option" entries as VoteOptions.
     * For example, [{"id":"3","questionStatus":"1","option":[{"id":"7"},{}]}] gives one model with
     * one option, because empty option objects are skipped.
     */
    public static ArrayList<VoteModel> parse(String js) {
        ArrayList<VoteModel> votingList = new ArrayList<>();
        final List<String> imag = new ArrayList<>();

        try {
            // If "question" is absent, jsonArray is null and length() throws. The catch then
            // returns whatever was built so far, here an empty list.
            JSONObject json = new JSONObject(js.trim());
            JSONArray jsonArray = json.optJSONArray("question");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VoteModel voting=new VoteModel();
                if (jsonObject != null && jsonObject.length() != 0) {
                    voting.setQuestionId(jsonObject.optString("id"));
                    voting.setshowid(jsonObject.optString("shows_id"));
                    voting.settitle(jsonObject.optString("title"));
                    // getString throws when "questionStatus" is missing, and a missing "option"
                    // array throws at votearray.length(). Either case ends the whole loop: that
                    // question and all later ones are left out, and earlier ones are kept.
                    voting.setQuestionStatus(jsonObject.getString("questionStatus"));
                    JSONArray votearray=jsonObject.optJSONArray("option");
                    ArrayList<VoteOption> voteoptionlist=new ArrayList<>();

                    for(int j=0;j<votearray.length();j++) {

                        JSONObject jsonobject=votearray.getJSONObject(j);
                        VoteOption voteoption=new VoteOption();
                        if (jsonobject != null && jsonobject.length() != 0) {
                            voteoption.setoptionid(jsonobject.optString("id"));
                            voteoption.setoptionQid(jsonobject.optString("question_id"));
                            voteoption.setoptiontitle(jsonobject.optString("title"));
                            voteoption.setoptionimage(jsonobject.optString("image"));
                            voteoption.setCode(jsonobject.optString("code"));
                            voteoption.setCandidate_image_path("image");
                            voteoptionlist.add(voteoption);
                        }
                    }
                    voting.setVoteOptions(voteoptionlist);


                }
                // A model is added even when its JSON object was empty, so the result keeps one
                // entry per array element, up to the first error.
                votingList.add(voting);
            }

        } catch (Exception ex) {
            System.out.println("parsing exception : " + ex);
        }
        return votingList;

    }


    /**
     * Pages the banner slider, with one page per URL in contentAL.
     */
    public class VoteSliderPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> contentAL = new ArrayList<String>();
        Context context2;


        public VoteSliderPagerAdapter(FragmentManager fm, Context context,
                                      ArrayList<String> contentAL) {
            super(fm);
            this.context2 = context;
            this.contentAL = contentAL;

        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole list and its own position, and VoteSliderFragment picks its
            // URL by that position.
            return VoteSliderFragment.newInstance(position, contentAL);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            if (contentAL != null) {
                return contentAL.size();
            }
            return 0;


        }

    }


    /**
     * Collects the "image" string of each non-empty "voting_banner" object, in array order. A
     * missing array or bad JSON is caught, and the URLs collected so far are returned.
     */
    private ArrayList<String> sliderParse(String js) {
        final ArrayList<String> imag = new ArrayList<String>();

        try {
            JSONObject json = new JSONObject(js.trim());
            JSONArray jsonArray = json.optJSONArray("voting_banner");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject != null && jsonObject.length() != 0) {
                    imag.add(jsonObject.optString("image"));

                }
            }

        } catch (Exception ex) {

            System.out.println("parsing exception : " + ex);
        }
        return imag;

    }


}
