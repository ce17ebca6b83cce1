/*
 * Shows one slide of a Punjabi content carousel and routes a tap on it to a vote screen, an upload
 * activity, a player, the billing screen or a detail page. The image URL and slide position come
 * from the arguments set in newInstance, while the item data is read in onCreate from the shared
 * PunjabiSliderList singleton, so that list must be filled before the fragment is created.
 * onAttach stores the context that onResume, onActivityCreated and the click handler use.
 * onActivityCreated loads the image and installs the click handler only while the network is
 * connected. Playback choices depend on the item's isPremium and player_type values and on the
 * isPayment and isPaymentStatus preferences.
 */
package com.weltator.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.model.PunjabiSliderList;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.weltator.ui.vote.VoteFragment;
import com.weltator.util.MyToast;
import com.weltator.util.SliderBitmap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

public class PunjabiSliderFragment extends Fragment {
    /**
     * Set to true only after onActivityCreated has loaded the image and installed the click
     * handler, which happens only with a network connection.
     */
    boolean arePageLoaded = false;
    private static final String ARG_LIST = "list";
    private static final String ARG_POSTION = "index_postion";

    private static String LIMIT = "10";
    private Context mContext;
    private View rootView;
    private ImageView imgvw_slider;
    private String img_url;
    private RelativeLayout relativeLayout;
    private Snackbar snacksbar;
    /**
     * Static, so it is shared by every slide; a tap sets it to true just before it opens
     * PunjabiSliderDetail.
     */
    public static boolean isNavbackfromHome = false;
    private int mTabIndex = 0;
    /**
     * Replaced in onCreate by the singleton's article list, and mTabIndex indexes into it, so the
     * list must hold at least mTabIndex + 1 items when the slide is tapped.
     */
    private ArrayList<PunjabiContent> dataList = new ArrayList<>();
    int scrollTO, scrollTO2;
    int index = 1, index2 = 1;


    /**
     * Only the image URL and the position go into the arguments; the item data is read later from
     * PunjabiSliderList. Retaining the instance keeps this fragment and its fields, including
     * rootView, across activity recreation.
     */
    public static PunjabiSliderFragment newInstance(int indexPos, String text, ArrayList<PunjabiContent> list) {
        PunjabiSliderFragment slideShowFragment = new PunjabiSliderFragment();
        Bundle args = new Bundle();
        args.putString("img_url", text);
        args.putInt(ARG_POSTION, indexPos);
        slideShowFragment.setArguments(args);
        slideShowFragment.setRetainInstance(true);
        return slideShowFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.tag("ADI").e("onCreate");

        super.onCreate(savedInstanceState);
        // Only newInstance sets arguments; without them img_url stays null so no image loads,
        // mTabIndex stays 0 and dataList stays empty.
        if (getArguments() != null) {
            img_url = getArguments().getString("img_url");
            mTabIndex = getArguments().getInt(ARG_POSTION);
            PunjabiSliderList list = PunjabiSliderList.getInstance();
            dataList = list.getList_articles();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the instance is retained, rootView survives activity recreation and is reused
        // instead of being inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.slider_carousel, container, false);
        }

        relativeLayout = rootView.findViewById(R.id.rl_parent_slider);
        // Inflate the layout for this fragment

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgvw_slider = view.findViewById(R.id.imgvw_slider);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The billing screen opens on resume only when payments are allowed in the user's country
        // (isPaymentStatus), the user has not paid (isPayment) and the player has just exited; the
        // flag is cleared first so later resumes do not open it again.
        boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
        if (CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus"))
            if (Punjabi_VideoDetail.isplayerexit && !isPayment) {
                Punjabi_VideoDetail.isplayerexit = false;
                Intent intent = new Intent(mContext, InAppBillingActivity.class);
                startActivity(intent);
            }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a connection neither the image nor the click handler is set, so the slide does
        // nothing when tapped.
        if (Helper.isConnected(mContext)) {

            System.out.println("index onActivity index : " + index);
            if (img_url != null && img_url.length() != 0) {

                Picasso.with(mContext).load(img_url).fit().into(imgvw_slider);
            }

            imgvw_slider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoteFragment homeFragment;

                    // Types are compared case-insensitively: "paidvote" and "freevote" both open
                    // VoteFragment with the type passed as vote_type, "vopccs5" opens the upload
                    // activity, and every other type goes to playback and the detail page.
                    if (dataList.get(mTabIndex).getType().equalsIgnoreCase("paidvote")) {
                        MyToast.getToast(mContext, "open Voting for paid");

                        homeFragment = new VoteFragment();
                        Bundle args = new Bundle();
                        args.putString("vote_type", dataList.get(mTabIndex).getType());
                        homeFragment.setArguments(args);
                        replaceFragment(homeFragment);
                    } else if (dataList.get(mTabIndex).getType().equalsIgnoreCase("freevote")) {
                        MyToast.getToast(mContext, "open Voting for free");
                        homeFragment = new VoteFragment();
                        Bundle args = new Bundle();
                        args.putString("vote_type", dataList.get(mTabIndex).getType());
                        homeFragment.setArguments(args);
                        replaceFragment(homeFragment);
                    } else if (dataList.get(mTabIndex).getType().equalsIgnoreCase("vopccs5")) {

                        startActivity(new Intent(getActivity(), UGC_VOPCC_Activity.class));
                    } else {
                        String mAsseturistr = PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getArticle_id();
                        CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
                        PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getEpisode_payment_type();
                        // Caches the slide's drawing-cache bitmap in SliderBitmap only when the
                        // ImageView shows something other than the logo placeholder (compared by
                        // constant state), so the next screen does not receive the placeholder.
                        if (imgvw_slider.getDrawable() != null && !ContextCompat.getDrawable(mContext, R.mipmap.logo).getConstantState().equals(imgvw_slider.getDrawable().getConstantState())) {
                            imgvw_slider.buildDrawingCache();
                            SliderBitmap.setUniversalBitmap(imgvw_slider.getDrawingCache());
                        }

                        Bundle bundle = new Bundle();

                        if (imgvw_slider.getWidth() > 280) {
                            bundle.putBoolean("correctImgFlag", false);
                        }
                        String promopath = dataList.get(mTabIndex).getMusicPromoPath();
                        String episodepath = dataList.get(mTabIndex).getMusicEpisodePath();

                        boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                        // When payments are not allowed this toast only informs the user; the flow
                        // below still runs.
                        if (!CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus")) {
                            MyToast.getToast(mContext, "Sorry! currently payment is not allowed in your country." +
                                    "Will update you once it is available to watch full program.");

                        }

                        String isPremium = dataList.get(mTabIndex).getIsPremium();
                        String player_type = dataList.get(mTabIndex).getPlayer_type();
                        // Free item (isPremium "0"): "Internal" plays youtube_id in
                        // YoutubePlayerActivity, "YouTube" opens episodepath in an external
                        // viewer, and otherwise callPlayer tries the episode path first and then
                        // the promo path.
                        if (isPremium != null && isPremium.equalsIgnoreCase("0")) {
                            if (player_type != null && player_type.equalsIgnoreCase("Internal")) {
                                HomeSliderDetail.youtubeplayername = "PunjabiSliderFragment-1";
                                Intent i = new Intent(mContext, YoutubePlayerActivity.class);
                                i.putExtra("youtube_id", dataList.get(mTabIndex).getyoutube_id());
                                mContext.startActivity(i);
                            } else if (player_type != null && player_type.equalsIgnoreCase("YouTube")) {
                                // startActivity throws if no app can handle the URI, for example
                                // ActivityNotFoundException; the exception is caught and printed
                                // so the tap does not crash the screen.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(episodepath));
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            } else if (episodepath != null && !episodepath.isEmpty()) {
                                callPlayer(episodepath);
                            } else if (promopath != null && !promopath.isEmpty()) {
                                callPlayer(promopath);
                            }

                        } else if (isPremium != null && isPremium.equalsIgnoreCase("1")) {
                            if (isPayment) {

                                if (player_type != null && player_type.equalsIgnoreCase("Internal")) {
                                    HomeSliderDetail.youtubeplayername = "PunjabiSliderFragment-2";
                                    Intent i = new Intent(mContext, YoutubePlayerActivity.class);
                                    i.putExtra("youtube_id", dataList.get(mTabIndex).getyoutube_id());
                                    mContext.startActivity(i);
                                } else if (player_type != null && player_type.equalsIgnoreCase("YouTube")) {

                                    try {
                                        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataList.get(mTabIndex).getPath()));
                                        mContext.startActivity(browseIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (episodepath != null && !episodepath.isEmpty()) {
                                    callPlayer(episodepath);
                                } else if (promopath != null && !promopath.isEmpty()) {
                                    callPlayer(promopath);
                                }

                            } else {
                                if (promopath != null && !promopath.isEmpty()) {
                                    callPlayer(promopath);
                                } else {
                                    Intent intent = new Intent(mContext, InAppBillingActivity.class);
                                    mContext.startActivity(intent);
                                }


                            }
                        }

                        // Whatever branch ran above, any item with a non-empty article id also
                        // opens PunjabiSliderDetail, with its image, title, tags and description
                        // read from the singleton list.
                        if (mAsseturistr != null && mAsseturistr.length() > 0) {
                            isNavbackfromHome = true;
                            mContext.startActivity(new Intent(mContext, PunjabiSliderDetail.class)
                                    .putExtra("article_id", mAsseturistr)
                                    .putExtra("image_url", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getImage())
                                    .putExtra("labelname", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getTitle())
                                    .putExtra("pos", mTabIndex)
                                    .putExtra("title", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getTitle())
                                    .putExtra("tags", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getTags())
                                    .putExtra("desc", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getDescription())
                            );
                        }
                    }

                }
            });
            arePageLoaded = true;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later use of mContext in this class depends on this assignment, so it is valid
        // only from onAttach onward.
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only paths containing ".m3u8" or ".mp4" start PTCcommonPlayer, with the path as the intent
     * data. For example, ".../show.m3u8" plays, while ".../show.mkv" or an empty string does
     * nothing.
     */
    private void callPlayer(String playerpath) {
        if (playerpath != null && !playerpath.isEmpty()) {
            if (playerpath.contains(".m3u8")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class)
                        .setData(Uri.parse(playerpath)));
            } else if (playerpath.contains(".mp4")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class)
                        .setData(Uri.parse(playerpath)));
            }
        }
    }


    private void replaceFragment(Fragment fragment) {


        // The class name serves as both the tag and the back-stack name. If an entry with that
        // name is already on the stack, popBackStackImmediate with flags 0 pops the entries above
        // it and leaves that one showing, so no second copy is added. Otherwise the fragment
        // replaces home_frame_layout and is pushed under that name. Nothing happens while
        // HomeActivity.fragmentManager is null.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = HomeActivity.fragmentManager;
        if (manager != null && !manager.popBackStackImmediate(backStateName, 0)) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.home_frame_layout,
                    fragment, backStateName);
            ft.addToBackStack(backStateName);

            // Commit the transaction
            ft.commit();
        }
    }

}
