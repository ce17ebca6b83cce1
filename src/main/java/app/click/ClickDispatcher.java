/*
 * Turns a click on a list row into the action for that row. Each instance holds a kind code, a
 * target object and a row position. onClick switches on the kind, casts the target to the type
 * that kind expects and acts on the item at that position. Most kinds start the player activity
 * with extras read from a MediaItem, choosing a path by whether the video URL contains ".m3u8" or
 * ".mp4". The rest reorder a list, show a category dialog, open category or article screens,
 * submit votes or record a chosen option. Several branches write static fields, so the most recent
 * click decides their values.
 */
package app.click;

import app.music.ChapterListAdapter;
import app.music.ItemFragmentHost;
import app.music.MusicFragment;
import app.music.NewsCategoryAdapter;
import app.music.StringFormatter;
import app.billing.PaymentSelectionState;
import app.intent.EnumNames;
import app.options.OptionAdapter;
import app.parser.ContentParser;
import app.util.ToastHelper;
import app.vote.CastAdapter;
import app.vote.QuestionAdapter;
import app.vote.QuestionAdapter2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.weltator.custom.model.AddressModel;
import com.weltator.custom.model.MediaItem;
import com.weltator.custom.model.VoteSelection;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.ptcnews.NewsDetail;
import com.weltator.ui.channel.ptcnews.RelatedArticleWebviewActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.footer.search.SearchDetail;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One listener class serves every row type: kinds 0 to 14 each have their own branch, and any
 * other kind falls to the default branch. Nothing checks at construction that the target matches
 * the kind. A mismatch shows up only on click, as a ClassCastException in the cast at the top of
 * that branch.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick and so fixes which type the target must have, for
     * example 11 for PaymentSelectionState or 14 for CastAdapter.
     */
    public final int kind;
    /**
     * The adapter, fragment or state object that the chosen branch casts and then reads or
     * mutates; it also supplies the list that position indexes.
     */
    public final Object target;
    /**
     * Index into the target's list, captured when the listener is created. If that list changes
     * size afterwards, the index can point at a different item or past the end, which makes get
     * throw IndexOutOfBoundsException.
     */
    public final int position;

    /**
     * Parameters arrive as position, kind, target, which differs from the field order, so callers
     * must pass the row index first.
     */
    public ClickDispatcher(int position, int kind, Object target) {
        this.kind = kind;

        this.target = target;
        this.position = position;

    }

    /**
     * The clicked View is ignored; all inputs come from the three fields copied into locals below.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;

        int position = this.position;

        Object target = this.target;

        switch (kind) {
            case 0:
                // Moves the clicked string to the front and keeps the rest in their order.
                // Example: [A, B, C] with position 2 removes C, copies [A, B], then inserts C at
                // index 0, giving [C, A, B].
                HomeItemAdapter homeItemAdapter = (HomeItemAdapter) target;
                homeItemAdapter.getClass();
                ArrayList<String> arrayList = homeItemAdapter.arrayList;
                String selectedItem = arrayList.get(position);
                ArrayList<String> reordered = new ArrayList<>();
                // This removes from the adapter's current list itself, not from a copy, before the
                // new list is built.
                arrayList.remove(position);
                reordered.addAll(arrayList);
                reordered.add(0, selectedItem);
                // The same reordered list object is stored in the static cache and in the adapter,
                // so a later change through either reference is visible through the other.
                PtcPreferences.cachedList = reordered;
                homeItemAdapter.arrayList = reordered;
                homeItemAdapter.d();
                return;
            case 1:
                TrackAdapter sliderTrackAdapter = (TrackAdapter) target;
                // The ".m3u8" test is a substring match anywhere in the URL, so "a.m3u8?t=1" also
                // takes this branch.
                if (((MediaItem) sliderTrackAdapter.items.get(position)).videoUrl.contains(".m3u8")) {
                    PunjabiSliderDetail punjabiSliderDetail = (PunjabiSliderDetail) sliderTrackAdapter.host;
                    punjabiSliderDetail.activity.startActivity(new Intent(punjabiSliderDetail.activity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", ((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).title).putExtra("category", ((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).category).putExtra("payment_screen_show", punjabiSliderDetail.label).setData(Uri.parse(((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).videoUrl)));
                    return;
                } else {
                    ((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).getClass();
                    // Starts the same activity as the branch above with the same extras in a
                    // different put order. Extras go into a Bundle keyed by name, so the order has
                    // no effect on what the player receives.
                    PunjabiSliderDetail punjabiSliderDetail = (PunjabiSliderDetail) sliderTrackAdapter.host;
                    punjabiSliderDetail.getClass();
                    ((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).getClass();
                    punjabiSliderDetail.getClass();
                    punjabiSliderDetail.activity.startActivity(new Intent(punjabiSliderDetail.activity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("payment_screen_show", punjabiSliderDetail.label).putExtra("category", ((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).category).putExtra("player_title", ((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).title).setData(Uri.parse(((MediaItem) ((ArrayList) sliderTrackAdapter.items).get(position)).videoUrl)));
                    return;
                }
            case 2:
                VideoDetailAdapter videoDetailAdapter = (VideoDetailAdapter) target;
                // Unlike the other player kinds, the item comes from the detail screen's
                // selectedItems rather than from an adapter list. The title and category extras
                // come from the detail screen, not from the item.
                if (((MediaItem) videoDetailAdapter.detail.selectedItems.get(position)).videoUrl.contains(".m3u8")) {
                    Punjabi_VideoDetail videoDetail = videoDetailAdapter.detail;
                    videoDetail.activityContext.startActivity(new Intent(videoDetail.activityContext, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", videoDetail.title).putExtra("category", videoDetail.category).setData(Uri.parse(((MediaItem) videoDetailAdapter.detail.selectedItems.get(position)).videoUrl)));
                    return;
                }
                // This path needs promoItems to be non-empty: get(0) on an empty list throws
                // IndexOutOfBoundsException before the player is started.
                videoDetailAdapter.detail.promoItems.get(0).getClass();
                videoDetailAdapter.detail.promoItems.get(0).getClass();
                Punjabi_VideoDetail videoDetail = videoDetailAdapter.detail;
                videoDetail.activityContext.startActivity(new Intent(videoDetail.activityContext, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", videoDetail.title).putExtra("category", videoDetail.category).setData(Uri.parse(((MediaItem) videoDetailAdapter.detail.selectedItems.get(position)).videoUrl)));
                return;
            case 3:
                final TrackAdapter dialogTrackAdapter = (TrackAdapter) target;
                // The chosen string is stored in a static field and then handed to the listener.
                // The static context must implement TrackSelectionListener or the cast throws
                // ClassCastException.
                TrackSelectionDialog.title = (String) ((ArrayList) dialogTrackAdapter.items).get(position);
                ((TrackSelectionListener) TrackSelectionDialog.context).onTrackSelected((String) ((ArrayList) dialogTrackAdapter.items).get(position));
                dialogTrackAdapter.d();
                ((TrackSelectionDialog) dialogTrackAdapter.host).f0(false, false);
                return;
            case 4:
                ChapterListAdapter chapterListAdapter = (ChapterListAdapter) target;
                // When the name-to-id map is null, the click does nothing, including leaving the
                // dialog as it is.
                LinkedHashMap nameToIdMap = (LinkedHashMap) chapterListAdapter.categoryMap;
                if (nameToIdMap != null) {
                    // The id lookup uses the raw name, while the cat_name extra has every "&...;"
                    // sequence removed by the lazy regex. For example, "Arts &amp; Culture"
                    // becomes "Arts  Culture".
                    String categoryId = (String) nameToIdMap.get((String) ((ArrayList) chapterListAdapter.categoryNames).get(position));
                    ((Context) chapterListAdapter.context).startActivity(new Intent((Context) chapterListAdapter.context, (Class<?>) ViewMoreActivity.class).putExtra("cat_name", ((String) ((ArrayList) chapterListAdapter.categoryNames).get(position)).replaceAll("&.*?;", "")).putExtra("cat_id", categoryId));
                    ((ItemFragmentHost) chapterListAdapter.dialog).f0(false, false);
                    return;
                }
                return;
            case 5:
                NewsCategoryAdapter newsCategoryAdapter = (NewsCategoryAdapter) target;
                // The selected name is kept in a static field, so it outlives this adapter and any
                // later click replaces it.
                NewsCategoryAdapter.selectedCategory = (String) newsCategoryAdapter.categories.get(position);
                FragmentManager fragmentManager = newsCategoryAdapter.fragmentManager;
                // The fragment tag is looked up so that a dialog already present under that tag is
                // put through a transaction before a new one is shown under the same tag.
                Fragment existingFragment = fragmentManager.findFragmentByTag("ChooseNewsCategoryFragmentDialog");
                if (existingFragment != null) {
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.h(existingFragment);
                    transaction.e(false);
                }
                LinkedHashMap categoryMap = new LinkedHashMap();
                // Two sources for the option map. The secondary path scans the parser's static
                // category2Map; the other asks ContentParser by key.
                if (newsCategoryAdapter.useSecondaryMap) {
                    String category = (String) newsCategoryAdapter.categories.get(position);
                    LinkedHashMap<String, LinkedHashMap<String, String>> channelMap = ContentParser.channelMap;
                    LinkedHashMap matchedMap = new LinkedHashMap();
                    LinkedHashMap<String, LinkedHashMap<String, String>> categoryEntries = ContentParser.category2Map;
                    // If category2Map is null or empty, matchedMap stays empty, and an empty map
                    // is what the dialog host receives.
                    if (categoryEntries != null && !categoryEntries.isEmpty()) {
                        Iterator it = categoryEntries.entrySet().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                // Keys are compared without regard to case, and only the first
                                // matching entry is copied; the loop stops there.
                                if (((String) entry.getKey()).equalsIgnoreCase(category)) {
                                    matchedMap.putAll((LinkedHashMap) entry.getValue());
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    categoryMap = matchedMap;
                } else {
                    categoryMap = ContentParser.getCategoryMapByKey((String) newsCategoryAdapter.categories.get(position));
                }
                // Both statics are assigned before the host is created and shown, so they hold
                // this click's callback and map rather than values left by an earlier click.
                ItemFragmentHost.callback = newsCategoryAdapter.callback;
                ItemFragmentHost.categoryMap = categoryMap;
                ItemFragmentHost itemFragmentHost = new ItemFragmentHost();
                itemFragmentHost.h0();
                itemFragmentHost.i0(fragmentManager, "ChooseNewsCategoryFragmentDialog");
                return;
            case 6:
                TrackAdapter newsTrackAdapter = (TrackAdapter) target;
                // Only URLs containing ".m3u8" or ".mp4" start the player, and both pass just the
                // URL with empty show_id and playbacktype. Any other URL leaves the click without
                // effect.
                if (((MediaItem) ((ArrayList) newsTrackAdapter.items).get(position)).videoUrl.contains(".m3u8")) {
                    NewsDetail newsDetail = (NewsDetail) newsTrackAdapter.host;
                    newsDetail.detailActivity.startActivity(new Intent(newsDetail.detailActivity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").setData(Uri.parse(((MediaItem) ((ArrayList) newsTrackAdapter.items).get(position)).videoUrl)));
                    return;
                } else {
                    if (((MediaItem) ((ArrayList) newsTrackAdapter.items).get(position)).videoUrl.contains(".mp4")) {
                        ((MediaItem) ((ArrayList) newsTrackAdapter.items).get(position)).getClass();
                        NewsDetail newsDetail = (NewsDetail) newsTrackAdapter.host;
                        newsDetail.getClass();
                        ((MediaItem) ((ArrayList) newsTrackAdapter.items).get(position)).getClass();
                        newsDetail.getClass();
                        newsDetail.detailActivity.startActivity(new Intent(newsDetail.detailActivity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").setData(Uri.parse(((MediaItem) ((ArrayList) newsTrackAdapter.items).get(position)).videoUrl)));
                        return;
                    }
                    return;
                }
            case 7:
                StringFormatter stringFormatter = (StringFormatter) target;
                // Only a menu entry whose type is "Home", in any letter case, is handled. It
                // returns the pager to page 0 and then calls the drawer layout's c method; every
                // other entry is ignored.
                if (stringFormatter.menuItems.get(position).type.equalsIgnoreCase("Home")) {
                    stringFormatter.activity.viewPager.setCurrentItem(0);
                    // 8388611 is Gravity.START
                    stringFormatter.activity.drawerLayout.c(8388611);
                    return;
                }
                return;
            case 8:
                MusicFragment musicFragment = (MusicFragment) target;
                // The article fields map as follows: serverTime becomes the title, statusMessage
                // becomes the HTML body and statusCode becomes the article id. Each has "&...;"
                // sequences stripped first.
                String title = musicFragment.articles.get(position).serverTime.replaceAll("&.*?;", "");
                String htmlData = musicFragment.articles.get(position).statusMessage.replaceAll("&.*?;", "");
                String articleId = musicFragment.articles.get(position).statusCode.replaceAll("&.*?;", "");
                musicFragment.articles.get(position).getClass();
                // The flag is cleared just before it is read, so the horizontalFlag extra is
                // always false from this path.
                musicFragment.horizontalFlag = false;
                ((Context) musicFragment.context).startActivity(new Intent((Context) musicFragment.context, (Class<?>) RelatedArticleWebviewActivity.class).putExtra("horizontalFlag", musicFragment.horizontalFlag).putExtra("htmldata", htmlData).putExtra("title", title).putExtra("cat_id", (String) musicFragment.categoryId).putExtra("article_id", articleId));
                return;
            case 9:
                TrackAdapter showTrackAdapter = (TrackAdapter) target;
                if (((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).videoUrl.contains(".m3u8")) {
                    HomeShowDetailActivity homeShowDetailActivity = (HomeShowDetailActivity) showTrackAdapter.host;
                    // Both branches set the shared static userIdValue, to "3" for an ".m3u8" URL
                    // and "4" otherwise, before starting the player, so the value tells which path
                    // ran last.
                    AppConstants.userIdValue = "3";
                    homeShowDetailActivity.activityRef.startActivity(new Intent(homeShowDetailActivity.activityRef, (Class<?>) PlayerActivityMainDRM.class).putExtra("eventname", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).title).putExtra("position", position).putExtra("type", "promo").putExtra("ads_title", homeShowDetailActivity.pageTitle).putExtra("category", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).category).putExtra("payment_screen_show", homeShowDetailActivity.genre).putExtra("srt_hindi", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).srtHindi).putExtra("media_id", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).mediaId).putExtra("media_id_nondrm", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).mediaIdNonDrm).putExtra("srt_eng", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).srtEnglish).putExtra("player_title", homeShowDetailActivity.labelName).setData(Uri.parse(((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).videoUrl)));
                    return;
                } else {
                    ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).getClass();
                    HomeShowDetailActivity homeShowDetailActivity = (HomeShowDetailActivity) showTrackAdapter.host;
                    homeShowDetailActivity.getClass();
                    // Only this branch replaces the screen's pageTitle with the item's adsTitle
                    // before building the intent. The ".m3u8" branch sends whatever pageTitle
                    // already holds, which may be left over from an earlier non-".m3u8" click.
                    homeShowDetailActivity.pageTitle = ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).adsTitle;
                    AppConstants.userIdValue = "4";
                    homeShowDetailActivity.activityRef.startActivity(new Intent(homeShowDetailActivity.activityRef, (Class<?>) PlayerActivityMainDRM.class).putExtra("player_title", homeShowDetailActivity.labelName).putExtra("position", position).putExtra("type", "promo").putExtra("category", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).category).putExtra("payment_screen_show", homeShowDetailActivity.genre).putExtra("ads_title", homeShowDetailActivity.pageTitle).putExtra("srt_hindi", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).srtHindi).putExtra("media_id", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).mediaId).putExtra("media_id_nondrm", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).mediaIdNonDrm).putExtra("srt_eng", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).srtEnglish).putExtra("eventname", ((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).title).setData(Uri.parse(((MediaItem) ((ArrayList) showTrackAdapter.items).get(position)).videoUrl)));
                    return;
                }
            case 10:
                TrackAdapter homeSliderTrackAdapter = (TrackAdapter) target;
                // Both branches build the same set of extras, media ids, category, subtitles and
                // titles; only the put order differs, which does not change the Bundle.
                if (((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).videoUrl.contains(".m3u8")) {
                    HomeSliderDetail homeSliderDetail = (HomeSliderDetail) homeSliderTrackAdapter.host;
                    homeSliderDetail.activity.startActivity(new Intent(homeSliderDetail.activity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("payment_screen_show", homeSliderDetail.sourceTitle).putExtra("media_id", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).mediaId).putExtra("media_id_nondrm", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).mediaIdNonDrm).putExtra("category", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).category).putExtra("srt_hindi", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).srtHindi).putExtra("srt_eng", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).srtEnglish).putExtra("player_title", homeSliderDetail.title).setData(Uri.parse(((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).videoUrl)));
                    return;
                } else {
                    HomeSliderDetail homeSliderDetail = (HomeSliderDetail) homeSliderTrackAdapter.host;
                    homeSliderDetail.activity.startActivity(new Intent(homeSliderDetail.activity, (Class<?>) PlayerActivityMainDRM.class).putExtra("show_id", "").putExtra("payment_screen_show", homeSliderDetail.sourceTitle).putExtra("media_id", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).mediaId).putExtra("media_id_nondrm", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).mediaIdNonDrm).putExtra("category", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).category).putExtra("player_title", homeSliderDetail.title).putExtra("srt_hindi", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).srtHindi).putExtra("srt_eng", ((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).srtEnglish).putExtra("playbacktype", "").setData(Uri.parse(((MediaItem) ((ArrayList) homeSliderTrackAdapter.items).get(position)).videoUrl)));
                    return;
                }
            case 11:
                PaymentSelectionState paymentSelectionState = (PaymentSelectionState) target;
                // Stores the chosen index on the shared selection state and then calls its d
                // method.
                paymentSelectionState.selectedPosition = position;
                paymentSelectionState.d();
                return;
            case 12:
                TrackAdapter searchTrackAdapter = (TrackAdapter) target;
                if (((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).videoUrl.contains(".m3u8")) {
                    String playback = ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).playback;
                    SearchDetail searchDetail = (SearchDetail) searchTrackAdapter.host;
                    // The playback string becomes a seek position. "0" or "0.00" gives 0. Any
                    // other value is parsed and multiplied by 1000: "12.5" gives 12500.0. A null
                    // string throws NullPointerException at the equalsIgnoreCase test, and
                    // non-numeric text throws NumberFormatException from parseDouble.
                    if (playback.equalsIgnoreCase("0.00") || playback.equalsIgnoreCase("0")) {
                        searchDetail.ratio = 0.0d;
                    } else {
                        double parsedRatio = Double.parseDouble(playback);
                        searchDetail.ratio = parsedRatio;
                        searchDetail.ratio = parsedRatio * 1000.0d;
                    }
                    SearchDetail detailActivity = searchDetail.detailActivity;
                    // The cast to long truncates toward zero, so a ratio of 12345.6 is saved as
                    // 12345.
                    PtcPreferences.saveSeekPosition((long) searchDetail.ratio, detailActivity);
                    // The row position is saved alongside the seek position, and the same position
                    // also goes into the intent as the position extra.
                    PtcPreferences.putPlaybackPosition(searchDetail.detailActivity, position);
                    AppConstants.userIdValue = "5";
                    Bundle bundle = new Bundle();
                    // The whole item list is sent twice, under "contentAL" through this Bundle and
                    // under "key" below, so every element must be serializable when the intent is
                    // delivered.
                    bundle.putSerializable("contentAL", (ArrayList) searchTrackAdapter.items);
                    Context context = searchDetail.detailActivity;
                    Intent intent = new Intent(searchDetail.detailActivity, (Class<?>) PlayerActivityMainDRM.class).putExtra("player_title", searchDetail.labelName).putExtras(bundle).putExtra("media_id", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaId).putExtra("media_id_nondrm", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaIdNonDrm).putExtra("category", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).category);
                    ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).getClass();
                    context.startActivity(intent.putExtra("payment_screen_show", (String) null).putExtra("position", position).putExtra("srt_hindi", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).srtHindi).putExtra("srt_eng", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).srtEnglish).setData(Uri.parse(((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).videoUrl)).putExtra("eventname", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).title).putExtra("show_id", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).showId).putExtra("type", "episode").putExtra("playback", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).playback).putExtra("playbacktype", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).playbackType).putExtra("credit_in", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).creditIn).putExtra("montage_out", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).montageOut).putExtra("skip_in", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).skipIn).putExtra("episode_end", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).episodeEnd).putExtra("key", (ArrayList) searchTrackAdapter.items).putExtra("navigationfromDetail", "SearchDetail"));
                    PrintStream out = System.out;
                    // Logs both media ids and the current userIdValue to standard output through
                    // EnumNames.
                    EnumNames.appendAndPrint(new StringBuilder("SearchDetail intent ").append(((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaId).append(" ").append(((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaIdNonDrm).append(" "), AppConstants.userIdValue, out);
                    return;
                }
                // The ".mp4" path sets userIdValue to "6" and skips the seek and position saves.
                // It also sends no playback or playbacktype extras; the other extras match the
                // ".m3u8" path.
                if (((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).videoUrl.contains(".mp4")) {
                    ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).getClass();
                    SearchDetail searchDetail = (SearchDetail) searchTrackAdapter.host;
                    searchDetail.getClass();
                    ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).getClass();
                    searchDetail.getClass();
                    AppConstants.userIdValue = "6";
                    new Bundle().putSerializable("contentAL", (ArrayList) searchTrackAdapter.items);
                    Context context = searchDetail.detailActivity;
                    Intent intent = new Intent(searchDetail.detailActivity, (Class<?>) PlayerActivityMainDRM.class).putExtra("player_title", searchDetail.labelName).putExtra("media_id", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaId).putExtra("media_id_nondrm", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaIdNonDrm);
                    ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).getClass();
                    context.startActivity(intent.putExtra("payment_screen_show", (String) null).putExtra("position", position).putExtra("category", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).category).putExtra("srt_hindi", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).srtHindi).putExtra("srt_eng", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).srtEnglish).setData(Uri.parse(((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).videoUrl)).putExtra("eventname", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).title).putExtra("show_id", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).showId).putExtra("type", "episode").putExtra("credit_in", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).creditIn).putExtra("montage_out", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).montageOut).putExtra("skip_in", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).skipIn).putExtra("episode_end", ((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).episodeEnd).putExtra("key", (ArrayList) searchTrackAdapter.items).putExtra("navigationfromDetail", "SearchDetail"));
                    PrintStream out = System.out;
                    EnumNames.appendAndPrint(new StringBuilder("SearchDetail intent ").append(((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaId).append(" ").append(((MediaItem) ((ArrayList) searchTrackAdapter.items).get(position)).mediaIdNonDrm).append(" "), AppConstants.userIdValue, out);
                    return;
                }
                // A URL containing neither ".m3u8" nor ".mp4" starts nothing.
                return;
            case 13:
                QuestionAdapter questionAdapter = (QuestionAdapter) target;
                String answer = ((VoteSelection) questionAdapter.selections.get(position)).value;
                // An empty answer only shows a toast. A null value would throw
                // NullPointerException on isEmpty.
                if (!answer.isEmpty()) {
                    // For a "paidvote" show id, in any case, the vote is submitted only when the
                    // "isPayment" preference is true; otherwise the billing screen opens and
                    // nothing is submitted. Any other show id submits right away.
                    if (questionAdapter.showId.equalsIgnoreCase("paidvote")) {
                        if (!PtcPreferences.getBooleanPref(questionAdapter.context, "isPayment")) {
                            Intent intent = new Intent(questionAdapter.context, (Class<?>) InAppBillingActivity.class);
                            questionAdapter.context.startActivity(intent);
                        } else {
                            QuestionAdapter.submitVote(questionAdapter, position);
                        }
                    } else {
                        QuestionAdapter.submitVote(questionAdapter, position);
                    }
                } else {
                    ToastHelper.show(questionAdapter.context, "Please select an Option!");
                }
                return;
            case 14:
                CastAdapter castAdapter = (CastAdapter) target;
                // Once the adapter is marked as voted, clicks are ignored. Before that, the
                // position is recorded and the row's houseNumber becomes the parent's optionId.
                if (!castAdapter.voted) {
                    castAdapter.selectedPosition = position;
                    castAdapter.parent.getClass();
                    castAdapter.parent.optionId = castAdapter.items.get(position).houseNumber;
                    castAdapter.d();
                    return;
                }
                return;
            default:
                // Reached for any kind outside 0 to 14. It records the position and copies the
                // option's houseNumber into the host's optionId before calling the adapter's d
                // method.
                OptionAdapter optionAdapter = (OptionAdapter) target;
                optionAdapter.selectedPosition = position;
                QuestionAdapter2 questionAdapter2 = (QuestionAdapter2) optionAdapter.host;
                questionAdapter2.getClass();
                questionAdapter2.optionId = ((AddressModel) ((ArrayList) optionAdapter.options).get(position)).houseNumber;
                optionAdapter.d();
                return;
        }
    }

}
