package app.ui.clicklisteners;

import app.actions.ActionMode;
import app.alert.PopupMenuHelper;
import app.articles.ArticleRepository;
import app.click.SlideImageFragment;
import app.click.TrackSelectionDialog;
import app.config.PaymentConfig;
import app.detail.BackPressFragment;
import app.detail.ItemDetailFragment;
import app.dialogs.ImagePageFragment;
import app.location.MoreFragment;
import app.menu.Logger;
import app.menu.MenuItemData;
import app.music.DrawerHost;
import app.music.ItemFragmentHost;
import app.music.MusicFragment;
import app.music.NewsListFragment;
import app.music.SliderFragment;
import app.navigation.NavigationPresenter;
import app.payment.LanguageNames;
import app.playback.AppDataStore;
import app.popup.DialogHost;
import app.printing.PrintHelper;
import app.resources.ResourceLoader;
import app.tasks.TaskCancelable;
import app.toolbar.ToolbarActionHolder;
import app.trackinfo.TrackTag;
import app.trackselection.TrackEntry;
import app.util.ToastHelper;
import app.vote.VotePageFragment;
import app.web.PaymentWebFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.G_2;
import androidx.fragment.app.q_2;
import androidx.leanback.widget.SearchBar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.internal.NavigationMenuItemView;
import com.paytm.pgsdk.PaytmPGActivity;
import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.FormFieldModel;
import com.weltator.custom.model.NewsItem;
import com.weltator.custom.model.OrderModel;
import com.weltator.fcm.NotificationWebview;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.WebNewsActivity;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcnews.RelatedArticleWebviewActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.UGCWebview;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;
import com.weltator.ui.players.VRActivity;
import com.weltator.ui.players.YoutubePlayerActivity;
import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.startup.loginRegister.SignIn;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

import java.util.ArrayList;

/** Shared click listener; {@code kind} selects which target and action the click is routed to. */
public final class ClickActionDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Any value not listed there, including negatives, falls into
     * the navigation-menu branch.
     */
    public final int kind;
    /**
     * Must be the exact type the case for kind casts it to. A mismatch only surfaces as a
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    /**
     * Nothing is checked here. Pairing the target with its kind is left entirely to the caller.
     */
    public ClickActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays -1 when the player's page type matches none of the known strings, which routes the
        // DRM case to its default branch and simply finishes.
        int choice = -1;
        MenuItemData menuItem = null;
        Message message = null;
        // Cleared by the navigation branch when an item was not handled or is not checkable; the
        // menu is refreshed only while this stays 1.
        int runAction = 1;
        // Used only when the drawer has no start-gravity view, so a missing drawer counts as
        // closed.
        boolean defaultOpen = false;
        switch (this.kind) {
            case 0: {
                NotificationWebview webview = (NotificationWebview) target;
                // The web view is released before the activity finishes, while the view still
                // exists.
                webview.releaseWebView();
                webview.finish();
                break;
            }
            case 1: {
                WebNewsActivity newsActivity = (WebNewsActivity) target;
                // Opened from a notification, this screen may be the only one in the task, so home
                // is started before finishing.
                if (newsActivity.fromNotification) {
                    newsActivity.startActivity(new Intent(newsActivity, HomeActivity.class));
                }
                newsActivity.finish();
                break;
            }
            case 2: {
                SlideImageFragment fragment = (SlideImageFragment) target;
                // Vote and UGC entries are checked first and return early, so they never reach the
                // playback or detail logic below. A null defaultValue throws here.
                if (((FormFieldModel) fragment.dataList.get(fragment.position)).defaultValue.equalsIgnoreCase("paidvote")) {
                    ToastHelper.showMessage(fragment.context, "open Voting for paid");
                    VotePageFragment votePage = new VotePageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("vote_type", ((FormFieldModel) fragment.dataList.get(fragment.position)).defaultValue);
                    votePage.a0(bundle);
                    SlideImageFragment.showFragment(fragment, votePage);
                    return;
                }
                if (((FormFieldModel) fragment.dataList.get(fragment.position)).defaultValue.equalsIgnoreCase("freevote")) {
                    ToastHelper.showMessage(fragment.context, "open Voting for free");
                    VotePageFragment votePage = new VotePageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("vote_type", ((FormFieldModel) fragment.dataList.get(fragment.position)).defaultValue);
                    votePage.a0(bundle);
                    SlideImageFragment.showFragment(fragment, votePage);
                    return;
                }
                if (((FormFieldModel) fragment.dataList.get(fragment.position)).defaultValue.equalsIgnoreCase("vopccs5")) {
                    // The UGC screen is started through the fragment, using its host activity as
                    // the context.
                    androidx.fragment.app.t_2 hostActivity = fragment.l();
                    fragment.e0(
                            new Intent(hostActivity, UGC_VOPCC_Activity.class));
                    return;
                }
                // Read from the shared store rather than from dataList. Both lists are indexed by
                // the same position, so they must stay aligned or the detail screen opens for a
                // different item.
                String warningMessage =
                        ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(fragment.position)).warningMessage;
                PtcPreferences.getStringPref(
                        PtcPlayApplication.appContext,
                        "payment_type",
                        AppConstants.emptyConstant);
                ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(fragment.position)).getClass();
                if (fragment.imageView.getDrawable() != null && !fragment.imageView
                        .getDrawable()
                        .equals(2131820595)) {
                    fragment.imageView.buildDrawingCache();
                    ToastHelper.cachedBitmap = fragment.imageView.getDrawingCache();
                }
                Bundle bundle = new Bundle();
                if (fragment.imageView.getWidth() > 280) {
                    bundle.putBoolean("correctImgFlag", false);
                }
                String placeholder = ((FormFieldModel) fragment.dataList.get(fragment.position)).placeholder;
                String footer = ((FormFieldModel) fragment.dataList.get(fragment.position)).footer;
                String extraNote = ((FormFieldModel) fragment.dataList.get(fragment.position)).extraNote;
                boolean isPayment = PtcPreferences.getBooleanPref(fragment.context, "isPayment");
                String paymentFlag = ((FormFieldModel) fragment.dataList.get(fragment.position)).format;
                String format = ((FormFieldModel) fragment.dataList.get(fragment.position)).suffix;
                // A format of "0" means free: it plays directly. "1" means paid: it is gated by
                // the isPayment preference. Any other value, including null, skips playback and
                // only the detail step at the end can run.
                if (paymentFlag != null && paymentFlag.equalsIgnoreCase("0")) {
                    // The suffix picks the player. "Internal" opens the in-app YouTube player,
                    // "YouTube" hands the footer URL to an external viewer, and otherwise the
                    // footer is tried first, then the placeholder.
                    if (format != null && format.equalsIgnoreCase("Internal")) {
                        ArrayList currentItems = HomeSliderDetail.currentItems;

                        Intent intent = new Intent(
                                fragment.context, YoutubePlayerActivity.class);
                        intent.putExtra("item_id", ((FormFieldModel) fragment.dataList.get(fragment.position)).minValue);
                        intent.putExtra("youtube_id", ((FormFieldModel) fragment.dataList.get(fragment.position)).separator);
                        fragment.context.startActivity(intent);
                    } else if (format != null && format.equalsIgnoreCase("YouTube")) {
                        // A bad or null URL, or no activity to handle the view intent, is only
                        // logged.
                        try {
                            Uri uri = Uri.parse(footer);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            fragment.context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (footer != null && !footer.isEmpty()) {
                        SlideImageFragment.startPlayer(fragment, footer, extraNote);
                    } else if (placeholder != null && !placeholder.isEmpty()) {
                        SlideImageFragment.startPlayer(fragment, placeholder, extraNote);
                    }
                } else if (paymentFlag != null && paymentFlag.equalsIgnoreCase("1")) {
                    if (isPayment) {
                        if (format != null && format.equalsIgnoreCase("Internal")) {
                            ArrayList currentItems = HomeSliderDetail.currentItems;

                            Intent intent = new Intent(
                                    fragment.context, YoutubePlayerActivity.class);
                            intent.putExtra("item_id", ((FormFieldModel) fragment.dataList.get(fragment.position)).minValue);
                            intent.putExtra("youtube_id", ((FormFieldModel) fragment.dataList.get(fragment.position)).separator);
                            fragment.context.startActivity(intent);
                        } else if (format != null && format.equalsIgnoreCase("YouTube")) {

                            // The paid YouTube path takes its URL from infoMessage, not the
                            // footer, and has no try/catch around the launch.
                            Uri uri = Uri.parse(((FormFieldModel) fragment.dataList.get(fragment.position)).infoMessage);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            fragment.context.startActivity(intent);
                        } else if (footer != null && !footer.isEmpty()) {
                            SlideImageFragment.startPlayer(fragment, footer, extraNote);
                        } else if (placeholder != null && !placeholder.isEmpty()) {
                            SlideImageFragment.startPlayer(fragment, placeholder, extraNote);
                        }
                    } else if (placeholder != null && !placeholder.isEmpty()) {
                        SlideImageFragment.startPlayer(fragment, placeholder, extraNote);
                    } else {
                        fragment.context.startActivity(
                                new Intent(fragment.context, InAppBillingActivity.class));
                    }
                }
                // This is not an alternative to playback. When warningMessage is non-empty, the
                // detail screen is launched as well, after any player started above.
                if (warningMessage != null && warningMessage.length() > 0) {
                    Context context = fragment.context;

                    Intent intent = new Intent(
                            context, PunjabiSliderDetail.class);
                    intent.putExtra("image_url", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(fragment.position)).regex);
                    intent.putExtra("labelname", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(fragment.position)).maxValue);
                    intent.putExtra("pos", fragment.position);
                    // Title and label both carry maxValue.
                    intent.putExtra("title", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(fragment.position)).maxValue);
                    intent.putExtra("tags", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(fragment.position)).errorMessage);
                    intent.putExtra("desc", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(fragment.position)).successMessage);

                    context.startActivity(
                            intent.putExtra("article_id", warningMessage));
                }
                break;
            }
            case 3: {
                ((TrackSelectionDialog) target).f0(false, false);
                break;
            }
            case 4: {
                ((ItemFragmentHost) target).f0(false, false);
                break;
            }
            case 5: {
                SliderFragment sliderFragment = (SliderFragment) target;
                // Only the first news item is opened, whatever was tapped. A null or empty list
                // makes the click a no-op.
                ArrayList array = sliderFragment.items;
                if (array != null && array.size() > 0) {
                    // Strip HTML entities before handing the article to the web view
                    String title = ((NewsItem) array.get(0)).title
                            .replaceAll("&.*?;", "");
                    String htmlData = ((NewsItem) array.get(0)).htmlData
                            .replaceAll("&.*?;", "");
                    String catId = ((NewsItem) array.get(0)).categoryId
                            .replaceAll("&.*?;", "");
                    String articleId = ((NewsItem) array.get(0)).articleId
                            .replaceAll("&.*?;", "");

                    Context context = sliderFragment.context;

                    context.startActivity(
                            new Intent(context, WebNewsActivity.class)
                                    .putExtra("htmldata", htmlData)
                                    .putExtra("image", ((NewsItem) array.get(0)).imageUrl)
                                    .putExtra("title", title)
                                    .putExtra("cat_id", catId)
                                    .putExtra("article_id", articleId)
                                    .putExtra("listclickpos", sliderFragment.tabIndex));
                    break;
                }
                break;
            }
            case 6: {
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    NewsListFragment newsList = (NewsListFragment) target;
                    // Ignore clicks that come within a second of the previous one
                    if (elapsedRealtime - newsList.lastRequestTime
                            < 1000L) {
                        newsList.lastRequestTime =
                                SystemClock.elapsedRealtime();
                        return;
                    }
                    G_2 fragmentManager =
                            HomeActivity.fragmentManager;
                    // Pops only while more than one entry is on the back stack, so the bottom
                    // fragment is never removed here. With one entry or fewer the click does
                    // nothing.
                    if (fragmentManager.C() > 1) {
                        fragmentManager.N();
                        return;
                    }
                } catch (Exception e) {
                    // Any failure while reading the stamp or the back stack is logged and
                    // swallowed, so the click never crashes the screen.
                    Logger.printException("backstack issue ", e, System.out);
                }

                break;
            }
            case 7: {
                ((RelatedArticleWebviewActivity) target).finish();
                break;
            }
            case 8: {
                ((ViewMoreActivity) target).finish();
                break;
            }
            case 9: {
                ((TaskCancelable) target).cancel();
                break;
            }
            case 10: {
                ArrayList items = (ArrayList) AppDataStore.getInstance().items;
                ItemDetailFragment detail = (ItemDetailFragment) target;
                String warningMessage =
                        ((FormFieldModel) items.get(detail.position)).warningMessage;
                if (detail.imageView.getDrawable() != null
                        && !detail.imageView
                        .getDrawable()
                        .equals(2131820595)) {
                    detail.imageView.buildDrawingCache();
                    ToastHelper.cachedBitmap =
                            detail.imageView.getDrawingCache();
                }

                Bundle bundle = new Bundle();
                if (detail.imageView.getWidth() > 280) {
                    bundle.putBoolean("correctImgFlag", false);
                }
                String placeholder = ((FormFieldModel) detail.dataList.get(detail.position)).placeholder;
                String footer = ((FormFieldModel) detail.dataList.get(detail.position)).footer;

                PtcPreferences.getBooleanPref(detail.context, "isPayment");
                // When payment is not allowed the user is told so and sent to billing, and nothing
                // plays. When it is allowed, the footer is preferred over the placeholder.
                if (!PtcPreferences.getBooleanPref(detail.context, "isPayment")) {
                    ToastHelper.showMessage(
                            detail.context,
                            "Sorry! currently payment option is not allowed.Will inform you once it is available.");
                    detail.context.startActivity(
                            new Intent(detail.context, InAppBillingActivity.class));
                } else {
                    if (footer != null && !footer.isEmpty()) {
                        ItemDetailFragment.startPlayer(detail, footer);
                    } else if (placeholder != null && !placeholder.isEmpty()) {
                        ItemDetailFragment.startPlayer(detail, placeholder);
                    }
                }
                // As in the slider branch, the detail screen opens in addition to any playback
                // whenever warningMessage is non-empty.
                if (warningMessage != null && warningMessage.length() > 0) {
                    Context context = detail.context;

                    Intent intent = new Intent(
                            context, PunjabiSliderDetail.class);
                    intent.putExtra("image_url", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(detail.position)).regex);
                    intent.putExtra("labelname", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(detail.position)).maxValue);
                    intent.putExtra("pos", detail.position);
                    intent.putExtra("title", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(detail.position)).maxValue);
                    intent.putExtra("tags", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(detail.position)).errorMessage);
                    intent.putExtra("desc", ((FormFieldModel) ((ArrayList) AppDataStore.getInstance().items).get(detail.position)).successMessage);

                    context.startActivity(
                            intent.putExtra("article_id", warningMessage));
                    break;
                }
                break;
            }
            case 11: {
                long elapsedRealtime;
                Exception error;
                try {
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } catch (Exception e) {
                    error = e;
                    Logger.printException("backstack issue ", error, System.out);
                    return;
                }
                try {
                    BackPressFragment backPress =
                            (BackPressFragment) target;
                    // Ignore clicks that come within a second of the previous one
                    if (elapsedRealtime - backPress.lastClickTime
                            < 1000L) {
                        backPress.lastClickTime =
                                SystemClock.elapsedRealtime();
                        return;
                    }
                    G_2 fragmentManager =
                            HomeActivity.fragmentManager;
                    // Unlike the news-list branch, this path returns whether or not anything was
                    // popped.
                    if (fragmentManager.C() > 1) {
                        fragmentManager.N();
                    }
                    return;
                } catch (Exception e) {
                    error = e;
                }
                Logger.printException("backstack issue ", error, System.out);
                return;
            }
            case 12: {
                ImagePageFragment imageFragment = (ImagePageFragment) target;
                ArrayList mediaList = imageFragment.mediaList;
                // A null media list makes the click a no-op. The type checks below run in a fixed
                // order: news, paid vote, free vote, UGC; the first match returns.
                if (mediaList != null) {
                    if (((OrderModel) mediaList.get(imageFragment.pageIndex)).transactionStatus.equalsIgnoreCase("news")) {
                        Context ctx = imageFragment.context;
                        Context astro = imageFragment.context;
                        // Opening news also resets the three footer icons, so the home footer no
                        // longer shows its previous selection.
                        ctx.startActivity(
                                new Intent(astro, PtcNewsActivity.class));
                        HomeActivity.footerHomeIcon
                                .setBackground(
                                        imageFragment.context.getResources()
                                                .getDrawable(2131820577));
                        HomeActivity.footerSearchIcon
                                .setBackground(
                                        imageFragment.context.getResources()
                                                .getDrawable(2131820601));
                        HomeActivity.footerMoreIcon
                                .setBackground(
                                        imageFragment.context.getResources()
                                                .getDrawable(2131820654));
                        return;
                    }
                    if (((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).transactionStatus.equalsIgnoreCase("paidvote")) {
                        VotePageFragment votePage = new VotePageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(
                                "vote_type",
                                ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).transactionStatus);
                        votePage.a0(bundle);
                        ImagePageFragment.showPopupFragment(imageFragment, votePage);
                        return;
                    }
                    if (((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).transactionStatus.equalsIgnoreCase("freevote")) {
                        VotePageFragment votePage = new VotePageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(
                                "vote_type",
                                ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).transactionStatus);
                        votePage.a0(bundle);
                        ImagePageFragment.showPopupFragment(imageFragment, votePage);
                        return;
                    }
                    if (((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).transactionStatus.equalsIgnoreCase("vopccs5")) {
                        androidx.fragment.app.t_2 hostActivity = imageFragment.l();
                        imageFragment.e0(
                                new Intent(hostActivity, UGC_VOPCC_Activity.class));
                        return;
                    } else {
                        // Publishes this list to the shared repository, so the reads through
                        // ArticleRepository below index the same list with the same page index.
                        ArticleRepository.getInstance().articles = imageFragment.mediaList;

                        String responseMessage = ((OrderModel) ArticleRepository.getInstance().articles.get(imageFragment.pageIndex)).cardNumber;

                        Bundle bundle = new Bundle();
                        if (imageFragment.imageView.getWidth() > 280) {
                            bundle.putBoolean("correctImgFlag", false);
                        }
                        String placeholder = ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).merchantId;
                        String footer = ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).cardType;
                        String expiryDate = ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).expiryDate;
                        String customerName = ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).customerName;

                        boolean isPayment = PtcPreferences.getBooleanPref(imageFragment.context, "isPayment");
                        PtcPreferences.getStringPref(
                                PtcPlayApplication.appContext,
                                "payment_type",
                                AppConstants.emptyConstant);
                        ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).getClass();

                        // The whole playback block is skipped unless the isPaymentStatus
                        // preference is set. The detail launch further down still runs either way.
                        if (PtcPreferences.getBooleanPref(imageFragment.context, "isPaymentStatus")) {
                            String deviceId = ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).deviceId;
                            String returnUrl = ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).returnUrl;

                            // deviceId plays the role the format field has elsewhere: "0" plays
                            // freely, "1" is gated by isPayment, and any other value plays
                            // nothing.
                            if (deviceId != null && deviceId.equalsIgnoreCase("0")) {
                                if (returnUrl != null && returnUrl.equalsIgnoreCase("Internal")) {
                                    // An internal item with an empty signature has no video id, so
                                    // the user is sent to the home screen instead. A null
                                    // signature throws.
                                    if (((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).signature.isEmpty()) {

                                        Intent intent = new Intent(imageFragment.context, HomeActivity.class);

                                        imageFragment.context.startActivity(intent);
                                    } else {

                                        ArrayList currentItems = HomeSliderDetail.currentItems;

                                        Intent intent = new Intent(
                                                imageFragment.context, YoutubePlayerActivity.class);
                                        intent.putExtra("item_id", ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).orderId);
                                        intent.putExtra("youtube_id", ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).signature);
                                        imageFragment.context.startActivity(intent);
                                    }
                                } else if (returnUrl != null && returnUrl.equalsIgnoreCase("YouTube")) {
                                    try {
                                        Uri uri = Uri.parse(expiryDate);
                                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                                        imageFragment.context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (expiryDate != null && !expiryDate.isEmpty()) {
                                    int configValue = PaymentConfig.mode;
                                    ImagePageFragment.openPlayer(imageFragment, expiryDate, placeholder, customerName);
                                } else if (footer != null && !footer.isEmpty()) {
                                    int configValue = PaymentConfig.mode;
                                    ImagePageFragment.openPlayer(imageFragment, footer, placeholder, customerName);
                                }
                            } else if (deviceId != null && deviceId.equalsIgnoreCase("1")) {
                                if (isPayment) {
                                    if (returnUrl != null && returnUrl.equalsIgnoreCase("Internal")) {

                                        ArrayList currentItems = HomeSliderDetail.currentItems;

                                        Intent intent = new Intent(
                                                imageFragment.context, YoutubePlayerActivity.class);
                                        intent.putExtra("item_id", ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).orderId);
                                        intent.putExtra("youtube_id", ((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).signature);
                                        imageFragment.context.startActivity(intent);

                                    } else if (returnUrl != null && returnUrl.equalsIgnoreCase("YouTube")) {

                                        // The paid YouTube path reads callbackUrl instead of
                                        // expiryDate, and is not wrapped in a try/catch.
                                        Uri uri = Uri.parse(((OrderModel) imageFragment.mediaList.get(imageFragment.pageIndex)).callbackUrl);
                                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                                        imageFragment.context.startActivity(intent);

                                    } else if (expiryDate != null && !expiryDate.isEmpty()) {
                                        int configValue = PaymentConfig.mode;
                                        ImagePageFragment.openPlayer(imageFragment, expiryDate, placeholder, customerName);
                                    } else if (footer != null && !footer.isEmpty()) {
                                        int configValue = PaymentConfig.mode;
                                        ImagePageFragment.openPlayer(imageFragment, footer, placeholder, customerName);
                                    }
                                } else if (footer != null && !footer.isEmpty()) {
                                    ImagePageFragment.openPlayer(imageFragment, footer, placeholder, customerName);
                                } else {
                                    Context context = imageFragment.context;
                                    Context astro = imageFragment.context;
                                    context.startActivity(
                                            new Intent(astro, InAppBillingActivity.class));
                                }
                            }
                        }
                        // When cardNumber is non-empty, the slider detail screen is opened with
                        // fields taken from the repository copy of the list.
                        if (responseMessage != null && responseMessage.length() > 0) {

                            Context context = imageFragment.context;

                            Intent intent = new Intent(
                                    context, HomeSliderDetail.class);
                            intent.putExtra("image_url", ((OrderModel) ArticleRepository.getInstance().articles.get(imageFragment.pageIndex)).responseMessage);
                            intent.putExtra("labelname", ((OrderModel) ArticleRepository.getInstance().articles.get(imageFragment.pageIndex)).transactionDate);
                            intent.putExtra("pos", imageFragment.pageIndex);
                            intent.putExtra("title", ((OrderModel) ArticleRepository.getInstance().articles.get(imageFragment.pageIndex)).transactionDate);
                            intent.putExtra("tags", ((OrderModel) ArticleRepository.getInstance().articles.get(imageFragment.pageIndex)).bankName);
                            intent.putExtra("desc", ((OrderModel) ArticleRepository.getInstance().articles.get(imageFragment.pageIndex)).paymentMode);
                            context.startActivity(
                                    intent.putExtra("article_id", responseMessage));
                        }

                        return;
                    }
                }
                break;
            }
            case 13: {
                ((UGCWebview) target).onBackPressed();
                break;
            }
            case 14: {
                ((PaymentWebFragment) target).closePage();
                break;
            }
            case 15: {
                q_2 fragment = (MoreFragment) target;
                androidx.fragment.app.t_2 hostActivity = fragment.l();
                fragment.e0(
                        new Intent(hostActivity, SignIn.class));
                return;
            }
            case 16: {
                ((DialogHost) this.target).dialog.dismiss();
                break;
            }
            case 17: {
                PaymentWebViewActivity activity = (PaymentWebViewActivity) target;
                Context applicationContext = activity.getApplicationContext();
                // Always returns to home rather than to the screen that started the payment page.
                activity.startActivity(
                        new Intent(applicationContext, HomeActivity.class));
                activity.finish();
                break;
            }
            case 18: {
                VRActivity vrActivity = (VRActivity) target;
                // Toggle mute
                boolean muted = vrActivity.playbackReady ^= true;
                vrActivity.vrVideoView.setVolume(muted ? 0.0F : 1.0F);
                break;
            }
            case 19: {
                AudioPlayerActivityExo playerActivity = (AudioPlayerActivityExo) target;
                if (!playerActivity.fullscreen) {
                    // Move the player view into the fullscreen dialog in landscape
                    playerActivity.setRequestedOrientation(0);
                    ((ViewGroup) playerActivity.playerView.getParent()).removeView(playerActivity.playerView);

                    // -1 is MATCH_PARENT in both directions, so the player fills the dialog.
                    playerActivity.fullscreenDialog.addContentView(playerActivity.playerView, new ViewGroup.LayoutParams(-1, -1));
                    playerActivity.fullscreenIcon.setImageDrawable(ResourceLoader.getDrawable(playerActivity, 2131231145));

                    // The flag is set before the dialog is shown, so the next click takes the
                    // restore path.
                    playerActivity.fullscreen = true;
                    playerActivity.fullscreenDialog.show();
                    return;
                }
                AudioPlayerActivityExo.restoreFromFullscreen(playerActivity);
                break;
            }
            case 20: {
                PlayerActivityMainDRM drmPlayer = (PlayerActivityMainDRM) target;
                String pageType = drmPlayer.pageType;
                // A null page type throws a NullPointerException here, before any exit path runs.
                pageType.getClass();
                // The hash values only pre-select a branch. The equals check inside each one
                // decides, so a colliding string falls through with choice still -1 and reaches
                // the default exit.
                switch (pageType.hashCode()) {
                    case -1544438277: {
                        if (!pageType.equals("episode")) {
                            break;
                        }
                        choice = 0;
                        break;
                    }
                    case 106940687: {
                        if (!pageType.equals("promo")) {
                            break;
                        }
                        choice = 1;
                        break;
                    }
                    case 184229430: {
                        if (!pageType.equals("live tv")) {
                            break;
                        }
                        choice = 2;
                        break;
                    }
                }
                switch (choice) {
                    case 0: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);
                        // Episodes end through the player's own playback shutdown rather than a
                        // plain finish.
                        drmPlayer.finishPlayback();

                        PrintHelper.appendAndPrint(new StringBuilder("PlayerActivityMainDRM showExitConfirmationDialog"), drmPlayer.pageType, System.out);

                        break;
                    }
                    case 1: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);

                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType);
                        drmPlayer.finish();
                        break;
                    }
                    case 2: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);

                        // Live TV exits only for paid viewers, after reporting the watched
                        // duration. Others are sent to the payment screen and the activity stays
                        // open.
                        if (drmPlayer.isPayment) {

                            System.out.println("PlayerActivityMainDRM showExitConfirmationDialog if" + drmPlayer.pageType + " " + drmPlayer.isPayment);
                            ToastHelper.reportPlayback(AppConstants.realtimeTrackingUrl, drmPlayer.pageType, String.valueOf(drmPlayer.mediaDuration), drmPlayer.pageType, drmPlayer.showId, PtcPlayApplication.appContext);

                            drmPlayer.finish();

                        } else {

                            System.out.println("PlayerActivityMainDRM showExitConfirmationDialog else" + drmPlayer.pageType + " " + drmPlayer.isPayment);
                            drmPlayer.handlePaymentScreen();
                        }

                        break;
                    }
                    default: {
                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialog" + drmPlayer.pageType + " " + drmPlayer.isPayment);

                        System.out.println("PlayerActivityMainDRM showExitConfirmationDialogdefault");
                        drmPlayer.finish();
                        break;
                    }
                }
                break;
            }
            case 21: {
                SearchBar searchBar = (SearchBar) target;
                if (searchBar.v) {
                    searchBar.b();
                    break;
                }
                searchBar.a();
                break;
            }
            case 22: {
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) target;
                int mode = picker.A0;
                // Only the values 1 and 2 are swapped. Any other mode leaves the picker untouched.
                if (mode == 2) {
                    picker.g0(1);
                    break;
                } else if (mode == 1) {
                    picker.g0(2);
                    break;
                }
                break;
            }
            case 23: {
                TrackSelectionView selectionView = (TrackSelectionView) target;
                CheckedTextView disableOption = selectionView.c;
                SparseArray overrides = selectionView.f;
                if (view == disableOption) {
                    selectionView.l = true;
                    overrides.clear();
                } else if (view == selectionView.d) {
                    selectionView.l = false;
                    overrides.clear();
                } else {
                    selectionView.l = false;
                    Object tag = view.getTag();
                    tag.getClass();
                    TrackTag trackTag = (TrackTag) tag;
                    TrackEntry entry = (TrackEntry) overrides.get(trackTag.groupIndex);
                    selectionView.getClass();
                    // A non-disable, non-default track row always ends in this throw, so the view
                    // is never refreshed on that path.
                    throw null;
                }
                selectionView.b();
                break;
            }
            case 24: {
                DrawerHost drawerHost = (DrawerHost) target;
                drawerHost.getClass();

                // 8388611 is Gravity.START
                DrawerLayout drawer = drawerHost.drawerLayout;
                int lockMode = drawer.i(8388611);
                View drawerView = drawer.f(8388611);
                // A missing drawer view is treated as closed.
                boolean isOpen = drawerView != null ? DrawerLayout.q(drawerView) : defaultOpen;

                // Lock mode 2 is LOCK_MODE_LOCKED_OPEN and 1 is LOCK_MODE_LOCKED_CLOSED. A drawer
                // locked open is never acted on as an open drawer, and a drawer locked closed is
                // never acted on as a closed one.
                if (isOpen && lockMode != 2) {
                    drawer.c(8388611);
                    break;
                } else if (lockMode != 1) {
                    drawer.t();
                    break;
                }
                break;
            }
            case 25: {
                PopupMenuHelper popupHelper = (PopupMenuHelper) target;
                Message firstMessage;
                // Each button is matched to its own message. A button with no message sends
                // nothing for itself.
                if (view == popupHelper.positiveButton && (firstMessage = popupHelper.positiveMessage) != null) {
                    // A copy is sent because sendToTarget recycles the message, and the stored
                    // template has to survive for later clicks.
                    message = Message.obtain(firstMessage);
                } else {
                    Message secondMessage;
                    if (view == popupHelper.negativeButton && (secondMessage = popupHelper.negativeMessage) != null) {
                        message = Message.obtain(secondMessage);
                    } else if (view == popupHelper.neutralButton) {
                        Message thirdMessage = popupHelper.neutralMessage;
                        if (thirdMessage != null) {
                            message = Message.obtain(thirdMessage);
                        }
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent after any button's own message, whichever button was pressed and even when
                // that button had none.
                popupHelper.handler.obtainMessage(1, popupHelper.dialog).sendToTarget();
                break;
            }
            case 26: {
                ActionMode actionMode = (ActionMode) target;
                actionMode.close();
                break;
            }
            case 27: {
                // The menu item is taken only from the holder. With no holder or no expanded item
                // the click does nothing.
                ToolbarActionHolder holder = ((Toolbar) target).M;
                if (holder != null) {
                    menuItem = holder.expandedItem;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    break;
                }
                break;
            }
            case 28: {
                synchronized (LanguageNames.class) {
                }
                PaytmPGActivity paytmActivity = (PaytmPGActivity) target;
                int paytmState = PaytmPGActivity.q;
                paytmActivity.e();
                break;
            }
            default: {
                // Only navigation menu item views may use this branch; any other view fails this
                // cast.
                NavigationMenuItemView menuItemView = (NavigationMenuItemView) view;
                NavigationPresenter presenter = (NavigationPresenter) target;
                MusicFragment music = presenter.adapter;
                if (music != null) {
                    // Updates are suspended around the item action so the adapter does not react
                    // mid-change, then re-enabled below whether or not the action was handled.
                    music.updateSuspended = true;
                }
                MenuItemData itemData = menuItemView.getItemData();
                boolean handled = presenter.menu.performItemAction(itemData, presenter, 0);
                // Only a non-null, checkable item whose action was handled becomes the checked
                // item and triggers a menu refresh.
                if (itemData == null || !itemData.isCheckable() || !handled) {
                    runAction = 0;
                } else {
                    presenter.adapter.setCheckedItem(itemData);
                }
                MusicFragment musicAfter = presenter.adapter;
                if (musicAfter != null) {
                    musicAfter.updateSuspended = false;
                }
                if (runAction != 0) {
                    presenter.refreshMenu();
                    break;
                }
                break;
            }
        }
    }
}
