/*
 * Adapts one of several lists of rows to item views, and each override chooses its behaviour from
 * the final type field that the constructor fixes. Type 0 shows label-based image tiles, types 1
 * to 5 and 7 show media rows tied to one detail screen, type 6 shows location titles with
 * descriptions, and 8 and any other value show editable form fields. getItemCount reports the list
 * size, onCreateViewHolder builds the holder class for the type, and onBindViewHolder casts that
 * holder back and fills it from items at the given position. The media types parse an "hh:mm:ss"
 * duration and a watched-seconds value, store the watched time in a field of the host screen, and
 * turn the two into a percentage on the row's progress bar. Form rows attach one text watcher per
 * field model and swap it on each bind.
 */
package app.click;

import app.dialogs.EpisodeClickListener;
import app.dialogs.MediaItemHolder;
import app.dialogs.ShowItemClickListener;
import app.dialogs.ShowViewHolder;
import app.location.ItemViewHolder;
import app.location.LocationFragment;
import app.parser.SegmentParser;
import app.search.CompactResultViewHolder;
import app.search.ResultClickListener;
import app.ugc.request.UgcEditViewHolder;
import app.ugc.request.UgcInputViewHolder;
import app.ui.core.FieldTextWatcher;
import app.music.DetailItemClickListener;
import app.music.DetailViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltator.R;
import com.weltator.custom.model.FormFieldModel;
import com.weltator.custom.model.PersonModel;
import com.weltator.custom.model.SubscriptionModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.ptcnews.NewsDetail;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.search.SearchDetail;

import f.BaseActivity;
import ha.ImageLoader;
import ha.ImageRequest;

import java.util.ArrayList;

import r1.BaseViewHolder;
import r1.ItemHost;

/**
 * Extends ItemHost and overrides its count, view-type, create and bind methods; the adapter keeps
 * no state beyond the four fields below.
 */
public final class MediaListAdapter extends ItemHost {
    /**
     * Selects the branch in every switch below. The dedicated constructors set 0 to 7, while the
     * BaseActivity constructor takes any value from its caller, and values other than 0 to 8 fall
     * to the default branches.
     */
    public final int type;
    /**
     * Owner of the rows. The bind casts it to the screen class that matches the type:
     * PunjabiSliderDetail for 1, Punjabi_VideoDetail for 2, NewsDetail for 3,
     * HomeShowDetailActivity for 4, HomeSliderDetail for 5 and SearchDetail for 7. It then writes
     * watchedMillis into that screen, so the constructor and the type must agree.
     */
    public final Object host;
    /**
     * Row data, read by position. The element class depends on type: FormFieldModel for 0,
     * SubscriptionModel for 1 to 5 and 7, String for 6, and PersonModel for 8 and default. The
     * field is not final, and getItemCount reads it on every call, so a replaced list is seen on
     * the next count.
     */
    public ArrayList items;
    /**
     * Holds a Context, which onCreateViewHolder casts for type 8 and default to get a
     * LayoutInflater. For type 6 it holds the description list instead, read at the same index as
     * the title.
     */
    public final Object extra;
    /**
     * Generic constructor where the caller picks the type. The host, context and list must
     * therefore suit that type's bind and create branches.
     */
    public MediaListAdapter(BaseActivity host,
                             Context context,
                             ArrayList items, int type){
        this.type = type;
        this.host = host;
        this.extra = context;
        this.items = items;
    }
    /**
     * Type 3 rows for the NewsDetail screen. items ends up as the caller's own list object, so
     * later changes to that list show up on the next count and bind.
     */
    public MediaListAdapter(NewsDetail detail, Context context, ArrayList rawTrackModelsWithAds) {
        this.type = 3;
        this.host = detail;
        this.items = new ArrayList();
        this.extra = context;
        String str = detail.labelName;
        this.items = rawTrackModelsWithAds;
    }

    /**
     * Type 6: titles become items and descriptions sit in extra. The description list must reach
     * every index whose title is not "call". No Context is kept, which this type does not need
     * because its create branch works from the RecyclerView.
     */
    public MediaListAdapter(LocationFragment locationFragment, ArrayList titles, ArrayList descriptions) {
        this.type = 6;
        this.host = locationFragment;
        this.items = titles;
        this.extra = descriptions;
    }

    /**
     * Type 2 rows for Punjabi_VideoDetail; like the news constructor, it keeps the caller's list
     * as items.
     */
    public MediaListAdapter(Punjabi_VideoDetail punjabi_videoDetail, Context context, ArrayList rawTrackModelsWithAds) {
        this.type = 2;
        this.host = punjabi_videoDetail;
        this.items = new ArrayList();
        this.extra = context;
        String str = punjabi_videoDetail.description;
        this.items = rawTrackModelsWithAds;
    }

    /**
     * Type 7 rows for SearchDetail, holding the passed list directly.
     */
    public MediaListAdapter(SearchDetail searchDetail, Context context, ArrayList rawTrackModelsWithAds) {
        this.type = 7;
        this.host = searchDetail;
        this.items = new ArrayList();
        this.extra = context;
        String str = searchDetail.labelName;
        this.items = rawTrackModelsWithAds;
    }

    /**
     * Type 1 rows for PunjabiSliderDetail; the list argument becomes items directly.
     */
    public MediaListAdapter(PunjabiSliderDetail punjabiSliderDetail, Context context, ArrayList rawTrackModelsWithAds) {
        this.type = 1;
        this.host = punjabiSliderDetail;
        new ArrayList();
        this.extra = context;
        this.items = rawTrackModelsWithAds;
    }

    /**
     * Type 5 rows for HomeSliderDetail, which also receives the parsed durationMillis during
     * binds.
     */
    public MediaListAdapter(HomeSliderDetail homeSliderDetail, Context context, ArrayList rawTrackModelsWithAds) {
        this.type = 5;
        this.host = homeSliderDetail;
        new ArrayList();
        this.extra = context;
        this.items = rawTrackModelsWithAds;
    }

    /**
     * Type 4 rows for HomeShowDetailActivity, holding the passed list directly.
     */
    public MediaListAdapter(HomeShowDetailActivity homeShowDetailActivity, Context context, ArrayList rawTrackModelsWithAds) {
        this.type = 4;
        this.host = homeShowDetailActivity;
        this.items = new ArrayList();
        this.extra = context;
        String str = homeShowDetailActivity.labelName;
        this.items = rawTrackModelsWithAds;
    }

    /**
     * Type 0: the label string itself is stored as host. The rows come from
     * SegmentParser.getContentByLabel, and their elements are read as FormFieldModel when bound.
     */
    public MediaListAdapter(Context context, String labelName) {
        this.type = 0;
        this.extra = context;
        this.host = labelName;
        this.items = SegmentParser.getContentByLabel(labelName);
    }
    @Override
    public final int getItemCount() {
        switch (type){
                case 0:

                    if ( items == null || items.isEmpty()) {
                    return 0;
                }
                    return ((ArrayList) items).size();

            case 1:

                ArrayList<SubscriptionModel> sliderItems = items;
                    return sliderItems == null ? 0 : sliderItems.size();

            case 2:

                ArrayList<SubscriptionModel> videoItems = items;

                    return videoItems == null ? 0 : videoItems.size();

            case 3:

                ArrayList<SubscriptionModel> newsItems = items;
                return newsItems == null ? 0 : newsItems.size();

            case 4:

                ArrayList<SubscriptionModel> showItems = items;
                return showItems == null ? 0 : showItems.size();

            case 5:

                ArrayList<SubscriptionModel> homeSliderItems = items;
                return homeSliderItems == null ? 0 : homeSliderItems.size();

            case 6:

                ArrayList<String> locationItems = items;
                return locationItems == null ? 0 : locationItems.size();

            case 7:

                ArrayList<SubscriptionModel> searchItems = items;
                return searchItems == null ? 0 : searchItems.size();

            case 8:

                ArrayList<PersonModel> editItems = items;
                return editItems == null ? 0 : editItems.size();

            default:
                ArrayList<PersonModel> inputItems = items;
                return inputItems == null ? 0 : inputItems.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (type){

            default:
                return super.getItemViewType(i);
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return 0;
        }
    }
    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Local copies used by most branches. Types 2 and 4 read this.host directly, which is the
        // same object.
        Object hostObject = this.host;
        ArrayList list = this.items;

        switch (type){

            case 0:
                DetailedTrackViewHolder detailedTrackViewHolder = (DetailedTrackViewHolder) baseViewHolder;
                // Only the image is shown for type 0; the name and duration views are hidden (8 is
                // View.GONE).
                detailedTrackViewHolder.trackName.setVisibility(8);
                detailedTrackViewHolder.trackDuration.setVisibility(8);
                // A null list skips loading. The image URL is the model's regex field, and only a
                // non-empty value is loaded into trackImage.
                if (list != null && ((FormFieldModel) list.get(i)).regex.length() != 0) {
                    ImageLoader.get().load(((FormFieldModel) list.get(i)).regex).into(detailedTrackViewHolder.trackImage, null);
                }
                // The final argument is 0 here, while the location branch passes 5 to the same
                // listener class along with its own holder.
                detailedTrackViewHolder.trackImage.setOnClickListener(new ItemClickListener(this, baseViewHolder, i, 0));
                break;

            case 1:
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) baseViewHolder;
                // The thumbnail URL is read from nextBillingDate; a null or empty value skips the
                // load.
                if (((SubscriptionModel) list.get(i)).nextBillingDate != null && ((SubscriptionModel) list.get(i)).nextBillingDate.length() != 0) {
                    ImageLoader.get().load(((SubscriptionModel) list.get(i)).nextBillingDate).into(episodeViewHolder.thumbnail, null);
                }
                // subscriptionId serves both as the duration text parsed below and as the title
                // shown in movieNameText.
                String sliderDuration = ((SubscriptionModel) list.get(i)).subscriptionId;
                String sliderWatched = ((SubscriptionModel) list.get(i)).cancelReason;
                // "hh:mm:ss" converted to milliseconds
                String[] sliderParts = sliderDuration == null ? new String[]{"0", "0", "0"} : sliderDuration.split(":");
                // Example: "01:02:03" gives 3*1000 + 2*60000 + 1*3600000 = 3723000 ms. A null
                // duration uses three "0" parts and gives 0.
                int sliderDurationMillis = (((Integer.parseInt(sliderParts[2]) * 1000) + (Integer.parseInt(sliderParts[1]) * 60000) + (Integer.parseInt(sliderParts[0]) * 3600000)) - 0) + 0;
                PunjabiSliderDetail punjabiSliderDetail = (PunjabiSliderDetail) hostObject;
                // cancelReason holds watched time in seconds. Null, "0" and "0.00" count as 0, and
                // anything else is parsed as a double and multiplied by 1000, so "93.5" gives
                // 93500 ms and "0.0" parses to 0.
                if (sliderWatched == null || sliderWatched.equalsIgnoreCase("0.00") || sliderWatched.equalsIgnoreCase("0")) {
                    punjabiSliderDetail.watchedMillis = 0.0d;
                } else {
                    punjabiSliderDetail.watchedMillis = Double.parseDouble(sliderWatched) * 1000.0d;
                }
                // Truncated percentage of watched over total: 93500 / 3723000 * 100 is about 2.51,
                // set as 2. A null duration skips the division and sets 0.
                episodeViewHolder.progressBar.setProgress(sliderDuration == null ? 0 : (int) ((punjabiSliderDetail.watchedMillis / sliderDurationMillis) * 100.0d));
                if (((SubscriptionModel) list.get(i)).subscriptionId != null) {
                    episodeViewHolder.movieNameText.setText(((SubscriptionModel) list.get(i)).subscriptionId);
                }
                if (((SubscriptionModel) list.get(i)).billingAmount != null) {
                    // The second line joins billingAmount and userEmail with a dot, so "7" and "5"
                    // show as "7.5". Java string concatenation writes a null userEmail as "null".
                    episodeViewHolder.imdbText.setText(((SubscriptionModel) list.get(i)).billingAmount + "." + ((SubscriptionModel) list.get(i)).userEmail);
                }
                if (((SubscriptionModel) list.get(i)).subscriptionStatus != null) {
                    episodeViewHolder.durationText.setText(((SubscriptionModel) list.get(i)).subscriptionStatus);
                }
                // The timer and heart icons are made visible (0 is View.VISIBLE) for state 0 and
                // hidden (8 is View.GONE) otherwise, so a recycled holder does not keep them.
                if (((SubscriptionModel) list.get(i)).userState != null && ((SubscriptionModel) list.get(i)).userState.equalsIgnoreCase("0")) {
                    episodeViewHolder.timerText.setVisibility(0);
                    episodeViewHolder.heartIcon.setVisibility(0);
                } else {
                    episodeViewHolder.timerText.setVisibility(8);
                    episodeViewHolder.heartIcon.setVisibility(8);
                }
                // Each row has two touch areas. The item layout passes mode 0 and the second
                // layout passes 1, each with the position bound here.
                episodeViewHolder.itemLayout.setOnClickListener(new ContentClickListener(this, i, 0));
                episodeViewHolder.secondLayout.setOnClickListener(new ContentClickListener(this, i, 1));
                break;

            case 2:
                VideoViewHolder videoViewHolder = (VideoViewHolder) baseViewHolder;
                // Only types 2 and 4 mark their holders as not recyclable. Their timer and heart
                // icons are only ever set visible, with no branch that hides them.
                videoViewHolder.setRecyclable(false);
                // In this type the duration parse and the progress update sit inside the thumbnail
                // check, so a row without an image URL leaves the progress bar as it was.
                if (((SubscriptionModel) list.get(i)).nextBillingDate != null && ((SubscriptionModel) list.get(i)).nextBillingDate.length() != 0) {
                    ImageLoader.get().load(((SubscriptionModel) list.get(i)).nextBillingDate).into(videoViewHolder.thumbnail, null);
                    String videoDuration = ((SubscriptionModel) list.get(i)).subscriptionId;
                    String videoWatched = ((SubscriptionModel) list.get(i)).cancelReason;
                    String[] videoParts = videoDuration.split(":");
                    // Same hh:mm:ss conversion as type 1; for example "00:45:00" gives 0 +
                    // 45*60000 + 0 = 2700000 ms.
                    int videoDurationMillis = (((Integer.parseInt(videoParts[2]) * 1000) + (Integer.parseInt(videoParts[1]) * 60000) + (Integer.parseInt(videoParts[0]) * 3600000)) - 0) + 0;
                    Punjabi_VideoDetail punjabi_VideoDetail = (Punjabi_VideoDetail) this.host;
                    // As in types 1 and 7, a null watched value counts as not watched.
                    if (videoWatched == null || videoWatched.equalsIgnoreCase("0.00") || videoWatched.equalsIgnoreCase("0")) {
                        punjabi_VideoDetail.watchedMillis = 0.0d;
                    } else {
                        punjabi_VideoDetail.watchedMillis = Double.parseDouble(videoWatched) * 1000.0d;
                    }
                    // With 2700000 ms total and "900" watched seconds (900000 ms), progress is
                    // 900000 / 2700000 * 100, about 33.3, set as 33.
                    videoViewHolder.progressBar.setProgress((int) ((punjabi_VideoDetail.watchedMillis / videoDurationMillis) * 100.0d));
                }
                if (((SubscriptionModel) list.get(i)).subscriptionId != null) {
                    videoViewHolder.movieNameText.setText(((SubscriptionModel) list.get(i)).subscriptionId);
                }
                if (((SubscriptionModel) list.get(i)).billingAmount != null) {
                    videoViewHolder.imdbText.setText(((SubscriptionModel) list.get(i)).billingAmount + "." + ((SubscriptionModel) list.get(i)).userEmail);
                }
                if (((SubscriptionModel) list.get(i)).subscriptionStatus != null) {
                    videoViewHolder.durationText.setText(((SubscriptionModel) list.get(i)).subscriptionStatus);
                }
                if (((SubscriptionModel) list.get(i)).userState != null && ((SubscriptionModel) list.get(i)).userState.equalsIgnoreCase("0")) {
                    videoViewHolder.timerText.setVisibility(0);
                    videoViewHolder.heartIcon.setVisibility(0);
                }
                videoViewHolder.itemLayout.setOnClickListener(new VideoItemClickListener(this, i, 0));
                // The dots icon is hidden (8 is View.GONE) but still gets a
                // DialogActionClickListener built with code 0 and this holder; the type 4 branch
                // passes code 2.
                videoViewHolder.dotsIcon.setVisibility(8);
                videoViewHolder.dotsIcon.setOnClickListener(new DialogActionClickListener(this, 0, videoViewHolder));
                videoViewHolder.secondLayout.setOnClickListener(new VideoItemClickListener(this, i, 1));
                break;

            case 3:

                DetailViewHolder detailViewHolder = (DetailViewHolder) baseViewHolder;
                if (((SubscriptionModel) list.get(i)).nextBillingDate != null && ((SubscriptionModel) list.get(i)).nextBillingDate.length() != 0) {
                    // Type 3 binds like type 1, but it center-crops the thumbnail through the
                    // ImageRequest before loading it into the view.
                    ImageRequest newsImageRequest = ImageLoader.get().load(((SubscriptionModel) list.get(i)).nextBillingDate);
                    newsImageRequest.centerCrop();
                    newsImageRequest.into(detailViewHolder.thumbnail, null);
                }
                String newsDuration = ((SubscriptionModel) list.get(i)).subscriptionId;
                String newsWatched = ((SubscriptionModel) list.get(i)).cancelReason;
                String[] newsParts = newsDuration == null ? new String[]{"0", "0", "0"} : newsDuration.split(":");
                int newsDurationMillis = (((Integer.parseInt(newsParts[2]) * 1000) + (Integer.parseInt(newsParts[1]) * 60000) + (Integer.parseInt(newsParts[0]) * 3600000)) - 0) + 0;
                NewsDetail newsDetail = (NewsDetail) hostObject;
                // The test is written the other way round from types 1, 5 and 7 but gives the same
                // result: only a non-null value other than "0" and "0.00" is parsed.
                if (newsWatched != null && !newsWatched.equalsIgnoreCase("0.00") && !newsWatched.equalsIgnoreCase("0")) {
                    newsDetail.watchedMillis = Double.parseDouble(newsWatched) * 1000.0d;
                } else {
                    newsDetail.watchedMillis = 0.0d;
                }
                // A null duration sets 0; otherwise this is the truncated percentage, as in type
                // 1.
                detailViewHolder.progressBar.setProgress(newsDuration == null ? 0 : (int) ((newsDetail.watchedMillis / newsDurationMillis) * 100.0d));
                if (((SubscriptionModel) list.get(i)).subscriptionId != null) {
                    detailViewHolder.movieNameText.setText(((SubscriptionModel) list.get(i)).subscriptionId);
                }
                if (((SubscriptionModel) list.get(i)).billingAmount != null) {
                    detailViewHolder.imdbText.setText(((SubscriptionModel) list.get(i)).billingAmount + "." + ((SubscriptionModel) list.get(i)).userEmail);
                }
                if (((SubscriptionModel) list.get(i)).subscriptionStatus != null) {
                    detailViewHolder.durationText.setText(((SubscriptionModel) list.get(i)).subscriptionStatus);
                }
                if (((SubscriptionModel) list.get(i)).userState != null && ((SubscriptionModel) list.get(i)).userState.equalsIgnoreCase("0")) {
                    detailViewHolder.timerText.setVisibility(0);
                    detailViewHolder.heartIcon.setVisibility(0);
                } else {
                    detailViewHolder.timerText.setVisibility(8);
                    detailViewHolder.heartIcon.setVisibility(8);
                }
                // DetailItemClickListener gets mode 0 for the main area and 1 for the second area,
                // with the current position.
                detailViewHolder.itemLayout.setOnClickListener(new DetailItemClickListener(this, i, 0));
                detailViewHolder.secondLayout.setOnClickListener(new DetailItemClickListener(this, i, 1));
                break;

            case 4:

                ShowViewHolder showViewHolder = (ShowViewHolder) baseViewHolder;
                showViewHolder.setRecyclable(false);
                String noText = AppConstants.noText;
                // As in type 2, the duration, watched time and progress are handled only when a
                // thumbnail URL is present.
                if (((SubscriptionModel) list.get(i)).nextBillingDate != null && ((SubscriptionModel) list.get(i)).nextBillingDate.length() != 0) {
                    ImageLoader.get().load(((SubscriptionModel) list.get(i)).nextBillingDate).into(showViewHolder.thumbnail, null);
                    String showDuration = ((SubscriptionModel) list.get(i)).subscriptionId;
                    String showWatched = ((SubscriptionModel) list.get(i)).cancelReason;
                    String[] showParts = showDuration.split(":");
                    int showDurationMillis = (((Integer.parseInt(showParts[2]) * 1000) + (Integer.parseInt(showParts[1]) * 60000) + (Integer.parseInt(showParts[0]) * 3600000)) - 0) + 0;
                    HomeShowDetailActivity homeShowDetailActivity = (HomeShowDetailActivity) this.host;
                    // A null watched value counts as not watched in this branch as well.
                    if (showWatched == null || showWatched.equalsIgnoreCase("0.00") || showWatched.equalsIgnoreCase("0")) {
                        homeShowDetailActivity.watchedMillis = 0.0d;
                    } else {
                        homeShowDetailActivity.watchedMillis = Double.parseDouble(showWatched) * 1000.0d;
                    }
                    // Example: 60 watched seconds of "00:02:00" (120000 ms) gives 60000 / 120000 *
                    // 100 = 50.
                    showViewHolder.progressBar.setProgress((int) ((homeShowDetailActivity.watchedMillis / showDurationMillis) * 100.0d));
                }
                if (((SubscriptionModel) list.get(i)).subscriptionId != null) {
                    showViewHolder.movieNameText.setText(((SubscriptionModel) list.get(i)).subscriptionId);
                }
                if (((SubscriptionModel) list.get(i)).billingAmount != null) {
                    showViewHolder.imdbText.setText(((SubscriptionModel) list.get(i)).billingAmount + "." + ((SubscriptionModel) list.get(i)).userEmail);
                }
                if (((SubscriptionModel) list.get(i)).subscriptionStatus != null) {
                    showViewHolder.durationText.setText(((SubscriptionModel) list.get(i)).subscriptionStatus);
                }
                if (((SubscriptionModel) list.get(i)).userState != null && ((SubscriptionModel) list.get(i)).userState.equalsIgnoreCase("0")) {
                    showViewHolder.timerText.setVisibility(0);
                    showViewHolder.heartIcon.setVisibility(0);
                }
                showViewHolder.itemLayout.setOnClickListener(new ShowItemClickListener(this, i, 0));
                showViewHolder.dotsIcon.setVisibility(8);
                // Code 2 is passed with the show holder; compare code 0 in the type 2 branch.
                showViewHolder.dotsIcon.setOnClickListener(new DialogActionClickListener(this, 2, showViewHolder));
                showViewHolder.secondLayout.setOnClickListener(new ShowItemClickListener(this, i, 1));
                break;

            case 5:

                MediaItemHolder mediaItemHolder = (MediaItemHolder) baseViewHolder;
                if (((SubscriptionModel) list.get(i)).nextBillingDate != null && ((SubscriptionModel) list.get(i)).nextBillingDate.length() != 0) {
                    // Type 5 center-crops the thumbnail and asks for ARGB_8888 bitmaps, which use
                    // four bytes per pixel, before loading.
                    ImageRequest sliderImageRequest = ImageLoader.get().load(((SubscriptionModel) list.get(i)).nextBillingDate);
                    sliderImageRequest.centerCrop();
                    sliderImageRequest.config(Bitmap.Config.ARGB_8888);
                    sliderImageRequest.into(mediaItemHolder.thumbnail, null);
                }
                String homeSliderDuration = ((SubscriptionModel) list.get(i)).subscriptionId;
                String homeSliderWatched = ((SubscriptionModel) list.get(i)).cancelReason;
                HomeSliderDetail homeSliderDetail = (HomeSliderDetail) hostObject;
                // Only this type guards the parse. On a null duration the screen's durationMillis
                // keeps its previous value, which may come from another row or be its initial
                // value; on a malformed one it is set to 0 and the failure is logged.
                if (homeSliderDuration != null) {
                    try {
                        String[] homeSliderParts = homeSliderDuration.split(":");
                        // Example: "1:30:00" gives 0 + 30*60000 + 1*3600000 = 5400000. A two-part
                        // value such as "30:00" throws on index 2 and lands in the catch.
                        homeSliderDetail.durationMillis = (((Integer.parseInt(homeSliderParts[2]) * 1000) + (Integer.parseInt(homeSliderParts[1]) * 60000) + (Integer.parseInt(homeSliderParts[0]) * 3600000)) - 0) + 0;
                    } catch (Exception e) {
                        homeSliderDetail.durationMillis = 0;
                        // The exception's text is logged at debug level under the tag "duration :
                        // ".
                        Log.d("duration : ", "" + e);
                    }
                }
                if (homeSliderWatched == null || homeSliderWatched.equalsIgnoreCase("0.00") || homeSliderWatched.equalsIgnoreCase("0")) {
                    homeSliderDetail.watchedMillis = 0.0d;
                } else {
                    homeSliderDetail.watchedMillis = Double.parseDouble(homeSliderWatched) * 1000.0d;
                }
                // The guard is on the stored durationMillis, so "00:00:00" and a failed parse both
                // set 0 progress.
                mediaItemHolder.progressBar.setProgress(homeSliderDetail.durationMillis == 0 ? 0 : (int) ((homeSliderDetail.watchedMillis / homeSliderDetail.durationMillis) * 100.0d));
                if (((SubscriptionModel) list.get(i)).subscriptionId != null) {
                    mediaItemHolder.movieNameText.setText(((SubscriptionModel) list.get(i)).subscriptionId);
                }
                if (((SubscriptionModel) list.get(i)).billingAmount != null) {
                    mediaItemHolder.imdbText.setText(((SubscriptionModel) list.get(i)).billingAmount + "." + ((SubscriptionModel) list.get(i)).userEmail);
                }
                if (((SubscriptionModel) list.get(i)).subscriptionStatus != null) {
                    mediaItemHolder.durationText.setText(((SubscriptionModel) list.get(i)).subscriptionStatus);
                }
                if (((SubscriptionModel) list.get(i)).userState != null && ((SubscriptionModel) list.get(i)).userState.equalsIgnoreCase("0")) {
                    mediaItemHolder.timerText.setVisibility(0);
                    mediaItemHolder.heartIcon.setVisibility(0);
                } else {
                    mediaItemHolder.timerText.setVisibility(8);
                    mediaItemHolder.heartIcon.setVisibility(8);
                }
                // EpisodeClickListener gets mode 0 for the main area and 1 for the second area.
                mediaItemHolder.itemLayout.setOnClickListener(new EpisodeClickListener(this, i, 0));
                mediaItemHolder.secondLayout.setOnClickListener(new EpisodeClickListener(this, i, 1));
                break;

            case 6:

                ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
                // A null title list leaves the holder's texts as they were, but the click listener
                // below is still set.
                if (list != null) {
                    itemViewHolder.titleText.setText((CharSequence) list.get(i));
                    // A title equal to "call", in any letter case, gets an empty description, so a
                    // recycled holder does not show the text of an earlier row.
                    if (!((String) list.get(i)).equalsIgnoreCase("call")) {
                        // The description is read from extra at the same index, so the two lists
                        // are paired by position.
                        itemViewHolder.descriptionText.setText((CharSequence) ((ArrayList) this.extra).get(i));
                    } else {
                        itemViewHolder.descriptionText.setText("");
                    }
                }
                // The holder is passed as well as the position, with mode 5.
                itemViewHolder.container.setOnClickListener(new ItemClickListener(this, itemViewHolder, i, 5));
                break;

            case 7:

                CompactResultViewHolder compactResultViewHolder = (CompactResultViewHolder) baseViewHolder;
                // Search results use a plain load here, with no center-crop, unlike types 3 and 5.
                if (((SubscriptionModel) list.get(i)).nextBillingDate != null && ((SubscriptionModel) list.get(i)).nextBillingDate.length() != 0) {
                    ImageLoader.get().load(((SubscriptionModel) list.get(i)).nextBillingDate).into(compactResultViewHolder.thumbnail, null);
                }
                String searchDuration = ((SubscriptionModel) list.get(i)).subscriptionId;
                String searchWatched = ((SubscriptionModel) list.get(i)).cancelReason;
                // A null duration falls back to three "0" parts, giving 0 ms, and the progress
                // line below then sets 0.
                String[] searchParts = searchDuration == null ? new String[]{"0", "0", "0"} : searchDuration.split(":");
                int searchDurationMillis = (((Integer.parseInt(searchParts[2]) * 1000) + (Integer.parseInt(searchParts[1]) * 60000) + (Integer.parseInt(searchParts[0]) * 3600000)) - 0) + 0;
                SearchDetail searchDetail = (SearchDetail) hostObject;
                if (searchWatched == null || searchWatched.equalsIgnoreCase("0.00") || searchWatched.equalsIgnoreCase("0")) {
                    searchDetail.watchedMillis = 0.0d;
                } else {
                    searchDetail.watchedMillis = Double.parseDouble(searchWatched) * 1000.0d;
                }
                compactResultViewHolder.progressBar.setProgress(searchDuration == null ? 0 : (int) ((searchDetail.watchedMillis / searchDurationMillis) * 100.0d));
                if (((SubscriptionModel) list.get(i)).subscriptionId != null) {
                    compactResultViewHolder.movieNameText.setText(((SubscriptionModel) list.get(i)).subscriptionId);
                }
                if (((SubscriptionModel) list.get(i)).billingAmount != null) {
                    compactResultViewHolder.imdbText.setText(((SubscriptionModel) list.get(i)).billingAmount + "." + ((SubscriptionModel) list.get(i)).userEmail);
                }
                if (((SubscriptionModel) list.get(i)).subscriptionStatus != null) {
                    compactResultViewHolder.durationText.setText(((SubscriptionModel) list.get(i)).subscriptionStatus);
                }
                // Same visibility rule as the other types.
                if (((SubscriptionModel) list.get(i)).userState != null && ((SubscriptionModel) list.get(i)).userState.equalsIgnoreCase("0")) {
                    compactResultViewHolder.timerText.setVisibility(0);
                    compactResultViewHolder.heartIcon.setVisibility(0);
                } else {
                    compactResultViewHolder.timerText.setVisibility(8);
                    compactResultViewHolder.heartIcon.setVisibility(8);
                }
                // ResultClickListener gets mode 0 for the main area and 1 for the second area.
                compactResultViewHolder.itemLayout.setOnClickListener(new ResultClickListener(this, i, 0));
                compactResultViewHolder.secondLayout.setOnClickListener(new ResultClickListener(this, i, 1));
                break;

            case 8:

                UgcEditViewHolder ugcEditViewHolder = (UgcEditViewHolder) baseViewHolder;
                // A null list binds nothing, so the holder keeps whatever hint and watcher it
                // already had.
                if (list != null) {
                    PersonModel personModel = (PersonModel) list.get(i);
                    // Edit rows put the field label (firstName) on the EditText hint itself, while
                    // the default branch puts it on the surrounding TextInputLayout.
                    ugcEditViewHolder.editText.setHint(personModel.firstName);
                    // The watcher from an earlier bind is removed before the new one is added, so
                    // only this row's model is updated. Argument 2 marks the edit form.
                    replaceWatcher(ugcEditViewHolder.editText, new FieldTextWatcher(this, 2, personModel));
                    // 131073: multi-line text input
                    if (personModel.dateOfBirth.equalsIgnoreCase("alpha")) {
                        // dateOfBirth carries the field kind, compared without regard to letter
                        // case; "alpha", "alphanumaric" and "address" all map to the same text
                        // input type.
                        ugcEditViewHolder.editText.setInputType(131073);
                    } else if (personModel.dateOfBirth.equalsIgnoreCase("alphanumaric")) {
                        ugcEditViewHolder.editText.setInputType(131073);
                    } else if (personModel.dateOfBirth.equalsIgnoreCase("numaric")) {
                        // 2 is InputType.TYPE_CLASS_NUMBER, the numeric keyboard. A kind other
                        // than the four listed leaves the current input type, which on a reused
                        // holder can be the one set for an earlier row.
                        ugcEditViewHolder.editText.setInputType(2);
                    } else if (personModel.dateOfBirth.equalsIgnoreCase("address")) {
                        ugcEditViewHolder.editText.setInputType(131073);
                    }
                }
                break;

            default:
                // Any type other than 0 to 8 lands here, so the holder must be the
                // UgcInputViewHolder that the default create branch builds.
                UgcInputViewHolder ugcInputViewHolder = (UgcInputViewHolder) baseViewHolder;
                if (list != null) {
                    PersonModel inputPersonModel = (PersonModel) list.get(i);
                    ugcInputViewHolder.inputLayout.setHint(inputPersonModel.firstName);
                    // Mode 3 marks the input form, against 2 for the edit form.
                    replaceWatcher(ugcInputViewHolder.editText, new FieldTextWatcher(this, 3, inputPersonModel));
                    if (inputPersonModel.dateOfBirth.equalsIgnoreCase("alpha")) {
                        ugcInputViewHolder.editText.setInputType(131073);
                    } else if (inputPersonModel.dateOfBirth.equalsIgnoreCase("alphanumaric")) {
                        ugcInputViewHolder.editText.setInputType(131073);
                    } else if (inputPersonModel.dateOfBirth.equalsIgnoreCase("numaric")) {
                        ugcInputViewHolder.editText.setInputType(2);
                    } else if (inputPersonModel.dateOfBirth.equalsIgnoreCase("address")) {
                        ugcInputViewHolder.editText.setInputType(131073);
                    }
                }
                break;
        }
    }
    /**
     * Keeps at most one FieldTextWatcher per EditText by storing the current one as a view tag
     * under the key R.id.etEditText. The previous watcher is removed first; without this, a reused
     * row would keep watchers tied to earlier models, and typing would update all of them.
     */
    private static void replaceWatcher(TextInputEditText editText, FieldTextWatcher watcher) {
        Object previous = editText.getTag(R.id.etEditText);
        // The instanceof check also covers the first bind, when the tag is still null.
        if (previous instanceof FieldTextWatcher) {
            editText.removeTextChangedListener((FieldTextWatcher) previous);
        }
        // The new watcher is attached and then recorded, so after this call the tag names the
        // listener that is attached.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.etEditText, watcher);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {

        switch (type){
            case 0:
                // Type 0 rows use the view C0_2.m returns for specific_tracks_item. The name and
                // duration views are looked up even though binds hide them.
                View trackItemView = C0_2.m(recyclerView, R.layout.specific_tracks_item, recyclerView, false);
                DetailedTrackViewHolder detailedTrackViewHolder = new DetailedTrackViewHolder(trackItemView);
                detailedTrackViewHolder.trackImage = (ImageView) trackItemView.findViewById(R.id.track_image);
                detailedTrackViewHolder.trackName = (TextView) trackItemView.findViewById(R.id.track_name);
                detailedTrackViewHolder.trackDuration = (TextView) trackItemView.findViewById(R.id.track_duration);
                return detailedTrackViewHolder;
            case 1:
                // Types 1 to 5 and 7 share the recomdation_item layout and its ids. Only the
                // holder class differs, and it must match the cast in that type's bind branch.
                View episodeItemView = C0_2.m(recyclerView, R.layout.recomdation_item, recyclerView, false);
                EpisodeViewHolder episodeViewHolder = new EpisodeViewHolder(episodeItemView);
                episodeViewHolder.itemLayout = (RelativeLayout) episodeItemView.findViewById(R.id.rl_1);
                episodeViewHolder.timerText = (TextView) episodeItemView.findViewById(R.id.timer);
                episodeViewHolder.heartIcon = (ImageView) episodeItemView.findViewById(R.id.heart_icon);
                episodeViewHolder.progressBar = (ProgressBar) episodeItemView.findViewById(R.id.progressBar1);
                episodeViewHolder.thumbnail = (ImageView) episodeItemView.findViewById(R.id.movie_img);
                episodeViewHolder.imdbText = (TextView) episodeItemView.findViewById(R.id.txt_imdb);
                episodeViewHolder.movieNameText = (TextView) episodeItemView.findViewById(R.id.txt_movie_name);
                episodeViewHolder.durationText = (TextView) episodeItemView.findViewById(R.id.txt_duration);
                episodeViewHolder.secondLayout = (RelativeLayout) episodeItemView.findViewById(R.id.rl_2);
                return episodeViewHolder;
            case 2:
                View videoItemView = C0_2.m(recyclerView, R.layout.recomdation_item, recyclerView, false);
                VideoViewHolder videoViewHolder = new VideoViewHolder(videoItemView);
                videoViewHolder.itemLayout = (RelativeLayout) videoItemView.findViewById(R.id.rl_1);
                videoViewHolder.timerText = (TextView) videoItemView.findViewById(R.id.timer);
                videoViewHolder.heartIcon = (ImageView) videoItemView.findViewById(R.id.heart_icon);
                videoViewHolder.progressBar = (ProgressBar) videoItemView.findViewById(R.id.progressBar1);
                videoViewHolder.thumbnail = (ImageView) videoItemView.findViewById(R.id.movie_img);
                videoViewHolder.imdbText = (TextView) videoItemView.findViewById(R.id.txt_imdb);
                videoViewHolder.movieNameText = (TextView) videoItemView.findViewById(R.id.txt_movie_name);
                videoViewHolder.durationText = (TextView) videoItemView.findViewById(R.id.txt_duration);
                videoViewHolder.secondLayout = (RelativeLayout) videoItemView.findViewById(R.id.rl_2);
                RelativeLayout relativeLayout = (RelativeLayout) videoItemView.findViewById(R.id.rl_11);
                // Only types 2 and 4 fetch the dots view, and only their binds use dotsIcon.
                videoViewHolder.dotsIcon = (ImageView) videoItemView.findViewById(R.id.dots);
                return videoViewHolder;
            case 3:
                View detailItemView = C0_2.m(recyclerView, R.layout.recomdation_item, recyclerView, false);
                DetailViewHolder detailViewHolder = new DetailViewHolder(detailItemView);
                detailViewHolder.itemLayout = (RelativeLayout) detailItemView.findViewById(R.id.rl_1);
                detailViewHolder.timerText = (TextView) detailItemView.findViewById(R.id.timer);
                detailViewHolder.heartIcon = (ImageView) detailItemView.findViewById(R.id.heart_icon);
                detailViewHolder.progressBar = (ProgressBar) detailItemView.findViewById(R.id.progressBar1);
                detailViewHolder.thumbnail = (ImageView) detailItemView.findViewById(R.id.movie_img);
                detailViewHolder.imdbText = (TextView) detailItemView.findViewById(R.id.txt_imdb);
                detailViewHolder.movieNameText = (TextView) detailItemView.findViewById(R.id.txt_movie_name);
                detailViewHolder.durationText = (TextView) detailItemView.findViewById(R.id.txt_duration);
                detailViewHolder.secondLayout = (RelativeLayout) detailItemView.findViewById(R.id.rl_2);
                return detailViewHolder;
            case 4:
                View showItemView = C0_2.m(recyclerView, R.layout.recomdation_item, recyclerView, false);
                ShowViewHolder showViewHolder = new ShowViewHolder(showItemView);
                showViewHolder.itemLayout = (RelativeLayout) showItemView.findViewById(R.id.rl_1);
                showViewHolder.timerText = (TextView) showItemView.findViewById(R.id.timer);
                showViewHolder.heartIcon = (ImageView) showItemView.findViewById(R.id.heart_icon);
                showViewHolder.progressBar = (ProgressBar) showItemView.findViewById(R.id.progressBar1);
                showViewHolder.thumbnail = (ImageView) showItemView.findViewById(R.id.movie_img);
                showViewHolder.imdbText = (TextView) showItemView.findViewById(R.id.txt_imdb);
                showViewHolder.movieNameText = (TextView) showItemView.findViewById(R.id.txt_movie_name);
                showViewHolder.durationText = (TextView) showItemView.findViewById(R.id.txt_duration);
                showViewHolder.secondLayout = (RelativeLayout) showItemView.findViewById(R.id.rl_2);
                RelativeLayout showRelativeLayout = (RelativeLayout) showItemView.findViewById(R.id.rl_11);
                showViewHolder.dotsIcon = (ImageView) showItemView.findViewById(R.id.dots);
                return showViewHolder;
            case 5:
                View mediaItemView = C0_2.m(recyclerView, R.layout.recomdation_item, recyclerView, false);
                MediaItemHolder mediaItemHolder = new MediaItemHolder(mediaItemView);
                mediaItemHolder.itemLayout = (RelativeLayout) mediaItemView.findViewById(R.id.rl_1);
                mediaItemHolder.heartIcon = (ImageView) mediaItemView.findViewById(R.id.heart_icon);
                mediaItemHolder.timerText = (TextView) mediaItemView.findViewById(R.id.timer);
                mediaItemHolder.progressBar = (ProgressBar) mediaItemView.findViewById(R.id.progressBar1);
                mediaItemHolder.thumbnail = (ImageView) mediaItemView.findViewById(R.id.movie_img);
                mediaItemHolder.imdbText = (TextView) mediaItemView.findViewById(R.id.txt_imdb);
                mediaItemHolder.movieNameText = (TextView) mediaItemView.findViewById(R.id.txt_movie_name);
                mediaItemHolder.durationText = (TextView) mediaItemView.findViewById(R.id.txt_duration);
                mediaItemHolder.secondLayout = (RelativeLayout) mediaItemView.findViewById(R.id.rl_2);
                return mediaItemHolder;
            case 6:
                // Location rows use location_check_layout, with a title, a description and a
                // clickable container.
                View locationItemView = C0_2.m(recyclerView, R.layout.location_check_layout, recyclerView, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(locationItemView);
                itemViewHolder.titleText = (TextView) locationItemView.findViewById(R.id.location_check);
                itemViewHolder.descriptionText = (TextView) locationItemView.findViewById(R.id.description);
                itemViewHolder.container = (LinearLayout) locationItemView.findViewById(R.id.llv_main);
                return itemViewHolder;
            case 7:
                View resultItemView = C0_2.m(recyclerView, R.layout.recomdation_item, recyclerView, false);
                CompactResultViewHolder compactResultViewHolder = new CompactResultViewHolder(resultItemView);
                compactResultViewHolder.itemLayout = (RelativeLayout) resultItemView.findViewById(R.id.rl_1);
                compactResultViewHolder.timerText = (TextView) resultItemView.findViewById(R.id.timer);
                compactResultViewHolder.heartIcon = (ImageView) resultItemView.findViewById(R.id.heart_icon);
                compactResultViewHolder.progressBar = (ProgressBar) resultItemView.findViewById(R.id.progressBar1);
                compactResultViewHolder.thumbnail = (ImageView) resultItemView.findViewById(R.id.movie_img);
                compactResultViewHolder.imdbText = (TextView) resultItemView.findViewById(R.id.txt_imdb);
                compactResultViewHolder.movieNameText = (TextView) resultItemView.findViewById(R.id.txt_movie_name);
                compactResultViewHolder.durationText = (TextView) resultItemView.findViewById(R.id.txt_duration);
                compactResultViewHolder.secondLayout = (RelativeLayout) resultItemView.findViewById(R.id.rl_2);
                return compactResultViewHolder;
            case 8:
                // Type 8 and default inflate hint_row with a LayoutInflater built from the Context
                // in extra, so these types need extra to be a Context. Passing false for
                // attachToRoot lets the parent supply only layout parameters.
                View editRowView = LayoutInflater.from((Context) this.extra).inflate(R.layout.hint_row, recyclerView, false);
                UgcEditViewHolder ugcEditViewHolder = new UgcEditViewHolder(editRowView);
                ugcEditViewHolder.editText = (TextInputEditText) editRowView.findViewById(R.id.etEditText);
                return ugcEditViewHolder;
            default:
                View inputRowView = LayoutInflater.from((Context) this.extra).inflate(R.layout.hint_row, recyclerView, false);
                UgcInputViewHolder ugcInputViewHolder = new UgcInputViewHolder(inputRowView);
                ugcInputViewHolder.editText = (TextInputEditText) inputRowView.findViewById(R.id.etEditText);
                // The default holder also keeps the TextInputLayout (id tvTitle), so binds can set
                // the field label on it.
                ugcInputViewHolder.inputLayout = (TextInputLayout) inputRowView.findViewById(R.id.tvTitle);
                return ugcInputViewHolder;

        }
    }


}
