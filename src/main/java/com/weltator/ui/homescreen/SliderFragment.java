/*
 * Shows one home-screen slider banner and, when it is tapped, routes the user by the item's type
 * and payment fields. The pager adapter creates each instance with a position. onCreate takes the
 * shared item list from SliderList, onViewCreated finds the views, and onActivityCreated loads the
 * image with Picasso and installs the click listener, but only when Helper reports a connection.
 * The click handler opens a news, vote, user-content, player, browser, billing or detail screen,
 * using payment flags read from shared preferences through CommonUtil. mContext is set in onAttach
 * and used by most later steps, so they need the fragment to be attached.
 */
package com.weltator.ui.homescreen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.adapters.PtcMusicRecyclerAdapter;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.SliderList;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.channel.PunjabiSliderFragment;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.weltator.ui.vote.VoteFragment;
import com.weltator.util.MyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SliderFragment extends Fragment
{
    private static final String ARG_LIST = "list";
    /**
     * Bundle key for the slide position, which later serves as the index into dataList.
     */
    private static final String ARG_POSTION = "index_postion";

    private static String LIMIT = "10";
    private String img_url;
    private ImageView imgvw_slider;
    private ProgressBar progressBar;
    private TextView mNoInternet;
    private Context mContext;

    /**
     * Set true only after onActivityCreated has installed the click listener, so it stays false
     * when the device was offline.
     */
    boolean arePageLoaded = false;
    /**
     * Every lookup in the click handler is dataList.get(mTabIndex), so this must stay below the
     * size of the list taken from SliderList.
     */
    private int mTabIndex = 0;
    /**
     * Starts empty and is replaced in onCreate, when arguments exist, by the list held in
     * SliderList.
     */
    private ArrayList<Content_> dataList = new ArrayList<>();
    private View rootView;
    int index = 1;
    int index2 = 1;
    int scrollTO;
    int scrollTO2;
    private String type = Constant.EMPTY;

    /**
     * Only the url, type and position go into the arguments. onCreate reads the item back from
     * SliderList, so that list must hold the same items in the same order. Retaining the instance
     * keeps fields such as dataList across configuration changes.
     */
    public static SliderFragment newInstance(int sectionNumber, String url , ArrayList<Content_> contentAL , String type) {
        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        args.putString("img_url" , url);
        args.putString("type" , type);
        args.putInt(ARG_POSTION, sectionNumber);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("ADI","onCreate");
        super.onCreate(savedInstanceState);

        // Without arguments, img_url stays null so no image is loaded, and dataList keeps its
        // empty list.
        if (getArguments() != null) {
            img_url = getArguments().getString("img_url");
            type = getArguments().getString("type");
            mTabIndex = getArguments().getInt(ARG_POSTION);
            // The item for this slide is later read as dataList.get(mTabIndex), so this list must
            // be in the same order as the one the adapter took positions from.
            dataList = SliderList.getInstance().getList_articles();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again on later calls until onDestroyView
        // releases it, so a retained instance inflates anew for each new activity.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.slider_carousel, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups run for each new view, so after onDestroyView cleared imgvw_slider, a
        // recreated view gets fresh references here.
        imgvw_slider = (ImageView)view.findViewById(R.id.imgvw_slider);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        mNoInternet = (TextView) view.findViewById(R.id.no_internet_label);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The old ImageView reference is dropped with the cached root; progressBar and mNoInternet
        // keep their old references until onViewCreated assigns them again.
        imgvw_slider = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
        CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
        // Billing opens only when payment is allowed (isPaymentStatus), the user has not paid
        // (isPayment is false), and both static flags from the video-detail and Punjabi slider
        // screens are set.
        if(CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus")) {
            if (Punjabi_VideoDetail.isplayerexit) {
                if (!isPayment) {
                    if(PunjabiSliderFragment.isNavbackfromHome) {
                        // Both static flags are cleared before launching, so a later resume of
                        // this or another slide does not open billing again until they are set
                        // once more.
                        PunjabiSliderFragment.isNavbackfromHome=false;
                        Punjabi_VideoDetail.isplayerexit = false;
                        Intent punjabiPaymentIntent = new Intent(mContext, InAppBillingActivity.class);
                        startActivity(punjabiPaymentIntent);
                    }
                }
            }
        }
        System.out.println(mTabIndex+" onResume "+isVisible());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change; both branches print the same text.
        if (isVisibleToUser)
        {
            System.out.println(mTabIndex+"visible"+isVisible());
        }
        else
        {
            System.out.println(mTabIndex+"visible"+isVisible());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When offline, neither the image nor the click listener is set, so the slide stays blank
        // and ignores taps.
        if(Helper.isConnected(mContext)) {
                    System.out.println("index onActivity index : "+index);
            // Without braces, this check guards only the Picasso load, so the listener is still
            // installed for a null or empty url; fit() resizes the image to the ImageView's
            // measured size.
            if (img_url != null && img_url.length() != 0)

                Picasso.with(mContext).load(img_url).fit().into(imgvw_slider);

            imgvw_slider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Types are matched without regard to case, for example "PaidVote" matches
                    // paidvote; any type not listed falls through to the playback and detail path.
                    if (dataList != null) {
                        if (dataList.get(mTabIndex).getType().equalsIgnoreCase("news")) {
                            mContext.startActivity(new Intent(mContext,PtcNewsActivity.class));
                            // Resets the footer icons of HomeActivity after the news screen is
                            // started.
                            setFooterImages();
                        }
                        else if (dataList.get(mTabIndex).getType().equalsIgnoreCase("paidvote")) {
                            VoteFragment fragment = new VoteFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("vote_type" , dataList.get(mTabIndex).getType());
                            fragment.setArguments(bundle);
                            // vote_type carries the item's type string as it is, for example
                            // "freevote", so VoteFragment can tell the two vote kinds apart.
                            replaceFragment(fragment);
                        }
                        else if (dataList.get(mTabIndex).getType().equalsIgnoreCase("freevote")) {
                            VoteFragment fragment = new VoteFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("vote_type" , dataList.get(mTabIndex).getType());
                            fragment.setArguments(bundle);
                            replaceFragment(fragment);
                        }
                        else if (dataList.get(mTabIndex).getType().equalsIgnoreCase("vopccs5")) {
                            Intent intent = new Intent(getActivity() , UGC_VOPCC_Activity.class);
                            startActivity(intent);
                        }
                        else {
                            // The list is written back before the article id is read, so the id
                            // comes from the same list that dataList indexes.
                            SliderList.getInstance().setList_articles(dataList);
                            String article_id = SliderList.getInstance().getList_articles().get(mTabIndex).getArticle_id();
                            Bundle bundle = new Bundle();

                            if (imgvw_slider.getWidth() > 280)
                                bundle.putBoolean("correctImgFlag", false);


                            String promoPath = dataList.get(mTabIndex).getMusicPromoPath();
                            String episodePath = dataList.get(mTabIndex).getMusicEpisodePath();
                            // Read from preferences on every tap, so a payment made since the last
                            // tap takes effect without recreating the fragment.
                            boolean isPayment = CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                            CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);

                            dataList.get(mTabIndex).getEpisode_payment_type();

                            // When payment is not allowed, only a toast is shown, but the detail
                            // step at the end still runs if the item has an article id.
                            if(!CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus")) {
                                MyToast.getToast(mContext, "Sorry! currently payment is not allowed in your country." + "Will update you once it is available to watch full program.");
                            }
                            else{
                                String isPremium = dataList.get(mTabIndex).getIsPremium();
                                String player_type = dataList.get(mTabIndex).getPlayer_type();
                                // isPremium "0" means free and "1" means paid; any other value,
                                // null included, starts nothing here and leaves only the detail
                                // step.
                                if (isPremium != null && isPremium.equalsIgnoreCase("0"))//Free Video
                                {
                                    // Free item: Internal opens the in-app YouTube player, YouTube
                                    // hands episodePath to an outside app, and any other player
                                    // type plays episodePath, or promoPath when episodePath is
                                    // null or empty.
                                    if(player_type != null && player_type.equalsIgnoreCase("Internal"))
                                    {
                                        String utube_id = dataList.get(mTabIndex).getyoutube_id();
                                        // An empty youtube id sends the user to HomeActivity
                                        // instead of to the player.
                                        if (utube_id.isEmpty()) {
                                            Intent intent = new Intent(mContext, HomeActivity.class);
                                            mContext.startActivity(intent);
                                        } else {
                                            // Marks the launch as "SliderFragment-1" for the free
                                            // path; the paid path uses "SliderFragment-2".
                                            HomeSliderDetail.youtubeplayername = "SliderFragment-1";
                                            Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                                            intent.putExtra("youtube_id", dataList.get(mTabIndex).getyoutube_id());
                                            mContext.startActivity(intent);
                                        }

                                    }
                                    else if(player_type != null && player_type.equalsIgnoreCase("YouTube"))
                                    {
                                        // Parsing the url or starting the view intent can throw,
                                        // for example when no app handles the url; the exception
                                        // is only printed, so the tap gives no visible result.
                                        try{
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(episodePath));
                                            mContext.startActivity(intent);
                                        }
                                        catch (Exception ex)
                                        {
                                            ex.printStackTrace();
                                        }

                                    }else if (episodePath != null && !episodePath.isEmpty())
                                    {
                                        // Stores the premium flag in a static field of
                                        // PtcMusicRecyclerAdapter before the player starts; the
                                        // promo fallback does the same.
                                        PtcMusicRecyclerAdapter.strPremium =isPremium;
                                        callPlayer(episodePath);
                                    } else if (promoPath != null && !promoPath.isEmpty())
                                    {
                                        PtcMusicRecyclerAdapter.strPremium = isPremium;
                                        callPlayer(promoPath);
                                    }
                                } else if(isPremium != null && isPremium.equalsIgnoreCase("1"))//Paid Video
                                {
                                    // A paid user gets the same routing as the free path, except
                                    // that Internal does not check for an empty youtube id and
                                    // YouTube opens getPath() instead of episodePath.
                                    if(isPayment)
                                    {
                                        if(player_type != null && player_type.equalsIgnoreCase("Internal"))
                                        {
                                            HomeSliderDetail.youtubeplayername = "SliderFragment-2";
                                            Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                                            intent.putExtra("youtube_id", dataList.get(mTabIndex).getyoutube_id());
                                            mContext.startActivity(intent);

                                        }
                                        else if(player_type != null && player_type.equalsIgnoreCase("YouTube"))
                                        {
                                            try{
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataList.get(mTabIndex).getPath()));
                                                mContext.startActivity(intent);
                                            }
                                            catch (Exception ex)
                                            {
                                                ex.printStackTrace();
                                            }
                                        }
                                        else if (episodePath != null && !episodePath.isEmpty())
                                        {
                                            PtcMusicRecyclerAdapter.strPremium = isPremium;
                                            callPlayer(episodePath);

                                        } else if (promoPath != null && !promoPath.isEmpty())
                                        {
                                            PtcMusicRecyclerAdapter.strPremium = isPremium;
                                            callPlayer(promoPath);
                                        }
                                    }
                                    else
                                    {
                                        // An unpaid user can still watch the promo; billing opens
                                        // only when there is no promo path.
                                        if (promoPath != null && !promoPath.isEmpty())
                                        {
                                            callPlayer(promoPath);
                                        }else {
                                            Intent punjabiPaymentIntent = new Intent(mContext, InAppBillingActivity.class);
                                            mContext.startActivity(punjabiPaymentIntent);
                                        }
                                    }
                               }
                            }

                            // Runs after whichever branch ran above, so any item with a non-empty
                            // article id also opens HomeSliderDetail with its image, title, tags
                            // and description, and pos set to mTabIndex.
                            if (article_id != null && article_id.length() > 0) {
                                mContext.startActivity(new Intent(mContext, HomeSliderDetail.class).putExtra("article_id", article_id).putExtra("image_url", SliderList.getInstance().getList_articles().get(mTabIndex).getImage()).putExtra("labelname", SliderList.getInstance().getList_articles().get(mTabIndex).getTitle()).putExtra("pos", mTabIndex).putExtra("title", SliderList.getInstance().getList_articles().get(mTabIndex).getTitle()).putExtra("tags", SliderList.getInstance().getList_articles().get(mTabIndex).getTags()).putExtra("desc", SliderList.getInstance().getList_articles().get(mTabIndex).getDescription()));
                            }
                        }
                    }
                }

            });

            // Reached only on the connected path, after the listener is installed.
            arePageLoaded = true;
        }
    }
    private void setFooterImages() {
        // Works through static ImageViews on HomeActivity, so those fields must already be set
        // when the news slide is tapped.
        HomeActivity.imgvw_footer_home.setBackground(mContext.getResources().getDrawable(R.mipmap.home));
        HomeActivity.imgvw_footer_more.setBackground(mContext.getResources().getDrawable(R.mipmap.more));
        HomeActivity.imgvw_footer_search.setBackground(mContext.getResources().getDrawable(R.mipmap.search));
    }
    /**
     * Only urls containing ".m3u8" or ".mp4" start PTCcommonPlayer, with empty show_id and
     * playbacktype and the url as intent data; any other url, for example one ending in ".mov",
     * starts nothing.
     */
    private void callPlayer(String episodePath) {
        if (episodePath != null && !episodePath.isEmpty()) {
            if(episodePath.contains(".m3u8"))
            {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).putExtra("show_id","").putExtra("playbacktype","").setData(Uri.parse(episodePath)));
            }
            else if(episodePath.contains(".mp4"))
            {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).putExtra("show_id","").putExtra("playbacktype","").setData(Uri.parse(episodePath)));
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later lifecycle calls and for the click handler, which start activities and
        // read preferences through this context.
        mContext =context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void replaceFragment(Fragment fragment){
        // paidvote and freevote both use VoteFragment, so they share one back-stack name and tag.
        String backStateName = fragment.getClass().getName();

        FragmentManager manager = HomeActivity.fragmentManager;

        // When popBackStackImmediate finds an entry with this name and pops the entries above it,
        // it returns true and no transaction is made. Otherwise the fragment replaces the content
        // of home_frame_layout and is pushed under its class name. A null manager does nothing.
        if(manager != null && !manager.popBackStackImmediate(backStateName,0)){

            FragmentTransaction ft = manager.beginTransaction();

            ft.replace(R.id.home_frame_layout, fragment,backStateName);

            ft.addToBackStack(backStateName);

            ft.commit();
        }
    }
}
