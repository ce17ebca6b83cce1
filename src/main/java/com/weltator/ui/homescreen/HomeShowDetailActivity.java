/*
 * Shows the detail screen for one slider article. It posts the article id with the stored user id
 * and access token to the slider detail endpoint, parses the reply through the shared parser
 * classes, and fills a header with a blurred background, tags, a description and a list that
 * switches between episodes and promos. The episode list is narrowed first by season, which comes
 * back from SeasonChooserFragmentDialog through onUpdateDialog, and then by a day, which comes
 * back from a DatePickerDialog through onDateSet. Two static lists carry state between these
 * steps: episodeArrayListTemp is what the list shows, and globalepisodeArrayList keeps the
 * season's unfiltered episodes so that clearing the date can restore them. Taps on rows or on the
 * header pick a player from the item's path, player type, premium flag and ad flag, and onResume
 * may open the billing screen after an external player returns.
 */
package com.weltator.ui.homescreen;

import com.weltator.network.ServerSetting;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Promos;
import com.weltator.custom.parser.JsonParser;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.gettersetter_bean.SliderDataList;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.network.MyAsyncForBitmap;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.SeasonChooserFragmentDialog;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements three callbacks. onUpdateDialog receives season picks, onDateSet receives day picks,
 * and onClick(View) receives clicks on the views registered in initializeViews. The two adapters
 * are inner, non-static classes, so their taps read and write this activity's fields, such as
 * labelname, listOfVOD, promosArrayList, playbk and episodeclick.
 */
public class HomeShowDetailActivity extends AppCompatActivity implements SeasonChooserFragmentDialog.DialogListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {
    /**
     * title, tags and desc are filled from the first parsed content item before businessLogic
     * runs. article_id, image_url, labelname and id come from the launch intent, and user_id and
     * access_token come from preferences.
     */
    private String image_url, labelname, id, access_token, user_id, desc, tags, title, article_id, episode, promo;
    private ImageView imgvw_category, imgvw_date, img_like,imgvw_date_close;
    private RelativeLayout relativeLayoutParent,rl_episode, rl_promos;
    private TextView txt_episode, txt_promos,txt_date, txtvw_video_metadata, txtvw_video_desc, txtvw_spinner, msgtxtvw;
    private RecyclerView recyclerView;
    /**
     * orginal holds a drawing-cache snapshot of the category image view, blurredBitmap holds its
     * blurred copy, and alphabitmap holds the version set as the header background.
     */
    private Bitmap blurredBitmap, orginal, alphabitmap;
    /**
     * Season names built from the episode list. They are assigned in businessLogic before the
     * listeners that read them are attached.
     */
    private ArrayList<String> seasonAL = null;
    /**
     * Promos from the detail response. Null means there is no promo list. The promos tab, the
     * header tap and taps on unpaid premium episodes all read it.
     */
    ArrayList<Promos> promosArrayList = null;
    public Context context;
    /**
     * Set by every episode-row tap, so that the next onResume rebuilds the episode list once and
     * then resets it to false.
     */
    boolean episodeclick = false;
    /**
     * Playback position in milliseconds. Every row bind and click writes it, so it holds only the
     * most recent row's value.
     */
    double playbk = 0;
    private String isPremium = Constant.EMPTY;
    private RelativeLayout img_share_relative_layout, img_like_relative_layout, img_share_layout;
    private LinearLayout img_calender_relative_layout;
    public ArrayList<Content_> contentArrayList;
    /**
     * Comes from the "pos" extra and defaults to 0. onUpdateDialog passes it with id to
     * JsonParser.getHomeEpisode.
     */
    private int index;
    public boolean isLive;
    /**
     * Comes from the intent and defaults to true. When it is true, setBitmap passes the blurred
     * header through adjustOpacity with 90.
     */
    public Boolean correctImgFlag;
    public Handler mainHandler;
    public ProgressBar progressBar;
    SeasonChooserFragmentDialog seasonChooserFragmentDialog;
    private Snackbar snackbar;

    //    DatePickerDialog
    private int mYear, mMonth, mDay;
    /**
     * isEpisodeFlag is true while the episodes tab is active, which is the default. isDateSelected
     * is true from onDateSet until the close icon is tapped, and while it is true, tab and season
     * changes apply the date filter.
     */
    private boolean isEpisodeFlag = true, isDateSelected = false;

    //    episode and promos list selected_date
    public static ArrayList<Episode> episodeArrayListTemp, globalepisodeArrayList;
    /**
     * Result of the latest date filter. When it is not empty, its contents are copied into
     * episodeArrayListTemp.
     */
    public static ArrayList<Episode> episodeArrayList_selecteddate = new ArrayList<>();

    /**
     * True when PtcPunjabiParser reports that the first item's episodes can be filtered by date.
     * It decides whether the date control is visible.
     */
    private boolean isEpisodeAvailableByDate = false;

    /**
     * Zero-padded month and day text, built in onDateSet.
     */
    private String days, mnths;
    /**
     * The bitmap that createFile writes to disk for share(). It is assigned only in
     * getBitmapFromURL.
     */
    Bitmap thisurl;
    /**
     * List handed to VODFullScreenActivity. It is cleared before each add, so it holds exactly one
     * item when a player starts.
     */
    private ArrayList<VODModel> listOfVOD;
    /**
     * Ad flag and ad channel title copied from the tapped promo or episode. A flag of "1" routes
     * mp4 playback through VODFullScreenActivity.
     */
    String isadstitleon, ads_title;

    /**
     * Reads the saved session, binds the views, then reads the launch extras. The views are bound
     * before the request is sent because the response handler writes to them. The detail request
     * goes out only when Helper reports a connection; when offline, nothing more is loaded and no
     * message is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail_new);

        // Both default to Constant.EMPTY. They are sent as form fields with the detail request.
        user_id = CommonUtil.getStrPrefrenceValue(this, "user_id", Constant.EMPTY);
        access_token = CommonUtil.getStrPrefrenceValue(this, "access_token", Constant.EMPTY);

        initializeViews();

        // The extras describe the tapped slider item. Missing string extras stay null, and
        // image_url being null selects the fallback header in setBitmap.
        article_id = getIntent().getStringExtra("article_id");
        image_url = getIntent().getStringExtra("image_url");
        correctImgFlag = getIntent().getBooleanExtra("correctImgFlag", true);
        index = getIntent().getIntExtra("pos", 0);
        isLive = getIntent().getBooleanExtra("isLive", false);
        labelname = getIntent().getStringExtra("labelname");
        id = getIntent().getStringExtra("labelid");
        System.out.println("Punjabi Details  intent value===>" + article_id + image_url + correctImgFlag + index + isLive + labelname + id);
        context = this;
        listOfVOD = new ArrayList<>();
        listOfVOD.clear();

        // The parent colour is set now so the screen has its colour before the reply arrives.
        // setBitmap sets the same colour again.
        RelativeLayout relativelayout_VideodetailParent = findViewById(R.id.rl_parent_video_detail);
        relativelayout_VideodetailParent.setBackgroundColor(getResources().getColor(R.color.color_ptc_home));

        if (Helper.isConnected(this)) {
            postData_Detail(Request.Method.POST, Constant.PTC_SLIDER_DETAIL_URL);
        }
    }

    private Bitmap getBitmapFromURL(String realUrl) {
        URL url;
        try {
            url = new URL(ServerSetting.route(realUrl));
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
     * Posts the three form fields and shows the shared progress dialog while the request runs. The
     * reply is first compared with the literal "Fail". Otherwise it is parsed as JSON: code "605"
     * ends the session, and any other reply is parsed into content items that drive businessLogic.
     * Exceptions raised while handling the reply are caught and ignored.
     */
    private void postData_Detail(int method, String url) {
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response vexa punja").d(response);
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        return;
                    } else {
                        System.out.println("Punjabi Details  API===>" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            jsonObject.optString("message");
                            // Code "605" sends the user to SignIn with a cleared task, marks
                            // valid_user false and stops handling this response.
                            if (code.equals("605")) {
                                startActivity(new Intent(getApplicationContext(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(getApplicationContext(), "valid_user", false);
                                finish();
                                CustomProgress.getInstance(HomeShowDetailActivity.this).closeDialog();
                                return;
                            }

                            // The parsed segment is stored in SliderDataList first, and JsonParser
                            // reads the content items on the next line.
                            SliderDataList.getInstance().setmSegment(NewsListParser.SliderParse(response));
                            contentArrayList = JsonParser.getSliderContent();

                            // The date control is shown only when the first item's episodes
                            // support filtering by date.
                            ArrayList<Episode> episodeslist = contentArrayList.get(0).getEpisode();
                            isEpisodeAvailableByDate = PtcPunjabiParser.isEpisodeAvailableByDate(episodeslist);
                            if (isEpisodeAvailableByDate) {
                                img_calender_relative_layout.setVisibility(View.VISIBLE);
                            } else {
                                img_calender_relative_layout.setVisibility(View.GONE);
                            }

                            // With at least one item, its title, tags and description feed
                            // businessLogic. With none, tabs whose lists were never filled are
                            // hidden, and only the header image is set.
                            if (contentArrayList != null && contentArrayList.size() > 0) {
                                title = contentArrayList.get(0).getTitle();
                                tags = contentArrayList.get(0).getTags();
                                desc = contentArrayList.get(0).getDescription();
                                setBitmap();
                                businessLogic();
                            } else {
                                if (promosArrayList == null)
                                    rl_promos.setVisibility(View.GONE);
                                if (episodeArrayListTemp == null) {
                                    rl_episode.setVisibility(View.GONE);
                                    LinearLayout rl_spinner_parent = findViewById(R.id.rl_spinner);
                                    rl_spinner_parent.setVisibility(View.GONE);
                                }
                                setBitmap();
                            }
                        } catch (Exception e) {

                        }
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                // Closes the dialog once the reply has been handled, including after an exception
                // caught above.
                CustomProgress.getInstance(HomeShowDetailActivity.this).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").d("" + error);
                // On a network or server error the dialog is closed and the screen keeps its empty
                // layout.
                CustomProgress.getInstance(HomeShowDetailActivity.this).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form-encoded body of the POST.
                Map<String, String> map = new HashMap<>();
                map.put("article_id", article_id);
                map.put("user_id", user_id);
                map.put("access_token", access_token);
                return map;
            }
        };

        // Sets a 5000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Fills the screen from the first content item and the parser's episode and promo lists, then
     * attaches the tab, season, header and share listeners. The episodes tab opens first when at
     * least one season exists; otherwise the promos tab opens when promos exist. It writes
     * episodeArrayListTemp and globalepisodeArrayList, which onUpdateDialog, onDateSet and the
     * close icon later filter or restore.
     */
    private void businessLogic() {
        // Tab titles from the server are used when present. A missing or empty title falls back to
        // a fixed English label.
        if (contentArrayList.get(0).getEpisodeTabTitle() != null && !contentArrayList.get(0).getEpisodeTabTitle().isEmpty()) {
            txt_episode.setText(contentArrayList.get(0).getEpisodeTabTitle());
        } else {
            txt_episode.setText("EPISODES");
        }

        if (contentArrayList.get(0).getPromoTabTitle() != null && !contentArrayList.get(0).getPromoTabTitle().isEmpty()) {
            txt_promos.setText(contentArrayList.get(0).getPromoTabTitle());
        } else {
            txt_promos.setText("PROMOS & TRAILERS");
        }


        // Back opens HomeActivity and finishes this screen rather than returning to the screen
        // that launched it.
        RelativeLayout rl_imgvw_back = findViewById(R.id.rl_imgvw_back);
        rl_imgvw_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Adapter changes do not resize the list. Nested scrolling is off so the list scrolls
        // together with its parent.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Adds a thin separator between rows. The colour is white with alpha 0x1A, roughly 10
        // percent.
        SeparatorDecoration decoration = new SeparatorDecoration(this, Color.parseColor("#1Affffff"), 1.5f);
        recyclerView.addItemDecoration(decoration);
        if (tags != null) {
            // Turns a comma list into a dotted one. For example, "Drama,Family" becomes "Drama .
            // Family".
            tags = tags.replaceAll(",", " . ");
            txtvw_video_metadata.setText(tags);
        }
        if (desc != null) {
            txtvw_video_desc.setText(desc);
        }
        //    store season value in spinner
        Spinner sitemSpinner = findViewById(R.id.spinner_contenttype);
        // Season names come from the parser's episode list. The first season becomes the selected
        // one shown in the spinner label, which later calls read back as the current season.
        ArrayList<Episode> episodeArrayList = JsonParser.getPunjabiSliderEpisode();
        seasonAL = JsonParser.fetchSliderSeasonAL(episodeArrayList);
        if (seasonAL != null && !seasonAL.isEmpty()) {
            txtvw_spinner.setText(seasonAL.get(0));
            if (seasonAL.size() > 0) {
                LinearLayout rl_spinner = findViewById(R.id.rl_spinner);
                rl_spinner.setVisibility(View.VISIBLE);
                rl_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Create an instance of SeasonChooserFragmentDialog and show it
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // Removes any season dialog still attached under the same tag so two
                        // dialogs never stack. The new dialog receives the season list and the
                        // current label.
                        Fragment prev = fragmentManager.findFragmentByTag("seasonDialog");
                        if (prev != null) {
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.remove(prev).commit();
                        }
                        seasonChooserFragmentDialog = SeasonChooserFragmentDialog.newInstance(context, seasonAL, txtvw_spinner.getText().toString());
                        seasonChooserFragmentDialog.setCancelable(true);
                        seasonChooserFragmentDialog.show(fragmentManager, "seasonDialog");
                    }
                });
            }
        } else {
            // With no seasons, the spinner is made invisible but keeps its space, and both
            // containers are asked to lay out again.
            LinearLayout rl_spinner = findViewById(R.id.rl_spinner);
            rl_spinner.setVisibility(View.INVISIBLE);
            LinearLayout rl_parent_spinner = findViewById(R.id.rl_parent_spinner);
            rl_parent_spinner.requestLayout();
            rl_spinner.requestLayout();
        }

        // A non-null promo list shows the promos tab even when the list is empty. Later lines hide
        // the tab only when the list is null.
        promosArrayList = JsonParser.getSliderPromos();
        if (promosArrayList != null) {
            rl_promos.setVisibility(View.VISIBLE);
        } else {
            rl_promos.setVisibility(View.GONE);
        }

        // Chooses the first tab. When seasons exist, the list shows the selected season's
        // episodes. globalepisodeArrayList is a separate copy, so filtering episodeArrayListTemp
        // in place later does not change it.
        if (seasonAL != null && !seasonAL.isEmpty()) {
            episodeArrayListTemp = JsonParser.getSliderEpisodeSeason(JsonParser.getPunjabiSliderEpisode(), txtvw_spinner.getText().toString());
            globalepisodeArrayList = new ArrayList<>();
            globalepisodeArrayList.addAll(episodeArrayListTemp);
            if (episodeArrayListTemp != null && episodeArrayListTemp.size() > 0) {
                // When the season has episodes, the episodes tab is marked active with its bar and
                // bold label, and the list is shown.
                rl_episode.setVisibility(View.VISIBLE);

                ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.VISIBLE);

                ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            } else {
                rl_episode.setVisibility(View.GONE);
            }
        } else if (promosArrayList != null && promosArrayList.size() > 0) {
            rl_promos.setVisibility(View.VISIBLE);
            txt_promos.setTypeface(null, Typeface.BOLD);
            LinearLayout rl_spinner = findViewById(R.id.rl_spinner);
            rl_spinner.setVisibility(View.INVISIBLE);
            ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
            imgvw_bar_episode.setVisibility(View.INVISIBLE);
            ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
            imgvw_bar_promos.setVisibility(View.VISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new PromosRecyclerAdapter(context, index, "promos", promosArrayList));
        }
        // Final check: a null list hides its tab, whichever branch ran above.
        if (promosArrayList == null) {
            rl_promos.setVisibility(View.GONE);
        }
        if (episodeArrayListTemp == null) {
            rl_episode.setVisibility(View.GONE);
        }

        RelativeLayout rl_top_content = findViewById(R.id.rl_top_content);
        rl_top_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promosArrayList != null && !promosArrayList.isEmpty()) {
                    // The top area plays only the first promo. ".m3u8" goes to PTCcommonPlayer.
                    // ".mp4" goes to the ad screen when isadstitleon is "1", otherwise to
                    // PTCcommonPlayer. Other paths do nothing.
                    if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                        context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(promosArrayList.get(0).getPath())));
                    } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                        listOfVOD.clear();
                        listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(),
                                promosArrayList.get(0).getImage(), promosArrayList.get(0).getId()));
                        // Any ad flag other than "1" plays the promo directly in PTCcommonPlayer.
                        isadstitleon = promosArrayList.get(0).getIsadstitleon();
                        ads_title = promosArrayList.get(0).getAds_title();
                        if (isadstitleon.equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                    .putExtra("channelName", ads_title)
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName", context.getPackageName()));
                        } else {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(promosArrayList.get(0).getPath())));
                        }
                    }
                }
            }
        });
        // Without a title, the app name is shown.
        if (title != null) {
            TextView txtvw_title = findViewById(R.id.txtvw_title);
            txtvw_title.setText(title);
        } else {
            TextView txtvw_title = findViewById(R.id.txtvw_title);
            txtvw_title.setText(getResources().getString(R.string.app_name));
        }

        // The episodes label is bold by default, matching the initial isEpisodeFlag value of true.
        txt_episode.setTypeface(null, Typeface.BOLD);
        txt_promos.setTypeface(null, Typeface.NORMAL);
        // Switches to episodes. It recomputes the selected season's episodes from the parser and,
        // when a date is set, keeps only that day's episodes. With no seasons the list is emptied.
        txt_episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEpisodeFlag = true;
                ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.VISIBLE);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                if (!seasonAL.isEmpty()) {
                    LinearLayout rl_spinner = findViewById(R.id.rl_spinner);
                    rl_spinner.setVisibility(View.VISIBLE);
                    episodeArrayListTemp = JsonParser.getSliderEpisodeSeason(JsonParser.getPunjabiSliderEpisode(), txtvw_spinner.getText().toString());
                    // This filter runs on every tap, but its result is used only when
                    // isDateSelected is true. Without a chosen date, the label holds the
                    // select-date prompt.
                    episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());
                    msgtxtvw.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (isDateSelected) {
                        // When no episode on the chosen day matches, the list is hidden and the
                        // message and snackbar appear, but episodeArrayListTemp keeps the whole
                        // season.
                        if (episodeArrayList_selecteddate.isEmpty()) {
                            msgtxtvw.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG);
                            snackbar.show();
                        } else {
                            // Copies the matches into episodeArrayListTemp in place, so the shared
                            // static list matches what is shown.
                            episodeArrayListTemp.clear();
                            episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                            EpisodeRecyclerAdapter episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodeArrayListTemp);
                            recyclerView.setAdapter(episodeRecyclerAdapter);
                        }

                    } else {
                        EpisodeRecyclerAdapter episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodeArrayListTemp);
                        recyclerView.setAdapter(episodeRecyclerAdapter);
                    }
                } else {
                    recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));
                }
            }
        });
        // Switches to promos. Promos have no seasons, so the spinner is hidden but keeps its
        // space. The date filter is not applied to promos.
        txt_promos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEpisodeFlag = false;
                txt_episode.setTypeface(null, Typeface.NORMAL);
                txt_promos.setTypeface(null, Typeface.BOLD);
                LinearLayout rl_spinner = findViewById(R.id.rl_spinner);
                rl_spinner.setVisibility(View.INVISIBLE);
                LinearLayout rl_parent_spinner = findViewById(R.id.rl_parent_spinner);
                rl_parent_spinner.requestLayout();
                rl_spinner.requestLayout();

                ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.INVISIBLE);
                ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.VISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromosRecyclerAdapter(context, index, "promos", promosArrayList));
            }
        });

        // Shares the header image as currently drawn, together with the title, through ShareUtil.
        // The loading dialog is dismissed as soon as share returns.
        img_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    progressDialog = new ProgressDialog(HomeShowDetailActivity.this);
                    progressDialog.setMessage("loading..");
                    progressDialog.show();
                    ShareUtil share = new ShareUtil();
                    // The drawing cache is a snapshot of whatever the view shows at this moment.
                    imgvw_category.buildDrawingCache();
                    orginal = imgvw_category.getDrawingCache();
                    share.share(HomeShowDetailActivity.this, title, orginal);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds the fields used across the class and sends six views to onClick(View), which tells
     * them apart by reference. It runs in onCreate before the request, because the response
     * handler and businessLogic write to these fields.
     */
    private void initializeViews() {
        // Back opens HomeActivity and finishes this screen. businessLogic attaches the same
        // behaviour again once data arrives.
        RelativeLayout rl_imgvw_back = findViewById(R.id.rl_imgvw_back);
        rl_imgvw_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });

        imgvw_category = findViewById(R.id.imgvw_category);
        relativeLayoutParent = findViewById(R.id.rl_parent_video_detail);
        rl_episode = findViewById(R.id.rl_episode);
        rl_promos = findViewById(R.id.rl_promos);
        txt_episode = findViewById(R.id.txt_episode);
        txt_promos = findViewById(R.id.txt_promos);
        txtvw_video_metadata = findViewById(R.id.txtvw_video_metadata);
        txtvw_video_desc = findViewById(R.id.txtvw_video_desc);
        txtvw_spinner = findViewById(R.id.txtvw_spinner);
        msgtxtvw = findViewById(R.id.msgtxtvw);
        recyclerView = findViewById(R.id.recyclerView);
        img_share_relative_layout = findViewById(R.id.rl_share);
        img_like_relative_layout = findViewById(R.id.rl_fav);
        img_calender_relative_layout = findViewById(R.id.rl_date);
        imgvw_date = findViewById(R.id.imgvw_date);
        imgvw_date_close=findViewById(R.id.imgvw_date_close);
        txt_date=findViewById(R.id.txt_date);
        img_share_relative_layout.setOnClickListener(this);
        img_like_relative_layout.setOnClickListener(this);
        img_calender_relative_layout.setOnClickListener(this);
        imgvw_date.setOnClickListener(this);
        imgvw_date_close.setOnClickListener(this);
        txt_date.setOnClickListener(this);
        img_like = findViewById(R.id.imgvw_favourite);
    }

    /**
     * Receives the season chosen in SeasonChooserFragmentDialog. It sets the label and reloads
     * that season's episodes through PtcPunjabiParser from JsonParser.getHomeEpisode(id, index).
     * The unfiltered copy in globalepisodeArrayList is refreshed only when the new season is not
     * empty, so an empty season leaves the previous one in place. The episodes tab is marked
     * active in every path.
     */
    @Override
    public void onUpdateDialog(String season) {
        // Looks up the spinner label by id again. It is the same view that the txtvw_spinner field
        // refers to.
        TextView txtvw_spinner = findViewById(R.id.txtvw_spinner);
        txtvw_spinner.setText(season);
        episodeArrayListTemp = PtcPunjabiParser.getPtcPunjabiEpisodeSeason(JsonParser.getHomeEpisode(id, index), season);
        if (episodeArrayListTemp.size() > 0) {
            globalepisodeArrayList.clear();
            globalepisodeArrayList.addAll(episodeArrayListTemp);
        }
        // Filters by date only when a date has been picked and the label no longer shows the
        // select-date prompt.
        if (isDateSelected && (txt_date.getText().toString() != null && !txt_date.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_date)))) {
            ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
            imgvw_bar_episode.setVisibility(View.VISIBLE);
            ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
            imgvw_bar_promos.setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());
            // When episodes exist for that day, they replace the list and are shown.
            if (episodeArrayList_selecteddate.size() > 0) {
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                episodeArrayListTemp = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(JsonParser.getHomeEpisode(id, index), txt_date.getText().toString());
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                EpisodeRecyclerAdapter episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodeArrayListTemp);
                recyclerView.setAdapter(episodeRecyclerAdapter);
            } else {
                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                MyToast.getToast(this, getResources().getString(R.string.no_data_found));
                EpisodeRecyclerAdapter episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodeArrayListTemp);
                recyclerView.setAdapter(episodeRecyclerAdapter);
            }
        } else {
            ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
            imgvw_bar_episode.setVisibility(View.VISIBLE);
            ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
            imgvw_bar_promos.setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            EpisodeRecyclerAdapter episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodeArrayListTemp);
            recyclerView.setAdapter(episodeRecyclerAdapter);
        }
    }

    /**
     * After an episode tap, rebuilds the list from episodeArrayListTemp. Setting an empty adapter
     * first discards the old rows. Then, if payments are enabled, a return from the external
     * YouTube viewer by a user whose isPayment preference is false opens the billing screen once
     * and clears the flag. When payments are disabled, the toast appears on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (episodeclick) {
            episodeclick = false;
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));
            EpisodeRecyclerAdapter episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodeArrayListTemp);
            recyclerView.setAdapter(episodeRecyclerAdapter);
        }
        boolean ispayment = CommonUtil.getBooleanValueFromPrefs(HomeShowDetailActivity.this, "isPayment");
        CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
        boolean ispaymentallow = CommonUtil.getBooleanValueFromPrefs(HomeShowDetailActivity.this, "isPaymentStatus");
        if (ispaymentallow) {
            // isplayerexit is set by the "YouTube" branch of an episode tap, which opens the path
            // with ACTION_VIEW.
            if (Punjabi_VideoDetail.isplayerexit && !ispayment) {
                Punjabi_VideoDetail.isplayerexit = false;
                startActivity(new Intent(this, InAppBillingActivity.class));
            }
        } else {
            MyToast.getToast(getApplicationContext(), "Sorry! currently payment option is not allowed.Will inform you once it is available.");
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops casting, drops the context reference, clears CommonUtil's shared bitmap and removes
     * the header image from the view, then asks for a garbage collection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VidgyorStatusInit.stopCasting();
        context = null;
        CommonUtil.clearBitmap();
        imgvw_category.setImageBitmap(null);
        System.gc();
    }

    private void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Handles the views registered in initializeViews, comparing each one by reference. Share
     * sends the header snapshot with the title. Like only tints the icon and stores nothing. The
     * date icon and the date label both open the picker. The close icon clears the date filter.
     */
    @Override
    public void onClick(View v) {
        if (v == img_share_relative_layout) {
            try {
                progressDialog = new ProgressDialog(HomeShowDetailActivity.this);
                progressDialog.setMessage("loading..");
                progressDialog.show();
                ShareUtil share = new ShareUtil();
                imgvw_category.buildDrawingCache();
                orginal = imgvw_category.getDrawingCache();
                share.share(HomeShowDetailActivity.this, title, orginal);
                progressDialog.dismiss();


            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (v == img_like_relative_layout) {
            // The tint is visual only and is lost when the activity is recreated.
            img_like.setColorFilter(getApplicationContext().getResources().getColor(R.color.colorAccent));
        } else if (v == imgvw_date || v == txt_date) {
            Calender();
        } else if (v == imgvw_date_close) {
            isDateSelected = false;
            ImageView imgvw_date = findViewById(R.id.imgvw_date);
            TextView txt_date = findViewById(R.id.txt_date);
            txt_date.setText(getResources().getString(R.string.select_date));
            imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.color_vd_fav));
            imgvw_date_close.setVisibility(View.GONE);

            if (isEpisodeFlag) {
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(globalepisodeArrayList);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.VISIBLE);
                ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            }
        }
    }

    /**
     * Receives the day picked in the dialog opened by Calender. DatePicker counts months from 0,
     * so one is added before padding. For example, month index 2 and day 7 give "03" and "07", and
     * the label becomes the year followed by -03-07. The label, the red icon tint and the close
     * icon mark the filter as active even when no episode matches.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        if (monthOfYear < 10)
            mnths = "0" + monthOfYear;
        else
            mnths = "" + monthOfYear;
        if (dayOfMonth < 10)
            days = "0" + dayOfMonth;
        else
            days = "" + dayOfMonth;

        String info = year + "-" + mnths + "-" + days;
        System.out.println(info);
        // Filters globalepisodeArrayList, the unfiltered season that the reset in onClick also
        // restores, so an earlier date pick does not narrow the search.
        episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(globalepisodeArrayList, info);
        // Reassigns the field from the same view id, so later reads of txt_date see the new text.
        txt_date = findViewById(R.id.txt_date);
        txt_date.setText(info);
        ImageView imgvw_date = findViewById(R.id.imgvw_date);
        imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.red));
        imgvw_date_close.setVisibility(View.VISIBLE);
        isDateSelected = true;
        // On the episodes tab, the matches replace episodeArrayListTemp in place. On the promos
        // tab, only isDateSelected and the label are kept, and the filter is applied the next time
        // the episodes tab is opened.
        if (!episodeArrayList_selecteddate.isEmpty()) {

            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (isEpisodeFlag) {
                ImageView imgvw_bar_episode = findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.VISIBLE);
                ImageView imgvw_bar_promos = findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                EpisodeRecyclerAdapter episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodeArrayListTemp);
                recyclerView.setAdapter(episodeRecyclerAdapter);
            } else {
                System.out.println("promo selected");
            }
        } else {
            // Here the filtered list is empty, so isEpisodeFlag alone decides whether the message
            // and snackbar appear. On the promos tab nothing visible changes.
            if (isEpisodeFlag || !episodeArrayList_selecteddate.isEmpty()) {
                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG);
                snackbar.show();
            }

        }
    }

    /**
     * Loading dialog for sharing. The share click listeners create it, and share() dismisses it
     * after starting the chooser.
     */
    ProgressDialog progressDialog;

    /**
     * Builds the header. When an image URL exists, Picasso loads it into the category view resized
     * to 220 by 320, and a blurred copy of the view's drawing cache becomes the top area's
     * background. Without a URL, CommonUtil's universal bitmap is shown and blurred instead, and
     * any failure there is ignored. In both cases, a true correctImgFlag passes the blur through
     * adjustOpacity with 90.
     */
    private void setBitmap() {
        if (image_url != null) {
            Picasso.with(this).load(image_url).resize(220, 320).into(imgvw_category);
            ImageView imageView = findViewById(R.id.imgvw_category);
            imageView.buildDrawingCache();
            // Reads the view's current drawing cache right after the load request.
            orginal = imageView.getDrawingCache();
            blurredBitmap = BlurBuilder.blur(this, orginal);

            if (correctImgFlag) {
                alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
            } else {
                alphabitmap = blurredBitmap;
            }
            RelativeLayout rl_top_content = findViewById(R.id.rl_top_content);
            rl_top_content.setBackground(new BitmapDrawable(getResources(), alphabitmap));

            RelativeLayout relativelayout_VideodetailParent = findViewById(R.id.rl_parent_video_detail);
            relativelayout_VideodetailParent.setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
        } else {
            ImageView imageview_category = findViewById(R.id.imgvw_category);
            // Fallback path: the universal bitmap is used both for the image view and as the
            // source of the blur.
            imageview_category.setImageBitmap(CommonUtil.getUniversalBitmap());
            try {
                blurredBitmap = BlurBuilder.blur(this, CommonUtil.getUniversalBitmap());
                if (correctImgFlag) {
                    alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
                } else {
                    alphabitmap = blurredBitmap;
                }
                RelativeLayout rl_top_content = findViewById(R.id.rl_top_content);
                rl_top_content.setBackground(new BitmapDrawable(getResources(), alphabitmap));

                RelativeLayout relativelayout_VideodetailParent = findViewById(R.id.rl_parent_video_detail);
                relativelayout_VideodetailParent.setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens a DatePickerDialog on today's date with theme 5. This activity is the listener, so the
     * chosen day arrives in onDateSet, and cancelling triggers no callback.
     */
    public void Calender() {
        // Get Current Date

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, 5, this, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Writes thisurl to a file through createFile, exposes it under the app's FileProvider
     * authority, and offers it with a text and a subject through a chooser. The read-grant flag
     * lets the receiving app open the content URI.
     */
    public void share() throws IOException {
        Uri contentUri = FileProvider.getUriForFile(this, "com.weltator.myfileprovider", createFile());
        if (contentUri == null) {
            Toast.makeText(this, "file not genreted", Toast.LENGTH_SHORT).show();
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // Html.fromHtml turns the download line into styled text, which is appended to the
            // title line as plain text.
            String text = "Watch : " + title + " on VEXA TV\n" +
                    Html.fromHtml("Download Vexa TV:\nhttps://links.example/android (for Android Mobiles) and https://links.example/ios (for iOS Mobiles)");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out Vexa TV");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "Share images..."));
            progressDialog.dismiss();
        }
    }

    /**
     * Creates a uniquely named temp file in the files/shared folder, creating the folder if it is
     * missing, and writes thisurl into it. FileProvider.getUriForFile in share() throws
     * IllegalArgumentException for a folder not listed in the provider's paths.
     */
    private File createFile() throws IOException {
        Bitmap bitmap = thisurl;
        File shareFile = new File(getFilesDir(), "shared");
        shareFile.mkdirs();
        // createTempFile already creates the empty file. createNewFile then returns false and
        // leaves it unchanged.
        shareFile = File.createTempFile("picture", ".jpeg", shareFile);
        shareFile.createNewFile();
        writeBitmap(shareFile, bitmap);
        return shareFile;
    }

    /**
     * Compresses the bitmap as PNG into the file. PNG is lossless, so the quality value of 100 has
     * no effect. The stream is closed in the finally block even when opening or writing fails.
     */
    private static void writeBitmap(File file, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            close(fileOutputStream);
        }
    }

    /**
     * Closes quietly and accepts null, so writeBitmap can pass a stream that never opened.
     */
    private static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Lists promos with an image and a description. Row taps use the same player choice as the
     * header tap. Because the adapter is an inner class, taps read and write the activity's
     * listOfVOD, ad fields and labelname.
     */
    public class PromosRecyclerAdapter extends RecyclerView.Adapter<PromosRecyclerAdapter.PromoViewHolder> {
        private ArrayList<Promos> contentAL = new ArrayList<>();
        private String labelName;
        public Context mContext;

        public PromosRecyclerAdapter(Context context, int pos, String labelName, ArrayList<Promos> promosArrayList) {
            // Keeps the given list itself, not a copy.
            mContext = context;
            contentAL = promosArrayList;
        }

        @Override
        public PromosRecyclerAdapter.PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // infalte the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promos_list_item, parent, false);
            PromoViewHolder vh = new PromoViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(PromosRecyclerAdapter.PromoViewHolder holder, final int position) {
            // No load is started for a missing or empty image URL.
            if (contentAL.get(position).getImage() != null && contentAL.get(position).getImage().length() != 0)
                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_promo_listitem);

            holder.txt_promos_listitem.setText(contentAL.get(position).getDescription());
            holder.ll_parent_promo_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a path containing .m3u8 goes straight to PTCcommonPlayer. Any other
                    // path, not just .mp4, goes through the one-item VOD list and the ad flag.
                    if (contentAL.get(position).getPath().contains(".m3u8")) {
                        context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(contentAL.get(position).getPath())));
                    } else {
                        listOfVOD.clear();
                        listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(),
                                contentAL.get(position).getImage(), contentAL.get(position).getId()));
                        isadstitleon = contentAL.get(position).getIsadstitleon();
                        ads_title = contentAL.get(position).getAds_title();
                        // A flag of "1" sends the promo to VODFullScreenActivity under the ad
                        // title; any other value plays it directly.
                        if (isadstitleon.equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                    .putExtra("channelName", ads_title)
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName", context.getPackageName()));
                        } else {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(contentAL.get(position).getPath())));
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (contentAL == null && contentAL.size() > 0)
                return 0;
            else
                return contentAL.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        // create a viewholder class
        public class PromoViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout ll_parent_promo_listitem;
            private ImageView imgvw_promo_listitem;
            private TextView txt_promos_listitem;

            // create constructor to get widget reference
            public PromoViewHolder(View itemView) {
                super(itemView);
                ll_parent_promo_listitem = itemView.findViewById(R.id.ll_parent_promo_listitem);
                imgvw_promo_listitem = itemView.findViewById(R.id.imgvw_promo_listitem);
                txt_promos_listitem = itemView.findViewById(R.id.txt_promos_listitem);
            }
        }
    }

    /**
     * Lists episodes with a thumbnail, a watched-progress bar, the duration, the number and title,
     * the description and a badge, and sends taps to a player chosen by premium flag, player type
     * and path.
     */
    public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<EpisodeRecyclerAdapter.VideoDetailViewHolder> {

        private ArrayList<Episode> contentAL = new ArrayList<>();
        private String labelName, tag;
        private Context mContext;

        /**
         * Uses the given list directly, so in-place changes to episodeArrayListTemp appear on the
         * next bind. labelName copies the activity's labelname at construction, while the taps
         * read labelname directly.
         */
        public EpisodeRecyclerAdapter(Context context, ArrayList<Episode> episodeArrayList) {
            mContext = context;
            labelName = labelname;
            contentAL = episodeArrayList;
        }

        /**
         * Loads its rows from JsonParser.getPtcPunjabiEP using the label and position.
         */
        public EpisodeRecyclerAdapter(Context context, String labelNameHome, int pos, String tagame) {
            mContext = context;
            labelName = labelNameHome;
            contentAL = JsonParser.getPtcPunjabiEP(labelNameHome, pos);
        }

        @Override
        public EpisodeRecyclerAdapter.VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_list_item, parent, false);
            VideoDetailViewHolder vh = new VideoDetailViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(VideoDetailViewHolder holder, final int position) {

            // Holders are never recycled, so visibility set for one row cannot carry over to
            // another. This matters because the badge is only ever made visible, never hidden.
            holder.setIsRecyclable(false);

            if (contentAL.get(position).getImage() != null && contentAL.get(position).getImage().length() != 0) {
                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_videodetail_listitem);

                // Progress is computed only for rows that have an image. The duration must be
                // "h:m:s" with three numeric parts, and playback is in seconds. For example,
                // "01:02:03" gives 3*1000 + 2*60000 + 1*3600000 = 3,723,000 ms, and playback
                // "1861.5" gives 1,861,500 ms, so the bar shows 50.
                String str_time = contentAL.get(position).getDuration();
                String playback = contentAL.get(position).getPlayback();
                String[] units = str_time.split(":"); //will break the string up into an array
                //Parsing the time into milliseconds
                long timetoLong = Integer.parseInt(units[2]) * 1000 + Integer.parseInt(units[1]) * 60000 + Integer.parseInt(units[0]) * 3600000;
                // "0" and "0.00" mean playback has not started, and parsing is skipped.
                if (playback.equalsIgnoreCase("0.00") || playback.equalsIgnoreCase("0")) {
                    playbk = 0;
                } else {
                    playbk = Double.parseDouble(playback);
                    playbk = playbk * 1000;
                }
                Double timetoLong2 = Double.valueOf(timetoLong);
                // Dividing in doubles keeps the fraction. The int cast then truncates toward zero,
                // so 49.9 shows as 49.
                Double percent = (playbk / timetoLong2) * 100;
                Integer progress = (int) (double) percent;
                holder.progressbar_playback.setProgress(progress);
            }
            if (contentAL.get(position).getDuration() != null) {
                holder.txt_time_duration.setText(contentAL.get(position).getDuration());
            }
            if (contentAL.get(position).getEpisode_number() != null) {
                // Shown as number, dot, title. For example, 3 and "Pilot" give "3.Pilot".
                holder.txt_episode_listitem.setText(contentAL.get(position).getEpisode_number() + "." + contentAL.get(position).getTitle());
            }
            if (contentAL.get(position).getDescription() != null) {
                holder.txt_episode_content_listitem.setText(contentAL.get(position).getDescription());
            }
            // The badge appears when the premium flag is "0", the same value that lets a tap play
            // without the payment check.
            if (contentAL.get(position).getIsPremium() != null && contentAL.get(position).getIsPremium().equalsIgnoreCase("0")) {
                holder.txtvw_premium.setVisibility(View.VISIBLE);
                holder.imgvw_premium.setVisibility(View.VISIBLE);
            }
            holder.rl_parent_episode_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap sets episodeclick so that onResume rebuilds the list. Flag "0"
                    // plays at once. Flag "1" plays only when the isPayment preference is true;
                    // otherwise the first promo plays instead. Any other flag does nothing. Within
                    // each case, "Internal" opens YoutubePlayerActivity with the YouTube id,
                    // "YouTube" opens the path externally and sets isplayerexit for onResume, and
                    // other types are matched by .m3u8 or .mp4 in the path.
                    boolean ispayment = CommonUtil.getBooleanValueFromPrefs(HomeShowDetailActivity.this, "isPayment");
                    episodeclick = true;
                    isPremium = contentAL.get(position).getIsPremium();
                    CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
                    contentAL.get(position).getEpisode_payment_type();

                    if (isPremium != null && isPremium.equalsIgnoreCase("0")) {
                        if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                            // Records in a static field of HomeSliderDetail which branch launched
                            // the YouTube player.
                            HomeSliderDetail.youtubeplayername = "HomeShowDetailActivity-1";
                            Intent intent = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
                            intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                            startActivity(intent);
                        } else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                            Punjabi_VideoDetail.isplayerexit = true;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                            mContext.startActivity(intent);
                        } else if (contentAL.get(position).getPath().contains(".m3u8")) {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(contentAL.get(position).getPath())));
                        } else if (contentAL.get(position).getPath().contains(".mp4")) {
                            // Free mp4: the resume position in milliseconds and the row position
                            // are saved to preferences, then PTCcommonPlayer starts with the show
                            // id, the playback values and the "HomeShowDetail" origin tag. There
                            // is no ad check on this path.
                            String playback = contentAL.get(position).getPlayback();
                            if (playback.equalsIgnoreCase("0.00") || playback.equalsIgnoreCase("0")) {
                                playbk = 0;
                            } else {
                                playbk = Double.parseDouble(playback);
                                playbk = playbk * 1000;
                            }
                            CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
                            CommonUtil.setIntPrefrenceValue(context, "position", position);

                            context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(contentAL.get(position).getPath()))
                                    .putExtra("show_id", contentAL.get(position).getId())
                                    .putExtra("type", "episode")
                                    .putExtra("player_title", labelname)
                                    .putExtra("playback", contentAL.get(position).getPlayback())
                                    .putExtra("playbacktype", contentAL.get(position).getPlaybacktype())
                                    .putExtra("navigationfromDetail", "HomeShowDetail"));
                        }
                    } else if (isPremium != null && isPremium.equalsIgnoreCase("1")) {
                        // Paid episodes follow the same player-type order as free ones.
                        if (ispayment) {
                            if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                                HomeSliderDetail.youtubeplayername = "HomeShowDetailActivity-2";
                                Intent intent = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
                                intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                                startActivity(intent);
                            } else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                                Punjabi_VideoDetail.isplayerexit = true;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                                mContext.startActivity(intent);
                            } else if (contentAL.get(position).getPath().contains(".m3u8")) {
                                context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(contentAL.get(position).getPath())));
                            } else if (contentAL.get(position).getPath().contains(".mp4")) {
                                String playback = contentAL.get(position).getPlayback();

                                // Paid mp4: saves the same preferences as the free case, but an ad
                                // flag of "1" sends the one-item VOD list to VODFullScreenActivity
                                // instead.
                                listOfVOD.clear();
                                listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(),
                                        contentAL.get(position).getImage(), contentAL.get(position).getId()));
                                isadstitleon = contentAL.get(position).getIsadstitleon();
                                ads_title = contentAL.get(position).getAds_title();
                                if (playback.equalsIgnoreCase("0.00") || playback.equalsIgnoreCase("0")) {
                                    playbk = 0;
                                } else {
                                    playbk = Double.parseDouble(playback);
                                    playbk = playbk * 1000;
                                }
                                CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
                                CommonUtil.setIntPrefrenceValue(context, "position", position);
                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                            .putExtra("channelName", ads_title)
                                            .putExtra("vodList", listOfVOD)
                                            .putExtra("packageName", context.getPackageName()));
                                } else {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(contentAL.get(position).getPath()))
                                            .putExtra("show_id", contentAL.get(position).getId())
                                            .putExtra("type", "episode")
                                            .putExtra("player_title", labelname)
                                            .putExtra("playback", contentAL.get(position).getPlayback())
                                            .putExtra("playbacktype", contentAL.get(position).getPlaybacktype())
                                            .putExtra("navigationfromDetail", "HomeShowDetail"));
                                }

                            }
                        } else {
                            // A premium episode without payment falls back to the first promo,
                            // using the same rules as the header tap. With no promos, the tap does
                            // nothing.
                            if (promosArrayList != null && !promosArrayList.isEmpty()) {
                                if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(promosArrayList.get(0).getPath())));
                                } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                                    listOfVOD.clear();
                                    listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(),
                                            promosArrayList.get(0).getImage(), promosArrayList.get(0).getId()));
                                    isadstitleon = promosArrayList.get(0).getIsadstitleon();
                                    ads_title = promosArrayList.get(0).getAds_title();
                                    if (isadstitleon.equalsIgnoreCase("1")) {
                                        context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                                .putExtra("channelName", ads_title)
                                                .putExtra("vodList", listOfVOD)
                                                .putExtra("packageName", context.getPackageName()));
                                    } else {
                                        context.startActivity(new Intent(context, PTCcommonPlayer.class).putExtra("player_title", labelname).setData(Uri.parse(promosArrayList.get(0).getPath())));
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // The like button is hidden on every row. Its listener only tints the icon.
            holder.episodeimg_like.setVisibility(View.GONE);
            holder.episodeimg_like.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    holder.episodeimg_like.setColorFilter(getApplicationContext().getResources().getColor(R.color.colorAccent));
                }
            });
            holder.episoderl_share_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        // Passes this episode's image URL and title to MyAsyncForBitmap, run with
                        // this activity.
                        MyAsyncForBitmap async_caller = new MyAsyncForBitmap(HomeShowDetailActivity.this);
                        async_caller.execute(contentAL.get(position).getImage(), contentAL.get(position).getTitle());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (contentAL == null)
                return 0;
            else
                return contentAL.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        // create a viewholder class
        public class VideoDetailViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_episode, txt_promos, txtvw_video_metadata;
            public ImageView imgvw_videodetail_listitem;
            public ProgressBar progressbar_playback;
            public ImageView imgvw_premium;
            public TextView txtvw_premium;
            public TextView txt_episode_listitem, txt_time_duration, txt_episode_content_listitem;
            public ImageView episodeimg_like;
            private RelativeLayout rl_parent_episode_listitem;
            public RelativeLayout episoderl_share_layout;
            public RelativeLayout episoderl_like_layout;

            // create constructor to get widget reference
            public VideoDetailViewHolder(View itemView) {
                super(itemView);
                rl_parent_episode_listitem = itemView.findViewById(R.id.rl_parent_episode_listitem);
                txtvw_premium = itemView.findViewById(R.id.txtvw_premium);
                imgvw_premium = itemView.findViewById(R.id.imgvw_premium);
                progressbar_playback = itemView.findViewById(R.id.progressbar_playback);
                imgvw_videodetail_listitem = itemView.findViewById(R.id.imgvw_episode);
                txt_episode_listitem = itemView.findViewById(R.id.txt_episode_listitem);
                txt_time_duration = itemView.findViewById(R.id.txt_time_duration);
                txt_episode_content_listitem = itemView.findViewById(R.id.txt_episode_content_listitem);
                episoderl_share_layout = itemView.findViewById(R.id.rl_share);
                episoderl_like_layout = itemView.findViewById(R.id.rl_fav);
                episodeimg_like = itemView.findViewById(R.id.imgvw_favourite);
            }
        }
    }
}
