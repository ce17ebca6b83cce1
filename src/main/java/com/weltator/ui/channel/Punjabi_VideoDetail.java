/*
 * Shows the detail screen for one channel entry: a header with title, tags and description, and
 * two tabs that list either the episodes of a chosen season or the promos, with each tapped item
 * sent to a player activity chosen by its premium flag, player type and path. onCreate reads the
 * entry from Intent extras, initializeViews binds the views and click targets, and
 * setinitializeViewsData loads seasons, episodes and promos through PtcPunjabiParser and picks the
 * first list to show. The season dialog (onUpdateDialog), the date picker (onDateSet), the
 * date-clear button and the tab labels all rebuild the static episodeArrayListTemp and reset the
 * RecyclerView adapter. globalepisodeArrayList holds the whole current season so a date filter can
 * be undone, isEpisodeFlag records which tab is showing and isDateSelected whether a date filter
 * is active. Sharing writes a bitmap into a "shared" folder under app storage and hands it out
 * through a FileProvider URI.
 */
package com.weltator.ui.channel;

import com.weltator.network.ServerSetting;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.parser.JsonParser;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.network.MyAsyncForBitmap;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.homescreen.HomeActivity;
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the season dialog's listener, the date picker's listener and the click listener for the
 * share, like and date views, so onUpdateDialog, onDateSet and onClick all run on this instance
 * and work on the same list fields.
 */
public class Punjabi_VideoDetail extends AppCompatActivity implements SeasonChooserFragmentDialog.DialogListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {
    private ImageView img_like, imgvw_category, imgvw_date, imgvw_date_close;

    private TextView txt_episode, txt_promos;
    private TextView txtvw_video_metadata, txtvw_video_desc;
    private TextView msgtxtvw;
    private TextView txtvw_spinner;
    private RelativeLayout img_share_relative_layout, img_like_relative_layout;
    private LinearLayout img_calender_relative_layout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_episode, rl_promos;
    /**
     * Content for the entry whose id came in the "labelid" extra. Only its first item is read, to
     * decide whether the calendar control is shown.
     */
    public ArrayList<PunjabiContent> contentArrayList;
    /**
     * Reused for every launch of VODFullScreenActivity: it is cleared and refilled with exactly
     * one item just before each launch, so it never holds more than one video when passed as
     * "vodList".
     */
    private ArrayList<VODModel> listOfVOD;
    /**
     * Values copied from the launching Intent in onCreate; any of them may be null when the extra
     * is absent, and the setup code checks most of them before use.
     */
    private String labelname, image_url, title, id, desc, tags, episode, promo,
            mnths, days;
    /**
     * Both are overwritten from the promo or episode most recently sent to playback; isadstitleon
     * picks VODFullScreenActivity when it is "1".
     */
    String ads_title;
    String isadstitleon;
    /**
     * Season names for this entry; stays null when id is null, and an empty or null value switches
     * the screen to promo-only mode.
     */
    private ArrayList<String> seasonAL = null;
    private RelativeLayout relativeLayoutParent;
    private Snackbar snackbar;
    private int index;
    private int mYear, mMonth, mDay;
    private Bitmap blurredBitmap, alphabitmap;
    public Context context;
    SeasonChooserFragmentDialog seasonChooserFragmentDialog;
    private Bitmap orginal;
    /**
     * Full episode list of the season shown in txtvw_spinner, kept apart from episodeArrayListTemp
     * so that clearing a date filter can restore every episode. Null when the entry has no
     * seasons.
     */
    private ArrayList<Episode> globalepisodeArrayList = null;
    /**
     * Result of the last date filter; replaced with the parser's list each time a date is applied.
     */
    private ArrayList<Episode> episodeArrayList_selecteddate = new ArrayList<Episode>();
    /**
     * True while the episode tab is the active one. Date handlers only redraw the episode list
     * when this is true.
     */
    private boolean isEpisodeFlag = true;
    /**
     * True between a date pick in onDateSet and a tap on the close icon; while true, the episode
     * tab and season changes reapply the date in txt_date.
     */
    private boolean isDateSelected = false;
    public Boolean correctImgFlag;
    private boolean isEpisodeAvailableByDate = false;
    /**
     * Promos for this entry; null when labelname is null. The header tap and unpaid premium
     * episodes both play its first item.
     */
    ArrayList<Promos> promosArrayList = null;
    ProgressDialog progressDialog;
    /**
     * Set when an episode row is tapped so onResume redraws the episode list once on return from
     * the player.
     */
    boolean episodeclick = false;
    /**
     * The list the episode adapter is showing. It is static, so every instance of this activity
     * shares one value, and several handlers clear and refill it in place instead of replacing it.
     */
    public static ArrayList<Episode> episodeArrayListTemp;
    /**
     * Playback offset in milliseconds, shared by row binding (progress bar) and row clicks (resume
     * offset written to prefs); each writer sets it before reading it.
     */
    double playbk = 0.0;
    private String isPremium = Constant.EMPTY;
    public Handler mainHandler;
    public boolean isLive;
    public ProgressBar progressBar;
    private String selected_date = "0000_00_00";
    /**
     * Header image fetched by the thread started in onCreate; read by createFile when sharing.
     * Stays null until that fetch finishes and after a failed fetch.
     */
    Bitmap thisurl;
    /**
     * Outer-class list the promo adapter reads; each PromosRecyclerAdapter constructor replaces
     * it, so the most recently built promo adapter decides what every promo row shows.
     */
    private ArrayList<Promos> promocontentAL = new ArrayList<Promos>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setFlags with a mask of 0 changes no window flag, so this call leaves the window as the
        // theme set it.
        this.getWindow().setFlags(0, 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail_new);
        image_url = getIntent().getStringExtra("image_url");
        correctImgFlag = getIntent().getBooleanExtra("correctImgFlag", true);
        title = getIntent().getStringExtra("title");
        labelname = getIntent().getStringExtra("labelname");
        tags = getIntent().getStringExtra("tags");
        desc = getIntent().getStringExtra("desc");
        id = getIntent().getStringExtra("labelid");
        // Position of the entry in its parent list; passed with id to the parser calls for
        // episodes and promos.
        index = getIntent().getIntExtra("pos", 0);
        isLive = getIntent().getBooleanExtra("isLive", false);
        episode = getIntent().getStringExtra("episode_label_title");
        promo = getIntent().getStringExtra("promo_label_title");
        listOfVOD = new ArrayList<>();
        listOfVOD.clear();
        // Fills thisurl off the main thread, which createFile later writes out for sharing. An
        // IOException leaves the result null.
        new Thread(() -> getBitmapFromURL(image_url)).start();

        context = this;
        // Must run before the calendar visibility below and before setinitializeViewsData, because
        // both use view fields that are assigned only in initializeViews.
        initializeViews();
        contentArrayList = PtcPunjabiParser.getPtcPunjabiContentByPos(id);
        // contentArrayList must hold at least one item here, since its first item is read without
        // a size check. When the parser reports that episodes can be picked by date, the calendar
        // row is shown, otherwise it is removed from layout.
        isEpisodeAvailableByDate = PtcPunjabiParser.isEpisodeAvailableByDate(contentArrayList.get(0).getEpisode());
        if (isEpisodeAvailableByDate)
            img_calender_relative_layout.setVisibility(View.VISIBLE);
        else
            img_calender_relative_layout.setVisibility(View.GONE);

        setinitializeViewsData();
    }

    /**
     * Runs on the background thread started in onCreate. It connects to the address
     * ServerSetting.route returns for src, decodes the response body with BitmapFactory and stores
     * the result in thisurl as well as returning it. BitmapFactory returns null for data it cannot
     * decode, so thisurl can be null even without an exception.
     */
    private Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(ServerSetting.route(src));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            thisurl = BitmapFactory.decodeStream(input);
            return thisurl;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sets up the list and header, then chooses the first content: the episode tab when seasons
     * exist, otherwise the promo tab when promos exist, and finally wires the header and both tab
     * labels. Order matters: seasonAL and promosArrayList are filled before the visibility checks
     * that read them.
     */
    private void setinitializeViewsData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The list is placed inside a scrolling parent, so nested scrolling is turned off and the
        // outer view does the scrolling.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The colour string is ARGB: an alpha of 0x1A (26 of 255, about 10%) over white, drawn as
        // a 1.5 unit separator between rows.
        SeparatorDecoration decoration = new SeparatorDecoration(this, Color.parseColor("#1Affffff"), 1.5f);
        recyclerView.addItemDecoration(decoration);

        if (tags != null) {
            // Comma-separated tags become a dotted line of text, for example "drama,comedy" shows
            // as "drama . comedy".
            tags = tags.replaceAll(",", " . ");
            txtvw_video_metadata.setText(tags);
        }

        if (desc != null) {
            txtvw_video_desc.setText(desc);
        }
        // Tab labels come from the "episode_label_title" and "promo_label_title" extras, falling
        // back to fixed text when an extra is missing or empty.
        if (episode != null && !episode.isEmpty())
            txt_episode.setText(episode);
        else
            txt_episode.setText("EPISODES");

        if (promo != null && !promo.isEmpty())
            txt_promos.setText(promo);
        else
            txt_promos.setText("PROMOS & TRAILERS");

        /*seasonname*/
        if (id != null) {
            // Season names are parsed from the episode data for this id and index; when id is null
            // seasonAL stays null and the screen falls through to promos.
            seasonAL = JsonParser.fetchAllSeasonAL(PtcPunjabiParser.getPtcPunjabiEP(id, index));
        }

        if (seasonAL != null && !seasonAL.isEmpty()) {
            // The first season becomes the current one; its name in txtvw_spinner is the key every
            // later episode lookup uses.
            txtvw_spinner.setText(seasonAL.get(0));
            if (seasonAL.size() > 0) {
                ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.rl_spinner)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any dialog still registered under the "seasonDialog" tag is removed
                        // first, so repeated taps leave a single dialog showing.
                        FragmentManager fm = getSupportFragmentManager();
                        Fragment prev = fm.findFragmentByTag("seasonDialog");
                        if (prev != null) {
                            fm.beginTransaction().remove(prev).commit();
                        }
                        // The dialog gets the season list and the season now shown; the choice
                        // comes back through onUpdateDialog.
                        seasonChooserFragmentDialog = SeasonChooserFragmentDialog.newInstance(context, seasonAL, txtvw_spinner.getText().toString());
                        seasonChooserFragmentDialog.setCancelable(true);
                        seasonChooserFragmentDialog.show(fm, "seasonDialog");

                    }
                });
            }
        } else {

            ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.INVISIBLE);
            ((LinearLayout) findViewById(R.id.rl_parent_spinner)).requestLayout();
            ((LinearLayout) findViewById(R.id.rl_spinner)).requestLayout();
        }

        /*get promos*/
        if (labelname != null) {
            // Promos are looked up by id and index, but only when the "labelname" extra is
            // present; otherwise promosArrayList stays null and the promo tab is hidden below.
            promosArrayList = PtcPunjabiParser.getPtcPunjabiPromos(id, index);
        }

        if (seasonAL != null && !seasonAL.isEmpty()) {
            // Loads the episodes of the season shown in txtvw_spinner and copies them into
            // globalepisodeArrayList, so later in-place edits of episodeArrayListTemp never change
            // the saved full season.
            episodeArrayListTemp = PtcPunjabiParser.getPtcPunjabiEpisodeSeason(PtcPunjabiParser.getPtcPunjabiEP(id, index), txtvw_spinner.getText().toString());
            globalepisodeArrayList = new ArrayList<Episode>();
            globalepisodeArrayList.addAll(episodeArrayListTemp);

            // With episodes present, the episode tab is styled as active and its list is shown; an
            // empty season hides the episode tab instead.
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
        } else if (promosArrayList != null && promosArrayList.size() > 0) {
            rl_promos.setVisibility(View.VISIBLE);

            txt_promos.setTypeface(null, Typeface.BOLD);
            ((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.VISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new PromosRecyclerAdapter(context, labelname, index, "promos", promosArrayList));
        }
        // Null lists hide their tab. An empty but non-null promo list keeps its tab visible.
        if (promosArrayList == null)
            rl_promos.setVisibility(View.GONE);
        if (episodeArrayListTemp == null)
            rl_episode.setVisibility(View.GONE);

        ((RelativeLayout) findViewById(R.id.rl_top_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header plays the first promo. An ".m3u8" path goes to
                // PTCcommonPlayer. An ".mp4" path goes to VODFullScreenActivity when
                // isadstitleon is "1", otherwise to PTCcommonPlayer. Any other path does
                // nothing.
                if (promosArrayList != null && !promosArrayList.isEmpty()) {
                    if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                        context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", title).setData(Uri.parse(promosArrayList.get(0).getPath())));
                    } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                        /*do with VidgyorSDK*/
                        listOfVOD.clear();
                        // VODFullScreenActivity receives a single-item list built from the first
                        // promo's title, path, image and id.
                        listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(), promosArrayList.get(0).getImage(), promosArrayList.get(0).getId()));

                        isadstitleon = promosArrayList.get(0).getIsadstitleon();
                        ads_title = promosArrayList.get(0).getAds_title();

                        if (isadstitleon.equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, VODFullScreenActivity.class).putExtra("channelName", "chakdein")
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName", context.getPackageName()));
                        } else {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("player_title", title).putExtra("playbacktype", "").setData(Uri.parse(promosArrayList.get(0).getPath())));
                        }
                    }
                }
            }
        });

        // Without a "title" extra the screen shows the app name as its heading.
        if (title != null)
            ((TextView) findViewById(R.id.txtvw_title)).setText(title);
        else
            ((TextView) findViewById(R.id.txtvw_title)).setText(getResources().getString(R.string.app_name));

        // These two calls run after the branches above, so the episode label ends bold and the
        // promo label normal even on the promo-only path.
        txt_episode.setTypeface(null, Typeface.BOLD);
        txt_promos.setTypeface(null, Typeface.NORMAL);

        // Switching to episodes reloads the current season from the parser on every tap and, when
        // a date filter is active, narrows it to that date again.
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
                    episodeArrayListTemp = PtcPunjabiParser.getPtcPunjabiEpisodeSeason(PtcPunjabiParser.getPtcPunjabiEP(id, index), txtvw_spinner.getText().toString());
                    // txt_date holds the picked date as "yyyy-MM-dd" after onDateSet, or the
                    // select_date placeholder after a clear; the filter result is only used when
                    // isDateSelected is true.
                    episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());
                    msgtxtvw.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (isDateSelected) {
                        // No episode on the picked date: the message view replaces the list and a
                        // snackbar appears, while the adapter from before is left in place.
                        if (episodeArrayList_selecteddate.isEmpty()) {
                            msgtxtvw.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG);
                            snackbar.show();
                        } else {
                            // The static list is refilled in place with the date matches, then a
                            // new adapter is bound to it.
                            episodeArrayListTemp.clear();
                            episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
                        }

                    } else {
                        recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
                    }

                } else {
                    // With no seasons the episode tab shows an empty list rather than stale rows.
                    recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));
                }
            }
        });

        // Switching to promos hides the season selector and shows every promo; the date filter is
        // not applied to promos, though isDateSelected keeps its value for the next switch back.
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
                // Builds a new promo adapter, which also resets promocontentAL to promosArrayList.
                recyclerView.setAdapter(new PromosRecyclerAdapter(context, labelname, index, "promos", promosArrayList));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Looks up every view the other methods read and registers this activity as click listener for
     * the share, like and date views; those clicks are dispatched in onClick by comparing the view
     * instance.
     */
    private void initializeViews() {
        final RelativeLayout rl_imgvw_back = (RelativeLayout) findViewById(R.id.rl_imgvw_back);
        rl_imgvw_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back in the header opens HomeActivity and finishes this screen, rather than
                // returning to whatever screen opened it.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });
        imgvw_category = (ImageView) findViewById(R.id.imgvw_category);
        relativeLayoutParent = (RelativeLayout) findViewById(R.id.rl_parent_video_detail);
        rl_episode = (RelativeLayout) findViewById(R.id.rl_episode);
        rl_promos = (RelativeLayout) findViewById(R.id.rl_promos);
        txt_episode = (TextView) findViewById(R.id.txt_episode);
        txt_promos = (TextView) findViewById(R.id.txt_promos);
        txtvw_video_metadata = (TextView) findViewById(R.id.txtvw_video_metadata);
        txtvw_video_desc = (TextView) findViewById(R.id.txtvw_video_desc);
        txtvw_spinner = (TextView) findViewById(R.id.txtvw_spinner);
        msgtxtvw = (TextView) findViewById(R.id.msgtxtvw);
        // Also assigned in setinitializeViewsData; both lookups return the same view from the same
        // layout.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        img_share_relative_layout = (RelativeLayout) findViewById(R.id.rl_share);
        img_like_relative_layout = (RelativeLayout) findViewById(R.id.rl_fav);

        img_calender_relative_layout = (LinearLayout) findViewById(R.id.rl_date);
        imgvw_date = (ImageView) findViewById(R.id.imgvw_date);
        imgvw_date_close = (ImageView) findViewById(R.id.imgvw_date_close);
        txt_date = (TextView) findViewById(R.id.txt_date);

        img_share_relative_layout.setOnClickListener(this);
        img_like_relative_layout.setOnClickListener(this);
        img_calender_relative_layout.setOnClickListener(this);
        imgvw_date.setOnClickListener(this);
        imgvw_date_close.setOnClickListener(this);
        txt_date.setOnClickListener(this);

        // The like icon's tint is the only thing the like button changes.
        img_like = (ImageView) findViewById(R.id.imgvw_favourite);
    }

    /**
     * Called by SeasonChooserFragmentDialog with the chosen season name. It stores the name in the
     * spinner text, reloads that season's episodes and, if a date filter is active, narrows them
     * to that date before showing them.
     */
    @Override
    public void onUpdateDialog(String result) {
        ((TextView) findViewById(R.id.txtvw_spinner)).setText(result);
        // Reads back the text just set on the same view, so the lookup uses the newly chosen
        // season.
        episodeArrayListTemp = PtcPunjabiParser.getPtcPunjabiEpisodeSeason(PtcPunjabiParser.getPtcPunjabiEP(id, index), txtvw_spinner.getText().toString());

        // Only a non-empty season replaces globalepisodeArrayList; an empty season leaves the
        // previous season there, so clearing the date afterwards restores that earlier list.
        if (episodeArrayListTemp.size() > 0) {
            globalepisodeArrayList.clear();
            globalepisodeArrayList.addAll(episodeArrayListTemp);
        }
        // The date filter applies only when a date was picked and the label does not still show
        // the select_date placeholder.
        if (isDateSelected && txt_date.getText().toString() != null && !txt_date.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_date))) {

            ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);

            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());

            if (episodeArrayList_selecteddate.size() > 0) {
                // The filtered episodes replace the season's list in place before the new adapter
                // is bound.
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            } else {
                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // Filling the static list with an empty result leaves it empty, so the adapter
                // bound below has no rows while the message view and a toast report that nothing
                // was found.
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                MyToast.getToast(Punjabi_VideoDetail.this, getResources().getString(R.string.no_data_found));
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            }
        } else {
            ((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // No date filter: the whole season is shown and the episode tab is marked active.
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from a player started by an episode tap, the list is rebound from
        // episodeArrayListTemp, so every row's progress bar is computed again from its current
        // playback value. Binding an empty adapter first clears the old rows.
        if (episodeclick) {
            episodeclick = false;
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
        }

        /* check whether is payment status disabled */
        boolean paymentDone = CommonUtil.getBooleanValueFromPrefs(Punjabi_VideoDetail.this, "isPayment");
        CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
        // The "isPaymentStatus" preference gates payments: when false, a toast explains payments
        // are unavailable on every resume.
        boolean isPaymentStatus = CommonUtil.getBooleanValueFromPrefs(Punjabi_VideoDetail.this, "isPaymentStatus");
        if (!isPaymentStatus) {
            MyToast.getToast(getApplicationContext(), "Sorry! currently payment option is not allowed.Will inform you once it is available.");
        } else {
            // Only the YouTube branch of an episode click sets isplayerexit; on the first resume
            // after that, an unpaid user is sent to InAppBillingActivity and the flag is reset so
            // this happens once per launch.
            if (isplayerexit && !paymentDone) {
                isplayerexit = false;
                Intent intent = new Intent(Punjabi_VideoDetail.this, InAppBillingActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Static, so the value survives across instances of this activity; set before an external
     * YouTube view is opened and consumed in onResume.
     */
    public static boolean isplayerexit = false;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Casting is stopped before super.onDestroy runs.
        VidgyorStatusInit.stopCasting();
        super.onDestroy();
        // Dropping the context and the header bitmap lets the activity and its image be collected;
        // any late callback that reads context after this point sees null.
        context = null;
        CommonUtil.clearBitmap();
        imgvw_category.setImageBitmap(null);
        System.gc();
    }

    /**
     * Checks for null and for a bitmap already recycled, so calling it twice on one bitmap does
     * not throw.
     */
    private void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initializeViews; a view not
        // listed here is ignored.
        if (v == img_share_relative_layout) {
            try {
                ShareUtil shareUtil = new ShareUtil();
                // Shares the header image as currently drawn, taken from its drawing cache,
                // together with the title; an IOException from ShareUtil is only printed.
                imgvw_category.buildDrawingCache();
                orginal = imgvw_category.getDrawingCache();
                shareUtil.share(this, title, orginal);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (v == img_like_relative_layout) {
            img_like.setColorFilter(getApplicationContext().getResources().getColor(R.color.colorAccent));
        } else if (v == imgvw_date || v == txt_date) {
            Calender();
        } else if (v == imgvw_date_close) {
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

    private TextView txt_date;

    /**
     * DatePickerDialog passes a zero-based month, so it is shifted by one and month and day are
     * padded to two digits. For example month 2 and day 7 become "03" and "07", giving
     * "year-03-07".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        month = month + 1;
        if (month < 10) {
            mnths = "0" + month;
        } else {
            mnths = "" + month;
        }

        if (dayOfMonth < 10) {
            days = "0" + dayOfMonth;
        } else {
            days = "" + dayOfMonth;
        }
        String date = year + "-" + mnths + "-" + days;
        System.out.println(date);
        // Filters the whole season kept in globalepisodeArrayList, so an earlier date pick does
        // not narrow the search. The flags below are set whether or not anything matched.
        episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(globalepisodeArrayList, date);
        // The date label, red icon tint, close icon and isDateSelected are all updated before the
        // result is checked, so they show the picked date even when no episode matches.
        txt_date.setText(date);
        imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.red));
        imgvw_date_close.setVisibility(View.VISIBLE);
        isDateSelected = true;
        if (!episodeArrayList_selecteddate.isEmpty()) {
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Matches are shown only on the episode tab; on the promo tab they are kept in
            // episodeArrayList_selecteddate until the episode tab reapplies the filter.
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
     * Loads the header image through Picasso, resized to 220 by 320, into imgvw_category, then
     * blurs the view's drawing cache and uses it as the header background. With correctImgFlag
     * true the blur is passed through adjustOpacity with 90; with no image_url the shared bitmap
     * from CommonUtil is used instead and any exception in that path is swallowed.
     */
    private void setBitmap() {
        if (image_url != null) {
            Picasso.with(this).load(image_url).resize(220, 320).into((ImageView) findViewById(R.id.imgvw_category));
            ((ImageView) findViewById(R.id.imgvw_category)).buildDrawingCache();
            orginal = ((ImageView) findViewById(R.id.imgvw_category)).getDrawingCache();
            blurredBitmap = BlurBuilder.blur(this, orginal);

            if (correctImgFlag) {
                alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
            } else
                alphabitmap = blurredBitmap;
            ((RelativeLayout) findViewById(R.id.rl_top_content)).setBackground(new BitmapDrawable(getResources(), alphabitmap));
            ((RelativeLayout) findViewById(R.id.rl_parent_video_detail)).setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
        } else {
            ((ImageView) findViewById(R.id.imgvw_category)).setImageBitmap(CommonUtil.getUniversalBitmap());
            try {
                blurredBitmap = BlurBuilder.blur(this, CommonUtil.getUniversalBitmap());
                if (correctImgFlag) {
                    alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
                } else
                    alphabitmap = blurredBitmap;
                ((RelativeLayout) findViewById(R.id.rl_top_content)).setBackground(new BitmapDrawable(getResources(), alphabitmap));
                ((RelativeLayout) findViewById(R.id.rl_parent_video_detail)).setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Episode rows bound to a list the caller owns. As an inner class it reads and writes the
     * activity's fields (playbk, isPremium, episodeclick, listOfVOD, title) when rows are bound
     * and tapped.
     */
    public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<EpisodeRecyclerAdapter.VideoDetailViewHolder> {
        private Context mContext;
        private String labelName;
        private String tag;
        /**
         * Replaced by either constructor; getItemCount treats null as no rows.
         */
        private ArrayList<Episode> contentAL = new ArrayList<Episode>();

        public class VideoDetailViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_parent_episode_listitem;
            public ImageView imgvw_videodetail_listitem, episodeimg_like;
            public ProgressBar progressbar_playback;
            public TextView txt_episode_listitem, txt_time_duration, txt_episode_content_listitem;
            public TextView txt_episode, txt_promos, txtvw_video_metadata;
            public RelativeLayout episoderl_share_layout, episoderl_like_layout;
            public TextView txtvw_premium;
            public ImageView imgvw_premium;

            public VideoDetailViewHolder(View view) {
                super(view);
                rl_parent_episode_listitem = (RelativeLayout) view.findViewById(R.id.rl_parent_episode_listitem);
                txtvw_premium = (TextView) view.findViewById(R.id.txtvw_premium);
                imgvw_premium = (ImageView) view.findViewById(R.id.imgvw_premium);
                progressbar_playback = (ProgressBar) view.findViewById(R.id.progressbar_playback);
                imgvw_videodetail_listitem = (ImageView) view.findViewById(R.id.imgvw_episode);
                txt_episode_listitem = (TextView) view.findViewById(R.id.txt_episode_listitem);
                txt_time_duration = (TextView) view.findViewById(R.id.txt_time_duration);
                txt_episode_content_listitem = (TextView) view.findViewById(R.id.txt_episode_content_listitem);
                episoderl_share_layout = (RelativeLayout) view.findViewById(R.id.rl_share);
                episoderl_like_layout = (RelativeLayout) view.findViewById(R.id.rl_fav);
                episodeimg_like = (ImageView) view.findViewById(R.id.imgvw_favourite);
            }
        }

        /**
         * Loads the rows itself through JsonParser.getPtcPunjabiEP with the label name and index;
         * the labelTitle argument is not stored.
         */
        public EpisodeRecyclerAdapter(Context mContext, String labelName, int index, String labelTitle) {
            this.mContext = mContext;
            this.labelName = labelName;
            this.contentAL = JsonParser.getPtcPunjabiEP(labelName, index);
        }

        /**
         * Keeps a reference to the given list without copying it, so refilling
         * episodeArrayListTemp in place changes what an adapter built on it shows.
         */
        public EpisodeRecyclerAdapter(Context mContext, ArrayList<Episode> selectedContentAL) {
            this.mContext = mContext;
            this.labelName = labelname;
            this.contentAL = selectedContentAL;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the single episode_list_item layout.
            return 0;
        }

        @Override
        public VideoDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.episode_list_item, viewGroup, false);
            return new VideoDetailViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final VideoDetailViewHolder holder, final int position) {
            // Rows are never reused by the RecyclerView. This matters because the premium badge
            // below is only ever made visible, never hidden again, so a reused row could keep
            // another row's badge.
            holder.setIsRecyclable(false);
            // Progress is computed only for rows with a non-empty image URL; rows without an image
            // keep the bar's default value.
            if (contentAL.get(position).getImage() != null && contentAL.get(position).getImage().length() != 0) {
                Picasso.with(mContext)
                        .load(contentAL.get(position).getImage())
                        .into(holder.imgvw_videodetail_listitem);

                String duration = contentAL.get(position).getDuration();
                String playback = contentAL.get(position).getPlayback();


                String hms = duration;

                // duration is "hh:mm:ss"
                String[] tokenized = hms.split(":");
                int hours = Integer.parseInt(tokenized[0]);
                int minutes = Integer.parseInt(tokenized[1]);
                int seconds = Integer.parseInt(tokenized[2]);
                long secs = (60 * minutes);
                long hrs = (60 * 60 * hours);
                long temp_sum = hrs + secs + seconds;
                long total_time_milli = temp_sum * 1000;

                // A playback of "0" or "0.00" means unwatched; any other value is seconds, scaled
                // by 1000 to match total_time_milli. For example "1861.5" becomes 1,861,500 ms.
                if (playback.equalsIgnoreCase("0.00") || playback.equalsIgnoreCase("0")) {

                    playbk = 0.0;
                } else {
                    playbk = Double.parseDouble(playback);
                    playbk = playbk * 1000;
                }

                Double pbtime = playbk;
                // Continuing the example, 1,861,500 / 3,723,000 × 100 = 50, so the bar shows 50. A
                // duration of "00:00:00" with zero playback gives 0/0, which is NaN, and the int
                // cast turns NaN into 0.
                double prog = ((double) pbtime / (double) total_time_milli) * 100;
                int progress_persent = (int) prog;
                holder.progressbar_playback.setProgress(progress_persent);
            }

            if (contentAL.get(position).getDuration() != null)
                holder.txt_time_duration.setText(contentAL.get(position).getDuration());
            if (contentAL.get(position).getEpisode_number() != null)
                holder.txt_episode_listitem.setText(contentAL.get(position).getEpisode_number() + "." + contentAL.get(position).getTitle());
            if (contentAL.get(position).getDescription() != null)
                holder.txt_episode_content_listitem.setText(contentAL.get(position).getDescription());
            // The premium badge and icon are shown for rows whose isPremium is "0".
            if (contentAL.get(position).getIsPremium() != null && contentAL.get(position).getIsPremium().equalsIgnoreCase("0")) {
                holder.txtvw_premium.setVisibility(View.VISIBLE);
                holder.imgvw_premium.setVisibility(View.VISIBLE);
            }
            holder.rl_parent_episode_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read on every tap, so a payment completed while this screen is open counts
                    // at the next tap.
                    boolean ispaymentDone = CommonUtil.getBooleanValueFromPrefs(Punjabi_VideoDetail.this, "isPayment");
                    // Tells onResume to rebind the list when the user comes back from the player.
                    episodeclick = true;
                    isPremium = contentAL.get(position).getIsPremium();

                    CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
                    contentAL.get(position).getEpisode_payment_type();

                    // isPremium "0" plays without a payment check. The player type chooses the
                    // route: "Internal" opens YoutubePlayerActivity with the row's YouTube id,
                    // "YouTube" opens the path with ACTION_VIEW, and other types are routed by
                    // path suffix. getPlayer_type must be non-null for this chain.
                    if (isPremium != null && isPremium.equalsIgnoreCase("0")) {
                        if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {

                            // Records which caller opened the player, in a static field of
                            // HomeSliderDetail.
                            HomeSliderDetail.youtubeplayername = "Punjabi_VideoDetail-1";
                            final Intent intent = new Intent(Punjabi_VideoDetail.this.getApplicationContext(), YoutubePlayerActivity.class);
                            intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                            startActivity(intent);
                        } else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                            // Marks that an outside app is playing, so the next onResume may open
                            // the billing screen for an unpaid user.
                            isplayerexit = true;
                            Intent intenttube;
                            intenttube = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                            mContext.startActivity(intenttube);
                        } else if (contentAL.get(position).getPath().contains(".m3u8")) {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", title).setData(Uri.parse(contentAL.get(position).getPath())));
                        } else if (contentAL.get(position).getPath().contains(".mp4")) {
                            String time2 = contentAL.get(position).getPlayback();
                            if (time2.equalsIgnoreCase("0.00") || time2.equalsIgnoreCase("0")) {
                                playbk = 0.0;
                            } else {
                                playbk = Double.parseDouble(time2);
                                playbk = playbk * 1000;
                            }
                            // The resume offset in milliseconds and the row index go into
                            // preferences before PTCcommonPlayer starts, and the extras carry the
                            // row's id, raw playback and playback type.
                            CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
                            CommonUtil.setIntPrefrenceValue(context, "position", position);
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(contentAL.get(position).getPath())).putExtra("show_id", contentAL.get(position).getId()).putExtra("type", "episode").putExtra("player_title", title).putExtra("playback", contentAL.get(position).getPlayback()).putExtra("playbacktype", contentAL.get(position).getPlaybacktype()).putExtra("navigationfromDetail", "ChannelDetail"));
                        }
                    } else if (isPremium != null && isPremium.equalsIgnoreCase("1")) {
                        if (ispaymentDone) {
                            if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                                HomeSliderDetail.youtubeplayername = "Punjabi_VideoDetail-2";
                                final Intent intent = new Intent(Punjabi_VideoDetail.this.getApplicationContext(), YoutubePlayerActivity.class);
                                intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                                startActivity(intent);
                            } else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                                isplayerexit = true;
                                Intent intenttube;
                                intenttube = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                                mContext.startActivity(intenttube);
                            } else if (contentAL.get(position).getPath().contains(".m3u8")) {
                                context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", title).setData(Uri.parse(contentAL.get(position).getPath())));
                            } else if (contentAL.get(position).getPath().contains(".mp4")) {
                                listOfVOD.clear();
                                listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(), contentAL.get(position).getImage(), contentAL.get(position).getId()));
                                isadstitleon = contentAL.get(position).getIsadstitleon();
                                String time2 = contentAL.get(position).getPlayback();
                                if (time2.equalsIgnoreCase("0.00") || time2.equalsIgnoreCase("0")) {
                                    playbk = 0.0;
                                } else {
                                    playbk = Double.parseDouble(time2);
                                    playbk = playbk * 1000;
                                }
                                // Resume offset and row index are saved for both the
                                // VODFullScreenActivity and PTCcommonPlayer routes.
                                CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
                                CommonUtil.setIntPrefrenceValue(context, "position", position);
                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    context.startActivity(new Intent(context, VODFullScreenActivity.class).putExtra("channelName", "chakdein")
                                            .putExtra("vodList", listOfVOD)
                                            .putExtra("packageName", context.getPackageName()));
                                } else {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(contentAL.get(position).getPath())).putExtra("show_id", contentAL.get(position).getId()).putExtra("type", "episode").putExtra("player_title", title).putExtra("playback", contentAL.get(position).getPlayback()).putExtra("playbacktype", contentAL.get(position).getPlaybacktype()).putExtra("navigationfromDetail", "ChannelDetail"));
                                }
                            }
                        } else if (promosArrayList != null && !promosArrayList.isEmpty()) {

                            if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                                context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", title).setData(Uri.parse(promosArrayList.get(0).getPath())));
                            } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                                /*do with VidgyorSDK*/
                                listOfVOD.clear();
                                listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(), promosArrayList.get(0).getImage(), promosArrayList.get(0).getId()));

                                isadstitleon = promosArrayList.get(0).getIsadstitleon();
                                ads_title = promosArrayList.get(0).getAds_title();

                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    context.startActivity(new Intent(context, VODFullScreenActivity.class).putExtra("channelName", "chakdein")
                                            .putExtra("vodList", listOfVOD)
                                            .putExtra("packageName", context.getPackageName()));
                                } else {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", title).setData(Uri.parse(promosArrayList.get(0).getPath())));
                                }
                            }
                        }
                    }
                }
            });
            // The per-row like icon is hidden, so its tint listener cannot be reached by a tap.
            holder.episodeimg_like.setVisibility(View.GONE);
            holder.episodeimg_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.episodeimg_like.setColorFilter(getApplicationContext().getResources().getColor(R.color.colorAccent));
                }
            });
            holder.episoderl_share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Passes this row's image URL and title to MyAsyncForBitmap, built with
                        // this activity; a failure is only printed.
                        MyAsyncForBitmap myAsyncForBitmap = new MyAsyncForBitmap(Punjabi_VideoDetail.this);
                        myAsyncForBitmap.execute(contentAL.get(position).getImage(), contentAL.get(position).getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            return (contentAL == null) ? 0 : contentAL.size();
        }


    }

    /**
     * Promo rows read from the outer promocontentAL field, not from a field of their own, and
     * route taps to a player by the promo's path and isadstitleon.
     */
    public class PromosRecyclerAdapter extends RecyclerView.Adapter<PromosRecyclerAdapter.PromoViewHolder> {
        public Context mContext;
        private String labelName;

        public class PromoViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout ll_parent_promo_listitem;
            private ImageView imgvw_promo_listitem;
            private TextView txt_promos_listitem;

            public PromoViewHolder(View view) {
                super(view);
                ll_parent_promo_listitem = (RelativeLayout) view.findViewById(R.id.ll_parent_promo_listitem);
                imgvw_promo_listitem = (ImageView) view.findViewById(R.id.imgvw_promo_listitem);
                txt_promos_listitem = (TextView) view.findViewById(R.id.txt_promos_listitem);
            }
        }

        public PromosRecyclerAdapter(Context mContext, String labelName, int pos, String labelTitle, ArrayList<Promos> promosArrayList) {
            this.mContext = mContext;
            this.labelName = labelName;
            // Replaces the activity-wide promocontentAL, so building any promo adapter changes
            // what all promo adapters read; pos and labelTitle are not stored.
            promocontentAL = promosArrayList;

        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public PromoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promos_list_item, viewGroup, false);
            return new PromoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PromoViewHolder holder, final int position) {
            // Rows are not reused, matching the episode adapter.
            holder.setIsRecyclable(false);
            // Rows with a null or empty image URL keep the layout's image.
            if (promocontentAL.get(position).getImage() != null && promocontentAL.get(position).getImage().length() != 0) {
                Picasso.with(mContext)
                        .load(promocontentAL.get(position).getImage())
                        .into(holder.imgvw_promo_listitem);
            }

            holder.txt_promos_listitem.setText(promocontentAL.get(position).getDescription());

            holder.ll_parent_promo_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ".m3u8" paths open PTCcommonPlayer; any other path, not only ".mp4", goes
                    // through the isadstitleon choice, which needs a non-null isadstitleon.
                    if (promocontentAL.get(position).getPath().contains(".m3u8")) {
                        context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", title).setData(Uri.parse(promocontentAL.get(position).getPath())));
                    } else {
                        /*do with VidgyorSDK*/
                        listOfVOD.clear();
                        // A single-item list for VODFullScreenActivity, built from this promo's
                        // title, path, image and id.
                        listOfVOD.add(new VODModel(promocontentAL.get(position).getTitle(), promocontentAL.get(position).getPath(), promocontentAL.get(position).getImage(), promocontentAL.get(position).getId()));

                        isadstitleon = promocontentAL.get(position).getIsadstitleon();
                        ads_title = promocontentAL.get(position).getAds_title();

                        if (isadstitleon.equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, VODFullScreenActivity.class).putExtra("channelName", "chakdein")
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName", context.getPackageName()));
                        } else {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("player_title", title).setData(Uri.parse(promocontentAL.get(position).getPath())));
                        }
                    }
                }

            });

        }


        @Override
        public int getItemCount() {
            // A null promo list reports zero rows.
            return (promocontentAL == null) ? 0 : promocontentAL.size();
        }


    }

    /**
     * Opens a date picker at today's date in the device's light theme; this activity is its
     * listener, so the chosen date arrives in onDateSet.
     */
    public void Calender() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    // share functions

    public void share() throws IOException {
        // Wraps the file from createFile in a content URI from the "com.weltator.myfileprovider"
        // authority, then sends it with a fixed text and subject through a chooser. The read grant
        // lets the receiving app open that URI.
        Uri uri = FileProvider.getUriForFile(this, "com.weltator.myfileprovider", createFile());
        if (uri == null)
            Toast.makeText(this, "file not genreted", Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Watch : " + title + " on MEDIAHUB APP\n" + Html.fromHtml("Download MediaHub App:\nhttps://get.mediahub.example/android (for Android Mobiles) and https://get.mediahub.example/ios (for iOS Mobiles)"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Check out MediaHub App");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share images..."));
        }
    }

    private File createFile() throws IOException {
        // Uses the header image fetched in onCreate; thisurl must have been set by that thread,
        // since it is passed straight to writeBitmap.
        Bitmap bitmap = thisurl;
        // Get the app's internal storage directory
        File outputDir = new File(getFilesDir(), "shared");
        // Create the subdirectory
        outputDir.mkdirs();
        // Create the output file in the subdirectory
        File file = File.createTempFile("picture", ".jpeg", outputDir);
        file.createNewFile();
        // Write the bitmap to the output file
        writeBitmap(file, bitmap);
        return file;
    }


    /**
     * Same share flow as share, but the title comes in as a parameter and the image is read from
     * an episode row's view.
     */
    public void shareEpisode(String title) throws IOException {
        Uri uri = FileProvider.getUriForFile(this, "com.weltator.myfileprovider", createFileEpisode());

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Watch : " + title + " on MEDIAHUB APP\n" + Html.fromHtml("Download MediaHub App:\nhttps://get.mediahub.example/android (for Android Mobiles) and https://get.mediahub.example/ios (for iOS Mobiles)"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Check out MediaHub App");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share images..."));
    }

    private File createFileEpisode() throws IOException {
        // Extract the bitmap from imageView
        ((ImageView) findViewById(R.id.imgvw_episode)).buildDrawingCache();
        Bitmap bitmap = ((ImageView) findViewById(R.id.imgvw_episode)).getDrawingCache();
        // Get the app's internal storage directory
        File outputDir = new File(getFilesDir(), "shared");
        // Create the subdirectory
        outputDir.mkdirs();
        // Create the output file in the subdirectory
        File file = File.createTempFile("picture", ".jpeg", outputDir);
        file.createNewFile();
        // Write the bitmap to the output file
        writeBitmap(file, bitmap);
        return file;
    }

    /**
     * Compresses the bitmap into the file and always closes the stream through close, even when
     * compress throws; a missing file is only printed.
     */
    private static void writeBitmap(File file, Bitmap bitmap) {
        FileOutputStream outputStream = null;
        try {
            try {
                // Write the bitmap to the output stream
                outputStream = new FileOutputStream(file);
                // Writes PNG data whatever the file extension; PNG is lossless, so the quality of
                // 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } finally {
            close(outputStream);
        }
    }

    /**
     * Ignores a null stream, which happens when the file could not be opened, and swallows errors
     * from close.
     */
    private static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super handles back first; finish then ends the activity in every case.
        super.onBackPressed();
        finish();
    }
}
