/*
 * Shows the detail screen for one home-slider item: onCreate reads intent extras and the stored
 * user_id and access_token, then postData_Detail posts them with article_id through Volley. A
 * successful response is parsed into contentArrayList, and only its first element is used.
 * businessLogic then fills the title, tags and description, builds the season chooser and the
 * episode and promo tabs, and wires their click handlers, after which setBitmap draws the artwork
 * and the blurred background. The static episodeArrayListTemp holds the list on screen, while
 * globalepisodeArrayList keeps the full list for the current season so that date filtering can be
 * undone. isEpisodeFlag and isDateSelected decide whether a date pick, a tab tap or a season
 * change narrows that list. The two inner adapters send a tapped row to a player chosen by player
 * type, path extension, premium flag and the stored payment flag.
 */
package com.weltator.ui.homescreen;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.util.LruCache;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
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
import com.weltator.util.SliderBitmap;
import com.weltator.view_animations.BlurBuilder;
import com.weltator.view_animations.SeparatorDecoration;
import com.squareup.picasso.Picasso;
import com.vidgyor.activity.VODFullScreenActivity;
import com.vidgyor.livemidroll.vidgyorPlayerManager.VidgyorStatusInit;
import com.vidgyor.model.VODModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONObject;

/**
 * Open Slider Detail
 */
public class HomeSliderDetail extends AppCompatActivity implements SeasonChooserFragmentDialog.DialogListener,
        DatePickerDialog.OnDateSetListener,
        View.OnClickListener {

    /**
     * Holds the episode list currently bound to the recycler. Date filters and season changes
     * clear and refill it in place, so adapters built on it show the new rows once they are
     * rebound. Being static, it keeps its contents after this screen is destroyed.
     */
    public static ArrayList<Episode> episodeArrayListTemp;
    /**
     * Set to "HomeSliderDetail-1" for free rows or "HomeSliderDetail-2" for paid rows just before
     * YoutubePlayerActivity starts. Being static, it keeps the last value written.
     */
    public static String youtubeplayername = "";
    public Context context;
    /**
     * Read from the "correctImgFlag" extra with true as the default. In setBitmap it decides
     * whether the blurred artwork goes through CommonUtil.adjustOpacity with 90 or is used
     * unchanged.
     */
    public Boolean correctImgFlag;
    /**
     * Filled from JsonParser.getSliderContent after each successful response. Only index 0 is
     * read, for the title, tags, description, tab titles, image and episodes.
     */
    public ArrayList<Content_> contentArrayList;
    public boolean isLive;
    /**
     * Copied from the tapped promo or paid episode just before playback. When the isadstitleon
     * field equals "1" (case-insensitive), the video opens in VODFullScreenActivity with ads_title
     * as the channel name instead of in PTCcommonPlayer.
     */
    String ads_title;
    String isadstitleon;
    SeasonChooserFragmentDialog seasonChooserFragmentDialog;
    private RelativeLayout rl_episode, rl_promos;
    private TextView txt_episode, txt_promos;
    private TextView msgtxtvw, txt_date;
    private TextView txtvw_video_metadata;
    private TextView txtvw_video_desc;
    private TextView txtvw_spinner;
    private String tags;
    private String title;
    private String image_url;
    /**
     * Read from the "pos" extra with 0 as the default, and passed to every PromosRecyclerAdapter
     * that is created.
     */
    private int index;
    private String desc;
    /**
     * alphabitmap, blurredBitmap and orginal hold the stages of setBitmap's pipeline: orginal is
     * the artwork, blurredBitmap is its blurred copy, and alphabitmap is the blurred copy,
     * opacity-adjusted when correctImgFlag is set.
     */
    private Bitmap alphabitmap;
    private Bitmap blurredBitmap;
    private Bitmap orginal;
    private ImageView imgvw_category;
    private RecyclerView recyclerView;
    /**
     * Season names taken from the slider episodes; the first entry selects the initial episode
     * list. When this is null or empty, the season row is hidden and promos become the default
     * tab.
     */
    private ArrayList<String> seasonAL = null;

    /**
     * The full episode list for the selected season. It is not narrowed by the date filter, so the
     * close icon restores from it and onDateSet always filters it afresh. onUpdateDialog replaces
     * it only when the new season has at least one episode.
     */
    private ArrayList<Episode> globalepisodeArrayList = null;
    /**
     * Result of the most recent date filter; its emptiness decides whether the list or the no-data
     * message is shown.
     */
    private ArrayList<Episode> episodeArrayList_selecteddate = new ArrayList<Episode>();
    private LinearLayout img_calender_relative_layout;
    private RelativeLayout img_share_relative_layout;
    private RelativeLayout img_like_relative_layout, relativeLayoutParent;
    private ImageView imgvw_date, imgvw_date_close;
    /**
     * True while the episodes tab is active. A picked date replaces the visible list only in that
     * case, and closing the date filter restores episodes only in that case.
     */
    private boolean isEpisodeFlag = true;

    // In-memory bitmap cache
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Set by onDateSet and cleared by the close icon. The episodes tab and season changes reapply
     * the filter using the date text while this is true.
     */
    private boolean isDateSelected = false;
    /**
     * True when PtcPunjabiParser reports that the loaded episodes can be filtered by date; it
     * controls whether the date control is visible.
     */
    private boolean isEpisodeAvailableByDate = false;
    private Snackbar snackbar;

    /**
     * Promo list from JsonParser. When it is null, the promos tab is hidden. Its first entry is
     * played by the top-content tap and by a premium episode tap from a user who has not paid.
     */
    ArrayList<Promos> promosArrayList = null;
    /**
     * Set by an episode-row tap. The next onResume rebinds the list once and then clears this
     * flag.
     */
    boolean episodeclick=false;
    private int mYear, mMonth, mDay;
    private String mnths;
    private String days;

    /**
     * Playback position in milliseconds. It is shared by every row bind and click, so each use
     * first recomputes it from that row's playback value.
     */
    double playbk = 0;
    private String isPremium = Constant.EMPTY;

    private String access_token;
    private String user_id;
    private String article_id;
    private ArrayList<VODModel> listOfVOD;
    /**
     * Episode duration in milliseconds, shared across row binds. A row whose duration is null or
     * cannot be parsed leaves the previous row's value in place.
     */
    long total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // With a zero mask, Window.setFlags changes no window flag.
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_detail_new);
        listOfVOD = new ArrayList<>();
        listOfVOD.clear();
        // Views must be bound before the network callback and businessLogic use these fields.
        initializeViews();
        context = HomeSliderDetail.this;

        // Both values default to Constant.EMPTY and are sent as POST parameters with the detail
        // request.
        user_id = CommonUtil.getStrPrefrenceValue(HomeSliderDetail.this, "user_id", Constant.EMPTY);
        access_token = CommonUtil.getStrPrefrenceValue(HomeSliderDetail.this, "access_token", Constant.EMPTY);
        Intent intent = getIntent();
        // article_id is null when the extra is absent, and it goes into the request parameters as
        // it stands.
        article_id = intent.getStringExtra("article_id");
        image_url = intent.getStringExtra("image_url");
        correctImgFlag = intent.getBooleanExtra("correctImgFlag", true);
        index = intent.getIntExtra("pos", 0);
        isLive = intent.getBooleanExtra("isLive", false);

        // The detail request is sent only when Helper reports a connection. Without one, nothing
        // is loaded and the layout keeps its defaults.
        if (Helper.isConnected(HomeSliderDetail.this)) {
            // Method 1 is Volley's Request.Method.POST, so the map from getParams is sent as the
            // request body.
            postData_Detail(1, Constant.PTC_SLIDER_DETAIL_URL);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds the views this activity uses and registers the activity as the click listener for the
     * share, favourite and date views. onClick acts only on the date views, and businessLogic
     * later replaces the share listener with its own.
     */
    private void initializeViews() {

        rl_episode = (RelativeLayout) findViewById(R.id.rl_episode);
        rl_promos = (RelativeLayout) findViewById(R.id.rl_promos);
        txt_episode = (TextView) findViewById(R.id.txt_episode);
        txt_promos = (TextView) findViewById(R.id.txt_promos);
        txtvw_video_metadata = (TextView) findViewById(R.id.txtvw_video_metadata);
        txtvw_video_desc = (TextView) findViewById(R.id.txtvw_video_desc);
        txtvw_spinner = (TextView) findViewById(R.id.txtvw_spinner);
        imgvw_category = (ImageView) findViewById(R.id.imgvw_category);
        relativeLayoutParent = (RelativeLayout) findViewById(R.id.rl_parent_video_detail);
        msgtxtvw = (TextView) findViewById(R.id.msgtxtvw);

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
    }

    /**
     * Shows the progress dialog, posts the detail request and handles the reply on the main
     * thread. The dialog is closed on every path: the "605" branch closes it before returning, the
     * success and parse-error paths reach the close after the branch, and the error listener
     * closes it itself.
     */
    private void postData_Detail(final int method, String url) {

        CustomProgress.getInstance(this).openDialog(true);
        StringRequest stringRequest = new StringRequest(method, url,
                (String response) -> {
                    // A null body is only logged and the screen stays empty.
                    if (null != response) {
                        Log.d("Your Response", response);

                        // A literal "Fail" body produces the generic error toast, and no parsing
                        // happens.
                        if (response.equals("Fail")) {
                            MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        } else {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                String code = jsonObj.optString("code");
                                String message = jsonObj.optString("message");
                                // Response code "605" sends the user to SignIn in a new, cleared
                                // task, stores valid_user as false and finishes this screen. The
                                // return skips all parsing.
                                if(code.equals("605")){
                                    startActivity(new Intent(getApplicationContext(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    CommonUtil.setBooleanValueinPrefs(getApplicationContext(), "valid_user", false);
                                    finish();
                                    CustomProgress.getInstance(HomeSliderDetail.this).closeDialog();
                                    return;
                                }

                                // The parsed segment is stored in the SliderDataList singleton,
                                // and the content list is then taken from
                                // JsonParser.getSliderContent.
                                SliderDataList.getInstance().setmSegment(NewsListParser.SliderParse(response));
                                contentArrayList = JsonParser.getSliderContent();

                                ArrayList<Episode> episodeArrayList_temp = contentArrayList.get(0).getEpisode();
                                // The date control is shown only when the first content item's
                                // episodes can be filtered by date.
                                isEpisodeAvailableByDate = PtcPunjabiParser.isEpisodeAvailableByDate(episodeArrayList_temp);
                                if (isEpisodeAvailableByDate) {
                                    img_calender_relative_layout.setVisibility(View.VISIBLE);
                                } else {
                                    img_calender_relative_layout.setVisibility(View.GONE);
                                }

                                // Title, tags and description must be set before businessLogic,
                                // which reads them. setBitmap runs after it so that the views
                                // businessLogic sets up are in place.
                                if (contentArrayList != null && contentArrayList.size() > 0) {

                                    title = contentArrayList.get(0).getTitle();
                                    tags = contentArrayList.get(0).getTags();
                                    desc = contentArrayList.get(0).getDescription();

                                    businessLogic();
                                    setBitmap();

                                } else {
                                    // With no content, tabs whose lists are null and the season
                                    // row are hidden. setBitmap still runs so the fallback artwork
                                    // is drawn.
                                    if (promosArrayList == null) {
                                        rl_promos.setVisibility(View.GONE);

                                    }
                                    if (episodeArrayListTemp == null) {
                                        rl_episode.setVisibility(View.GONE);
                                        LinearLayout ll=(LinearLayout)findViewById(R.id.rl_spinner);
                                        ll.setVisibility(View.GONE);
                                    }
                                    setBitmap();
                                }


                            } catch (Exception e) {
                            }
                        }
                    } else {
                        Log.d("Your Response", "Data Null");
                    }
                    // Reached after success, after a "Fail" body, after a null body and after any
                    // exception in parsing, which the empty catch above swallows.
                    CustomProgress.getInstance(HomeSliderDetail.this).closeDialog();
                },
                error -> {
                    // Volley errors are only logged, and the dialog is closed so the screen is not
                    // blocked.
                    Log.d("error is ", "" + error);
                    CustomProgress.getInstance(HomeSliderDetail.this).closeDialog();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("article_id", article_id);
                params.put("user_id", user_id);
                params.put("access_token", access_token);
                return params;
            }
        };

        // Each attempt times out after 5000 ms and one retry is made, with Volley's default
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        // Registers this activity as a finish listener on the shared request queue.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the date text or the date icon opens the picker. Its result arrives in
        // onDateSet.
        if (v == txt_date || v == imgvw_date) {
            Calender();
        } else if (v == imgvw_date_close) {

            // The close icon resets the date state, restores the "select date" label and the icon
            // colour, and hides itself. On the episodes tab it refills the visible list from the
            // unfiltered season list and rebinds it.
            isDateSelected = false;
            txt_date.setText(getResources().getString(R.string.select_date));
            imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.color_vd_fav));
            imgvw_date_close.setVisibility(View.GONE);
            if (isEpisodeFlag == true) {

                // The static list is cleared and refilled in place, so the new adapter shows the
                // full season again.
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(globalepisodeArrayList);

                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                ImageView imgvw_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_episode.setVisibility(View.VISIBLE);
                ImageView imgvw_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_promos.setVisibility(View.INVISIBLE);

                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));

            }
        }
    }

    /**
     * Builds the detail view from the first content item. It sets the tab labels, header, tags and
     * description, decides between the season spinner and the promos default, binds the first
     * list, and wires the back, top-content, tab and share clicks. It expects contentArrayList to
     * hold at least one item.
     */
    private void businessLogic() {

        // Server tab titles are used when they are present and non-empty; otherwise the fixed
        // labels "EPISODES" and "PROMOS & TRAILERS" are shown.
        if(contentArrayList.get(0).getEpisodeTabTitle()!=null && !contentArrayList.get(0).getEpisodeTabTitle().isEmpty()) {
           txt_episode.setText(contentArrayList.get(0).getEpisodeTabTitle());
        }else{
            txt_episode.setText("EPISODES");
        }
        if(contentArrayList.get(0).getPromoTabTitle()!=null && !contentArrayList.get(0).getPromoTabTitle().isEmpty()) {
            txt_promos.setText(contentArrayList.get(0).getPromoTabTitle());
        }else{
            txt_promos.setText("PROMOS & TRAILERS");
        }



        RelativeLayout parent_layout_back = (RelativeLayout) findViewById(R.id.rl_imgvw_back);
        parent_layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Back starts HomeActivity and then finishes this screen, instead of only leaving
                // it.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();

            }
        });

        recyclerView= (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeSliderDetail.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setNestedScrollingEnabled(false);

        // Draws a translucent white divider (alpha 0x1A) between rows.
        SeparatorDecoration decoration = new SeparatorDecoration(HomeSliderDetail.this, Color.parseColor("#1Affffff"), 1.5f);
        recyclerView.addItemDecoration(decoration);


        if (tags != null) {
            // Commas in the tags become " . " separators, so "drama,comedy" is shown as "drama .
            // comedy".
            this.tags = tags.replaceAll(",", " . ");
            txtvw_video_metadata.setText(tags);
        }
        if (desc != null) {
            this.txtvw_video_desc.setText(desc);
        }

        Spinner spinner = (Spinner) findViewById(R.id.spinner_contenttype);

        // The season names come from the slider episodes held by JsonParser.
        seasonAL = JsonParser.fetchSliderSeasonAL(JsonParser.getPunjabiSliderEpisode());
        if (seasonAL != null && !seasonAL.isEmpty()) {

            // The first season is preselected, and the episode list below loads for it through the
            // spinner text.
            txtvw_spinner.setText(seasonAL.get(0));
            if (seasonAL.size() > 0) {
                LinearLayout ll=(LinearLayout)findViewById(R.id.rl_spinner);
                ll.setVisibility(View.VISIBLE);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any earlier "seasonDialog" fragment is removed first so only one chooser
                        // is shown. The chosen season comes back through onUpdateDialog.
                        FragmentManager fm = getSupportFragmentManager();
                        Fragment prev = fm.findFragmentByTag("seasonDialog");
                        if (prev != null) {
                            fm.beginTransaction().remove(prev).commit();
                        }
                        seasonChooserFragmentDialog = SeasonChooserFragmentDialog.newInstance(context, seasonAL, txtvw_spinner.getText().toString());
                        seasonChooserFragmentDialog.setCancelable(true);
                        seasonChooserFragmentDialog.show(fm, "seasonDialog");

                    }
                });
            }

        } else {
            // With no seasons, the spinner row becomes INVISIBLE, so it keeps its space, and the
            // parent and row are asked to lay out again.
            LinearLayout linearLayout=(LinearLayout)findViewById(R.id.rl_spinner);
            linearLayout.setVisibility(View.INVISIBLE);
            linearLayout=(LinearLayout)findViewById(R.id.rl_parent_spinner);
            linearLayout.requestLayout();
            linearLayout=(LinearLayout)findViewById(R.id.rl_spinner);
            linearLayout.requestLayout();
        }


        promosArrayList = JsonParser.getSliderPromos();
        // The promos tab is shown when the list is non-null, even if it is empty.
        if (promosArrayList != null) {
            rl_promos.setVisibility(View.VISIBLE);
        } else {
            rl_promos.setVisibility(View.GONE);
        }


        // With no seasons, promos become the default tab, provided there is at least one promo;
        // the promo indicator is shown and the promos adapter is bound.
        if (seasonAL == null || seasonAL.isEmpty()) {
            ArrayList<Promos> promosArrayList = this.promosArrayList;
            if (promosArrayList != null && promosArrayList.size() > 0) {

                rl_promos.setVisibility(View.VISIBLE);
                txt_promos.setTypeface(null, Typeface.BOLD);
                LinearLayout linearLayout=(LinearLayout)findViewById(R.id.rl_spinner);
                linearLayout.setVisibility(View.INVISIBLE);

                ImageView imgvw_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_episode.setVisibility(View.INVISIBLE);
                ImageView imgvw_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_promos.setVisibility(View.VISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromosRecyclerAdapter(context ,index,  "promos", promosArrayList));
            }
        } else {

            // With seasons, the episodes for the spinner's season are loaded, and a separate copy
            // is kept in globalepisodeArrayList for later date filtering and restoring.
            episodeArrayListTemp = JsonParser.getSliderEpisodeSeason(JsonParser.getPunjabiSliderEpisode(), txtvw_spinner.getText().toString());
            globalepisodeArrayList = new ArrayList<Episode>();
            globalepisodeArrayList.addAll(episodeArrayListTemp);

            if (episodeArrayListTemp != null && episodeArrayListTemp.size() > 0) {

                rl_episode.setVisibility(View.VISIBLE);
                ImageView imgvw_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_episode.setVisibility(View.VISIBLE);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                ImageView imgvw_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_promos.setVisibility(View.INVISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));

            } else {
                rl_episode.setVisibility(View.GONE);
            }
        }

        // A final pass hides any tab whose list is null, whichever branch ran above.
        if (promosArrayList == null) {
            rl_promos.setVisibility(View.GONE);
        }
        if (episodeArrayListTemp == null) {
            rl_episode.setVisibility(View.GONE);
        }


        RelativeLayout rl_top_content = (RelativeLayout) findViewById(R.id.rl_top_content);
        // Tapping the top area plays the first promo. A path containing ".m3u8" opens
        // PTCcommonPlayer directly. A ".mp4" path is wrapped in a one-item VOD list and goes to
        // VODFullScreenActivity when isadstitleon is "1", otherwise to PTCcommonPlayer. Any other
        // path, or an empty list, does nothing.
        rl_top_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (promosArrayList == null || promosArrayList.isEmpty()) {

                } else if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                    context.startActivity(new Intent(context, PTCcommonPlayer.class)
                            .putExtra("show_id", "")
                            .putExtra("playbacktype", "")
                            .putExtra("player_title", title)
                            .setData(Uri.parse(promosArrayList.get(0).getPath())));
                } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                    // listOfVOD is cleared first, so only the tapped video is passed to
                    // VODFullScreenActivity.
                    listOfVOD.clear();
                    listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(),promosArrayList.get(0).getImage(),promosArrayList.get(0).getId()));

                    isadstitleon = promosArrayList.get(0).getIsadstitleon();
                    ads_title = promosArrayList.get(0).getAds_title();

                    if (isadstitleon.equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                .putExtra("channelName", ads_title)
                                .putExtra("vodList", listOfVOD)
                                .putExtra("packageName", context.getPackageName()));

                    } else {
                        context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                .putExtra("show_id", "")
                                .putExtra("player_title", title)
                                .putExtra("playbacktype","")
                                .setData(Uri.parse(promosArrayList.get(0).getPath())));
                    }

                }
            }
        });
        // When there is no title, the app name is shown in the header.
        if (title != null) {
            TextView txtvw_title = (TextView) findViewById(R.id.txtvw_title);
            txtvw_title.setText(title);
        } else {
            TextView txtvw_title = (TextView) findViewById(R.id.txtvw_title);
            txtvw_title.setText(getResources().getString(R.string.app_name));
        }


        // Sets the episodes label bold and the promos label normal after the tab choice above.
        txt_episode.setTypeface(null, Typeface.BOLD);
        txt_promos.setTypeface(null, Typeface.NORMAL);
        // The episodes tab reloads the selected season from the spinner text and filters it by the
        // date text. The filtered rows replace the list only while isDateSelected is true. An
        // empty result hides the list and shows the message and a snackbar. With no seasons, an
        // empty adapter is bound.
        txt_episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEpisodeFlag = true;
                ImageView is = (ImageView) findViewById(R.id.imgvw_bar_episode);
                is.setVisibility(View.VISIBLE);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                ImageView isd = (ImageView) findViewById(R.id.imgvw_bar_promos);
                isd.setVisibility(View.INVISIBLE);
                if (seasonAL.isEmpty()) {

                    recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));

                } else {

                    LinearLayout linearLayout=(LinearLayout)findViewById(R.id.rl_spinner);
                    linearLayout.setVisibility(View.VISIBLE);
                    episodeArrayListTemp = JsonParser.getSliderEpisodeSeason(JsonParser.getPunjabiSliderEpisode(), txtvw_spinner.getText().toString());
                    episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());
                    msgtxtvw.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    if (isDateSelected) {

                        if (episodeArrayList_selecteddate.isEmpty()) {
                            msgtxtvw.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found),
                                    Snackbar.LENGTH_LONG);
                            snackbar.show();
                        } else {
                            // The filtered rows are copied into the shared list in place, so the
                            // static list now holds only that date's episodes.
                            episodeArrayListTemp.clear();
                            episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
                        }
                    } else {
                        recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
                    }
                }
            }
        });

        // The promos tab clears isEpisodeFlag, hides the season row and binds the full promo list.
        // The date filter is not applied to promos.
        txt_promos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isEpisodeFlag = false;

                txt_episode.setTypeface(null, Typeface.NORMAL);
                txt_promos.setTypeface(null, Typeface.BOLD);
                LinearLayout linearLayout=(LinearLayout)findViewById(R.id.rl_spinner);
                linearLayout.setVisibility(View.INVISIBLE);
                linearLayout=(LinearLayout)findViewById(R.id.rl_parent_spinner);
                linearLayout.requestLayout();
                linearLayout=(LinearLayout)findViewById(R.id.rl_spinner);
                linearLayout.requestLayout();

                ImageView imgvw_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_episode.setVisibility(View.INVISIBLE);
                ImageView imgvw_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_promos.setVisibility(View.VISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromosRecyclerAdapter(context, index, "promos", promosArrayList));
            }
        });
        // Replaces the click listener set in initializeViews. It snapshots the artwork view's
        // drawing cache and passes it with the title to ShareUtil, and any exception is only
        // printed.
        img_share_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShareUtil shareUtil = new ShareUtil();
                    imgvw_category.buildDrawingCache();
                    orginal = imgvw_category.getDrawingCache();
                    shareUtil.share(HomeSliderDetail.this, title, orginal);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * Called by the season chooser with the picked season. It updates the spinner text and loads
     * that season's episodes. While a date is selected and the label is not the placeholder, it
     * shows only that date's episodes; otherwise it shows the whole season.
     */
    @Override
    public void onUpdateDialog(String season) {

        TextView txtvw_spinner = (TextView) findViewById(R.id.txtvw_spinner);
        txtvw_spinner.setText(season);

        episodeArrayListTemp = JsonParser.getPtcPunjabiEpisodeSeason(JsonParser.getPunjabiSliderEpisode(), season);
        // An empty season leaves globalepisodeArrayList holding the previous season, so closing
        // the date filter would restore those episodes.
        if(episodeArrayListTemp.size()>0){
            globalepisodeArrayList.clear();
            globalepisodeArrayList.addAll(episodeArrayListTemp);
        }
        if (isDateSelected && txt_date.getText().toString() != null && !txt_date.getText().toString()
                .equalsIgnoreCase(getResources().getString(R.string.select_date))) {

            ImageView imgvw_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
            imgvw_episode.setVisibility(View.VISIBLE);
            ImageView imgvw_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
            imgvw_promos.setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The new season's list is filtered, not the unfiltered copy, so the date filter
            // carries over to the season change.
            episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());
            if(episodeArrayList_selecteddate.size()>0){
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            }else {

                // When nothing matches, the shared list is emptied, the message view is shown, a
                // toast says no data was found, and an empty adapter is bound.
                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                MyToast.getToast(HomeSliderDetail.this, getResources().getString(R.string.no_data_found));
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));

            }
        }else{

            ImageView imgvw_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
            imgvw_episode.setVisibility(View.VISIBLE);
            ImageView imgvw_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
            imgvw_promos.setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.setAdapter(new    EpisodeRecyclerAdapter(context, episodeArrayListTemp));
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // After returning from an episode tap, the list is rebound once through an empty adapter
        // and then the current list, so every row is created and bound again.
        if(episodeclick){
            episodeclick=false;
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,  new ArrayList<Episode>()));
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
        }

        // When isPaymentStatus is false, a toast is shown on every resume. Otherwise, when
        // Punjabi_VideoDetail.isplayerexit is set and isPayment is false, the flag is reset and
        // InAppBillingActivity opens once.
        boolean isPayment = CommonUtil.getBooleanValueFromPrefs(HomeSliderDetail.this, "isPayment");
        String paymentTyp = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type" , Constant.EMPTY);
        boolean isPaymentStatus = CommonUtil.getBooleanValueFromPrefs(HomeSliderDetail.this, "isPaymentStatus");
        if(!isPaymentStatus){
            MyToast.getToast(getApplicationContext(), "Sorry! currently payment option is not allowed.Will inform you once it is available.");
        }else if(Punjabi_VideoDetail.isplayerexit == true) {
            if (isPayment == false) {
                Punjabi_VideoDetail.isplayerexit = false;
                startActivity(new Intent(HomeSliderDetail.this, InAppBillingActivity.class));
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        // Casting is stopped before super.onDestroy(). Afterwards the context is dropped, the
        // SliderBitmap bitmap is cleared and the artwork view releases its bitmap.
        VidgyorStatusInit.stopCasting();
        super.onDestroy();

        context = null;
        SliderBitmap.clearBitmap();
        imgvw_category.setImageBitmap(null);
        System.gc();
    }

    /**
     * Recycles the bitmap only when it is non-null and not already recycled, so calling it twice
     * is harmless.
     */
    private void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }

    /**
     * Receives the picked date from the picker opened by Calender. It formats the date as
     * year-MM-dd, filters the full season list by it and marks the date as selected. On the
     * episodes tab a non-empty result replaces the visible list. An empty result shows the no-data
     * message there, or only keeps the date UI on the promos tab.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // DatePicker months are zero-based, so 1 is added. Month index 2 and day 7 give "03" and
        // "07", and the text ends in "-03-07".
        int month1 = month + 1;
        if (month1 < 10) {
            this.mnths = "0" + month1;
        } else {
            this.mnths = "" + month1;
        }

        if (day < 10) {
            this.days = "0" + day;
        } else {
            this.days = "" + day;
        }
        String formattedDate = year + "-" + mnths + "-" + days;
        System.out.println(formattedDate);

        // The unfiltered season list is filtered rather than the visible one, so picking a second
        // date is not narrowed by the first.
        episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(globalepisodeArrayList, formattedDate);
        TextView txt_date = (TextView) findViewById(R.id.txt_date);
        txt_date.setText(formattedDate);

        imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.red));
        imgvw_date_close.setVisibility(View.VISIBLE);
        isDateSelected = true;

        if (!episodeArrayList_selecteddate.isEmpty()) {
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (isEpisodeFlag) {
                ImageView is = (ImageView) findViewById(R.id.imgvw_bar_episode);
                is.setVisibility(View.VISIBLE);
                ImageView isd = (ImageView) findViewById(R.id.imgvw_bar_promos);
                isd.setVisibility(View.INVISIBLE);
                // The shared list is refilled in place with the matching episodes and rebound.
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            } else {
                System.out.println("promo selected");
            }
        } else {

            // On the promos tab, an empty result only repeats the date label, icon colour and
            // close-icon state set above, and the promo list stays as it is.
            if (isEpisodeFlag != true && episodeArrayList_selecteddate.isEmpty()) {

                txt_date.setText(formattedDate);

                imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.red));
                imgvw_date_close.setVisibility(View.VISIBLE);
                isDateSelected = true;

            } else {

                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found),
                        Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    /**
     * Draws the artwork and background. With an image URL, Picasso loads it resized to 220x320
     * into imgvw_category, the view's drawing cache is taken, blurred with BlurBuilder and
     * opacity-adjusted when correctImgFlag is set, and Blurry renders the cached bitmap into the
     * top background view when it is non-null. Without one, the universal SliderBitmap is shown,
     * scaled to 220x320, blurred, and set as the top-content background.
     */
    private void setBitmap() {

        if (contentArrayList != null && contentArrayList.size() > 0 && contentArrayList.get(0).getImage() != null) {
            Picasso.with(this)
                    .load(contentArrayList.get(0).getImage())
                    .resize(220, 320)
                    .into(((ImageView) findViewById(R.id.imgvw_category)));

            // Picasso loads asynchronously, so the drawing cache taken next holds whatever the
            // view shows at this moment.
            alphabitmap=null;
            ((ImageView)findViewById(R.id.imgvw_category)).buildDrawingCache();
            orginal = ((ImageView) findViewById(R.id.imgvw_category)).getDrawingCache();
            blurredBitmap = BlurBuilder.blur(this, orginal);

            if (correctImgFlag) {
                alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
            } else {
                alphabitmap = blurredBitmap;
            }

            //setting background
            if (orginal!=null) {
                Blurry.with(context)
                        .from(orginal)
                        .into(((ImageView) findViewById(R.id.rl_top_bg_imgvw)));
                RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.rl_parent_video_detail);
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
            }

        } else {

            ((ImageView) findViewById(R.id.imgvw_category)).setImageBitmap(SliderBitmap.getUniversalBitmap());
            // The fallback bitmap is scaled with filtering to the same 220x320 size used for
            // loaded images.
            orginal = Bitmap.createScaledBitmap(SliderBitmap.getUniversalBitmap(), 220, 320, true);
            blurredBitmap = BlurBuilder.blur(this, orginal);
            if (correctImgFlag) {
                alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
            } else {
                alphabitmap = blurredBitmap;
            }
            ((RelativeLayout) findViewById(R.id.rl_top_content)).setBackground(new BitmapDrawable(getResources(), alphabitmap));
            RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.rl_parent_video_detail);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
        }

    }

    /**
     * Adds the bitmap only when the key has no entry yet, so the first bitmap stored for a key is
     * kept.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Returns the cached bitmap for the key, or null when there is none.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    private void shareTextUrl() {
        try {

            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            // Add data to the intent, the receiving app will decide what to do with it.
            share.putExtra(Intent.EXTRA_SUBJECT, "Check outPtc Play App");
            String shareText = "Download the Ptc Play app now to watch live tv and music: https://play.google.com/store/apps/details?id=com.weltator";
            share.putExtra(Intent.EXTRA_TEXT, this.title + "\n" + android.text.Html.fromHtml(shareText));
            share.setType("image/*");
            imgvw_category.buildDrawingCache();
            orginal = imgvw_category.getDrawingCache();
            String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), orginal, "", null);
            Uri uri = Uri.parse(pathofBmp);
            share.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(share, "Share text to..."));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Opens a date picker preset to today. This activity is the listener, so the picked date
     * arrives in onDateSet.
     */
    public void Calender() {

        final Calendar cldr = Calendar.getInstance();
        mYear = cldr.get(Calendar.YEAR);
        mMonth = cldr.get(Calendar.MONTH);
        mDay = cldr.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                HomeSliderDetail.this, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * super.onBackPressed() already finishes this activity, and finish() is called again after it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Binds Episode rows for the recycler. As an inner class it reads and writes activity state
     * such as title, promosArrayList, listOfVOD, playbk and total. It works on the list it was
     * given or loaded, and a row tap chooses a player from the row's premium flag, player type and
     * path.
     */
    public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<EpisodeRecyclerAdapter.VideoDetailViewHolder> {

        private Context mContext;
        private ArrayList<Episode> contentAL = new ArrayList<>();
        private String labelName;
        private String tag;

        /**
         * Loads its rows from JsonParser.getPtcPunjabiEP with the label and position. The type
         * argument is not stored.
         */
        public EpisodeRecyclerAdapter(Context mContext, String labelName,int pos, String type) {
            this.mContext = mContext;
            this.labelName = labelName;
            contentAL = JsonParser.getPtcPunjabiEP(labelName,pos);
        }

        /**
         * Keeps the given list by reference, so in-place changes to that list show once the
         * recycler rebinds.
         */
        public EpisodeRecyclerAdapter(Context context, ArrayList<Episode> contentAL) {
            this.mContext = context;
            this.contentAL = contentAL;

        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public EpisodeRecyclerAdapter.VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_list_item, parent, false);

            return new VideoDetailViewHolder(v);
        }

        @Override
        public void onBindViewHolder(EpisodeRecyclerAdapter.VideoDetailViewHolder holder, final int position) {

            // An image is loaded only for a non-empty URL; otherwise the holder keeps whatever
            // image it already had.
            if (contentAL.get(position).getImage() != null && contentAL.get(position).getImage().length() != 0) {
                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_videodetail_listitem);
            }

            String duration=contentAL.get(position).getDuration();
            String playback=contentAL.get(position).getPlayback();

            if(duration!=null){
                try {

                    // The duration must be "HH:MM:SS"; "01:02:03" gives 3600000 + 120000 + 3000 =
                    // 3723000 ms. A malformed value is logged, and total keeps its previous value.
                    String durationTokens[]=duration.split(":");
                    int seconds=Integer.parseInt(durationTokens[2])*1000 ;
                    int minutes=Integer.parseInt(durationTokens[1])*60000 ;
                    int hours=Integer.parseInt(durationTokens[0])*3600000 ;

                    total=(seconds+minutes+hours);
                }catch (Exception e){
                    Log.d("duration : ",""+e);
                }

            }

            // Playback is read as seconds, with "0" and "0.00" meaning none. "1861.5" becomes
            // 1861500 ms.
            if(playback!=null && !playback.equalsIgnoreCase("0.00") && !playback.equalsIgnoreCase("0")){
                playbk=Double.parseDouble(playback);
                playbk=playbk*1000;

            }else{
                playbk=0;
            }
            // The percentage is truncated to an int: 1861500 / 3723000 * 100 gives 50.
            Integer progressPercent =(int)((playbk/total)*100);
            holder.progressbar_playback.setProgress(progressPercent);

            if (contentAL.get(position).getDuration() != null) {
                holder.txt_time_duration.setText(contentAL.get(position).getDuration());
            }

            if(contentAL.get(position).getEpisode_number()!=null) {
                // The row label is the episode number, a dot and the title, such as "3.Title";
                // without a number the label is not set.
                holder.txt_episode_listitem.setText(contentAL.get(position).getEpisode_number()+"."+contentAL.get(position).getTitle());
            }
            if(contentAL.get(position).getDescription()!=null) {

                holder.txt_episode_content_listitem.setText(contentAL.get(position).getDescription());
            }
            // The premium badge views are made visible when isPremium equals "0"
            // (case-insensitive).
            if(contentAL.get(position).getIsPremium()!=null && contentAL.get(position).getIsPremium().equalsIgnoreCase("0")){
                holder.txtvw_premium.setVisibility(View.VISIBLE);
                holder.imgvw_premium.setVisibility(View.VISIBLE);

            }

            // The tap sets episodeclick for onResume. With isPremium "0", "Internal" opens
            // YoutubePlayerActivity, "YouTube" opens the path with ACTION_VIEW, ".m3u8" opens
            // PTCcommonPlayer, and ".mp4" stores the resume time and starts PTCcommonPlayer. With
            // "1", a paid user gets the same routing, and a user who has not paid gets the first
            // promo. Any other isPremium value does nothing.
            holder.rl_parent_episode_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean bln_payment = CommonUtil.getBooleanValueFromPrefs(HomeSliderDetail.this, "isPayment");
                    episodeclick=true;
                    isPremium=contentAL.get(position).getIsPremium();
                    String paymentTyp = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type" , Constant.EMPTY);
                    String episodePaymentType = contentAL.get(position).getEpisode_payment_type();

                    if (isPremium!=null && isPremium.equalsIgnoreCase("0")) {
                        if(contentAL!=null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")){
                            youtubeplayername = "HomeSliderDetail-1";
                            Intent intent = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
                            intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                            startActivity(intent);
                        }
                        else if (contentAL!=null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) { // external app youtube
                            // isplayerexit is set so that onResume can open billing for a user who
                            // has not paid when they return from the external view.
                            Punjabi_VideoDetail.isplayerexit = true;
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                            mContext.startActivity(myIntent);

                        }
                        else if (contentAL.get(position).getPath().contains(".m3u8")) {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .putExtra("player_title", title)
                                    .setData(Uri.parse(contentAL.get(position).getPath())));
                        } else if (contentAL.get(position).getPath().contains(".mp4")){
                            String playback=contentAL.get(position).getPlayback();
                            if(playback!=null && !playback.equalsIgnoreCase("0.00") && !playback.equalsIgnoreCase("0")){
                                playbk=Double.parseDouble(playback);
                                playbk=playbk*1000;
                            }else{
                                playbk=0;
                            }
                            // The "playbktime" preference receives the resume position in
                            // milliseconds and "position" receives the row index; both are written
                            // before the player starts.
                            CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
                            CommonUtil.setIntPrefrenceValue(context, "position", position);
                            context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(contentAL.get(position).getPath()))
                                    .putExtra("show_id", contentAL.get(position).getId())
                                    .putExtra("type", "episode")
                                    .putExtra("player_title", title)
                                    .putExtra("playback",contentAL.get(position).getPlayback())
                                    .putExtra("playbacktype",contentAL.get(position).getPlaybacktype())
                                    .putExtra("navigationfromDetail", "HomeSliderDetail"));

                        }

                    }else if (isPremium!=null && isPremium.equalsIgnoreCase("1")) {
                        if (bln_payment) {
                            // for paid users: check internal or external player
                            if(contentAL!=null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")){
                                youtubeplayername = "HomeSliderDetail-2";
                                Intent intent = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
                                intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                                startActivity(intent);
                            }
                            else if (contentAL!=null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) { // external app youtube
                                Punjabi_VideoDetail.isplayerexit = true;
                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                                mContext.startActivity(myIntent);

                            }
                            else if (contentAL.get(position).getPath().contains(".m3u8")) {
                                context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                        .putExtra("show_id", "")
                                        .putExtra("player_title", title)
                                        .putExtra("playbacktype", "")
                                        .setData(Uri.parse(contentAL.get(position).getPath())));
                            } else if (contentAL.get(position).getPath().contains(".mp4")){
                                String playback=contentAL.get(position).getPlayback();

                                // A paid ".mp4" row goes to VODFullScreenActivity when its
                                // isadstitleon is "1", otherwise to PTCcommonPlayer with the
                                // episode extras.
                                listOfVOD.clear();
                                listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(),contentAL.get(position).getImage(),contentAL.get(position).getId()));

                                isadstitleon = contentAL.get(position).getIsadstitleon();
                                ads_title = contentAL.get(position).getAds_title();
                                if(playback!=null && !playback.equalsIgnoreCase("0.00") && !playback.equalsIgnoreCase("0")){
                                    playbk=Double.parseDouble(playback);
                                    playbk=playbk*1000;
                                }else{
                                    playbk=0;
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
                                            .putExtra("show_id",  contentAL.get(position).getId())
                                            .putExtra("type", "episode")
                                            .putExtra("player_title", title)
                                            .putExtra("playback",contentAL.get(position).getPlayback())
                                            .putExtra("playbacktype",contentAL.get(position).getPlaybacktype())
                                            .putExtra("navigationfromDetail", "HomeSliderDetail"));
                                }
                            }

                        } else { // for non paid user

                            // A user who has not paid gets the first promo instead, routed as in
                            // the top-content tap; an empty or null promo list makes the tap do
                            // nothing.
                            if (promosArrayList == null || promosArrayList.isEmpty()) {

                            } else if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                                context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                        .putExtra("show_id", "")
                                        .putExtra("player_title", title)
                                        .putExtra("playbacktype", "")
                                        .setData(Uri.parse(promosArrayList.get(0).getPath())));
                            } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                                listOfVOD.clear();
                                listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(),promosArrayList.get(0).getImage(),promosArrayList.get(0).getId()));

                                isadstitleon = promosArrayList.get(0).getIsadstitleon();
                                ads_title = promosArrayList.get(0).getAds_title();

                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                            .putExtra("channelName", ads_title)
                                            .putExtra("vodList", listOfVOD)
                                            .putExtra("packageName", context.getPackageName()));

                                } else {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                            .putExtra("show_id", "")
                                            .putExtra("player_title", title)
                                            .putExtra("playbacktype", "")
                                            .setData(Uri.parse(promosArrayList.get(0).getPath())));
                                }

                            }

                        }
                    }
                }
            });
            holder.episoderl_share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // MyAsyncForBitmap receives the row's image URL and title to build the
                        // share.
                        new MyAsyncForBitmap(HomeSliderDetail.this).execute(contentAL.get(position).getImage(),contentAL.get(position).getTitle());


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows.
            return (null != contentAL ? contentAL.size() : 0);
        }

        /**
         * Holds the row views found in episode_list_item, including the premium badge, progress
         * bar and share button.
         */
        public class VideoDetailViewHolder extends RecyclerView.ViewHolder {

            public TextView txt_episode_listitem, txt_time_duration, txt_episode_content_listitem,txtvw_premium;
            public ImageView imgvw_videodetail_listitem,imgvw_premium;
            public TextView txt_episode, txt_promos;
            public TextView txtvw_video_metadata;
            private RelativeLayout rl_parent_episode_listitem;
            public RelativeLayout episoderl_share_layout;
            public ProgressBar progressbar_playback;


            public VideoDetailViewHolder(View v) {
                super(v);
                rl_parent_episode_listitem = (RelativeLayout) v.findViewById(R.id.rl_parent_episode_listitem);
                imgvw_premium = (ImageView) v.findViewById(R.id.imgvw_premium);
                txtvw_premium=(TextView) v.findViewById(R.id.txtvw_premium);
                progressbar_playback=(ProgressBar) v.findViewById(R.id.progressbar_playback);
                imgvw_videodetail_listitem = (ImageView) v.findViewById(R.id.imgvw_episode);
                txt_episode_listitem = (TextView) v.findViewById(R.id.txt_episode_listitem);
                txt_time_duration = (TextView) v.findViewById(R.id.txt_time_duration);
                txt_episode_content_listitem = (TextView) v.findViewById(R.id.txt_episode_content_listitem);
                episoderl_share_layout=(RelativeLayout) v.findViewById(R.id.rl_share);

            }
        }

    }

    /**
     * Binds Promos rows. A tapped promo with ".m3u8" in its path goes to PTCcommonPlayer, and
     * every other path goes through the VOD route, which depends on isadstitleon.
     */
    public class PromosRecyclerAdapter extends RecyclerView.Adapter<PromosRecyclerAdapter.PromoViewHolder> {

        public Context mContext;
        private ArrayList<Promos> contentAL = new ArrayList<>();
        private String labelName;


        /**
         * Keeps the given list by reference; pos and type are not stored.
         */
        public PromosRecyclerAdapter(Context mContext, int pos, String type, ArrayList<Promos> promosArrayList) {
            this.mContext = mContext;
            this.contentAL = promosArrayList;
        }

        @Override
        public PromosRecyclerAdapter.PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promos_list_item, parent, false);
            return new PromoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final PromosRecyclerAdapter.PromoViewHolder holder, final int position) {

            if (contentAL.get(position).getImage() != null && contentAL.get(position).getImage().length() != 0) {

                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_promo_listitem);

            }
            // The promo's description, not its title, is shown as the row text.
            holder.txt_promos_listitem.setText(contentAL.get(position).getDescription());

            holder.ll_parent_promo_listitem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Unlike the top-content tap, any path without ".m3u8" is treated as a VOD
                    // video, not only ".mp4".
                    if(contentAL.get(position).getPath().contains(".m3u8")){
                        context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                .putExtra("show_id","")
                                .putExtra("playbacktype","")
                                .putExtra("player_title", title)
                                .setData(Uri.parse(contentAL.get(position).getPath())));
                    }
                    else {
                        // The VOD list is reset so that only the tapped promo is handed to
                        // VODFullScreenActivity.
                        listOfVOD.clear();
                        listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(),contentAL.get(position).getImage(),contentAL.get(position).getId()));

                        isadstitleon = contentAL.get(position).getIsadstitleon();
                        ads_title = contentAL.get(position).getAds_title();

                        if (isadstitleon.equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                    .putExtra("channelName", ads_title)
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName", context.getPackageName()));

                        } else {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                    .putExtra("show_id","")
                                    .putExtra("player_title", title)
                                    .putExtra("playbacktype","")
                                    .setData(Uri.parse(contentAL.get(position).getPath())));
                        }
                    }
                }
            });
        }
        @Override
        public int getItemCount() {

            // A null promo list, which can reach this adapter from the promos tab, reports zero
            // rows.
            return (null == contentAL ? 0 : contentAL.size());
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Holds the row's clickable parent, thumbnail and text, found in promos_list_item.
         */
        public class PromoViewHolder extends RecyclerView.ViewHolder {

            private TextView txt_promos_listitem;
            private ImageView imgvw_promo_listitem;
            private RelativeLayout ll_parent_promo_listitem;


            public PromoViewHolder(View v) {
                super(v);
                ll_parent_promo_listitem = (RelativeLayout) v.findViewById(R.id.ll_parent_promo_listitem);
                imgvw_promo_listitem = (ImageView) v.findViewById(R.id.imgvw_promo_listitem);
                txt_promos_listitem = (TextView) v.findViewById(R.id.txt_promos_listitem);

            }
        }

    }


}
