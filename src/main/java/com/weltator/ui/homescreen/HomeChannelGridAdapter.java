/*
 * Binds a list of Content_ items to RecyclerView grid tiles, loading each item's image with
 * Picasso and acting on a tap according to the item's title, matched ignoring case. Depending on
 * the title, a tap swaps a channel fragment into R.id.home_frame_layout through the
 * FragmentManager given to the constructor, starts an activity, or, for the two paid live titles,
 * checks connectivity and two payment preferences before launching a player or the billing screen.
 * Users whose isPayment preference is false also get an interstitial ad loaded and shown on every
 * tap except those two titles. A title matching no branch triggers nothing beyond that ad.
 */
package com.weltator.ui.homescreen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.parser.JsonParser;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.channel.ptcchakde.PtcChakDeFragment;
import com.weltator.ui.channel.ptcgold.PtcGoldFragment;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcpunjabi.PtcPunjabiChannelFragment;
import com.weltator.ui.channel.ptcrecords.PtcRecordChannelFragment;
import com.weltator.ui.channel.ptcsimran.PtcSimranChannelFragment;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.squareup.picasso.Picasso;
import com.vidgyor.activity.LiveTVFullScreenActivity;

import java.util.ArrayList;

public class HomeChannelGridAdapter extends RecyclerView.Adapter<HomeChannelGridAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Items in display order; click listeners read from it by bound position, and the whole list
     * is passed to JsonParser.getLiveLink for link lookups.
     */
    private ArrayList<Content_> dataSet;
    private Context context;
    /**
     * Holds the most recent message bar; each new message overwrites the reference.
     */
    private Snackbar snackbar;
    /**
     * Used only by replaceFragment; when it is null, fragment taps swap nothing, though
     * setFooterImages still runs afterwards.
     */
    private FragmentManager fragmentManager;
    /**
     * Set to a fresh instance by each InitilizeAds call and read by displayInterstitial.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Keeps the tile's icon view found once per inflated row, so binding does not repeat the
     * findViewById lookup.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.channel_icon);
        }
    }

    /**
     * Keeps the caller's list reference as passed; the adapter itself never adds or removes items.
     */
    public HomeChannelGridAdapter(Context context,FragmentManager fragmentManager ,ArrayList<Content_> data) {
        this.dataSet = data;
        this.context = context;
        this.fragmentManager=fragmentManager;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_layout, parent, false);
        // The adapter's own onClick has an empty body, so taps that do something come from the
        // listener set on the image in onBindViewHolder.
        view.setOnClickListener(this);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        ImageView imageView = holder.imageViewIcon;
        // An empty image string clears the tile instead of starting a load.
        if(dataSet.get(listPosition).getImage().length()!= 0)
            Picasso.with(context).load(dataSet.get(listPosition).getImage()).into(imageView);
        else {
            // A recycled view may still have a pending load for an earlier item; cancelling it
            // keeps that image from landing on this tile after it was cleared.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }

        // A new listener replaces the old one on each bind and captures listPosition, so the
        // tapped item is read from dataSet at that position when the tap happens.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isPayment decides ads and paid playback; the separate isPaymentStatus preference
                // checked in the paid branches decides whether paying is offered at all.
                boolean isPayment=CommonUtil.getBooleanValueFromPrefs(context,"isPayment");

                CommonUtil.getStrPrefrenceValue(context,"payment_type", Constant.EMPTY);

                String title = dataSet.get(listPosition).getTitle();
                String isAdsTitleOn = dataSet.get(listPosition).getIsadstitleon();
                String ads_title = dataSet.get(listPosition).getAds_title();

                // Non-paying users see an interstitial, except on the paid live channels
                if(!isPayment){
                    if(!title.equalsIgnoreCase("PTC Dhol TV") && !title.equalsIgnoreCase("PTC Music")){
                        InitilizeAds();
                    }
                }


                // Fragment branches build a new fragment, hand it to replaceFragment and then
                // reset the footer icons.
                if(title.equalsIgnoreCase("PTC Record")) {
                    PtcRecordChannelFragment ptcRecord = new PtcRecordChannelFragment();
                    replaceFragment(ptcRecord);
                    setFooterImages();
                }
                else if(title.equalsIgnoreCase("PTC Punjabi")) {
                    // The link returned for this title, plus the item's ad flag and ad title,
                    // travel as fragment arguments under the keys live_link, isadstitleon and
                    // ads_title.
                    String live_link= JsonParser.getLiveLink(dataSet,"PTC Punjabi");
                    PtcPunjabiChannelFragment ptcpunjabi = new PtcPunjabiChannelFragment();
                    Bundle args = new Bundle();
                    args.putString("live_link", live_link);
                    args.putString("isadstitleon", isAdsTitleOn);
                    args.putString("ads_title", ads_title);
                    ptcpunjabi.setArguments(args);
                    replaceFragment(ptcpunjabi);

                    setFooterImages();
                }
                else if(title.equalsIgnoreCase("PTC News")) {
                   // Only starts an activity; no fragment swap and no footer reset happen here.
                   context.startActivity(new Intent(context,PtcNewsActivity.class));
                }
                else if(title.equalsIgnoreCase("PTC Music")){
                    // Checks run in order: connectivity, then whether payment is offered, then
                    // whether this user has paid; only when all pass is a player launched.
                    if(Helper.isConnected(context)){
                        if(!CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")){
                            snackbar = Snackbar.make(view, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }
                        else {
                            if (isPayment) {
                                String ptcMusicUrl = JsonParser.getLiveLink(dataSet, "PTC Music");
                                if (ptcMusicUrl != null && !ptcMusicUrl.isEmpty()) {
                                    // Matching uses contains, so a link such as one ending in
                                    // "index.m3u8?token=x" still counts as a stream; a link with
                                    // neither extension, or an empty or null one, launches
                                    // nothing.
                                    if (ptcMusicUrl.contains(".m3u8")) {
                                        // With the flag equal to "1" the full-screen activity gets
                                        // ads_title as channelName and the package name, but not
                                        // the stream URL itself.
                                        if (isAdsTitleOn.equalsIgnoreCase("1")) {
                                            context.startActivity(new Intent(context, LiveTVFullScreenActivity.class)
                                                    .putExtra("channelName", ads_title)
                                                    .putExtra("packageName", context.getPackageName()));
                                        } else {
                                            // Otherwise the common player receives the URL as
                                            // intent data and isLive true.
                                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                    .setData(Uri.parse(ptcMusicUrl))
                                                    .putExtra("show_id", "")
                                                    .putExtra("playbacktype", "")
                                                    .putExtra("player_title", "PTC Music TV Live")
                                                    .putExtra("isLive", true));
                                        }
                                    } else if (ptcMusicUrl.contains(".mp4")) {
                                        // A progressive file link goes to the same player with the
                                        // same extras.
                                        context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                .setData(Uri.parse(ptcMusicUrl))
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .putExtra("player_title", "PTC Music TV Live")
                                                .putExtra("isLive", true));
                                    }
                                }
                            } else {
                                // An unpaid user sees the message and is sent straight to the
                                // billing screen.
                                snackbar = Snackbar.make(view, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }
                    }else{
                        // Offline taps only show the no-internet message; no preference is
                        // consulted.
                        snackbar = Snackbar.make(view,context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
                else if(title.equalsIgnoreCase("PTC Gold")) {
                    String gold_link= JsonParser.getLiveLink(dataSet,"PTC Gold");
                    PtcGoldFragment ptcGoldFragment = new PtcGoldFragment();
                    Bundle args = new Bundle();
                    args.putString("live_link", gold_link);
                    args.putString("isadstitleon", isAdsTitleOn);
                    args.putString("ads_title", ads_title);
                    ptcGoldFragment.setArguments(args);
                    replaceFragment(ptcGoldFragment);
                    setFooterImages();
                }
                else if(title.equalsIgnoreCase("PTC Chakde")) {
                    String ch_de_link= JsonParser.getLiveLink(dataSet,"PTC Chakde");
                    PtcChakDeFragment ptcChakDeFragment = new PtcChakDeFragment();
                    Bundle args = new Bundle();
                    args.putString("live_link", ch_de_link);
                    args.putString("isadstitleon", isAdsTitleOn);
                    args.putString("ads_title", ads_title);
                    ptcChakDeFragment.setArguments(args);
                    replaceFragment(ptcChakDeFragment);
                    setFooterImages();
                }
                else if(title.equalsIgnoreCase("PTC Dhol TV")){

                        // Same decision chain as the branch above, differing only in the title
                        // used for lookup and the player title shown.
                        if(Helper.isConnected(context)){

                            if(!CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")){
                                snackbar = Snackbar.make(view, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                            else {
                                if (isPayment) {
                                    String ptcDholUrl = JsonParser.getLiveLink(dataSet, "PTC Dhol TV");
                                    if (ptcDholUrl != null && !ptcDholUrl.isEmpty()) {
                                        if (ptcDholUrl.contains(".m3u8")) {
                                            if (isAdsTitleOn.equalsIgnoreCase("1")) {
                                                context.startActivity(new Intent(context, LiveTVFullScreenActivity.class)
                                                        .putExtra("channelName", ads_title)
                                                        .putExtra("packageName", context.getPackageName()));
                                            } else {
                                                context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                        .setData(Uri.parse(ptcDholUrl))
                                                        .putExtra("show_id", "")
                                                        .putExtra("playbacktype", "")
                                                        .putExtra("player_title", "PTC Dhol TV Live")
                                                        .putExtra("isLive", true));
                                            }
                                        } else if (ptcDholUrl.contains(".mp4")) {
                                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                    .setData(Uri.parse(ptcDholUrl))
                                                    .putExtra("show_id", "")
                                                    .putExtra("player_title", "PTC Dhol TV Live")
                                                    .putExtra("playbacktype", "")
                                                    .putExtra("isLive", true));
                                        }
                                    }
                                } else {
                                    snackbar = Snackbar.make(view, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    context.startActivity(new Intent(context, InAppBillingActivity.class));
                                }
                            }
                        }else{
                            snackbar = Snackbar.make(view,context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                }
                else if(title.equalsIgnoreCase("PTC Simran")) {
                    // Despite the variable name, the link looked up is for this branch's own
                    // title.
                    String gold_link= JsonParser.getLiveLink(dataSet,"PTC Simran");
                    PtcSimranChannelFragment ptcSimranChannelFragment = new PtcSimranChannelFragment();
                    Bundle args = new Bundle();
                    args.putString("live_link", gold_link);
                    args.putString("isadstitleon", isAdsTitleOn);
                    args.putString("ads_title", ads_title);
                    ptcSimranChannelFragment.setArguments(args);
                    replaceFragment(ptcSimranChannelFragment);
                    setFooterImages();
                }

            }
        });
    }

    /**
     * The fragment's class name serves as both back-stack name and tag, so the stack holds one
     * entry per fragment class.
     */
    private void replaceFragment(Fragment fragment){
        String backStateName =  fragment.getClass().getName();

        FragmentManager manager =this.fragmentManager;
        if (manager != null) {
            // With flags 0, popping stops at the named entry and leaves it on top; for a stack [A,
            // B], showing A again pops B and reuses the existing A. In that case the newly built
            // fragment and its arguments are discarded.
            boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

            // Only when no entry of that class exists is the new fragment placed and recorded
            // under its class name.
            if (!fragmentPopped) { //fragment not in back stack, create it.
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.home_frame_layout, fragment, backStateName);
                ft.addToBackStack(backStateName);
                ft.commit();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Shows the ad only when loading has finished; otherwise the call returns without effect.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Each call initializes the ads SDK and builds a new interstitial on the application context,
     * so every eligible tap requests a fresh ad.
     */
    public void InitilizeAds(){
        MobileAds.initialize(this.context, context.getString(R.string.admob_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));

        interstitialAd.loadAd(adRequest);

        // The listener shows the ad as soon as it loads, so the ad may appear over whatever screen
        // the tap opened.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }




    /**
     * Registered on every row's root view in onCreateViewHolder; the body does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Resets the three static footer image views in HomeActivity to their default icons; only the
     * fragment branches call this after swapping.
     */
    private void setFooterImages(){
        HomeActivity.imgvw_footer_home.setBackground(context.getResources().getDrawable(R.mipmap.home));
        HomeActivity.imgvw_footer_more.setBackground(context.getResources().getDrawable(R.mipmap.more));
        HomeActivity.imgvw_footer_search.setBackground(context.getResources().getDrawable(R.mipmap.search));
    }
}
