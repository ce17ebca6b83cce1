/*
 * Shows the items that PtcPunjabiParser.getPtcPunjabiContentByPos returns for a label id as image
 * tiles, and on a tap decides where to send the user. The choice depends on the item's isPremium
 * flag, the stored isPayment preference and player_type. The targets are the in-app YouTube
 * screen, an external YouTube view, PTCcommonPlayer for .m3u8 or .mp4 paths through callPlayer,
 * HomeShowDetailActivity, or InAppBillingActivity. A tap also starts loading an interstitial ad,
 * which shows itself once loaded, unless the user has paid or navigationToRecords is set. The
 * static strPremium holds the premium flag of the last item passed to callPlayer.
 */
package com.weltator.custom.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.weltator.R;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PtcMusicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all instances; each tap sets it to the item's isPremium value just before calling
     * callPlayer, and every constructor resets it to Constant.EMPTY.
     */
    public static String strPremium=Constant.EMPTY;
    ArrayList<Promos> promosArrayList = null;
    ArrayList<Episode> episodeAL = null;
    /**
     * The constructor replaces this empty list with the parser result; getItemCount treats a null
     * result as no rows.
     */
    private ArrayList<PunjabiContent> contentAL = new ArrayList<>();
    private Activity mContext;
    private Label mlabel;
    private String id;
    private String labelName;
    private int parentpos;
    /**
     * Replaced by InitilizeAds on every tap that requests an ad; displayInterstitial reads
     * whichever instance is current.
     */
    private InterstitialAd interstitialAd;
    /**
     * When true, taps never request ads, whatever the payment state.
     */
    boolean navigationToRecords;

    /**
     * id is both the parser lookup key and the labelid extra for the detail screen; parentpos and
     * labelName are forwarded as extras as well.
     */
    public PtcMusicRecyclerAdapter(Activity mContext, int parentpos, String id, Label mlabel, String labelName,
                                   boolean navigationToRecords) {
        this.mContext = mContext;
        this.labelName = labelName;
        this.contentAL = PtcPunjabiParser.getPtcPunjabiContentByPos(id);
        this.mlabel = mlabel;
        this.parentpos = parentpos;
        this.id = id;
        this.navigationToRecords = navigationToRecords;
        // Resetting the static flag here keeps a new adapter from inheriting the premium flag left
        // by an earlier tap.
        strPremium=Constant.EMPTY;
    }

    /**
     * Holds the tile image and a title view; binding hides the title, so only the image is
     * visible.
     */
    public static class EventsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgvw_channel;
        private TextView txtvw_event_title;
        public EventsViewHolder(View view) {
            super(view);

            imgvw_channel =  view.findViewById(R.id.imgcardview);
            txtvw_event_title =  view.findViewById(R.id.txtvw_event_title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.our_events_list_items, parent, false);

        return new EventsViewHolder(view);
    }

    /**
     * Defers to the default, so every row uses the single layout that onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row's own context is used for the preference read and the billing screen, while
        // mContext launches the other screens.
        final Context context = holder.itemView.getContext();

        // The cast holds because onCreateViewHolder only ever creates EventsViewHolder.
        final EventsViewHolder myViewHolder = (EventsViewHolder) holder;
        myViewHolder.txtvw_event_title.setVisibility(View.GONE);

        // An empty image URL skips the Picasso load.
        if (!(contentAL.get(position).getImage().length() == 0)) {
            Picasso.with(mContext).load(contentAL.get(position).getImage()).into(myViewHolder.imgvw_channel);
        }


        myViewHolder.imgvw_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPayment is read at tap time, so a purchase made after binding applies to the
                // next tap.
                boolean isPayment = CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                // The ad loads asynchronously while the navigation below goes ahead in the same
                // tap.
                if (!isPayment && !navigationToRecords)
                    InitilizeAds();
                if (labelName != null) {
                    // Promos are fetched for this label id and tapped position only when labelName
                    // is non-null.
                    promosArrayList = PtcPunjabiParser.getPtcPunjabiPromos(id, position);
                }
                String palyertype = contentAL.get(position).getPlayer_type();
                String path = contentAL.get(position).getPath();
                String promoPath = contentAL.get(position).getPromo_path();
                String isPremium = contentAL.get(position).getIsPremium();

                // For a free item ("0", any case): Internal opens the in-app YouTube screen with
                // youtube_id, and YouTube sends the path to ACTION_VIEW for the system to handle.
                // Otherwise path is played, then promo_path, and if both are empty the detail
                // screen opens. Example: player_type "Hls", path "" and promo_path "a.m3u8" plays
                // the promo.
                if (isPremium != null && isPremium.equalsIgnoreCase("0")) {
                    if (palyertype != null && palyertype.equalsIgnoreCase("Internal")) {
                        // The static player name is set before the YouTube screen starts; the
                        // premium branch sets "-2" instead, so the two routes can be told apart.
                        HomeSliderDetail.youtubeplayername = "PtcMusicRecyclerAdapter-1";
                        //open youtube internal player
                        Intent youtubeint = new Intent(mContext, YoutubePlayerActivity.class);
                        youtubeint.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                        mContext.startActivity(youtubeint);
                    } else if (palyertype != null && palyertype.equalsIgnoreCase("YouTube")) {
                        //open youtube external player
                        Intent watchVideo = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                        mContext.startActivity(watchVideo);
                    } else {
                        // callPlayer launches only for .m3u8 or .mp4 paths, so a path of any other
                        // non-empty form ends the tap without navigation.
                        if (path != null && !path.isEmpty()) {
                            strPremium=isPremium;
                            callPlayer(path);
                        } else {
                            if (promoPath != null && !promoPath.isEmpty()) {
                                strPremium=isPremium;
                                callPlayer(promoPath);

                            } else {
                                Bundle extras = new Bundle();
                                // Tiles wider than 280 pixels add correctImgFlag=false; narrower
                                // tiles leave the key unset.
                                if (myViewHolder.imgvw_channel.getWidth() > 280) {
                                    extras.putBoolean("correctImgFlag", false);
                                }
                                // If the tile still shows the app logo (drawables compared by
                                // constant state), only the URL goes into extras. Otherwise the
                                // rendered bitmap is taken from the view's drawing cache and
                                // passed to CommonUtil.setUniversalBitmap.
                                if (mContext.getResources().getDrawable(R.mipmap.logo).getConstantState().equals(myViewHolder.imgvw_channel.getDrawable().getConstantState())) {
                                    extras.putString("image_url", contentAL.get(position).getImage());
                                } else {
                                    myViewHolder.imgvw_channel.buildDrawingCache();
                                    Bitmap image = myViewHolder.imgvw_channel.getDrawingCache();
                                    CommonUtil.setUniversalBitmap(image);
                                }
                                // image_url is put again after putExtras, so the URL is in the
                                // intent whichever branch above ran.
                                mContext.startActivity(new Intent(mContext, HomeShowDetailActivity.class)
                                        .putExtras(extras).putExtra("article_id", contentAL.get(position).getId()).putExtra("image_url", contentAL.get(position).getImage()).putExtra("labelname", labelName)
                                        .putExtra("pos", position)
                                        .putExtra("title", contentAL.get(position).getTitle())
                                        .putExtra("tags", contentAL.get(position).getTags())
                                        .putExtra("desc", contentAL.get(position).getDescription())
                                        .putExtra("episode_label_title", contentAL.get(position).getEpisodeTabTitle())
                                        .putExtra("parentpos", parentpos)
                                        .putExtra("labelid", id)
                                        .putExtra("promo_label_title", contentAL.get(position).getPromoTabTitle())
                                );

                            }
                        }
                    }
                } else {
                    // A premium item ("1") for a paid user routes exactly like a free item. An
                    // unpaid user gets the promo if there is one, else the billing screen.
                    // Example: isPayment false and promo_path "" opens InAppBillingActivity. Any
                    // other isPremium value, null included, navigates nowhere.
                    if (isPremium != null && isPremium.equalsIgnoreCase("1")) {
                        if (isPayment) {
                            if (palyertype != null && palyertype.equalsIgnoreCase("Internal")) {
                                //open youtube internal player
                                HomeSliderDetail.youtubeplayername = "PtcMusicRecyclerAdapter-2";
                                Intent youtubeint = new Intent(mContext, YoutubePlayerActivity.class);
                                youtubeint.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                                mContext.startActivity(youtubeint);
                            } else if (palyertype != null && palyertype.equalsIgnoreCase("YouTube")) {
                                //open youtube external player
                                Intent watchVideo = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                                mContext.startActivity(watchVideo);
                            } else {
                                if (path != null && !path.isEmpty()) {
                                    strPremium=isPremium;
                                    callPlayer(path);

                                } else {
                                    if (promoPath != null && !promoPath.isEmpty()) {
                                        strPremium=isPremium;
                                        callPlayer(promoPath);
                                    } else {
                                        Bundle extras = new Bundle();
                                        if (myViewHolder.imgvw_channel.getWidth() > 280) {
                                            extras.putBoolean("correctImgFlag", false);
                                        }
                                        if (mContext.getResources().getDrawable(R.mipmap.logo).getConstantState().equals(myViewHolder.imgvw_channel.getDrawable().getConstantState())) {
                                            extras.putString("image_url", contentAL.get(position).getImage());
                                        } else {
                                            myViewHolder.imgvw_channel.buildDrawingCache();
                                            Bitmap image = myViewHolder.imgvw_channel.getDrawingCache();
                                            CommonUtil.setUniversalBitmap(image);
                                        }
                                        mContext.startActivity(new Intent(mContext, HomeShowDetailActivity.class)
                                                .putExtras(extras).putExtra("article_id", contentAL.get(position).getId()).putExtra("image_url", contentAL.get(position).getImage()).putExtra("labelname", labelName)
                                                .putExtra("pos", position)
                                                .putExtra("title", contentAL.get(position).getTitle())
                                                .putExtra("tags", contentAL.get(position).getTags())
                                                .putExtra("desc", contentAL.get(position).getDescription())
                                                .putExtra("episode_label_title", contentAL.get(position).getEpisodeTabTitle())
                                                .putExtra("parentpos", parentpos)
                                                .putExtra("labelid", id)
                                                .putExtra("promo_label_title", contentAL.get(position).getPromoTabTitle())
                                        );

                                    }

                                }
                            }

                        } else {

                            // Unpaid users can only play the promo, with strPremium set to the
                            // item's "1" before playback.
                            if (promoPath != null && !promoPath.isEmpty()) {
                                strPremium=isPremium;
                                callPlayer(promoPath);
                            } else {
                                context.startActivity(new Intent(context, InAppBillingActivity.class));

                            }
                        }

                    }
                }

                if (contentAL.get(position).getPath() != null) {
                    if (contentAL.get(position).getPath().isEmpty()) {

                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null and an empty list both report zero rows, so onBindViewHolder is never called on a
        // missing list.
        if (contentAL == null || contentAL.isEmpty()) {
            return 0;
        }
        return contentAL.size();
    }

    /**
     * Chooses by substring, testing ".m3u8" first, so a path containing both extensions takes the
     * first branch. Both branches start PTCcommonPlayer with empty show_id and playbacktype,
     * labelName as the title and the path as data. A null, empty or other path starts nothing.
     */
    private void callPlayer(String path) {
        Intent player;
        if (path != null && !path.isEmpty()) {
            if (path.contains(".m3u8")) {
                player = new Intent(mContext, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", labelName).setData(Uri.parse(path));
                mContext.startActivity(player);
            } else if (path.contains(".mp4")) {

                player = new Intent(mContext, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("player_title", labelName).putExtra("playbacktype", "").setData(Uri.parse(path));
                mContext.startActivity(player);
            }
        }
    }

    /**
     * Shows the ad only once loading has finished; onAdLoaded calls it, so it normally runs right
     * after the load completes.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Each call initializes MobileAds with the app id and builds a fresh InterstitialAd on the
     * application context with the interstitial unit id. It then starts the load and registers a
     * listener that shows the ad as soon as it arrives.
     */
    public void InitilizeAds() {
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mContext.getApplicationContext());
        interstitialAd.setAdUnitId(mContext.getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The listener reads the field rather than its own ad, so it always checks the
                // instance the most recent call created.
                displayInterstitial();
            }
        });
    }
}
