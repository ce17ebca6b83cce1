/*
 * Shows a detail screen for one news show. It has a blurred artwork header, tags, a description,
 * and two tabs: episodes and promos. Episodes are listed by season and can be narrowed to a single
 * picked date. onCreate reads the intent extras, paints the header, loads the show's content
 * through JsonParser, and then setData fills the lists and attaches the listeners. The season
 * dialog callback, the date picker callback and the clear-date click all rebuild the episode list
 * from shared state: the unfiltered season list, the static list the adapter shows, the active-tab
 * flag and the date-selected flag. Row clicks choose a player activity from the player type, the
 * premium flag, a stored payment preference and the path's extension.
 */
package com.weltator.ui.channel.ptcnews;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Promos;
import com.weltator.custom.parser.JsonParser;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.network.MyAsyncForBitmap;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.SeasonChooserFragmentDialog;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.util.MyToast;
import com.weltator.util.ShareUtil;
import com.weltator.view_animations.BlurBuilder;
import com.weltator.view_animations.SeparatorDecoration;
import com.squareup.picasso.Picasso;
import com.vidgyor.activity.VODFullScreenActivity;
import com.vidgyor.livemidroll.vidgyorPlayerManager.VidgyorStatusInit;
import com.vidgyor.model.VODModel;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Activity for a single show's detail. It is also the listener for the season chooser dialog, the
 * date picker and the three date-related views registered in initializeViews.
 */
public class NewsDetail extends AppCompatActivity implements SeasonChooserFragmentDialog.DialogListener, DatePickerDialog.OnDateSetListener, View.OnClickListener{

    private RecyclerView recyclerView;
    private String image_url;
    private String title;
    private String labelname;
    private String tags;
    private String desc;
    private String id;
    private String episode;
    private String promo;
    private TextView txtvw_video_metadata;
    private TextView txtvw_video_desc;
    private RelativeLayout rl_episode;
    private RelativeLayout relativeLayoutParent;
    private RelativeLayout rl_promos;
    private RelativeLayout rl_share_layout;
    private TextView txt_episode;
    private TextView txt_promos;
    private TextView txtvw_spinner;
    private TextView msgtxtvw;
    private ImageView imgvw_category;

    /**
     * Season labels for the show. They are filled in setData only when a label name arrived in the
     * intent. When this is null or empty, the spinner is hidden and the screen starts on promos.
     */
    private ArrayList<String> seasonAL = null;
    public ArrayList<Content_> contentArrayList;
    private Bitmap orginal;
    /**
     * The full episode list of the selected season, with no date filter. Clearing the date copies
     * it back into episodeArrayListTemp, and onDateSet filters from it so that earlier picks do
     * not narrow later ones. It is created only when seasons exist.
     */
    private ArrayList<Episode> globalepisodeArrayList = null;
    /**
     * Result of the most recent date filter. The episode tab, onUpdateDialog and onDateSet each
     * replace it before reading it.
     */
    private ArrayList<Episode> episodeArrayList_selecteddate = new ArrayList<Episode>();
    /**
     * The episode list the episode adapter currently shows. It is static, so every instance of
     * this activity shares it. Handlers change it in place with clear and addAll and then set a
     * new adapter, because the adapter holds this same list reference.
     */
    public static ArrayList<Episode> episodeArrayListTemp;
    private Bitmap blurredBitmap;
    private int index;
    public ProgressBar progressBar;
    public Context context;
    /**
     * True while the episodes tab is active, false after the promos tab is tapped. Date picks and
     * date clears change the list only while it is true.
     */
    private boolean isEpisodeFlag = true;
    /**
     * True between a date pick in onDateSet and a tap on the close icon. While true, switching
     * season or tapping the episodes tab applies the date shown in txt_date.
     */
    private boolean isDateSelected = false;
    /**
     * Computed once in onCreate from the selected content's episodes. It decides whether the date
     * selector is shown at all.
     */
    private boolean isEpisodeAvailableByDate = false;
    private LinearLayout img_calender_relative_layout;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String days;
    private String mnths;
    private ImageView imgvw_date;
    private ImageView imgvw_date_close;
    private TextView txt_date;
    private Snackbar snackbar;
    /**
     * Promos for the show. The promos tab, the header tap and the fallback for unpaid premium
     * episodes all play the first entry or list these items.
     */
    ArrayList<Promos> promosArrayList = null;
    public Handler mainHandler;
    private Bitmap alphabitmap;
    SeasonChooserFragmentDialog seasonChooserFragmentDialog;
    /**
     * A reusable single-item list passed to VODFullScreenActivity. Each launch clears it first, so
     * the extra always carries exactly one video.
     */
    private ArrayList<VODModel> listOfVOD;
    public boolean isLive;
    String isadstitleon,ads_title;
    public Boolean correctImgFlag;
    /**
     * Set when an episode row is tapped and read in onResume. On return from the player, the list
     * is then rebound.
     */
    boolean episodeclick = false;
    /**
     * Playback position in milliseconds. Both the row binding and the row click share it; each
     * parses the episode's playback string in seconds and multiplies by 1000.
     */
    double playbk=0;
    private String isPremium = Constant.EMPTY;

    /**
     * Reads every intent extra before building the views, because setBitmap and setData depend on
     * them. "pos" selects which item of the content list this screen shows, with 0 as the default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);

        image_url = getIntent().getStringExtra("image_url");
        correctImgFlag = getIntent().getBooleanExtra("correctImgFlag", true);
        title = getIntent().getStringExtra("title");
        labelname = getIntent().getStringExtra("labelname");
        tags = getIntent().getStringExtra("tags");
        desc = getIntent().getStringExtra("desc");
        episode = getIntent().getStringExtra("episode_label_title");
        promo = getIntent().getStringExtra("promo_label_title");
        id = getIntent().getStringExtra("labelid");
        index = getIntent().getIntExtra("pos", 0);
        isLive = getIntent().getBooleanExtra("isLive", false);
        // setBitmap finds its views itself, so it can run before initializeViews.
        setBitmap();
        context = this;
        initializeViews();
        listOfVOD = new ArrayList<>();
        listOfVOD.clear();
        // Loads the content entries for the label id. The entry at index then supplies the
        // episodes checked for date support.
        contentArrayList = JsonParser.getPtcNewsContentByPos(id);
        isEpisodeAvailableByDate = PtcPunjabiParser.isEpisodeAvailableByDate(contentArrayList.get(index).getEpisode());
        // Shows the calendar selector only when the parser reports that the episodes can be
        // filtered by date. Otherwise it is removed from the layout.
        if (isEpisodeAvailableByDate) {
            img_calender_relative_layout.setVisibility(View.VISIBLE);
        } else {
            img_calender_relative_layout.setVisibility(View.GONE);
        }
        setData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Looks up the views that later handlers reuse and registers this activity as the click
     * listener for the date views. onClick distinguishes them by reference.
     */
    private void initializeViews() {
        imgvw_category = (ImageView) findViewById(R.id.imgvw_category);

        RelativeLayout imgvw_back = (RelativeLayout) findViewById(R.id.rl_imgvw_back);
        imgvw_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_episode = (RelativeLayout) findViewById(R.id.rl_episode);
        relativeLayoutParent = (RelativeLayout) findViewById(R.id.rl_parent_video_detail);
        rl_promos = (RelativeLayout) findViewById(R.id.rl_promos);
        txt_episode = (TextView) findViewById(R.id.txt_episode);
        txt_promos = (TextView) findViewById(R.id.txt_promos);
        txtvw_video_metadata = (TextView) findViewById(R.id.txtvw_video_metadata);

        txtvw_video_desc = (TextView) findViewById(R.id.txtvw_video_desc);
        txtvw_spinner = (TextView) findViewById(R.id.txtvw_spinner);
        msgtxtvw = (TextView) findViewById(R.id.msgtxtvw);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_share_layout = (RelativeLayout) findViewById(R.id.rl_share);

        Spinner contenttype_spinner = (Spinner) findViewById(R.id.spinner_contenttype);
        img_calender_relative_layout = (LinearLayout) findViewById(R.id.rl_date);
        img_calender_relative_layout.setOnClickListener(this);
        imgvw_date = (ImageView) findViewById(R.id.imgvw_date);
        imgvw_date_close = (ImageView) findViewById(R.id.imgvw_date_close);
        txt_date = (TextView) findViewById(R.id.txt_date);
        imgvw_date.setOnClickListener(this);
        imgvw_date_close.setOnClickListener(this);
        txt_date.setOnClickListener(this);
    }

    /**
     * Builds the initial state of the lists. If seasons exist, the episodes of the first season
     * are shown; otherwise the promos are shown. It also wires the share, header, season and tab
     * listeners.
     */
    private void setData() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Draws a 1.5-pixel separator between rows. The colour is white at a low alpha: 0x1A out
        // of 0xFF.
        SeparatorDecoration decoration = new SeparatorDecoration(this, Color.parseColor("#1Affffff"), 1.5f);
        recyclerView.addItemDecoration(decoration);

        // Comma-separated tags are shown with dots between them. For example, "news,live" becomes
        // "news . live".
        if (tags != null) {
            tags = tags.replaceAll(",", " . ");
            txtvw_video_metadata.setText(tags);
        }

        if (desc != null) {
            txtvw_video_desc.setText(desc);
        }

        // Uses the tab captions sent by the caller. Fixed default captions apply when an extra is
        // missing or empty.
        if(episode != null && !episode.isEmpty()) {
            txt_episode.setText(episode);
        } else {
            txt_episode.setText("EPISODES");
        }

        if(promo != null && !promo.isEmpty()) {
            txt_promos.setText(promo);
        } else {
            txt_promos.setText("PROMOS & TRAILERS");
        }

        // Shares the title together with the header image, taken from the image view's drawing
        // cache. Any failure is only printed, so a tap can silently do nothing.
        rl_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ShareUtil shareUtil = new ShareUtil();
                    ((ImageView) findViewById(R.id.imgvw_category)).buildDrawingCache();
                    orginal = ((ImageView) findViewById(R.id.imgvw_category)).getDrawingCache();
                    shareUtil.share(NewsDetail.this, title, orginal);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (labelname != null) {
            // Season labels come from the news episode data for this label id and position.
            seasonAL = JsonParser.fetchNewsSeasonAL(JsonParser.getNewsEP(id, index));
        }

        // Shows the season spinner with the first season preselected. A tap opens the chooser
        // dialog, and onUpdateDialog receives the choice.
        if (seasonAL != null && !seasonAL.isEmpty()) {
            txtvw_spinner.setText(seasonAL.get(0));

            if (seasonAL.size() > 0) {
                ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.VISIBLE);

                ((LinearLayout) findViewById(R.id.rl_spinner)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // Removes any chooser already registered under the same tag before showing
                        // a new one, so repeated taps do not stack dialogs.
                        Fragment prev = fragmentManager.findFragmentByTag("seasonDialog");
                        if (prev != null) {
                            fragmentManager.beginTransaction().remove(prev).commit();
                        }
                        // Passes the current spinner text so the dialog can mark the season
                        // already selected.
                        seasonChooserFragmentDialog = SeasonChooserFragmentDialog.newInstance(context, seasonAL, txtvw_spinner.getText().toString());
                        seasonChooserFragmentDialog.setCancelable(true);
                        seasonChooserFragmentDialog.show(fragmentManager, "seasonDialog");
                    }
                });
            }
        } else {
            ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.INVISIBLE);
            ((LinearLayout) findViewById(R.id.rl_parent_spinner)).requestLayout();
            ((LinearLayout) findViewById(R.id.rl_spinner)).requestLayout();
        }

        // Promos are loaded only when a label name was supplied; otherwise promosArrayList stays
        // null and the promos tab is hidden further down.
        if (labelname != null) {
            promosArrayList = JsonParser.getNewsPromos(id, index);
        }

        if (seasonAL != null && !seasonAL.isEmpty()) {
            // Loads the episodes of the season currently shown in the spinner. It keeps a separate
            // unfiltered copy in globalepisodeArrayList so that a later date clear can restore it.
            episodeArrayListTemp = JsonParser.getNewsEpisodeSeason(JsonParser.getNewsEP(id, index), txtvw_spinner.getText().toString());
            globalepisodeArrayList = new ArrayList<Episode>();
            globalepisodeArrayList.addAll(episodeArrayListTemp);
            // Hides the episodes tab when the chosen season has no episodes.
            if (episodeArrayListTemp != null && episodeArrayListTemp.size() > 0) {
                rl_episode.setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            } else {
                rl_episode.setVisibility(View.GONE);
            }
        } else {
            // Without seasons the screen opens on promos. The spinner and the episode bar are
            // hidden, and the promo adapter is attached if there are any promos.
            if (promosArrayList != null && promosArrayList.size() > 0) {
                rl_promos.setVisibility(View.VISIBLE);
                txt_promos.setTypeface(null, Typeface.BOLD);
                ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.INVISIBLE);
                ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.INVISIBLE);
                ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.VISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromosRecyclerAdapter(context, labelname, index, "promos", promosArrayList));
            }
        }

        // A null list hides the tab. An empty but non-null list leaves the tab's visibility as the
        // branches above set it.
        if (promosArrayList == null) {
            rl_promos.setVisibility(View.GONE);
        }

        // Since episodeArrayListTemp is static, it may still hold a list from an earlier screen
        // when no seasons were loaded here.
        if (episodeArrayListTemp == null) {
            rl_episode.setVisibility(View.GONE);
        }

        ((RelativeLayout) findViewById(R.id.rl_top_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header plays the first promo. An empty path shows a message;
                // otherwise the player is chosen from the path extension.
                if (promosArrayList == null || promosArrayList.isEmpty())
                    return;

                if (promosArrayList.get(0).getPath().isEmpty()) {
                    snackbar = Snackbar.make(relativeLayoutParent, "No Promo available!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // HLS streams (.m3u8) go straight to the common player, with an empty show id
                    // and playback type.
                    if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                        NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                          .putExtra("show_id","")
                          .putExtra("playbacktype","")
                                .setData(Uri.parse(promosArrayList.get(0).getPath())));
                    }else if(promosArrayList.get(0).getPath().contains(".mp4")){
                        // MP4 promos go to the full-screen VOD activity when the promo's ad-title
                        // flag is "1", using the ad title as the channel name; otherwise they go
                        // to the common player. A path with neither extension starts nothing.
                        listOfVOD.clear();
                        listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(),
                                promosArrayList.get(0).getImage(),promosArrayList.get(0).getId()));
                        isadstitleon = promosArrayList.get(0).getIsadstitleon();
                        ads_title = promosArrayList.get(0).getAds_title();
                        if (isadstitleon.equalsIgnoreCase("1")) {
                            NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, VODFullScreenActivity.class)
                                    .putExtra("channelName", ads_title)
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName",
                                            NewsDetail.this.context.getPackageName()));
                        } else {
                            NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                            .putExtra("show_id","")
                            .putExtra("playbacktype","")
                            .setData(Uri.parse(promosArrayList.get(0).getPath())));
                        }
                    }
                }
            }
        });

        // Falls back to the app name when no title was passed.
        if (title != null) {
            ((TextView) findViewById(R.id.txtvw_title)).setText(title);
        } else {
            ((TextView) findViewById(R.id.txtvw_title)).setText(getResources().getString(R.string.app_name));
        }

        txt_episode.setTypeface(null, Typeface.BOLD);
        txt_promos.setTypeface(null, Typeface.NORMAL);

        // Episodes tab: it reloads the current season's episodes from the parser rather than
        // reusing the shown list. This is because earlier date filters may have cut that list
        // down.
        txt_episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEpisodeFlag = true;
                ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);

                if (seasonAL != null && !seasonAL.isEmpty()) {
                    ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.VISIBLE);

                    // A fresh list from the parser replaces the static reference here. Filtering
                    // below changes only this new list.
                    episodeArrayListTemp = JsonParser.getNewsEpisodeSeason(JsonParser.getNewsEP(id, index), txtvw_spinner.getText().toString());

                    //for Date selection
                    episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());
                    msgtxtvw.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // With a date active, an empty match hides the list and shows the no-data
                    // message plus a snackbar. A non-empty match replaces the season list with the
                    // matches.
                    if (isDateSelected) {
                        if (episodeArrayList_selecteddate.isEmpty()) {
                            msgtxtvw.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG);
                            snackbar.show();
                        } else {
                            episodeArrayListTemp.clear();
                            episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
                        }
                    } else
                        recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));

                } else {
                    // With no seasons, the tab shows an empty list.
                    recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));
                }
            }
        });

        // Promos tab: it hides the spinner and the episode bar, and shows the promos list.
        // requestLayout makes the container measure itself again after the spinner turns
        // invisible.
        txt_promos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEpisodeFlag = false;
                txt_episode.setTypeface(null, Typeface.NORMAL);
                txt_promos.setTypeface(null, Typeface.BOLD);
                ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.INVISIBLE);
                ((LinearLayout) findViewById(R.id.rl_parent_spinner)).requestLayout();
                ((LinearLayout) findViewById(R.id.rl_spinner)).requestLayout();
                ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.INVISIBLE);
                ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.VISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromosRecyclerAdapter(context, labelname, index, "promos", promosArrayList));
            }
        });
    }

    /**
     * Called by the season chooser with the picked label. It loads that season's episodes,
     * refreshes the unfiltered copy, and then re-applies any active date.
     */
    @Override
    public void onUpdateDialog(String data) {
        ((TextView) findViewById(R.id.txtvw_spinner)).setText(data);

        // The unfiltered copy is replaced only when the new season has episodes. For an empty
        // season, clearing the date later restores the previous season's list.
        if ((episodeArrayListTemp = JsonParser.getNewsEpisodeSeason(JsonParser.getNewsEP(id, index), data)).size() > 0) {
            globalepisodeArrayList.clear();
            globalepisodeArrayList.addAll(episodeArrayListTemp);
        }

        // The date is applied only while a date is marked selected and the date text is not the
        // placeholder caption.
        if (isDateSelected && txt_date.getText().toString() != null
                && !txt_date.getText().toString().equalsIgnoreCase
                (getResources().getString(R.string.select_date))) {
            ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The new season's episodes are filtered by the shown date. When matches exist, the
            // list finally shown comes from filtering the parser's home episode list for this id
            // and position by that date.
            if ((episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString())).size() > 0) {
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);

                episodeArrayListTemp = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(JsonParser.getHomeEpisode(id, index), txt_date.getText().toString());
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));

            } else {
                // No match for the date: the message is shown, the list is hidden, a toast is
                // raised, and the adapter gets the emptied list.
                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                MyToast.getToast(NewsDetail.this, getResources().getString(R.string.no_data_found));
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            }
        } else {
            ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
        }
    }


    /**
     * After an episode was opened, the list is rebound on return. Setting an empty adapter and
     * then the real one forces every row to bind again from episodeArrayListTemp.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(episodeclick == true){
            episodeclick = false;
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,new ArrayList<Episode>()));
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,episodeArrayListTemp));
        }
        // Payment checks run on every resume. If the payment-status preference is false, a notice
        // is shown. Otherwise, if the player flag on Punjabi_VideoDetail is set and the user has
        // not paid, the flag is reset and billing opens once.
        boolean
                isPayment = CommonUtil.getBooleanValueFromPrefs(this, "isPayment");
        String paymentType = CommonUtil.getStrPrefrenceValue
                (PtcPlayApplication.getAppContext(), "payment_type",
                        Constant.EMPTY);
        boolean isPaymentAllow = CommonUtil.getBooleanValueFromPrefs(this, "isPaymentStatus");
        if (!isPaymentAllow) {
            MyToast.getToast
                    (getApplicationContext(),
                            "Sorry! currently payment option is not allowed.Will inform you once it is available.");
        } else if (Punjabi_VideoDetail.isplayerexit && !isPayment) {
            Punjabi_VideoDetail.isplayerexit = false;
            startActivity(new Intent(this, InAppBillingActivity.class));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops any cast session through VidgyorStatusInit before the activity is torn down. It then
     * drops the context reference and the header bitmap. System.gc only requests a collection.
     */
    @Override
    protected void onDestroy() {
        VidgyorStatusInit.stopCasting();
        super.onDestroy();
        context = null;
        imgvw_category.setImageBitmap(null);
        System.gc();
    }

    /**
     * Recycles a bitmap, skipping null and already recycled ones.
     */
    private void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Date picker callback. It builds a zero-padded "year-MM-dd" string, filters the unfiltered
     * season by it, and marks the date as selected.
     */
    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {

        // The picker's month is zero-based, so one is added. For example, monthOfYear 8 becomes
        // "09" and dayOfMonth 12 stays "12".
        if ((monthOfYear + 1) < 10) {
            mnths = "0" + (monthOfYear + 1);
        } else {
            mnths = "" + (monthOfYear + 1);
        }

        if ((dayOfMonth) < 10) {
            days = "0" + dayOfMonth;
        } else {
            days = "" + dayOfMonth;
        }

        String selectedDate = year + "-" + mnths + "-" + days;
        System.out.println(selectedDate);
        // Filters the unfiltered season in globalepisodeArrayList, so an earlier date pick does not
        // narrow the search.
        episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(globalepisodeArrayList, selectedDate);
        txt_date.setText(selectedDate);
        // Tints the calendar icon and shows the close icon, so the active filter is visible and
        // can be cleared.
        imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.red));
        imgvw_date_close.setVisibility(View.VISIBLE);
        isDateSelected = true;

        // Matches replace the shown episode list only while the episodes tab is active. On the
        // promos tab, the pick is stored but nothing is redrawn.
        if (!episodeArrayList_selecteddate.isEmpty()) {
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (isEpisodeFlag) {
                ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            } else {
                System.out.println("promo selected");
            }
        } else if (isEpisodeFlag || !episodeArrayList_selecteddate.isEmpty()) {
            msgtxtvw.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }


    /**
     * Handles the date views. The icon or the text opens the picker; the close icon clears the
     * filter.
     */
    @Override
    public void onClick(View v) {
        if (v == imgvw_date || v == txt_date) {
            Calender();
        } else if (v == imgvw_date_close) {
            // Clearing resets the caption and icon tint. On the episodes tab, it also restores the
            // full season from globalepisodeArrayList.
            isDateSelected = false;
            txt_date.setText(getResources().getString(R.string.select_date));
            imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.color_vd_fav));
            imgvw_date_close.setVisibility(View.GONE);
            if (isEpisodeFlag) {
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(globalepisodeArrayList);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            }
        }
    }

    /**
     * Paints the header. It shows the artwork, or a shared fallback bitmap when there is no URL,
     * and uses a blurred copy as the header background.
     */
    private void setBitmap() {
        if (image_url != null) {
            // Picasso loads the image at 220 by 320 pixels into the category view. The blur is
            // then taken from that view's drawing cache.
            Picasso.with(this).load(image_url).resize(220, 320).into(((ImageView) findViewById(R.id.imgvw_category)));
            ((ImageView) findViewById(R.id.imgvw_category)).buildDrawingCache();
            blurredBitmap = BlurBuilder.blur(this, ((ImageView) findViewById(R.id.imgvw_category)).getDrawingCache());
            // With correctImgFlag set, the blurred bitmap's opacity is adjusted to 90 before use;
            // otherwise it is used unchanged.
            if (correctImgFlag) {
                alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
            }else {
                alphabitmap = blurredBitmap;
            }
            ((RelativeLayout) findViewById(R.id.rl_top_content)).setBackground(new BitmapDrawable(getResources(), alphabitmap));
            ((RelativeLayout) findViewById(R.id.rl_parent_video_detail)).setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
        } else {
            ((ImageView) findViewById(R.id.imgvw_category)).setImageBitmap(CommonUtil.getUniversalBitmap());
            blurredBitmap = BlurBuilder.blur(this, CommonUtil.getUniversalBitmap());
            if (correctImgFlag) {
                alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
            }else {
                alphabitmap = blurredBitmap;
            }
            ((RelativeLayout) findViewById(R.id.rl_top_content)).setBackground(new BitmapDrawable(getResources(), alphabitmap));
            ((RelativeLayout) findViewById(R.id.rl_parent_video_detail)).setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
        }


    }

    /**
     * Opens a date picker preset to today. This activity is the listener, so a confirmed pick
     * arrives in onDateSet.
     */
    public void Calender() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(NewsDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this,
                mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Adapter for episode rows. Each row shows artwork, numbered title, description, duration, a
     * watched-progress bar and a premium badge. A tap on the row plays the episode; the share icon
     * shares it.
     */
    public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<EpisodeRecyclerAdapter.VideoDetailViewHolder> {
        private String tag;
        private Context mContext;
        private String labelName;
        private ArrayList<Episode> contentAL = new ArrayList<>();

        /**
         * Loads its own list from the parser by label name and position. The tag argument is not
         * stored.
         */
        public EpisodeRecyclerAdapter(Context context, String labelName, int index, String tag) {
            this.mContext = context;
            this.labelName = labelName;
            contentAL = JsonParser.getPtcPunjabiEP(labelName, index);
        }

        /**
         * Keeps the given list reference as its data, so later in-place changes to that list
         * change what this adapter reports.
         */
        public EpisodeRecyclerAdapter(Context ctx, ArrayList<Episode> episodeList) {
            this.mContext = ctx;
            this.labelName = labelname;
            this.contentAL = episodeList;
        }

        @Override
        public VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_list_item, parent, false);
            return new VideoDetailViewHolder(itemView);
        }

        /**
         * Binds one row. Progress is the stored playback position as a percentage of the parsed
         * duration.
         */
        @Override
        public void onBindViewHolder(VideoDetailViewHolder holder, final int position) {

            if (contentAL.get(position).getImage() != null && contentAL.get(position).getImage().length() != 0) {
                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_videodetail_listitem);
            }
            String duration = contentAL.get(position).getDuration();
            String playback = contentAL.get(position).getPlayback();

            // The duration must be "HH:MM:SS" with three numeric parts. Fewer parts or non-digits
            // throw while binding.
            String[] durTime = duration.split(":");
            int seconds = Integer.parseInt(durTime[2]);          // second element
            int minutes = Integer.parseInt(durTime[1]);          // minute element
            int hours   = Integer.parseInt(durTime[0]);          // hour element

            long hour_to_ms  = hours*60*60*1000;          // hours to milliseconds
            long min_to_ms   = minutes * 60 * 1000;        // minutes to milliseconds
            long sec_to_ms   = seconds * 1000;             //seconds to milliseconds

            // For example, "01:30:00" gives 3,600,000 + 1,800,000 + 0 = 5,400,000 ms.
            long totalSec = hour_to_ms+min_to_ms+sec_to_ms;

            // A missing playback value, or one of "0" or "0.00", counts as unwatched.
            if(playback == null || playback.equalsIgnoreCase("0.00")||playback.equalsIgnoreCase("0")){
                playbk = 0.00;
            }else{
                playbk = Double.parseDouble(playback);
                playbk = playbk * 1000;
            }
            double tot = totalSec;
            // For example, a playback of "2700" seconds gives 2,700,000 ms. That is 2,700,000 /
            // 5,400,000 × 100, which makes 50 for the bar.
            Integer final_position =  (int) ((playbk/tot) * 100);
            holder.progressbar_playback.setProgress(final_position);

            if (contentAL.get(position).getDuration() != null) {
                holder.txt_time_duration.setText(contentAL.get(position).getDuration());
            }


            if (contentAL.get(position).getEpisode_number() != null) {
                holder.txt_episode_listitem.setText(contentAL.get(position).getEpisode_number()+"."+contentAL.get(position).getTitle());
            }

            if (contentAL.get(position).getDescription() != null) {
                holder.txt_episode_content_listitem.setText(contentAL.get(position).getDescription());
            }
            // The badge views are made visible when the episode's premium value is "0". Nothing
            // here hides them again.
            if(contentAL.get(position).getIsPremium() != null && contentAL.get(position).getIsPremium().equalsIgnoreCase("0")){
                holder.txtvw_premium.setVisibility(View.VISIBLE);
                holder.imgvw_premium.setVisibility(View.VISIBLE);
            }

            // Row tap. It stores the playback time and row position in preferences, and then picks
            // the player by premium value, payment preference, player type and path.
            holder.rl_parent_episode_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean  isPayment = CommonUtil.getBooleanValueFromPrefs(NewsDetail.this, "isPayment");
                    episodeclick = true;
                    final String paymentType = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
                    isPremium = contentAL.get(position).getIsPremium();
                    String paymentID = contentAL.get(position).getEpisode_payment_type();
                    // Premium value "0" plays without any payment check.
                    if(isPremium != null && isPremium.equalsIgnoreCase("0")){
                        final String path = contentAL.get(position).getPlayback();
                        if(path == null || path.equalsIgnoreCase("0.00") ||path.equalsIgnoreCase("0")){
                            playbk = 0.00;
                        }else{
                            playbk = Double.parseDouble(path);
                            playbk = playbk * 1000;
                        }
                        CommonUtil.setLongPrefrenceValue(NewsDetail.this.context,"playbktime", (long) playbk);
                        CommonUtil.setIntPrefrenceValue(NewsDetail.this.context,"position", position);
                        // Player type "Internal" opens the in-app YouTube player with the
                        // episode's id, and records a caller tag on HomeSliderDetail. Type
                        // "YouTube" hands the path to the system with ACTION_VIEW.
                        if(contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                            HomeSliderDetail.youtubeplayername = "NewsDetail-1";
                            Intent youtube_intent = new Intent(getApplicationContext(),YoutubePlayerActivity.class);
                            youtube_intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                            startActivity(youtube_intent);
                        }else if(contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                            mContext.startActivity(intent);

                        }else{
                            // Other player types are chosen by extension. HLS plays with no show
                            // id. MP4 passes the id, the playback position and its type, and the
                            // "episode" type so the player can resume and report.
                            if(contentAL.get(position).getPath().contains(".m3u8")){
                                NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                                        .putExtra("show_id","")
                                        .putExtra("playbacktype","")
                                        .setData(Uri.parse(contentAL.get(position).getPath())));
                            }else if(contentAL.get(position).getPath().contains(".mp4")){
                                NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                                        .setData(Uri.parse(contentAL.get(position).getPath()))
                                        .putExtra("show_id",contentAL.get(position).getId())
                                        .putExtra("type", "episode")
                                        .putExtra("playback",contentAL.get(position).getPlayback())
                                        .putExtra("playbacktype",contentAL.get(position).getPlaybacktype())
                                        .putExtra("navigationfromDetail","NewsDetail"));
                            }

                        }
                    }else if(isPremium != null && isPremium.equalsIgnoreCase("1")){
                        if (isPayment) {
                            final String path = contentAL.get(position).getPlayback();
                            if(path == null || path.equalsIgnoreCase("0.00") ||path.equalsIgnoreCase("0")){
                                playbk = 0.00;
                            }else{
                                playbk = Double.parseDouble(path);
                                playbk = playbk * 1000;
                            }
                            CommonUtil.setLongPrefrenceValue(NewsDetail.this.context,"playbktime", (long) playbk);
                            CommonUtil.setIntPrefrenceValue(NewsDetail.this.context,"position", position);
                            if(contentAL != null&& contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                                HomeSliderDetail.youtubeplayername = "NewsDetail-2";
                                Intent youtube_intent = new Intent(getApplicationContext(),YoutubePlayerActivity.class);
                                youtube_intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                                startActivity(youtube_intent);
                            }else if(contentAL != null&& contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                                mContext.startActivity(intent);

                            }else{
                                if(contentAL.get(position).getPath().contains(".m3u8")){
                                    NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                                            .putExtra("show_id","")
                                            .putExtra("playbacktype","")
                                            .setData(Uri.parse(contentAL.get(position).getPath())));
                                }else if(contentAL.get(position).getPath().contains(".mp4")){
                                    listOfVOD.clear();
                                    listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(),
                                            contentAL.get(position).getImage(),contentAL.get(position).getId()));
                                    isadstitleon = contentAL.get(position).getIsadstitleon();
                                    ads_title = contentAL.get(position).getAds_title();
                                    if (isadstitleon.equalsIgnoreCase("1")) {
                                        NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, VODFullScreenActivity.class)
                                                .putExtra("channelName", ads_title)
                                                .putExtra("vodList", listOfVOD)
                                                .putExtra("packageName",
                                                        NewsDetail.this.context.getPackageName()));
                                    } else {
                                        NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                                                .setData(Uri.parse(contentAL.get(position).getPath()))
                                                .putExtra("show_id",contentAL.get(position).getId())
                                                .putExtra("type", "episode")
                                                .putExtra("playback",contentAL.get(position).getPlayback())
                                                .putExtra("playbacktype",contentAL.get(position).getPlaybacktype())
                                                .putExtra("navigationfromDetail","NewsDetail"));
                                    }
                                }

                            }

                        }else {
                            if(promosArrayList == null || promosArrayList.isEmpty()) {
                                return;
                            }else{
                                if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                                    NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                                            .putExtra("show_id","")
                                            .putExtra("playbacktype","")
                                            .setData(Uri.parse(promosArrayList.get(0).getPath())));
                                }else if(promosArrayList.get(0).getPath().contains(".mp4")){
                                    listOfVOD.clear();
                                    listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(),
                                            promosArrayList.get(0).getImage(),promosArrayList.get(0).getId()));
                                    isadstitleon = promosArrayList.get(0).getIsadstitleon();
                                    ads_title = promosArrayList.get(0).getAds_title();
                                    if (isadstitleon.equalsIgnoreCase("1")) {
                                NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, VODFullScreenActivity.class)
                                        .putExtra("channelName", ads_title)
                                        .putExtra("vodList", listOfVOD)
                                        .putExtra("packageName",
                                                NewsDetail.this.context.getPackageName()));
                            } else {
                                        NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                                                .putExtra("show_id","")
                                                .putExtra("playbacktype","")
                                                .setData(Uri.parse(promosArrayList.get(0).getPath())));
                                    }
                                }
                            }
                        }

                    }
                }
            });

            // Shares the episode by handing its image URL and title to MyAsyncForBitmap. Failures
            // are only printed.
            holder.episoderl_share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        new MyAsyncForBitmap(NewsDetail.this).execute(contentAL.get(position).getImage(), contentAL.get(position).getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * A null list counts as empty, so a missing parser result shows no rows.
         */
        @Override
        public int getItemCount() {
            if (contentAL == null) {
                return 0;
            } else {
                return contentAL.size();
            }

        }

        /**
         * Holds one episode row's views. The share icon uses the same rl_share id as the screen's
         * share button, but it is looked up inside the row.
         */
        public class VideoDetailViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout episoderl_share_layout;
            public TextView txt_promos;
            public TextView txt_episode;
            public TextView txtvw_video_metadata;
            public ImageView imgvw_videodetail_listitem;
            public RelativeLayout rl_parent_episode_listitem;
            public TextView txt_episode_listitem, txt_episode_content_listitem, txt_time_duration,txtvw_premium;
            public ProgressBar progressbar_playback;
            public ImageView imgvw_premium;

            public VideoDetailViewHolder(final View itemView) {
                super(itemView);
                rl_parent_episode_listitem = (RelativeLayout) itemView.findViewById(R.id.rl_parent_episode_listitem);
                txtvw_premium = (TextView) itemView.findViewById(R.id.txtvw_premium);
                imgvw_premium = (ImageView) itemView.findViewById(R.id.imgvw_premium);
                progressbar_playback  = (ProgressBar) itemView.findViewById(R.id.progressbar_playback);
                imgvw_videodetail_listitem = (ImageView) itemView.findViewById(R.id.imgvw_episode);
                txt_episode_listitem = (TextView) itemView.findViewById(R.id.txt_episode_listitem);
                txt_time_duration = (TextView) itemView.findViewById(R.id.txt_time_duration);
                txt_episode_content_listitem = (TextView) itemView.findViewById(R.id.txt_episode_content_listitem);
                episoderl_share_layout = (RelativeLayout) itemView.findViewById(R.id.rl_share);
            }

        }
    }

    /**
     * Adapter for promo rows, showing artwork and description. A tap plays the promo through the
     * same extension rules as the header tap.
     */
    public class PromosRecyclerAdapter extends RecyclerView.Adapter<PromosRecyclerAdapter.PromoViewHolder> {
        public Context mContext;
        private String labelName;
        private ArrayList<Promos> contentAL = new ArrayList<>();

        /**
         * Keeps the given promos list reference. The label name is stored but not used for
         * binding.
         */
        public PromosRecyclerAdapter(Context context, String labelName, int index, String tag, ArrayList<Promos> promosArrayList) {
            this.mContext = context;
            this.labelName = labelName;
            contentAL = promosArrayList;
        }

        @Override
        public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promos_list_item, parent, false);
            return new PromoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PromoViewHolder holder, final int position) {

            if (contentAL.get(position).getImage() != null && contentAL.get(position).getImage().length() != 0) {
                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_promo_listitem);
            }
            holder.txt_promos_listitem.setText(contentAL.get(position).getDescription());

            holder.ll_parent_promo_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HLS promos open the common player directly. MP4 promos choose between the
                    // VOD activity and the common player by the ad-title flag. Other paths start
                    // nothing.
                    if (contentAL.get(position).getPath().contains(".m3u8")) {
                        NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                                .putExtra("show_id","")
                                .putExtra("playbacktype","")
                                .setData(Uri.parse(contentAL.get(position).getPath())));
                    }
                    else if(contentAL.get(position).getPath().contains(".mp4")){
                        listOfVOD.clear();
                        listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(),
                                contentAL.get(position).getImage(),contentAL.get(position).getId()));
                        isadstitleon = contentAL.get(position).getIsadstitleon();
                        ads_title = contentAL.get(position).getAds_title();
                        if (isadstitleon.equalsIgnoreCase("1")) {
                            NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, VODFullScreenActivity.class)
                                    .putExtra("channelName", ads_title)
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName",
                                            NewsDetail.this.context.getPackageName()));
                        } else {
                            NewsDetail.this.context.startActivity(new Intent(NewsDetail.this.context, PTCcommonPlayer.class)
                            .putExtra("show_id","")
                            .putExtra("playbacktype","")
                            .setData(Uri.parse(contentAL.get(position).getPath())));
                        }
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Null counts as empty, which matters when the promos tab is tapped for a show with no
         * promos.
         */
        @Override
        public int getItemCount() {
            if (contentAL == null) {
                return 0;
            } else {
                return contentAL.size();
            }
        }

        public class PromoViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout ll_parent_promo_listitem;
            private ImageView imgvw_promo_listitem;
            private TextView txt_promos_listitem;

            public PromoViewHolder(View itemView) {
                super(itemView);
                ll_parent_promo_listitem = (RelativeLayout) itemView.findViewById(R.id.ll_parent_promo_listitem);
                imgvw_promo_listitem = (ImageView) itemView.findViewById(R.id.imgvw_promo_listitem);
                txt_promos_listitem = (TextView) itemView.findViewById(R.id.txt_promos_listitem);
            }

        }
    }

    /**
     * Shares an episode picture with a promotional text. The file is exposed through a
     * FileProvider, whose authority string must match the provider declared in the manifest, and
     * the receiver gets temporary read permission.
     */
    public void shareEpisode(String message) throws IOException {
        File file = createFileEpisode();
        Uri uri = FileProvider.getUriForFile(NewsDetail.this,  "com.weltator.myfileprovider", file);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Watch : " + message + " on STREAMVIEW TV" + "\n"
                + Html.fromHtml("Download StreamView TV:\n" + "https://get.streamview.example/android (for Android Mobiles) and https://get.streamview.example/ios (for iOS Mobiles)"));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out StreamView TV");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share images..."));


    }

    /**
     * Takes the bitmap from the drawing cache of the first imgvw_episode view in the activity's
     * hierarchy, and writes it to a new temp file under files/shared.
     */
    private File createFileEpisode() throws IOException {
        ((ImageView) findViewById(R.id.imgvw_episode)).buildDrawingCache();
        Bitmap bmp = ((ImageView) findViewById(R.id.imgvw_episode)).getDrawingCache();
        File sharedFolder = new File(NewsDetail.this.getFilesDir(), "shared");
        // mkdirs does nothing when the folder already exists. createTempFile then creates the
        // empty file, so the createNewFile call after it finds the file already present.
        sharedFolder.mkdirs();
        File file = File.createTempFile("picture", ".jpeg", sharedFolder);
        file.createNewFile();
        writeBitmap(file, bmp);
        return file;
    }

    /**
     * Writes the bitmap into the file. A missing file is only printed, and the stream is closed in
     * every case.
     */
    private static void writeBitmap(File file, Bitmap bitmap) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            // PNG is a lossless format, the compression factor (100) is ignored
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Null-tolerant close. Errors are swallowed because the data has already been written or has
     * failed.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // there is really nothing to do here...
            }
        }
    }

}
