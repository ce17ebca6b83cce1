/*
 * Routes a tap on a list row to the player, web link, fragment or detail screen that the row's
 * item calls for. A single onClick switches on type, casts owner to PlayerController (0),
 * ShowsAdapter (1) or PaymentConfig (any other value), and reads the item at the stored position
 * from that owner's items list at click time. Within each branch the item's paidFlag decides
 * access: "0" opens content directly, while "1" checks the boolean preference "isPayment" and,
 * when it is false, falls back to InAppBillingActivity or, in some branches, to the item's
 * alternate URL. Several branches open a detail activity instead, handing over thumbnail data
 * either as an image URL extra or through the static PtcPreferences.cachedBitmap.
 */
package app.listing;

import app.chakde.ChakdeChannelFragment;
import app.content.util.MediaUtils;
import app.dialogs.ImageTextHolder;
import app.gold.GoldChannelFragment;
import app.intent.EnumNames;
import app.music.PaymentConfig;
import app.music.ShowHolder;
import app.parser.SegmentParser;
import app.record.BackPressFragment;
import app.shows.ShowsAdapter;
import app.simran.MusicChannelFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.OrderModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import java.util.ArrayList;

import r1.BaseViewHolder;
import r1.ItemHost;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Must be the concrete type that onClick casts to for this type value; a mismatch is not
     * caught at construction and throws ClassCastException on the first tap.
     */
    public final ItemHost owner;
    // 0: box office list, 1: shows list, otherwise music list
    public final int type;
    /**
     * Used to read preferences and to start InAppBillingActivity and the audio player; the other
     * launches go through the owner's activity or context instead.
     */
    public final Context context;
    /**
     * Cast at click time to ItemViewHolder, ImageTextHolder or ShowHolder depending on the branch
     * taken, so it must be the holder type that matches the owner.
     */
    public final BaseViewHolder holder;
    /**
     * Fixed when the listener is created; every branch indexes the owner's items with it on each
     * tap, so if the list shrinks after binding, get(position) throws IndexOutOfBoundsException.
     */
    public final int position;

    /**
     * Only stores its arguments; nothing is validated or cast until a click arrives.
     */
    public ItemClickListener(ItemHost owner, Context context, int position, BaseViewHolder holder, int type) {
        this.type = type;
        this.owner = owner;
        this.context = context;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Each case ends in break so one tap never runs another list's logic; any type other than 0 or
     * 1 lands in default.
     */
    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                // Read fresh on every tap, so a change to this preference takes effect on the next
                // click without rebinding the row.
                boolean isPayment = PtcPreferences.getBooleanPref(context, "isPayment");
                // Owner must be a PlayerController here; its items list, label, labelId,
                // parentPosition and activity are all read in this case.
                PlayerController playerController = ((PlayerController) owner);

                // Despite the name this holds the item's paidFlag: "0" plays freely, "1" is gated
                // on isPayment, and any other value, null included, starts nothing when a video
                // URL is present.
                String tempPlayerType = playerController.items.get(position).paidFlag;

                if (playerController.label != null) {
                    // Only called when the controller has a label; it runs before any navigation,
                    // with the tapped position and the controller's label id.
                    SegmentParser.getPromos(position, playerController.labelId);
                }

                // Stores AppConstants.emptyConstant under "payment_type" in the application
                // context, overwriting whatever an earlier tap left there before this tap
                // navigates.
                String selected = AppConstants.emptyConstant;
                PtcPreferences.putStringPref(PtcPlayApplication.appContext, "payment_type", selected);

                // A null or empty videoUrl skips the paid check entirely: for example an item with
                // paidFlag "1", no video URL and isPayment false still opens the detail screen
                // below rather than billing.
                if (playerController.items.get(position).videoUrl != null && !playerController.items.get(position).videoUrl.isEmpty()) {
                    if (tempPlayerType != null && tempPlayerType.equalsIgnoreCase("0")) {
                        // Both arms build the same PlayerActivityMainDRM intent with the URL as
                        // intent data and the controller label as "player_title", so an HLS and a
                        // non-HLS link open the same player.
                        if (playerController.items.get(position).videoUrl.contains(".m3u8")) {
                            // Launched from the controller's activity, not from the listener's
                            // context.
                            playerController.activity.startActivity(new Intent(playerController.activity, PlayerActivityMainDRM.class)
                                    .putExtra("player_title", playerController.label).setData(Uri.parse(playerController.items.get(position).videoUrl)));
                        } else {
                            playerController.activity.startActivity(new Intent(playerController.activity, PlayerActivityMainDRM.class)
                                    .putExtra("player_title", playerController.label).
                                            setData(Uri.parse(playerController.items.get(position).videoUrl)));
                        }
                    } else if (tempPlayerType != null && tempPlayerType.equalsIgnoreCase("1")) {
                        // Paid item: the player opens only when isPayment is true; otherwise the
                        // billing screen starts.
                        if (isPayment) {
                            if (playerController.items.get(position).videoUrl.contains(".m3u8")) {
                                playerController.activity.startActivity(new Intent(playerController.activity, PlayerActivityMainDRM.class)
                                        .putExtra("player_title", playerController.label).setData(Uri.parse(playerController.items.get(position).videoUrl)));
                            } else {
                                playerController.activity.startActivity(new Intent(playerController.activity, PlayerActivityMainDRM.class)
                                        .putExtra("player_title", playerController.label).
                                                setData(Uri.parse(playerController.items.get(position).videoUrl)));
                            }
                        } else {
                            // Uses the listener's context, which may differ from the controller
                            // activity used for the player launches above.
                            context.startActivity(new Intent(context, InAppBillingActivity.class));
                        }
                    }
                } else {

                    // No video URL: the holder must be an ItemViewHolder here, and its thumbnail
                    // decides how the image reaches the detail screen.
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    Bundle bundle = new Bundle();

                    // Only a thumbnail wider than 280 pixels adds correctImgFlag=false; for
                    // narrower ones the key is simply absent from the bundle.
                    if (viewHolder.thumbnail.getWidth() > 280)
                        bundle.putBoolean("correctImgFlag", false);

                    // When the drawable equals this value the image URL travels in the bundle;
                    // otherwise the thumbnail's drawing cache is stored in the static
                    // PtcPreferences.cachedBitmap, which is shared process-wide and overwritten by
                    // the next tap that reaches such a step.
                    if (viewHolder.thumbnail.getDrawable().equals(2131820595)) {
                        bundle.putString("image_url", playerController.items.get(position).imageUrl);
                    } else {
                        PtcPreferences.cachedBitmap = viewHolder.thumbnail.getDrawingCache();
                    }

                    // putExtras(bundle) is applied first, so the explicit "image_url" extra that
                    // follows replaces any bundle value under that key; the remaining extras carry
                    // the item's fields plus the controller's label, label id and parent position.
                    playerController.activity.startActivity(new Intent(playerController.activity, HomeSliderDetail.class).
                            putExtras(bundle).putExtra("classname", "PtcBoxOfficeRecyclerAdapter").putExtra("labelname", playerController.label)
                            .putExtra("article_id", playerController.items.get(position).articleId)
                            .putExtra("image_url", playerController.items.get(position).imageUrl)
                            .putExtra("pos", position).putExtra("title", playerController.items.get(position).title)
                            .putExtra("tags", playerController.items.get(position).tags)
                            .putExtra("desc", playerController.items.get(position).description)
                            .putExtra("episode_label_title", playerController.items.get(position).episodeLabelTitle)
                            .putExtra("parentpos", playerController.parentPosition).putExtra("labelid", playerController.labelId)
                            .putExtra("promo_label_title", playerController.items.get(position).promoLabelTitle));
                }
                break;
            }
            case 1: {

                // Shows list: payment state is read per tap as in case 0, and the same
                // "payment_type" reset follows below.
                boolean isPayment = PtcPreferences.getBooleanPref(context, "isPayment");
                String selected = AppConstants.emptyConstant;
                // The owner's items are cast to ArrayList<OrderModel> on every access, so the list
                // must be an ArrayList of OrderModel or each cast throws.
                ShowsAdapter showsAdapter = (ShowsAdapter) owner;

                // The locals below take fields under unrelated names: description holds url,
                // payment_type holds mediaId, clevertapevent holds alternateUrl, deeplinkurl holds
                // playerType, terms_url holds category and user_name holds paymentScreenShow.
                String playertype = ((ArrayList<OrderModel>) showsAdapter.items).get(position).contentType;
                String superfanflag = ((ArrayList<OrderModel>) showsAdapter.items).get(position).paidFlag;
                String description = ((ArrayList<OrderModel>) showsAdapter.items).get(position).url;
                String payment_type = ((ArrayList<OrderModel>) showsAdapter.items).get(position).mediaId;
                String clevertapevent = ((ArrayList<OrderModel>) showsAdapter.items).get(position).alternateUrl;
                String deeplinkurl = ((ArrayList<OrderModel>) showsAdapter.items).get(position).playerType;
                String terms_url = ((ArrayList<OrderModel>) showsAdapter.items).get(position).category;
                String user_name = ((ArrayList<OrderModel>) showsAdapter.items).get(position).paymentScreenShow;

                PtcPreferences.putStringPref(PtcPlayApplication.appContext, "payment_type", selected);

                // Branches are tried in order on contentType, case-insensitively: "audio", then
                // "music", then "more", then everything else, including a null contentType.
                if (((ArrayList<OrderModel>) showsAdapter.items).get(position).contentType != null &&
                        ((ArrayList<OrderModel>) showsAdapter.items).get(position).contentType
                                .equalsIgnoreCase("audio")) {

                    if (superfanflag != null && superfanflag.equalsIgnoreCase("0")) {


                        // Audio items play the fixed AppConstants.audioStreamUrl rather than any
                        // URL on the item, with empty show_id and playbacktype extras.
                        context.startActivity(new Intent(context, AudioPlayerActivityExo.class)
                                .putExtra("show_id", "")
                                .putExtra("playbacktype", "")
                                .putExtra("player_title", "GURBANI")
                                .setData(Uri.parse(AppConstants.audioStreamUrl)));
                    }
                    // The "0" and "1" tests cannot both match, so at most one activity starts; any
                    // other flag value, or null, starts nothing.
                    if (superfanflag != null && superfanflag.equalsIgnoreCase("1")) {

                        if (isPayment) {

                            context.startActivity(new Intent(context, AudioPlayerActivityExo.class)
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .putExtra("player_title", "GURBANI")
                                    .setData(Uri.parse(AppConstants.audioStreamUrl)));

                        } else {
                            // Unentitled users land on InAppBillingActivity; audio has no
                            // alternate-URL route as music does.
                            context.startActivity(new Intent(context, InAppBillingActivity.class));

                        }

                    }
                } else if (playertype != null && playertype.equalsIgnoreCase("music")) {

                    if (superfanflag != null && superfanflag.equalsIgnoreCase("0")) {

                        // Example: playerType "Internal" with an empty youtubeId fails this test
                        // and the "YouTube" test, so a non-empty url is played through
                        // playMusicItem instead.
                        if (deeplinkurl != null && deeplinkurl.equalsIgnoreCase("Internal")
                                && ((ArrayList<OrderModel>) showsAdapter.items).get(position).youtubeId != null &&
                                !((ArrayList<OrderModel>) showsAdapter.items).get(position).youtubeId.isEmpty()) {


                            ArrayList showsStore = HomeSliderDetail.currentItems;
                            // showsAdapter.context is cast to Activity here and in the later
                            // launches, so the adapter must hold an Activity, not an application
                            // context.
                            Intent mediaIntent = new Intent((Activity) showsAdapter.context, YoutubePlayerActivity.class);
                            mediaIntent.putExtra("item_id", ((ArrayList<OrderModel>) showsAdapter.items).get(position).articleId);

                            mediaIntent.putExtra("youtube_id", ((ArrayList<OrderModel>) showsAdapter.items).get(position).youtubeId);
                            ((Activity) showsAdapter.context).startActivity(mediaIntent);

                        } else if (deeplinkurl != null && deeplinkurl.equalsIgnoreCase("YouTube")) {

                            // Hands the item's url field to whatever handles ACTION_VIEW for it;
                            // no player extras are attached.
                            Uri uri = Uri.parse(((ArrayList<OrderModel>) showsAdapter.items).get(position).url);

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            ((Activity) showsAdapter.context).startActivity(intent);
                        } else if (description != null && !description.isEmpty()) {

                            // Arguments are url, mediaId, category and paymentScreenShow, in that
                            // order; the alternateUrl arm below differs only in the first.
                            ShowsAdapter.playMusicItem(showsAdapter, description, payment_type, terms_url, user_name);

                        } else if (clevertapevent != null && !clevertapevent.isEmpty()) {
                            // Reached only when url is null or empty; for example url "" with a
                            // non-empty alternateUrl plays the alternate link.
                            ShowsAdapter.playMusicItem(showsAdapter, clevertapevent, payment_type, terms_url, user_name);
                        }


                    } else if (superfanflag != null && superfanflag.equalsIgnoreCase("1")) {

                        // Paid music with isPayment true follows exactly the same precedence as
                        // the free branch above.
                        if (isPayment) {

                            if (deeplinkurl != null && deeplinkurl.equalsIgnoreCase("Internal")
                                    && ((ArrayList<OrderModel>) showsAdapter.items).get(position).youtubeId != null &&
                                    !((ArrayList<OrderModel>) showsAdapter.items).get(position).youtubeId.isEmpty()) {


                                // Same in-app YouTube launch as the free branch: item_id from
                                // articleId and youtube_id from the item.
                                ArrayList showsStore = HomeSliderDetail.currentItems;
                                Intent mediaIntent = new Intent((Activity) showsAdapter.context, YoutubePlayerActivity.class);
                                mediaIntent.putExtra("item_id", ((ArrayList<OrderModel>) showsAdapter.items).get(position).articleId);

                                mediaIntent.putExtra("youtube_id", ((ArrayList<OrderModel>) showsAdapter.items).get(position).youtubeId);
                                ((Activity) showsAdapter.context).startActivity(mediaIntent);


                            } else if (deeplinkurl != null && deeplinkurl.equalsIgnoreCase("YouTube")) {

                                Uri uri = Uri.parse(((ArrayList<OrderModel>) showsAdapter.items).get(position).url);

                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                ((Activity) showsAdapter.context).startActivity(intent);
                            } else if (description != null && !description.isEmpty()) {

                                ShowsAdapter.playMusicItem(showsAdapter, description, payment_type, terms_url, user_name);

                            } else if (clevertapevent != null && !clevertapevent.isEmpty()) {

                                ShowsAdapter.playMusicItem(showsAdapter, clevertapevent, payment_type, terms_url, user_name);
                            }
                        } else {
                            // Not entitled: a non-empty alternateUrl still plays through
                            // playMusicItem, the url and YouTube routes are skipped, and only when
                            // alternateUrl is missing does billing open.
                            if (clevertapevent != null && !clevertapevent.isEmpty()) {
                                ShowsAdapter.playMusicItem(showsAdapter, clevertapevent, payment_type, terms_url, user_name);
                            } else {
                                // Billing is started from the listener's context, not the
                                // adapter's Activity.
                                context.startActivity(new Intent(context, InAppBillingActivity.class));

                            }
                        }
                    }

                } else if (((ArrayList<OrderModel>) showsAdapter.items).get(position).contentType != null
                        && ((ArrayList<OrderModel>) showsAdapter.items).get(position).contentType
                        .equalsIgnoreCase("more")) {


                    // Entries of type "more" are matched on title against fixed channel titles; a
                    // title matching none of them does nothing, and a null title throws
                    // NullPointerException at the first comparison.
                    String selection = ((ArrayList<OrderModel>) showsAdapter.items).get(position).title;

                    // This list is only read as the lookup source for MediaUtils.findLinkByTitle
                    // in the live-channel arms below.
                    ArrayList about = com.bumptech.glide.c_2.a;

                    if (selection.equalsIgnoreCase("PTC Record")) {

                        // Each arm shows its fragment through ShowsAdapter.showFragment and then
                        // calls closePanel on the adapter; the news arm instead starts an activity
                        // before closing the panel.
                        Fragment fragment = new BackPressFragment();
                        ShowsAdapter.showFragment(fragment);
                        showsAdapter.closePanel();
                    } else if (selection.equalsIgnoreCase("PTC Punjabi")) {

                        // The link found by title becomes the fragment's "live_link" argument
                        // unchanged.
                        String selectedUrl = MediaUtils.findLinkByTitle(about, "PTC Punjabi");

                        // Each live-channel arm differs only in the title searched and the
                        // fragment class created.
                        Fragment fragment = new LiveTvFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("live_link", selectedUrl);
                        // Arguments are set before showFragment because Fragment.setArguments
                        // throws IllegalStateException once the fragment is added and its state
                        // saved.
                        fragment.setArguments(bundle1);
                        ShowsAdapter.showFragment(fragment);
                        showsAdapter.closePanel();
                    } else if (selection.equalsIgnoreCase("PTC News")) {

                        ((Activity) showsAdapter.context).startActivity(new Intent((Activity) showsAdapter.context, PtcNewsActivity.class));
                        // Closes the panel after the activity starts, the same order as the
                        // fragment arms.
                        showsAdapter.closePanel();
                    } else if (selection.equalsIgnoreCase("PTC Gold")) {

                        // Same pattern as the arm above: look up the link by title, wrap it in a
                        // Bundle under "live_link" and show the fragment.
                        String selectedUrl = MediaUtils.findLinkByTitle(about, "PTC Gold");

                        Fragment fragment = new GoldChannelFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("live_link", selectedUrl);
                        fragment.setArguments(bundle1);
                        // Shown first, then the panel closed, the same order as every fragment
                        // arm.
                        ShowsAdapter.showFragment(fragment);
                        showsAdapter.closePanel();
                    } else if (selection.equalsIgnoreCase("PTC Chakde")) {

                        String selectedUrl = MediaUtils.findLinkByTitle(about, "PTC Chakde");

                        Fragment fragment = new ChakdeChannelFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("live_link", selectedUrl);
                        fragment.setArguments(bundle1);
                        ShowsAdapter.showFragment(fragment);
                        showsAdapter.closePanel();
                    } else if (selection.equalsIgnoreCase("PTC Simran")) {

                        String selectedUrl = MediaUtils.findLinkByTitle(about, "PTC Simran");

                        Fragment fragment = new MusicChannelFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("live_link", selectedUrl);
                        fragment.setArguments(bundle1);
                        ShowsAdapter.showFragment(fragment);
                        showsAdapter.closePanel();
                    }


                } else {
                    // Fallback for any other contentType: the holder must be an ImageTextHolder
                    // here, and the same width and drawable checks as case 0 fill a local bundle.
                    Bundle bundle = new Bundle();
                    ImageTextHolder viewHolder = (ImageTextHolder) holder;
                    if (viewHolder.thumbnailView.getWidth() > 280) {
                        bundle.putBoolean("correctImgFlag", false);
                    }
                    // When the drawable equals this value the item's image URL goes into the
                    // bundle; otherwise the drawing cache is stored in the static cachedBitmap
                    // field.
                    if (viewHolder.thumbnailView.getDrawable().equals(2131820595)) {
                        bundle.putString("image_url", ((ArrayList<OrderModel>) showsAdapter.items).get(position).imageUrl);
                    } else {
                        PtcPreferences.cachedBitmap = viewHolder.thumbnailView.getDrawingCache();
                    }

                    // url actually holds playerType; it is only compared with "newslive" below,
                    // and a non-empty article_id takes precedence over it.
                    String article_id = ((ArrayList<OrderModel>) showsAdapter.items).get(position).articleId;
                    String url = ((ArrayList<OrderModel>) showsAdapter.items).get(position).playerType;
                    System.out.println("playertype" + url);
                    // A non-empty articleId opens the detail screen regardless of paidFlag;
                    // playerType is only checked when the id is null or empty.
                    if (article_id != null && article_id.length() > 0) {

                        // The drawing cache is stored again here unconditionally, so cachedBitmap
                        // is set even when the drawable test above chose the image URL path.
                        PtcPreferences.cachedBitmap = viewHolder.thumbnailView.getDrawingCache();
                        ((Activity) showsAdapter.context).startActivity(new Intent((Activity) showsAdapter.context, HomeSliderDetail.class)
                                .putExtra("pagging", ((ArrayList<OrderModel>) showsAdapter.items).get(position).paging)
                                .putExtra("article_id", article_id)
                                .putExtra("classname", "ShowsRecyclerAdapter")
                                .putExtra("image_url", ((ArrayList<OrderModel>) showsAdapter.items).get(position).imageUrl)
                                .putExtra("labelname", ((ArrayList<OrderModel>) showsAdapter.items).get(position).title)
                                .putExtra("pos", position).
                                        putExtra("title", ((ArrayList<OrderModel>) showsAdapter.items).get(position).title)
                                .putExtra("tags", ((ArrayList<OrderModel>) showsAdapter.items).get(position).tags)
                                .putExtra("labelid", (String) showsAdapter.labelId)
                                .putExtra("pos", position).
                                        putExtra("desc", ((ArrayList<OrderModel>) showsAdapter.items).get(position).description));

                    } else if (url != null && url.equalsIgnoreCase("newslive")) {

                        // Free live item: the item url, a new PlayerActivityMainDRM intent and a
                        // "show_id" pair go to EnumNames.intentWithUriAndExtra, and the returned
                        // intent gets the media, category, channel and live extras.
                        if (superfanflag != null && superfanflag.equalsIgnoreCase("0")) {
                            ((Activity) showsAdapter.context).startActivity(EnumNames.intentWithUriAndExtra(((ArrayList<OrderModel>) showsAdapter.items).get(position).url,
                                    new Intent((Activity) showsAdapter.context, PlayerActivityMainDRM.class), "show_id", "")

                                    .putExtra("media_id", ((ArrayList<OrderModel>) showsAdapter.items).get(position).mediaId)
                                    .putExtra("category", ((ArrayList<OrderModel>) showsAdapter.items).get(position).category)
                                    .putExtra("channelName", ((ArrayList<OrderModel>) showsAdapter.items).get(position).channelName)
                                    .putExtra("payment_screen_show", ((ArrayList<OrderModel>) showsAdapter.items).get(position).paymentScreenShow)

                                    .putExtra("playbacktype", "").putExtra("player_title", "PTC News TV Live").putExtra("isLive", true));
                        } else if (superfanflag != null && superfanflag.equalsIgnoreCase("1")) {
                            // Paid live item: the intent is built directly with the item url as
                            // data and the same extras; without isPayment the billing screen
                            // starts instead, and any other flag value starts nothing.
                            if (isPayment) {
                                ((Activity) showsAdapter.context).startActivity(new Intent((Activity) showsAdapter.context, PlayerActivityMainDRM.class)
                                        .setData(Uri.parse(((ArrayList<OrderModel>) showsAdapter.items).get(position).url))

                                        .putExtra("media_id", ((ArrayList<OrderModel>) showsAdapter.items).get(position).mediaId)
                                        .putExtra("category", ((ArrayList<OrderModel>) showsAdapter.items).get(position).category)
                                        .putExtra("payment_screen_show", ((ArrayList<OrderModel>) showsAdapter.items).get(position).paymentScreenShow).putExtra("show_id", "")
                                        .putExtra("channelName", ((ArrayList<OrderModel>) showsAdapter.items).get(position).channelName)
                                        .putExtra("playbacktype", "").putExtra("player_title", "PTC News TV Live").putExtra("isLive", true));
                            } else {
                                // Billing screen from the listener's context, as in the other paid
                                // branches.
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }
                    }
                }
                break;
            }
            default: {


                // Music list: isPayment is read per tap as in the other branches, but this branch
                // leaves the "payment_type" preference untouched.
                boolean isPayment = PtcPreferences.getBooleanPref(context, "isPayment");
                // Owner must be a PaymentConfig; its label gates the promo call the same way as in
                // case 0.
                PaymentConfig paymentConfig = ((PaymentConfig) owner);
                if (paymentConfig.label != null) {
                    SegmentParser.getPromos(position, paymentConfig.labelId);
                }
                // Again the locals are renamed fields: title holds playerType, pType holds
                // videoUrl, toolTip holds alternateUrl and pVerticalType holds paidFlag.
                String title = paymentConfig.items.get(position).playerType;
                String pType = paymentConfig.items.get(position).videoUrl;
                String toolTip = paymentConfig.items.get(position).alternateUrl;
                String pVerticalType = paymentConfig.items.get(position).paidFlag;

                // Free item precedence: "Internal" playerType, then "YouTube", then non-empty
                // videoUrl, then non-empty alternateUrl, then the detail screen; unlike the shows
                // list, "Internal" does not require a non-empty youtubeId here, and the detail
                // screen catches everything else.
                if (pVerticalType != null && pVerticalType.equalsIgnoreCase("0")) {

                    if (title != null && title.equalsIgnoreCase("Internal")) {

                        ArrayList showsStore = HomeSliderDetail.currentItems;
                        Intent mediaIntent = new Intent(paymentConfig.activity, YoutubePlayerActivity.class);
                        mediaIntent.putExtra("youtube_id", paymentConfig.items.get(position).youtubeId);
                        mediaIntent.putExtra("item_id", paymentConfig.items.get(position).articleId);
                        // Launches from the PaymentConfig's activity; the shows list uses its own
                        // context cast to Activity for the same case.
                        paymentConfig.activity.startActivity(mediaIntent);


                    } else if (title != null && title.equalsIgnoreCase("YouTube")) {
                        // Opens videoUrl through ACTION_VIEW, whereas the shows list uses the
                        // item's url field for the same case.
                        Uri uri = Uri.parse(paymentConfig.items.get(position).videoUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        paymentConfig.activity.startActivity(intent);

                    } else if (pType != null && !pType.isEmpty()) {
                        // openPaymentItem receives the owner, the chosen link and the tapped
                        // position; the next arm passes alternateUrl instead.
                        PaymentConfig.openPaymentItem(paymentConfig, pType, position);
                    } else if (toolTip != null && !toolTip.isEmpty()) {
                        PaymentConfig.openPaymentItem(paymentConfig, toolTip, position);
                    } else {
                        Bundle bundle = new Bundle();
                        // This fallback needs a ShowHolder; a holder of another type throws
                        // ClassCastException only when this arm is reached.
                        ShowHolder viewHolder = (ShowHolder) holder;
                        if (viewHolder.thumbnail.getWidth() > 280)
                            bundle.putBoolean("correctImgFlag", false);
                        if (viewHolder.thumbnail.getDrawable().equals(2131820595)) {
                            bundle.putString("image_url", paymentConfig.items.get(position).imageUrl);
                        } else {
                            // buildDrawingCache runs before getDrawingCache in this list, so the
                            // bitmap stored in PtcPreferences.cachedBitmap is built on the spot.
                            viewHolder.thumbnail.buildDrawingCache();
                            PtcPreferences.cachedBitmap = viewHolder.thumbnail.getDrawingCache();
                        }
                        // Targets HomeShowDetailActivity rather than HomeSliderDetail, with the
                        // same extra keys as the launch in case 0 apart from the class-name value.
                        paymentConfig.activity.startActivity(new Intent(paymentConfig.activity, HomeShowDetailActivity.class)
                                .putExtras(bundle).putExtra("classname", "PtcMusicRecyclerAdapter")
                                .putExtra("article_id", paymentConfig.items.get(position).articleId)
                                .putExtra("image_url", paymentConfig.items.get(position).imageUrl)
                                .putExtra("labelname", paymentConfig.label).
                                        putExtra("pos", position).
                                        putExtra("title", paymentConfig.items.get(position).title)
                                .putExtra("tags", paymentConfig.items.get(position).tags)
                                .putExtra("desc", paymentConfig.items.get(position).description)
                                .putExtra("episode_label_title", paymentConfig.items.get(position).episodeLabelTitle)
                                .putExtra("parentpos", paymentConfig.parentPosition)
                                .putExtra("labelid", paymentConfig.labelId)
                                .putExtra("promo_label_title", paymentConfig.items.get(position).promoLabelTitle));

                    }
                } else if (pVerticalType != null && pVerticalType.equalsIgnoreCase("1")) {
                    // Paid item with isPayment true repeats the free chain exactly, detail-screen
                    // fallback included.
                    if (isPayment) {

                        if (title != null && title.equalsIgnoreCase("Internal")) {

                            ArrayList showsStore = HomeSliderDetail.currentItems;
                            Intent mediaIntent = new Intent(paymentConfig.activity, YoutubePlayerActivity.class);
                            mediaIntent.putExtra("item_id", paymentConfig.items.get(position).articleId);
                            mediaIntent.putExtra("youtube_id", paymentConfig.items.get(position).youtubeId);
                            paymentConfig.activity.startActivity(mediaIntent);


                        } else if (title != null && title.equalsIgnoreCase("YouTube")) {
                            Uri uri = Uri.parse(paymentConfig.items.get(position).videoUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            paymentConfig.activity.startActivity(intent);

                        } else if (pType != null && !pType.isEmpty()) {
                            PaymentConfig.openPaymentItem(paymentConfig, pType, position);
                        } else if (toolTip != null && !toolTip.isEmpty()) {
                            PaymentConfig.openPaymentItem(paymentConfig, toolTip, position);
                        } else {
                            Bundle bundle = new Bundle();
                            ShowHolder viewHolder = (ShowHolder) holder;
                            if (viewHolder.thumbnail.getWidth() > 280)
                                bundle.putBoolean("correctImgFlag", false);
                            if (viewHolder.thumbnail.getDrawable().equals(2131820595)) {
                                bundle.putString("image_url", paymentConfig.items.get(position).imageUrl);
                            } else {
                                viewHolder.thumbnail.buildDrawingCache();
                                PtcPreferences.cachedBitmap = viewHolder.thumbnail.getDrawingCache();
                            }
                            // Same detail launch as the free fallback, reached only for a paid
                            // item when isPayment is true and nothing else matched.
                            paymentConfig.activity.startActivity(new Intent(paymentConfig.activity, HomeShowDetailActivity.class)
                                    .putExtras(bundle).putExtra("classname", "PtcMusicRecyclerAdapter")
                                    .putExtra("article_id", paymentConfig.items.get(position).articleId)
                                    .putExtra("image_url", paymentConfig.items.get(position).imageUrl)
                                    .putExtra("labelname", paymentConfig.label).
                                            putExtra("pos", position).
                                            putExtra("title", paymentConfig.items.get(position).title)
                                    .putExtra("tags", paymentConfig.items.get(position).tags)
                                    .putExtra("desc", paymentConfig.items.get(position).description)
                                    .putExtra("episode_label_title", paymentConfig.items.get(position).episodeLabelTitle)
                                    .putExtra("parentpos", paymentConfig.parentPosition)
                                    .putExtra("labelid", paymentConfig.labelId)
                                    .putExtra("promo_label_title", paymentConfig.items.get(position).promoLabelTitle));

                        }
                    } else {

                        // Not entitled: a non-empty alternateUrl is still opened through
                        // openPaymentItem while videoUrl and the YouTube routes are ignored.
                        if (toolTip != null && !toolTip.isEmpty()) {

                            PaymentConfig.openPaymentItem(paymentConfig, toolTip, position);
                        } else {

                            // Billing opens only when the item is paid, isPayment is false and no
                            // alternateUrl exists.
                            context.startActivity(new Intent(context, InAppBillingActivity.class));

                        }

                    }
                }
                if (paymentConfig.items.get(position).videoUrl != null) {
                    paymentConfig.items.get(position).videoUrl.isEmpty();
                }
                break;
            }
        }
    }
}
