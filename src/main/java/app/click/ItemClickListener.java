/*
 * Handles clicks for many list adapters with one listener class: the integer kind picks the branch
 * of onClick, and owner and target are cast to whatever adapter, view holder, context or plan that
 * branch expects. Depending on the branch, a click opens a detail screen filled from the clicked
 * row, starts a player or an external VIEW intent, shares text, dials a number after a permission
 * check, stores a chosen plan in preferences, or submits a poll vote. Many paid paths read the
 * "isPayment" boolean preference and send users without it to the in-app billing screen. Image
 * branches either pass the row's image URL or cache the view's bitmap in
 * PtcPreferences.cachedBitmap for the next screen.
 */
package app.click;

import app.newslist.NewsImageHolder;
import app.music.NewsListAdapter;
import app.widget.ItemHost;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.PackagePlan;
import com.weltator.custom.model.VideoModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.ptcnews.NewsDetail;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.footer.search.SearchDetail;
import com.weltator.ui.VRActivity;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;

import java.util.ArrayList;
import java.util.List;

import app.permissions.PermissionHelper;
import app.store.PageStore;
import app.checks.PermissionChecks;
import app.news.NewsAdapterData;
import app.news.NewsItemHolder;
import app.billing.PaymentFragment;
import app.billing.PaymentSelectionState;
import app.billing.callbacks.LoadingDialogHelper;
import app.dialogs.HomeAdapter;
import app.location.ItemViewHolder;
import app.location.LocationFragment;
import app.playback.DispatchHolder;
import app.search.MediaItemHolder;
import app.search.SearchFragment;
import app.vote.ListViewHolder;
import app.vote.PollAdapter;
import app.vote.PollHolder;
import app.vote.QuestionAdapter2;
import app.util.ToastHelper;
import app.config.PaymentConfig;

/**
 * Holds the row index, the owning adapter and one extra object. It acts only when Android calls
 * onClick, and it keeps no other state between clicks.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 8 have their own cases. Any other value falls to
     * the default case, which treats owner as a QuestionAdapter2, so an unexpected kind fails with
     * a ClassCastException rather than being ignored.
     */
    public final int kind;

    /**
     * Typed only as ItemHost, so each branch casts it to the concrete adapter it needs. A wrong
     * pairing of kind and owner throws at click time.
     */
    public final ItemHost owner;
    /**
     * Index into the owner's list or array. Each branch reads with it directly, so it must still
     * be in range when the click happens.
     */
    public final int position;
    /**
     * The meaning depends on kind. It is a view holder for kinds 0, 1, 3, 5, 8 and the default, a
     * Context for kinds 2 and 4, and a PackagePlan for kind 6. Kind 7 casts it to MediaItemHolder
     * only for "show" rows.
     */
    public final Object target;

    /**
     * Stores the same four fields as the other constructor. The two overloads differ only in the
     * order of position and target, so callers may pass them either way.
     */
    public ItemClickListener(ItemHost owner, int position, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }

    public ItemClickListener(ItemHost owner, Object target, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.position = position;
    }

    /**
     * Handles clicks on ContentAdapter rows. adapter.host must be a SearchFragment, whose
     * leftQuery serves as the Context. The method returns quietly when the list is null, and the
     * view argument is not used.
     */
    private void handleItemClick(View view) {
        ContentAdapter adapter = (ContentAdapter) owner;
        List<VideoModel> items = adapter.items;
        if (items == null) return;

        int pos = position;
        // Throws IndexOutOfBoundsException if position is outside the list, for example after the
        // list shrank while the row was still on screen.
        VideoModel model = items.get(pos);

        // Model fields are read here by the role this method gives them: durationText is the
        // content type, uploadDate the first playable URL, ratingValue the fallback URL, and
        // captionUrl the free or paid flag.
        String contentType   = model.durationText;
        String videoUrl      = model.uploadDate;
        String title         = model.pageUrl;
        String subtitle      = model.pageTitle;
        String imageUrl      = model.pageSlug;
        String slug          = model.ratingValue;
        // The subscription flag comes from the "isPayment" preference and is read once per click.
        boolean isPaid       = PtcPreferences.getBooleanPref(((SearchFragment) adapter.host).leftQuery, "isPayment");
        String paidCaption   = model.captionUrl;
        String extraLabel    = model.channelName;

        // A switch on a String throws NullPointerException when the value is null. Values other
        // than the four cases below do nothing.
        switch (contentType) {
            case "episode": {
                // captionUrl "0" marks a free item and "1" a paid one. Null or any other value
                // launches nothing for an episode.
                if (paidCaption != null && paidCaption.equalsIgnoreCase("0")) {
                    // free flow
                    if (items != null && items.get(pos).authorName.equalsIgnoreCase("Internal")) {
                        // An authorName of "Internal" opens the in-app YouTube player with
                        // languageCode as the id, and "YouTube" hands uploadDate to a VIEW intent.
                        // Only for other sources are videoUrl and then slug tried. A null
                        // authorName would throw on equalsIgnoreCase.
                        Intent i = new Intent(((SearchFragment) adapter.host).leftQuery, YoutubePlayerActivity.class);
                        i.putExtra("youtube_id", items.get(pos).languageCode);
                        ((SearchFragment) adapter.host).launch(i);
                    } else if (items != null && items.get(pos).authorName.equalsIgnoreCase("YouTube")) {
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(items.get(pos).uploadDate));
                        ((SearchFragment) adapter.host).leftQuery.startActivity(i);
                    } else if (videoUrl != null && !videoUrl.isEmpty()) {
                        // videoUrl wins whenever it is non-empty, and slug is only a fallback. For
                        // example, videoUrl "" with slug "x" plays "x".
                        SearchFragment.startPlayer((SearchFragment) adapter.host, videoUrl, title, imageUrl, subtitle);
                    } else if (slug != null && !slug.isEmpty()) {
                        SearchFragment.startPlayer((SearchFragment) adapter.host, slug, title, imageUrl, subtitle);
                    }
                } else if (paidCaption != null && paidCaption.equalsIgnoreCase("1")) {
                    // paid flow
                    if (isPaid) {
                        // A paying user gets exactly the same routing as the free flow above.
                        if (items != null && items.get(pos).authorName.equalsIgnoreCase("Internal")) {
                            Intent i = new Intent(((SearchFragment) adapter.host).leftQuery, YoutubePlayerActivity.class);
                            i.putExtra("youtube_id", items.get(pos).languageCode);
                            ((SearchFragment) adapter.host).launch(i);
                        } else if (items != null && items.get(pos).authorName.equalsIgnoreCase("YouTube")) {
                            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(items.get(pos).uploadDate));
                            ((SearchFragment) adapter.host).leftQuery.startActivity(i);
                        } else if (videoUrl != null && !videoUrl.isEmpty()) {
                            SearchFragment.startPlayer((SearchFragment) adapter.host, videoUrl, title, imageUrl, subtitle);
                        } else if (slug != null && !slug.isEmpty()) {
                            SearchFragment.startPlayer((SearchFragment) adapter.host, slug, title, imageUrl, subtitle);
                        }
                    } else {
                        // A non-paying user can still play an item that has a slug. Only when slug
                        // is null or empty does the billing screen open, so paid flag "1", no
                        // subscription and slug "" leads to billing.
                        if (slug != null && !slug.isEmpty()) {
                            SearchFragment.startPlayer((SearchFragment) adapter.host, slug, title, imageUrl, subtitle);
                        } else {
                            Intent i = new Intent(((SearchFragment) adapter.host).getActivity(), InAppBillingActivity.class);
                            ((SearchFragment) adapter.host).launch(i);
                        }
                    }
                }
                break;
            }
            case "promo": {
                // A promo plays whenever it has a URL, regardless of payment. Without a URL, a
                // non-paying user is sent to billing, and a paying user gets no action.
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    SearchFragment.startPlayer((SearchFragment) adapter.host, videoUrl, title, imageUrl, subtitle);
                } else if (!isPaid && (videoUrl == null || videoUrl.isEmpty())) {
                    Intent i = new Intent(((SearchFragment) adapter.host).getActivity(), InAppBillingActivity.class);
                    ((SearchFragment) adapter.host).launch(i);
                }
                break;
            }
            case "music": {
                // The check is case-sensitive on two spellings only: "Audio" and "audio" match,
                // but "AUDIO" does not.
                boolean isAudioExtra = false;
                if (extraLabel != null && (extraLabel.contains("Audio") || extraLabel.contains("audio"))) {
                    isAudioExtra = true;
                }

                if (paidCaption != null && paidCaption.equalsIgnoreCase("0")) {
                    // free flow
                    if (items != null && items.get(pos).authorName.equalsIgnoreCase("Internal")) {
                        Intent i = new Intent(((SearchFragment) adapter.host).leftQuery, YoutubePlayerActivity.class);
                        i.putExtra("youtube_id", items.get(pos).languageCode);
                        ((SearchFragment) adapter.host).launch(i);
                    } else if (items != null && items.get(pos).authorName.equalsIgnoreCase("YouTube")) {
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(items.get(pos).uploadDate));
                        ((SearchFragment) adapter.host).leftQuery.startActivity(i);
                    } else if (isAudioExtra) {
                        // Audio items open the audio player on the fixed stream URI from
                        // AppConstants.audioStreamUrl, with empty show_id and playbacktype. This
                        // test runs after the Internal and YouTube checks, so those sources take
                        // precedence over the label.
                        Intent i = new Intent(((SearchFragment) adapter.host).leftQuery, AudioPlayerActivityExo.class)
                                .putExtra("show_id", "").putExtra("playbacktype", "")
                                .putExtra("player_title", "GURBANI")
                                .setData(Uri.parse(AppConstants.audioStreamUrl));
                        ((SearchFragment) adapter.host).launch(i);
                    } else if (videoUrl != null && !videoUrl.isEmpty()) {
                        int paymentCount = PaymentConfig.count;
                        SearchFragment.startPlayer((SearchFragment) adapter.host, videoUrl, title, imageUrl, subtitle);
                    } else if (slug != null && !slug.isEmpty()) {
                        int paymentCount = PaymentConfig.count;
                        SearchFragment.startPlayer((SearchFragment) adapter.host, slug, title, imageUrl, subtitle);
                    }
                } else if (paidCaption != null && paidCaption.equalsIgnoreCase("1")) {
                    // paid flow
                    if (isPaid) {
                        if (items != null && items.get(pos).authorName.equalsIgnoreCase("Internal")) {
                            Intent i = new Intent(((SearchFragment) adapter.host).leftQuery, YoutubePlayerActivity.class);
                            i.putExtra("youtube_id", items.get(pos).languageCode);
                            ((SearchFragment) adapter.host).launch(i);
                        } else if (items != null && items.get(pos).authorName.equalsIgnoreCase("YouTube")) {
                            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(items.get(pos).uploadDate));
                            ((SearchFragment) adapter.host).leftQuery.startActivity(i);
                        } else if (isAudioExtra) {
                            Intent i = new Intent(((SearchFragment) adapter.host).leftQuery, AudioPlayerActivityExo.class)
                                    .putExtra("show_id", "").putExtra("playbacktype", "")
                                    .putExtra("player_title", "GURBANI")
                                    .setData(Uri.parse(AppConstants.audioStreamUrl));
                            ((SearchFragment) adapter.host).launch(i);
                        } else if (videoUrl != null && !videoUrl.isEmpty()) {
                            int paymentCount = PaymentConfig.count;
                            SearchFragment.startPlayer((SearchFragment) adapter.host, videoUrl, title, imageUrl, subtitle);
                        } else if (slug != null && !slug.isEmpty()) {
                            int paymentCount = PaymentConfig.count;
                            SearchFragment.startPlayer((SearchFragment) adapter.host, slug, title, imageUrl, subtitle);
                        }
                    } else {
                        // Unlike the episode branch, this billing fallback starts the activity
                        // through leftQuery.startActivity instead of the fragment's launch method.
                        if (slug != null && !slug.isEmpty()) {
                            int paymentCount = PaymentConfig.count;
                            SearchFragment.startPlayer((SearchFragment) adapter.host, slug, title, imageUrl, subtitle);
                        } else {
                            ((SearchFragment) adapter.host).leftQuery.startActivity(new Intent(((SearchFragment) adapter.host).leftQuery, InAppBillingActivity.class));
                        }
                    }
                }
                break;
            }
            case "show": {
                // Publishes the whole list through the PageStore singleton. The extras below are
                // then read back from that same list at pos.
                PageStore.getInstance().items = items;
                Bundle b = new Bundle();
                if (((MediaItemHolder) target).iconView.getDrawable().equals(2131820595)) {
                    b.putString("image_url", items.get(pos).thumbnailUrl);
                }
                // Extras are applied in order, so the later putExtra("image_url", thumbnailUrl)
                // replaces any image_url from the bundle. title and labelname both receive
                // channelName.
                Intent i = new Intent(((SearchFragment) adapter.host).leftQuery, SearchDetail.class)
                        .putExtras(b)
                        .putExtra("article_id", PageStore.getInstance().items.get(pos).videoId)
                        .putExtra("image_url", PageStore.getInstance().items.get(pos).thumbnailUrl)
                        .putExtra("labelname", PageStore.getInstance().items.get(pos).channelName)
                        .putExtra("pos", pos)
                        .putExtra("title", PageStore.getInstance().items.get(pos).channelName)
                        .putExtra("tags", PageStore.getInstance().items.get(pos).tagList)
                        .putExtra("desc", PageStore.getInstance().items.get(pos).likeCount)
                        .putExtra("episode_label_title", PageStore.getInstance().items.get(pos).categoryName)
                        .putExtra("promo_label_title", PageStore.getInstance().items.get(pos).descriptionText);
                ((SearchFragment) adapter.host).launch(i);
                // Writes the clicked video id to standard output for debugging.
                System.out.println("SearchFragment intent " + PageStore.getInstance().items.get(pos).videoId + " ");
                break;
            }
        }
    }

    /**
     * Two drawables inflated from the same resource share a ConstantState, so a match means the
     * view still shows that resource rather than a loaded image. The method returns false when the
     * drawable has no constant state, and it throws if d is null.
     */
    private static boolean isPlaceholder(Drawable d, Context c) {
        Drawable.ConstantState s = d.getConstantState();
        return s != null && s.equals(c.getResources().getDrawable(2131820595).getConstantState());
    }

    @Override
    public void onClick(View v) {
        // Each case casts owner and target to its own types. The pairing of kind with owner is set
        // only by whoever constructs the listener.
        switch (kind) {
            // Here owner is a MediaListAdapter whose extra field is the Context and whose host
            // field is the label string. target is a DetailedTrackViewHolder.
            case 0: {
                // MediaListAdapter detailed track
                Bundle b = new Bundle();
                // While the icon still shows the placeholder, the row's URL is passed for the
                // detail screen to load. Otherwise the already-drawn bitmap is handed over through
                // a static field, so the image need not be fetched again.
                if (isPlaceholder(((DetailedTrackViewHolder) target).icon.getDrawable(), (Context) ((MediaListAdapter) owner).extra)) {
                    b.putString("image_url", ((MediaListAdapter) owner).items.get(position).regex);
                } else {
                    ((DetailedTrackViewHolder) target).icon.buildDrawingCache();
                    PtcPreferences.cachedBitmap =
                            ((DetailedTrackViewHolder) target).icon.getDrawingCache();
                }
                ((Context) ((MediaListAdapter) owner).extra).startActivity(
                        new Intent((Context) ((MediaListAdapter) owner).extra, HomeShowDetailActivity.class)
                                .putExtras(b)
                                .putExtra("classname", "GridDataAdapter")
                                .putExtra("labelname", (String) ((MediaListAdapter) owner).host)
                                .putExtra("pos", position)
                                .putExtra("article_id", ((MediaListAdapter) owner).items.get(position).minValue)
                                .putExtra("image_url", ((MediaListAdapter) owner).items.get(position).regex)
                                .putExtra("title", ((MediaListAdapter) owner).items.get(position).maxValue)
                                .putExtra("tags", ((MediaListAdapter) owner).items.get(position).errorMessage)
                                .putExtra("desc", ((MediaListAdapter) owner).items.get(position).successMessage)
                );
                break;
            }
            // Kind 1 shows a news row as a NewsItemHolder. Kind 3 below repeats the same steps for
            // NewsImageHolder rows, so changes here usually belong there too.
            case 1: {
                // NewsAdapterData
                LoadingDialogHelper.get(((NewsAdapterData) owner).context).setCancelable(true);
                Bundle b = new Bundle();
                // A width above 280 pixels adds correctImgFlag=false. Narrower or unmeasured views
                // (width 0) leave the key absent.
                if (((NewsItemHolder) target).imageView.getWidth() > 280) {
                    b.putBoolean("correctImgFlag", false);
                }
                // This is the same placeholder-or-cached-bitmap handoff as kind 0, but with
                // responseMessage as the URL.
                if (isPlaceholder(((NewsItemHolder) target).imageView.getDrawable(), ((NewsAdapterData) owner).context)) {
                    b.putString("image_url", ((NewsAdapterData) owner).items.get(position).responseMessage);
                } else {
                    ((NewsItemHolder) target).imageView.buildDrawingCache();
                    PtcPreferences.cachedBitmap = ((NewsItemHolder) target).imageView.getDrawingCache();
                }
                ((NewsAdapterData) owner).context.startActivity(
                        new Intent(((NewsAdapterData) owner).context, NewsDetail.class)
                                .putExtras(b)
                                .putExtra("labelname", ((NewsAdapterData) owner).label)
                                .putExtra("pos", position)
                                .putExtra("title", ((NewsAdapterData) owner).items.get(position).transactionDate)
                                .putExtra("tags", ((NewsAdapterData) owner).items.get(position).bankName)
                                .putExtra("desc", ((NewsAdapterData) owner).items.get(position).paymentMode)
                                .putExtra("labelid", ((NewsAdapterData) owner).labelId)
                                .putExtra("episode_label_title", ((NewsAdapterData) owner).items.get(position).authCode)
                                .putExtra("promo_label_title", ((NewsAdapterData) owner).items.get(position).refundId)
                );
                // startActivity returns without waiting for the new screen, so the dialog made
                // cancelable above is dismissed in the same click.
                LoadingDialogHelper.get(((NewsAdapterData) owner).context).dismiss();
                break;
            }
            // Kind 2 uses target as the Context that starts the chooser. owner must be a
            // NewsListAdapter.
            case 2: {
                // NewsListAdapter share
                try {
                    // Strips HTML entities such as &amp; or &nbsp; from the headline before
                    // sharing; the non-greedy match removes each entity on its own instead of
                    // everything between the first & and the last ;.
                    String alsoReadText = ((NewsListAdapter) owner).items.get(position).headline
                            .replaceAll("&.*?;", "");
                    // ACTION_SEND with text/plain lets any text-sharing app appear in the chooser.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the share target as its
                    // own document task.
                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    share.putExtra(Intent.EXTRA_SUBJECT, "Check out Demo TV App");
                    share.putExtra(Intent.EXTRA_TEXT,
                            "Read : " + alsoReadText + "\n"
                                    + android.text.Html.fromHtml(
                                    "Download Demo TV App:\nhttps://android.app.example/get (for Android Mobiles) and https://ios.app.example/get (for iOS Mobiles)"));
                    ((Context) target).startActivity(Intent.createChooser(share, "Share text to..."));
                } catch (Exception e) {
                    // Any failure, such as a null headline, is only printed, so the click ends
                    // with no visible effect.
                    e.printStackTrace();
                }
                break;
            }
            // Same as kind 1 except that target is a NewsImageHolder.
            case 3: {
                // NewsAdapterData (image variant)
                LoadingDialogHelper.get(((NewsAdapterData) owner).context).setCancelable(true);
                Bundle b = new Bundle();
                if (((NewsImageHolder) target).imageView.getWidth() > 280) {
                    b.putBoolean("correctImgFlag", false);
                }
                if (isPlaceholder(((NewsImageHolder) target).imageView.getDrawable(), ((NewsAdapterData) owner).context)) {
                    b.putString("image_url", ((NewsAdapterData) owner).items.get(position).responseMessage);
                } else {
                    ((NewsImageHolder) target).imageView.buildDrawingCache();
                    PtcPreferences.cachedBitmap = ((NewsImageHolder) target).imageView.getDrawingCache();
                }
                ((NewsAdapterData) owner).context.startActivity(
                        new Intent(((NewsAdapterData) owner).context, NewsDetail.class)
                                .putExtras(b)
                                .putExtra("labelname", ((NewsAdapterData) owner).label)
                                .putExtra("pos", position)
                                .putExtra("title", ((NewsAdapterData) owner).items.get(position).transactionDate)
                                .putExtra("tags", ((NewsAdapterData) owner).items.get(position).bankName)
                                .putExtra("desc", ((NewsAdapterData) owner).items.get(position).paymentMode)
                                .putExtra("labelid", ((NewsAdapterData) owner).labelId)
                                .putExtra("episode_label_title", ((NewsAdapterData) owner).items.get(position).authCode)
                                .putExtra("promo_label_title", ((NewsAdapterData) owner).items.get(position).refundId)
                );
                LoadingDialogHelper.get(((NewsAdapterData) owner).context).dismiss();
                break;
            }
            case 4: {
                // HomeAdapter list click
                Context ctx = (Context) target;
                boolean isPaid = PtcPreferences.getBooleanPref(ctx, "isPayment");

                DispatchHolder[] hs = ((HomeAdapter) owner).items;
                String authCode = hs[position].secondary.get(0).paymentStatus;

                // paymentStatus "0" means free and "1" means paid. Null or any other value does
                // nothing.
                if (authCode != null && authCode.equalsIgnoreCase("0")) {
                    // sourceType selects the route. "VR" opens VRActivity with callbackUrl,
                    // "Internal" opens the YouTube player, and "YouTube" sends callbackUrl to a
                    // VIEW intent. Any other value plays the channel through
                    // HomeAdapter.playChannel, but only when callbackUrl is non-null.
                    if (hs[position].secondary.get(0) != null &&
                            hs[position].secondary.get(0).sourceType.equalsIgnoreCase("VR")) {
                        try {
                            // Records in a static field that VR was entered from the free
                            // home-list path. The paid path writes "2 HOMELIST" instead.
                            AppConstants.userIdValue = "1 HOMELIST";
                            Intent vr = new Intent(ctx, VRActivity.class);
                            vr.putExtra("vr_url", hs[position].secondary.get(0).callbackUrl);
                            ctx.startActivity(vr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (hs[position].secondary.get(0) != null &&
                            hs[position].secondary.get(0).sourceType.equalsIgnoreCase("Internal")) {
                        // On the free path, each launch is wrapped so an exception is printed and
                        // swallowed. The paid path has no such guard, so the same failure there
                        // propagates out of onClick.
                        try {
                            ArrayList list = HomeSliderDetail.currentItems;
                            Intent yt = new Intent(ctx, YoutubePlayerActivity.class);
                            // On the free path, item_id comes from orderId. On the paid path
                            // below, both extras carry youtubeId.
                            yt.putExtra("item_id",   hs[position].secondary.get(0).orderId);
                            yt.putExtra("youtube_id", hs[position].secondary.get(0).youtubeId);
                            ctx.startActivity(yt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (hs != null &&
                            hs[position].secondary.get(0).sourceType.equalsIgnoreCase("YouTube")) {
                        try {
                            ArrayList list = Punjabi_VideoDetail.currentItems;
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(hs[position].secondary.get(0).callbackUrl));
                            ctx.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (hs != null) {
                            String url = hs[position].secondary.get(0).callbackUrl;
                            String cid = hs[position].secondary.get(0).channelName;
                            if (url != null) {
                                HomeAdapter.playChannel((HomeAdapter) owner, url, cid);
                            }
                        }
                    }
                } else if (authCode != null && authCode.equalsIgnoreCase("1")) {
                    // When the subscription flag is set, the routing mirrors the free path, with
                    // one addition for Internal items shown below.
                    if (isPaid) {
                        if (hs[position].secondary.get(0) != null &&
                                hs[position].secondary.get(0).sourceType.equalsIgnoreCase("VR")) {
                            AppConstants.userIdValue = "2 HOMELIST";
                            Intent vr = new Intent(ctx, VRActivity.class);
                            vr.putExtra("vr_url", hs[position].secondary.get(0).callbackUrl);
                            ctx.startActivity(vr);
                        } else if (hs[position].secondary.get(0) != null &&
                                hs[position].secondary.get(0).sourceType.equalsIgnoreCase("Internal")) {
                            // A paid Internal item with an empty youtubeId opens HomeActivity
                            // instead of the player. A null youtubeId would throw here.
                            if (hs[position].secondary.get(0).youtubeId.isEmpty()) {
                                ctx.startActivity(new Intent(ctx, HomeActivity.class));
                            } else {
                                ArrayList list = HomeSliderDetail.currentItems;
                                Intent yt = new Intent(ctx, YoutubePlayerActivity.class);
                                yt.putExtra("item_id",   hs[position].secondary.get(0).youtubeId);
                                yt.putExtra("youtube_id", hs[position].secondary.get(0).youtubeId);
                                ctx.startActivity(yt);
                            }
                        } else if (hs != null &&
                                hs[position].secondary.get(0).sourceType.equalsIgnoreCase("YouTube")) {
                            ArrayList list = Punjabi_VideoDetail.currentItems;
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(hs[position].secondary.get(0).callbackUrl));
                            ctx.startActivity(intent);
                        } else {
                            if (hs != null) {
                                String url = hs[position].secondary.get(0).callbackUrl;
                                String cid = hs[position].secondary.get(0).channelName;
                                if (url != null) {
                                    HomeAdapter.playChannel((HomeAdapter) owner, url, cid);
                                }
                            }
                        }
                    } else {
                        // A paid item tapped without a subscription goes straight to billing.
                        ctx.startActivity(new Intent(ctx, InAppBillingActivity.class));
                    }
                }
                break;
            }
            // Kind 5 acts only when the row's primary text reads "call", ignoring case. Every
            // other row does nothing.
            case 5: {
                // ItemViewHolder -> call
                if (((ItemViewHolder) target).primaryText.getText().toString().equalsIgnoreCase("call")) {
                    ((LocationFragment) ((MediaListAdapter) owner).host).phoneNumber =
                            ((ArrayList<String>) ((MediaListAdapter) owner).extra).get(position);

                    // The phone number is stored on the fragment before the permission check, so
                    // it is still there if the check below returns early.
                    LocationFragment L = (LocationFragment) ((MediaListAdapter) owner).host;
                    // Runtime permissions exist only from API 23. Older versions grant CALL_PHONE
                    // at install, so the code goes straight to dialing.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (PermissionChecks.checkSelfPermission(L.context, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "Permission is revoked");
                            // The request uses code 7 and then returns without dialing. This click
                            // ends here, and the number remains in phoneNumber.
                            PermissionHelper.requestPermissions(
                                    L.getActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    7);
                            return;
                        } else {
                            Log.v("TAG", "Permission is granted");
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                    }

                    LocationFragment L2 = (LocationFragment) ((MediaListAdapter) owner).host;
                    // Reached only when CALL_PHONE is granted or the device is below API 23.
                    L2.dialPhone(L2.phoneNumber);
                }
                break;
            }
            // Kind 6 uses owner as a PaymentSelectionState and target as the PackagePlan of the
            // tapped row.
            case 6: {
                // PaymentSelectionState click
                PaymentSelectionState p = (PaymentSelectionState) owner;
                // Marks the row as selected. notifyChanged at the end redraws the list with this
                // selection.
                p.selectedIndex = position;

                PackagePlan price = (PackagePlan) target;
                // Copies every field of the plan into "cca_"-prefixed preferences, overwriting the
                // previous plan's values.
                PtcPreferences.putStringPref(p.context, "cca_display_amount",     price.displayAmount);
                PtcPreferences.putStringPref(p.context, "cca_tax_amount",         price.taxAmount);
                PtcPreferences.putStringPref(p.context, "cca_package_title",      price.packageTitle);
                PtcPreferences.putStringPref(p.context, "cca_package_amount",     price.packageAmount);
                PtcPreferences.putStringPref(p.context, "cca_package_id",         price.packageId);
                PtcPreferences.putStringPref(p.context, "cca_package_currency",   price.packageCurrency);
                PtcPreferences.putStringPref(p.context, "cca_package_country",    price.packageCountry);
                PtcPreferences.putStringPref(p.context, "cca_package_packageDescription", price.packageDescription);

                // Debug print of the chosen package id and title.
                System.out.println(" payment id " + price.packageId + "--" + price.packageTitle + "--");

                // A set PaymentFragment.isInitialized flag is consumed by the first tap: it forces
                // the yearly product id for whatever plan was tapped and is reset. For example,
                // tapping plan "3" first stores the yearly id, and tapping it again stores the
                // monthly one.
                if (PaymentFragment.isInitialized) {
                    PaymentFragment.isInitialized = false;
                    PtcPreferences.putStringPref(p.context, "androidproductId", "com.weltator.subscription.oneyear");
                    PtcPreferences.putStringPref(p.context, "amount", price.packageAmount);
                } else if (price.packageId.equals("3") || price.packageTitle.contains("One Month")) {
                    PtcPreferences.putStringPref(p.context, "androidproductId", "com.weltator.subscription.onemonthpackage");
                    PtcPreferences.putStringPref(p.context, "amount", price.packageAmount);
                } else if (price.packageId.equals("4") || price.packageTitle.contains("One Year")) {
                    PtcPreferences.putStringPref(p.context, "androidproductId", "com.weltator.twoelevemonth.vod.livetv");
                    PtcPreferences.putStringPref(p.context, "amount", price.packageAmount);
                }
                p.notifyChanged();
                break;
            }
            case 7: {
                // ContentAdapter item click
                handleItemClick(v);
                break;
            }
            // Kind 8 needs a selected option first; an empty selectedOption only shows a toast. A
            // pollId of "paidvote" also requires the "isPayment" flag, and without it the user is
            // sent to billing.
            case 8: {
                // PollAdapter vote
                PollAdapter ad = (PollAdapter) owner;
                if (!ad.selectedOption.isEmpty()) {
                    if (ad.pollId.equalsIgnoreCase("paidvote")) {
                        if (PtcPreferences.getBooleanPref(ad.context, "isPayment")) {
                            PollAdapter.submitVote(ad, position, ((PollHolder) target).voteButton);
                        } else {
                            // The billing intent is built with the application context but started
                            // from the adapter's context.
                            ad.context.startActivity(new Intent(PtcPlayApplication.appContext, InAppBillingActivity.class));
                        }
                    } else {
                        PollAdapter.submitVote(ad, position, ((PollHolder) target).voteButton);
                    }
                } else {
                    ToastHelper.showToast(PtcPlayApplication.appContext, "Please select an Option!");
                }
                break;
            }
            // Handles every kind not listed above, treating owner as a QuestionAdapter2. The flow
            // matches kind 8, with optionId as the selection and lastAnswer as the "paidvote"
            // marker.
            default: {
                // QuestionAdapter2 vote
                QuestionAdapter2 q = (QuestionAdapter2) owner;
                if (!q.optionId.isEmpty()) {
                    if (q.lastAnswer.equalsIgnoreCase("paidvote")) {
                        if (PtcPreferences.getBooleanPref(q.context, "isPayment")) {
                            QuestionAdapter2.submitVote(q, position, ((ListViewHolder) target).button);
                        } else {
                            q.context.startActivity(new Intent(q.context, InAppBillingActivity.class));
                        }
                    } else {
                        QuestionAdapter2.submitVote(q, position, ((ListViewHolder) target).button);
                    }
                } else {
                    // An empty optionId blocks the vote and only shows a toast.
                    ToastHelper.showToast(q.context, "Please select an Option!");
                }
                break;
            }
        }
    }
}
