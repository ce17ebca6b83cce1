/*
 * Shows content items as image cards with optional titles, and sends each card tap to a
 * destination chosen from the item's type, premium flag and player type. The items are looked up
 * once, in the constructor, from the parsed home feed for a given id. Audio items open the audio
 * player or the billing screen, and music items open an in-app or external video player or,
 * through callPlayer, the stream player. "more" items go to viewmore, which pushes a channel
 * fragment through HomeActivity's shared fragment manager, and every other item opens the show
 * detail screen. Each tap reads the payment state from preferences, starts an interstitial load
 * for unpaid users outside records navigation, and writes static fields of other classes before
 * the next screen starts.
 */
package com.weltator.ui.homescreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.adapters.PtcMusicRecyclerAdapter;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.Promos;
import com.weltator.custom.parser.JsonParser;
import com.weltator.gettersetter_bean.forchannel.ChannelList;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.AudioPlayerNew;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.ptcchakde.PtcChakDeFragment;
import com.weltator.ui.channel.ptcgold.PtcGoldFragment;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcpunjabi.PtcPunjabiChannelFragment;
import com.weltator.ui.channel.ptcrecords.PtcRecordChannelFragment;
import com.weltator.ui.channel.ptcsimran.PtcSimranChannelFragment;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShowsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Activity used to start most screens, load card images through Picasso and set up ads.
     */
    private Activity mContext;
    /**
     * One entry per card. The constructor replaces this list with the parser's result for id, and
     * getItemCount returns 0 if that result is null or empty.
     */
    private ArrayList<Content_> contentAL = new ArrayList<>();
    private int parentpos;
    /**
     * Label id, passed on to the detail screen as "labelid". Inside onClick a local variable of
     * the same name holds the item's own id instead.
     */
    private String id;
    private Label mlabel;
    private String labelName;
    /**
     * Built anew by InitilizeAds on each qualifying tap, and null before the first one.
     */
    private InterstitialAd interstitialAd;
    ArrayList<Promos> promosArrayList = null;
    ArrayList<Episode> episodeAL = null;
    /**
     * When false, the title view is hidden with GONE and only the image is shown.
     */
    boolean showTitle;
    /**
     * When true, a tap never starts an interstitial load, even for an unpaid user.
     */
    boolean navigationToRecords;

    public ShowsRecyclerAdapter(Activity mContext, int parentpos,
                                String id, Label label, String labelname, boolean showTitle, boolean navigationToRecords) {
        this.mContext = mContext;
        this.labelName = labelname;
        // The item list is fetched once here, so the adapter shows whatever the parser returns for
        // id at construction time.
        contentAL = JsonParser.getHomeContentByPos(id);
        this.mlabel = label;
        this.parentpos = parentpos;
        this.id = id;
        this.navigationToRecords = navigationToRecords;
        this.showTitle = showTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself. Every row uses this
        // one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_list_item, parent, false);
        return new EventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The row's context is used for preference reads and some launches, while other launches
        // use mContext.
        final Context context = holder.itemView.getContext();
        // Visibility is set in both branches because rows are recycled, so a reused row must not
        // keep an earlier state.
        if(showTitle) {
            ((EventsViewHolder) holder).txtvw_event_title.setVisibility(View.VISIBLE);
            ((EventsViewHolder) holder).txtvw_event_title.setText(contentAL.get(position).getTitle());
        }
        else {
            ((EventsViewHolder) holder).txtvw_event_title.setVisibility(View.GONE);
        }

        // An empty image string means the item has no picture. getImage is expected to be non-null
        // here.
        if (contentAL.get(position).getImage().length() != 0) {
            Picasso.with(mContext).
                    load(contentAL.get(position).getImage()).
                    into(((EventsViewHolder) holder).imgvw_channel);
        } else {
            // Cancelling the pending load stops an earlier request for a recycled row from filling
            // the image after it was cleared.
            Picasso.with(mContext).cancelRequest(((EventsViewHolder) holder).imgvw_channel);
            ((EventsViewHolder) holder).imgvw_channel.setImageDrawable(null);
        }
        ((EventsViewHolder) holder).imgvw_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true "isPayment" preference marks a paid user. It controls both ads and access
                // to premium content.
                boolean login_status =CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                // Cleared on each tap so a premium flag from an earlier tap cannot carry over. It
                // is set again only just before callPlayer.
                PtcMusicRecyclerAdapter.strPremium = Constant.EMPTY;
                // For example, an unpaid user (false) on a normal list (false) triggers an ad
                // load, while a paid user or a records list triggers none.
                if (!login_status && !navigationToRecords) {
                    InitilizeAds();
                }
                Punjabi_VideoDetail.isplayerexit = false;
               String strType = contentAL.get(position).getType();
               String strPath =  contentAL.get(position).getPath();
               String strPromoPath =  contentAL.get(position).getPromo_path();
               String strIsPremium =  contentAL.get(position).getIsPremium();
                String strPlayerType=  contentAL.get(position).getPlayer_type();
                String strPaymentType= Constant.EMPTY;
                strPaymentType= CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(),"payment_type",Constant.EMPTY);
                String  strEpisodePayment_type = contentAL.get(position).getEpisode_payment_type();

                // Branches are checked in this order: "audio", then "music", then "more", and
                // anything else, including a null type, opens the detail screen. Types are
                // compared ignoring case.
                if(contentAL.get(position).getType()  != null &&
                        contentAL.get(position).getType() .equalsIgnoreCase("audio")) {

                    // Free audio plays the fixed stream from Constant, not the item's own path.
                    if(strIsPremium  !=null && strIsPremium .equalsIgnoreCase("0")) {
                        context.startActivity(new Intent(context, AudioPlayerNew.class).putExtra("show_id", "")
                                .putExtra("playbacktype", "")
                                .putExtra("player_title", "GURBANI")
                                .setData(Uri.parse(Constant.SIMRAN_GURBANI_AUDIO_PATH)));
                    }
                    // Premium audio plays for paid users and sends others to billing. A premium
                    // value other than "0" or "1" does nothing.
                    if(strIsPremium !=null && strIsPremium .equalsIgnoreCase("1")) {
                        if (login_status) {
                            context.startActivity(new Intent(context, AudioPlayerNew.class).putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .putExtra("player_title", "GURBANI")
                                    .setData(Uri.parse(Constant.SIMRAN_GURBANI_AUDIO_PATH)));
                        } else {
                            context.startActivity(new Intent(context, InAppBillingActivity.class));
                        }
                    }
                }else if (strType !=null && strType.equalsIgnoreCase("music")){
                    if(strIsPremium  !=null && strIsPremium .equalsIgnoreCase("0")) {
                        // "Internal" with a non-empty video id plays inside the app. "Internal"
                        // without an id falls through to the path/promo branch below.
                        if (strPlayerType !=null && (strPlayerType.equalsIgnoreCase("Internal"))
                                &&  contentAL.get(position).getyoutube_id() != null && !contentAL.get(position).getyoutube_id().isEmpty()) {
                            // Tag recording which branch launched the video player.
                            HomeSliderDetail.youtubeplayername="ShowsRecyclerAdapter-1";
                            Intent intent = new Intent(mContext,YoutubePlayerActivity.class);
                            intent.putExtra ("youtube_id",  contentAL.get(position).getyoutube_id());
                            mContext.startActivity(intent);
                        }else if (strPlayerType !=null && (strPlayerType.equalsIgnoreCase("YouTube"))) {
                            // "YouTube" opens the item's path with ACTION_VIEW, letting the system
                            // choose the app.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                            mContext.startActivity(intent);
                        } else {
                            // The full path is preferred over the promo path. The premium flag is
                            // stored for the player before it launches, and if both paths are
                            // empty nothing happens.
                            if (strPath  !=null &&  !strPath.isEmpty() ) {
                                PtcMusicRecyclerAdapter.strPremium = strIsPremium;
                                callPlayer(strPath);
                            } else {
                                if (strPromoPath  !=null &&  !strPromoPath.isEmpty() ) {
                                    PtcMusicRecyclerAdapter.strPremium = strIsPremium;
                                    callPlayer(strPromoPath);
                                }
                            }
                        }
                    }else if(strIsPremium  !=null && strIsPremium .equalsIgnoreCase("1")) {
                        if (login_status) {
                            if (strPlayerType !=null && strPlayerType.equalsIgnoreCase("Internal")
                                    && contentAL.get(position).getyoutube_id() != null && !contentAL.get(position).getyoutube_id().isEmpty()) {
                                HomeSliderDetail.youtubeplayername = "ShowsRecyclerAdapter-2";
                                Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                                intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                                mContext.startActivity(intent);
                            }else if (strPlayerType !=null && (strPlayerType.equalsIgnoreCase("YouTube"))) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                                mContext.startActivity(intent);
                            } else {
                                if (strPath  !=null &&  !strPath.isEmpty() ) {
                                    PtcMusicRecyclerAdapter.strPremium = strIsPremium;
                                    callPlayer(strPath);
                                } else {
                                    if (strPromoPath  !=null &&  !strPromoPath.isEmpty() ) {
                                        PtcMusicRecyclerAdapter.strPremium = strIsPremium;
                                        callPlayer(strPromoPath);
                                    }
                                }
                            }
                        } else {
                            // An unpaid user gets the promo clip if there is one, otherwise the
                            // billing screen.
                            if (strPromoPath  !=null &&  !strPromoPath.isEmpty() ) {
                                PtcMusicRecyclerAdapter.strPremium = strIsPremium;
                                callPlayer(strPromoPath);
                            } else {
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }
                    }
                } else if(contentAL.get(position).getType() !=null &&
                        contentAL.get(position).getType().equalsIgnoreCase("more")){
                    // The item's title selects the channel to open.
                    viewmore(contentAL.get(position).getTitle());
                }else {
                    Bundle animBundle = new Bundle();
                    // An image view wider than 280 pixels gets correctImgFlag set to false.
                    if(((EventsViewHolder) holder).imgvw_channel.getWidth() > 280){
                        animBundle.putBoolean("correctImgFlag", false);
                    }

                    // If nothing is drawn yet or there is no URL, the URL is recorded. Otherwise
                    // the view's drawing cache is handed to CommonUtil as the shared bitmap.
                    if(((EventsViewHolder) holder).imgvw_channel.getDrawable() == null
                            || contentAL.get(position).getImage().length() == 0){
                        animBundle.putString("image_url", contentAL.get(position).getImage());
                    }else{
                        ((EventsViewHolder) holder).imgvw_channel.setDrawingCacheEnabled(true);
                        CommonUtil.setUniversalBitmap(((EventsViewHolder) holder).imgvw_channel.getDrawingCache());
                    }
                    String id = contentAL.get(position).getId();
                    // A null or empty item id makes the tap do nothing in this branch.
                    if (id != null && id.length() > 0) {
                        CommonUtil.setUniversalBitmap(((EventsViewHolder) holder).imgvw_channel.getDrawingCache());
                        // The detail screen receives the item's id, image, title, tags,
                        // description and position, plus the adapter's label id.
                        mContext.startActivity(new Intent(mContext,
                                HomeShowDetailActivity.class)
                                .putExtra("article_id", id)
                                .putExtra("image_url", contentAL.get(position).getImage())
                                .putExtra("labelname", contentAL.get(position).getTitle())
                                .putExtra("pos", position)
                                .putExtra("title", contentAL.get(position).getTitle())
                                .putExtra("tags", contentAL.get(position).getTags())
                                .putExtra("labelid", ShowsRecyclerAdapter.this.id)
                                .putExtra("pos", position)
                                .putExtra("desc", contentAL.get(position).getDescription())
                                );
                    }
                }
            }
        });

    }


    /**
     * Uses the fragment's class name as both tag and back-stack name. If an entry with that name
     * is on the back stack, popping with flag 0 returns to it and the new instance, with its
     * arguments, is dropped. Otherwise the new fragment is added. A null manager makes this a
     * no-op.
     */
    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = HomeActivity.fragmentManager;
        if(manager != null) {
            boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
            if (!fragmentPopped) { //fragment not in back stack, create it.
                FragmentTransaction ft = manager.beginTransaction();
                // add, rather than replace, leaves the current fragment in the container beneath
                // the new one.
                ft.add(R.id.home_frame_layout, fragment, backStateName);
                ft.addToBackStack(backStateName);
                ft.commit();
            }
        }
    }

    /**
     * Picks the player by substring. A URL containing ".m3u8" or ".mp4" anywhere, for example
     * "a.mp4?t=1", opens the common player with the URL as intent data, and any other URL is
     * ignored.
     */
    private void callPlayer(String PlayURl){

        if (PlayURl != null && !PlayURl.isEmpty()) {
            if (PlayURl.contains(".m3u8")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(PlayURl)));
            } else if (PlayURl.contains(".mp4")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(PlayURl)));
            }
        }
    }
    /**
     * Resets the three footer icons to their default images after the home list hands over to a
     * channel screen. The HomeActivity views must already exist.
     */
    private void setFooterImages(){
        HomeActivity.imgvw_footer_home.setBackground(mContext.getResources().getDrawable(R.mipmap.home));
        HomeActivity.imgvw_footer_more.setBackground(mContext.getResources().getDrawable(R.mipmap.more));
        HomeActivity.imgvw_footer_search.setBackground(mContext.getResources().getDrawable(R.mipmap.search));
    }

    /**
     * Matches the title against fixed channel names, ignoring case, and does nothing for an
     * unmatched title. Fragment channels get their live link, looked up by name in the channel
     * list, as the "live_link" argument. The records fragment gets no argument, and news opens an
     * activity instead of a fragment.
     */
    private void viewmore(String title){
        ArrayList<Content_> channel_contentAL = ChannelList.getChannel_contentAL();
        if(title.equalsIgnoreCase("PTC Record")){
            replaceFragment(new PtcRecordChannelFragment());
            setFooterImages();
        }else if(title.equalsIgnoreCase("PTC Punjabi")){
            String liveLink = JsonParser.getLiveLink(channel_contentAL,"PTC Punjabi");
            PtcPunjabiChannelFragment ptcPunjabiChannelFragment = new PtcPunjabiChannelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("live_link", liveLink);
            ptcPunjabiChannelFragment.setArguments(bundle);
            replaceFragment(ptcPunjabiChannelFragment);
            setFooterImages();
        }else if(title.equalsIgnoreCase("PTC News")){
            mContext.startActivity(new Intent(mContext, PtcNewsActivity.class));
            setFooterImages();
        }else if(title.equalsIgnoreCase("PTC Gold")){
            String liveLink = JsonParser.getLiveLink(channel_contentAL,"PTC Gold");
            PtcGoldFragment ptcPunjabiChannelFragment = new PtcGoldFragment();
            Bundle bundle = new Bundle();
            bundle.putString("live_link", liveLink);
            ptcPunjabiChannelFragment.setArguments(bundle);
            replaceFragment(ptcPunjabiChannelFragment);
            setFooterImages();
        }else if(title.equalsIgnoreCase("PTC Chakde")){
            String liveLink = JsonParser.getLiveLink(channel_contentAL,"PTC Chakde");
            PtcChakDeFragment ptcPunjabiChannelFragment = new PtcChakDeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("live_link", liveLink);
            ptcPunjabiChannelFragment.setArguments(bundle);
            replaceFragment(ptcPunjabiChannelFragment);
            setFooterImages();
        }else if(title.equalsIgnoreCase("PTC Simran")){
            String liveLink = JsonParser.getLiveLink(channel_contentAL,"PTC Simran");
            PtcSimranChannelFragment ptcPunjabiChannelFragment = new PtcSimranChannelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("live_link", liveLink);
            ptcPunjabiChannelFragment.setArguments(bundle);
            replaceFragment(ptcPunjabiChannelFragment);
            setFooterImages();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, matching the single layout inflated above.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        if(contentAL != null && !contentAL.isEmpty())
            return contentAL.size();
        return 0;
    }

    /**
     * Holds the card's image and title views, looked up once per inflated row so binds reuse them.
     */
    public static class EventsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgvw_channel;
        private TextView txtvw_event_title;

        public EventsViewHolder(View itemView) {
            super(itemView);

            imgvw_channel = (ImageView) itemView.findViewById(R.id.imgcardview);
            txtvw_event_title = (TextView) itemView.findViewById(R.id.txtvw_event_title);
        }
    }

    public void displayInterstitial() {
        // Shows only when loading has finished. It is called from onAdLoaded, so the ad appears as
        // soon as it is ready.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }
    /**
     * Each call initialises the ads SDK, builds a new interstitial on the application context and
     * loads it. The listener shows the ad when loading finishes, so it can appear over the screen
     * the tap just opened.
     */
    public void InitilizeAds(){
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));


        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();

        interstitialAd = new InterstitialAd(mContext.getApplicationContext());
        interstitialAd.setAdUnitId(mContext.getString(R.string.admob_interstitial_id));


        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                displayInterstitial();
            }
        });
    }
}
