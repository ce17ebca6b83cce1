/*
 * Binds PunjabiContent items, looked up once from PtcPunjabiParser by label id, to image cards and
 * decides what a tap on a card opens. Items with a video path open PTCcommonPlayer when they are
 * free, or when they are premium and the user has paid. Unpaid premium taps open
 * InAppBillingActivity. Items without a path open HomeShowDetailActivity with their details.
 * Before that choice, users without the isPayment preference who are outside the Records view
 * trigger an interstitial ad, which InitilizeAds shows through displayInterstitial once it has
 * loaded.
 */
package com.weltator.ui.channel.ptcpunjabi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PtcBoxOfficeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private ArrayList<PunjabiContent> contentAL = new ArrayList<PunjabiContent>();
    private String id;
    private String labelName;
    ArrayList<Promos> promosArrayList = null;
    ArrayList<Episode> episodeAL = null;
    private Label mlabel;
    private int parentpos;
    private InterstitialAd interstitialAd;
    boolean navigationToRecords;

    /**
     * contentAL is taken from the parser here, so the adapter shows the list as it was at
     * construction. parentpos and id are only passed on to the detail screen, and
     * navigationToRecords turns off the ads.
     */
    public PtcBoxOfficeRecyclerAdapter(Activity mContext, int parentpos, String id, Label labels, String labelName,boolean navigationToRecords) {
        this.mContext = mContext;
        this.labelName = labelName;
        contentAL = PtcPunjabiParser.getPtcPunjabiContentByPos(id);
        this.mlabel = labels;
        this.parentpos = parentpos;
        this.id = id;
        this.navigationToRecords=navigationToRecords;

    }

    /**
     * Every position uses one view type, so onCreateViewHolder always inflates
     * our_events_list_items and onBindViewHolder can cast to EventsViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
       return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.our_events_list_items, viewGroup, false);
        return new EventsViewHolder(view);// code to render the views in cardview
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        EventsViewHolder Vholder = (EventsViewHolder) holder;
        // The card shows only its image. An empty image URL leaves the image view untouched.
        Vholder.txtvw_event_title.setVisibility(View.GONE);
        if (contentAL.get(position).getImage().length() != 0)//SetImage to imageview
            Picasso.with(mContext).load(contentAL.get(position).getImage()).into(Vholder.imgvw_channel);

        Vholder.imgvw_channel.setOnClickListener(new View.OnClickListener() {//navigate to play or HomeShowDetail Activity
            @Override
            public void onClick(View v) {
                // isPayment is read when the card is tapped, not when it is bound, so a change to
                // the preference applies on the next tap.
                boolean isPayment = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                if (!isPayment && !navigationToRecords) {
                    InitilizeAds();
                } // initializing ad when user doesn't have a paid plan, and not over the Records fragment
                contentAL.get(position).getPromo_path();
                if (labelName != null) {
                    promosArrayList = PtcPunjabiParser.getPtcPunjabiPromos(id, position);// get promo arraylist
                }
                CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
                contentAL.get(position).getEpisode_payment_type();
                // A non-empty path plays the item; a null or empty path opens the detail screen
                // instead.
                if(contentAL.get(position).getPath() != null && !contentAL.get(position).getPath().isEmpty())
                {
                   String isPremium=contentAL.get(position).getIsPremium();
                    // isPremium is compared as a string: "0" plays at once and "1" plays only for
                    // paid users. With null or any other value, the tap opens nothing.
                    if(isPremium!=null &&isPremium.equalsIgnoreCase("0")) // video is free
                {
                        if(contentAL.get(position).getPath().contains(".m3u8"))// if .m3u8 format
                        {
                            // The player gets the label name as its title and the path as the
                            // intent's data URI.
                            mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class)
                                    .putExtra("player_title", labelName)
                                    .setData(Uri.parse(contentAL.get(position).getPath())));
                        }
                        else{

                           mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class)
                                    .putExtra("player_title", labelName)
                                    .setData(Uri.parse(contentAL.get(position).getPath())));
                        }

                }
                    else if (isPremium!=null &&isPremium.equalsIgnoreCase("1")){ // video is premium

                        if(isPayment)
                        {
                            if(contentAL.get(position).getPath().contains(".m3u8"))// if .m3u8 format
                            {
                                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class)
                                        .putExtra("player_title", labelName)
                                        .setData(Uri.parse(contentAL.get(position).getPath())));
                            }
                            else{
                                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class)
                                        .putExtra("player_title", labelName)
                                        .setData(Uri.parse(contentAL.get(position).getPath())));
                            }

                        }

                    else{ // navigate user to Purchase plan screen
                        context.startActivity(new Intent(context, InAppBillingActivity.class));
                    }

                }
                }
                else // no video
                {
                    Bundle bundle = new Bundle();
                    // Cards wider than 280 px add correctImgFlag=false; narrower cards leave the
                    // flag absent.
                    if (((EventsViewHolder) holder).imgvw_channel.getWidth() > 280) {
                        bundle.putBoolean("correctImgFlag", false);
                    }
                    Drawable drawable = ((EventsViewHolder) holder).imgvw_channel.getDrawable();
                    Drawable logo = ContextCompat.getDrawable(context, R.mipmap.logo);
                    // The bitmap is passed through CommonUtil only when the card holds a
                    // BitmapDrawable with a bitmap that is not the app logo. Otherwise the bundle
                    // carries image_url, and the intent below also adds image_url in both cases.
                    if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null
                            || (logo != null && drawable.getConstantState() == logo.getConstantState())) {
                        bundle.putString("image_url", contentAL.get(position).getImage());
                    } else {
                        CommonUtil.setUniversalBitmap(((BitmapDrawable) drawable).getBitmap());
                    }
                    //NavigateToActivity
                    mContext.startActivity(new Intent(mContext, HomeShowDetailActivity.class)
                            .putExtras(bundle)
                            .putExtra("labelname", labelName)
                            .putExtra("article_id", contentAL.get(position).getId()).putExtra("image_url", contentAL.get(position).getImage())
                            .putExtra("pos", position)
                            .putExtra("title", contentAL.get(position).getTitle())
                            .putExtra("tags", contentAL.get(position).getTags())
                            .putExtra("desc", contentAL.get(position).getDescription())
                            .putExtra("episode_label_title", contentAL.get(position).getEpisodeTabTitle())
                            .putExtra("parentpos", parentpos).putExtra("labelid", id).putExtra("promo_label_title", contentAL.get(position).getPromoTabTitle()));
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        // Covers a null list from the parser as well as an empty one.
        if (contentAL == null || contentAL.isEmpty())
            return 0;
        return contentAL.size();
    }

    public static class EventsViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgvw_channel;
        private TextView txtvw_event_title;

        public EventsViewHolder(@NonNull View itemView) {//ViewItem of channels
            super(itemView);
            imgvw_channel = (ImageView) itemView.findViewById(R.id.imgcardview);
            txtvw_event_title = (TextView) itemView.findViewById(R.id.txtvw_event_title);
        }
    }


    /**
     * Shows the ad only once loading has completed. It is called from the onAdLoaded callback set
     * in InitilizeAds.
     */
    public void displayInterstitial() { // display interstitial ad
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Runs on each qualifying tap. Every time, it initializes MobileAds, builds a new
     * InterstitialAd on the application context, stores it in the field and starts loading it.
     */
    public void InitilizeAds(){ // initialize Ads & load ad
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mContext.getApplicationContext());
        interstitialAd.setAdUnitId(mContext.getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
           public void onAdLoaded(){// show ad once it has loaded
                displayInterstitial();
            }

        });
    }
}
