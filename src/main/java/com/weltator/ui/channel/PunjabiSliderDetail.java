/*
 * Shows the detail screen for one slider item and lets the user browse and play its episodes and
 * promos. onCreate reads the item id and the saved user credentials, then postData_Detail posts
 * them and hands the reply to PtcPunjabiParser. On a good reply, businessLogic builds the Episodes
 * and Promos tabs, the season chooser and the click routes, and setBitmap draws the cover and its
 * blurred background. The season dialog (onUpdateDialog), the date picker (onDateSet) and the date
 * close button all change one shared list, episodeArrayListTemp, in place and rebind the adapter.
 * globalepisodeArrayList holds the unfiltered episodes of the current season, and every date
 * filter starts from it.
 */
package com.weltator.ui.channel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.model.PunjabiSliderList;
import com.weltator.custom.parser.JsonParser;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.network.MyAsyncForBitmap;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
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
 * The activity listens for three things: season picks from SeasonChooserFragmentDialog through
 * onUpdateDialog, date picks through onDateSet, and taps on the share, date and close views
 * through onClick. onClick tells these views apart by comparing references.
 */
public class PunjabiSliderDetail extends AppCompatActivity implements SeasonChooserFragmentDialog.DialogListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {


    private TextView txtvw_video_metadata,txtvw_spinner;
    private RelativeLayout rl_episode,rl_promos;
    private TextView txt_episode, txt_promos;
    private TextView txtvw_video_desc;
    private ImageView imgvw_category;
    private RecyclerView recyclerView;
    /**
     * Comes from the intent extra of the same name and defaults to true. setBitmap uses it to
     * decide whether the blurred cover is passed through CommonUtil.adjustOpacity with 90 or used
     * as it is.
     */
    public Boolean correctImgFlag = true;
    private RelativeLayout img_share_relative_layout;
    private RelativeLayout img_share_layout;
    private ImageView imgvw_date, imgvw_date_close;
    private LinearLayout img_calender_relative_layout;
    /**
     * Two-digit month and day strings that onDateSet builds when it formats the picked date as
     * year-month-day.
     */
    private String mnths, days;
    private Bitmap alphabitmap;
    private Bitmap orginal;
    private RelativeLayout relativeLayoutParent;
    private Bitmap blurredBitmap;
    /**
     * A bitmap cache whose budget is counted in kilobytes, not in entries. It is created in
     * onCreate and used only through addBitmapToMemoryCache and getBitmapFromMemCache.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    public Context context;
    private String article_id;
    private String user_id;
    private String access_token;
    /**
     * Read from the "pos" extra with a default of 0, then handed to every PromosRecyclerAdapter
     * this screen creates.
     */
    private int index;
    private String image_url;
    private String promo;
    private TextView txt_date;
    /**
     * True while the Episodes tab is the active one. The two tab click handlers set it. onDateSet
     * and the date close button check it before they touch the episode list.
     */
    private boolean isEpisodeFlag = true;
    private String desc;
    private String tags;
    /**
     * Season labels from JsonParser.fetchSliderSeasonAL. It stays null until businessLogic runs,
     * and an empty list means the item has no seasons.
     */
    private ArrayList<String> seasonAL = null;
    SeasonChooserFragmentDialog seasonChooserFragmentDialog;
    /**
     * The unfiltered episodes of the season now chosen. The date filter in onDateSet always reads
     * from this list, and the close button copies it back into episodeArrayListTemp to undo a
     * filter.
     */
    private ArrayList<Episode> globalepisodeArrayList = null;
    /**
     * Holds the result of the most recent date filter. It is copied into episodeArrayListTemp only
     * when it is non-empty and the Episodes tab is active.
     */
    private ArrayList<Episode> episodeArrayList_selecteddate = new ArrayList<Episode>();
    /**
     * A one-item list that is cleared and refilled before each launch of VODFullScreenActivity and
     * sent as the "vodList" extra.
     */
    private ArrayList<VODModel> listOfVOD;
    /**
     * True from a date pick until the close button is tapped. The Episodes tab click and
     * onUpdateDialog check it to decide whether to apply the date filter again.
     */
    private boolean isDateSelected = false;
    private TextView msgtxtvw;
    private Snackbar snackbar;
    public ArrayList<PunjabiContent> contentArrayList;
    public boolean isLive;

    private String episode;
    private int mDay;
    private int mMonth;
    private int mYear;
    /**
     * Decides whether the date row is shown. It needs a non-empty content list, and the parser
     * must report that the first item's episodes can be filtered by date.
     */
    private boolean isEpisodeAvailableByDate = false;
    private ImageView img_like;
    String ads_title;
    String isadstitleon;
    private String title;
    ArrayList<Promos> promosArrayList = null;
    /**
     * The list the episode adapter is bound to. It is static, so every instance of this activity
     * shares it. Filters change it in place with clear and addAll, so an adapter that holds it
     * sees the new contents.
     */
    public static ArrayList<Episode> episodeArrayListTemp;
    /**
     * Set when an episode row is tapped. onResume then clears it and rebinds the list, so the
     * progress bars show playback data that may have changed.
     */
    boolean episodeclick = false;
    /**
     * Playback position in milliseconds. It is worked out from the seconds string of an episode,
     * both to draw the progress bar and before an mp4 launch.
     */
    double playbk = 0;
    private String isPremium = Constant.EMPTY;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With a mask of 0, setFlags changes no window flag.
        getWindow().setFlags(0, 0);
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        // The budget is one eighth of the VM heap in kilobytes. For example, a 256 MB heap gives
        // 262144 KB, so the budget is 32768 KB. sizeOf returns the size in kilobytes too, so a
        // 220x320 ARGB_8888 bitmap (281600 bytes) counts as 275.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initializeViews, because every findViewById there
        // depends on it.
        setContentView(R.layout.video_detail_new);
        listOfVOD = new ArrayList<>();
        listOfVOD.clear();
        // context stays equal to this until onDestroy sets it to null. The adapters and click
        // listeners use it to start activities and build new adapters.
        context = this;
        initializeViews();
        // The user id and access token are read from preferences, with Constant.EMPTY when none is
        // stored. postData_Detail sends them as POST parameters.
        user_id = CommonUtil.getStrPrefrenceValue(this, "user_id",Constant.EMPTY);
        access_token = CommonUtil.getStrPrefrenceValue(this, "access_token",Constant.EMPTY);
        // article_id selects the item to load. image_url, correctImgFlag and pos are optional, and
        // isLive defaults to false.
        article_id = getIntent().getStringExtra("article_id");
        image_url = getIntent().getStringExtra("image_url");
        correctImgFlag = getIntent().getBooleanExtra("correctImgFlag", true);
        index = getIntent().getIntExtra("pos", 0);
        isLive = getIntent().getBooleanExtra("isLive", false);

        // Without a connection no request is made. The screen then keeps the values from its
        // layout, and no tabs or lists are filled.
        if (Helper.isConnected(this)) {
            postData_Detail(Request.Method.POST, Constant.PTC_SLIDER_DETAIL_URL);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Views Initialisation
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
        ImageView back = (ImageView) findViewById(R.id.img_back);
        // The back arrow starts HomeActivity and finishes this screen, so it does not depend on
        // what is below this activity on the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PunjabiSliderDetail.this, HomeActivity.class));
                finish();
            }
        });
        img_share_relative_layout = (RelativeLayout) findViewById(R.id.rl_share);
        img_calender_relative_layout = (LinearLayout) findViewById(R.id.rl_date);
        imgvw_date = (ImageView) findViewById(R.id.imgvw_date);
        imgvw_date_close = (ImageView) findViewById(R.id.imgvw_date_close);
        txt_date = (TextView) findViewById(R.id.txt_date);
        // The share row, the date row, the calendar icon, the close icon and the date text all go
        // to this activity's onClick. The date row itself matches no branch there.
        img_share_relative_layout.setOnClickListener(this);
        img_calender_relative_layout.setOnClickListener(this);
        imgvw_date.setOnClickListener(this);
        imgvw_date_close.setOnClickListener(this);
        txt_date.setOnClickListener(this);

        // RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A message view that takes the list's place when a date filter finds no episodes. Every
        // path that shows the list hides it again.
        msgtxtvw = (TextView) findViewById(R.id.msgtxtvw);
    }

    /**
     * Opens the progress dialog, then posts the credentials and article_id with Volley. Every path
     * through the listeners closes the dialog. The "Fail" and 605 branches close it and return
     * early. Every other reply, including a null or failing one, closes it at the end of
     * onResponse or in onErrorResponse.
     */
    private void postData_Detail(final int method, final String url) {
        CustomProgress customProgress = CustomProgress.getInstance(PunjabiSliderDetail.this);
        customProgress.openDialog(true);
        StringRequest strReq = new StringRequest(method,
                url, new Response.Listener<String>() {
            String result = "result";
            String message = "message";

            @Override
            public void onResponse(String response) {

                if (response != null) {
                    Log.d("Your Response", response);
                    // A plain "Fail" body is not JSON. It gets the generic error toast, and the
                    // method returns before any parsing.
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(PunjabiSliderDetail.this).closeDialog();
                        return;
                    }
                    else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resultValue = jsonObject.optString(result);
                            String code = jsonObject.optString("code");
                            String msg_value = jsonObject.optString(message);
                            // A reply whose code is 605 clears the valid_user preference and
                            // starts SignIn with NEW_TASK and CLEAR_TASK, which drops this task's
                            // back stack. It then finishes this activity.
                            if (code.equals("605")) {
                                startActivity(new Intent(getApplicationContext(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(getApplicationContext(), "valid_user", false);
                                finish();
                                customProgress.closeDialog();
                                return;
                            }
                            // PTC Parser
                             PunjabiSliderList.getInstance().setmSegment(PtcPunjabiParser.SliderParse(response));
                             contentArrayList = PtcPunjabiParser.getSliderContent();

                            // The size check comes first because of short-circuit evaluation, so
                            // get(0) is never reached on a null or empty list.
                            isEpisodeAvailableByDate = contentArrayList != null && !contentArrayList.isEmpty()
                                    && PtcPunjabiParser.isEpisodeAvailableByDate(contentArrayList.get(0).getEpisode());

                            if (isEpisodeAvailableByDate) {
                                img_calender_relative_layout.setVisibility(View.VISIBLE);
                            } else {
                                img_calender_relative_layout.setVisibility(View.GONE);
                            }
                            // With content, the tabs and lists are built before the cover is
                            // drawn. Without content, only the tab bars whose lists are still null
                            // are hidden, and setBitmap falls back to the universal bitmap.
                            if (contentArrayList != null && contentArrayList.size() > 0) {
                                title = contentArrayList.get(0).getTitle();
                                tags = contentArrayList.get(0).getTags();
                                desc = contentArrayList.get(0).getDescription();
                                businessLogic();
                                setBitmap();
                            } else {
                                if (promosArrayList == null){
                                    rl_promos.setVisibility(View.GONE);
                                }
                                // episodeArrayListTemp is static, so a list left by an earlier
                                // instance of this screen keeps the Episodes tab and spinner
                                // visible here.
                                if (episodeArrayListTemp == null){
                                    rl_episode.setVisibility(View.GONE);
                                    LinearLayout rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
                                    rl_spinner.setVisibility(View.GONE);
                                }
                                setBitmap();
                            }

                        } catch (Exception e) {
                            MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        }

                    }
                } else {
                    Log.d("Your Response", "Data Null");
                }

                CustomProgress customProgress = CustomProgress.getInstance(PunjabiSliderDetail.this);
                customProgress.closeDialog();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or timeout error is only logged and the dialog is closed. The user
                // sees no message.
                Log.d("error is ", error + "");

                CustomProgress customProgress = CustomProgress.getInstance(PunjabiSliderDetail.this);
                customProgress.closeDialog();
            }
        }) {

            // Volley calls this to build the form body of the POST. All three values are read when
            // the request is sent, not when it is built.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("article_id", article_id);
                params.put("user_id", user_id);
                params.put("access_token", access_token);

                return params;
            }
        };
        // Adding request to request queue

        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strReq);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Builds the tabs, lists and click routes from contentArrayList.get(0). Only onResponse calls
     * it, and only after checking that the list is non-empty. The tab titles come from the server,
     * with EPISODES and PROMOS & TRAILERS used when a title is null or empty.
     */
    private void businessLogic() {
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
        // This second back control does the same as the arrow in initializeViews: it starts
        // HomeActivity and finishes.
        RelativeLayout imgvw_back = (RelativeLayout) findViewById(R.id.rl_imgvw_back);
        imgvw_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling turned off, the list does not take part in nested scroll handling
        // with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Adding Separator
        SeparatorDecoration decoration = new SeparatorDecoration(this, Color.parseColor("#1Affffff"), 1.5f);
        recyclerView.addItemDecoration(decoration);

        if (this.tags != null) {
            // A tag string like "drama,family" is shown as "drama . family".
            this.tags = this.tags.replaceAll(",", " . "); // Show the tags separated by dots.
            txtvw_video_metadata.setText(this.tags);
        }
        if (this.desc != null) {
            txtvw_video_desc.setText(this.desc);
        }

        Spinner spinner = (Spinner) findViewById(R.id.spinner_contenttype);
        // Spinner Drop down elements
        seasonAL = JsonParser.fetchSliderSeasonAL(PtcPunjabiParser.getPunjabiSliderEpisode());
        if ((seasonAL != null) && (!seasonAL.isEmpty())) {
            txtvw_spinner.setText(seasonAL.get(0));

            if (seasonAL.size() > 0) {
                LinearLayout rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
                rl_spinner.setVisibility(View.VISIBLE);
                rl_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any "seasonDialog" fragment already showing is removed first, so
                        // repeated taps do not stack dialogs. The current label is passed in so
                        // the new dialog knows what is selected.
                        FragmentManager fm = getSupportFragmentManager();
                        Fragment prev = fm.findFragmentByTag("seasonDialog");
                        if (prev != null) {
                            fm.beginTransaction().remove(prev).commit();  // commit it if not null
                        }
                        seasonChooserFragmentDialog = SeasonChooserFragmentDialog.newInstance(context, seasonAL, txtvw_spinner.getText().toString());
                        seasonChooserFragmentDialog.setCancelable(true);
                        seasonChooserFragmentDialog.show(fm, "seasonDialog");

                    }
                });
            }
        } else {
            // With no seasons, the spinner row is made INVISIBLE rather than GONE, so it still
            // takes its space. Both layouts are then asked to lay out again.
            LinearLayout rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
            rl_spinner.setVisibility(View.INVISIBLE);
            LinearLayout ll_parent_spinner = (LinearLayout) findViewById(R.id.rl_parent_spinner);
            ll_parent_spinner.requestLayout();
            rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
            rl_spinner.requestLayout();
        }

        promosArrayList = PtcPunjabiParser.getSliderPromos();
        if (promosArrayList != null && promosArrayList.size() > 0) {
            rl_promos.setVisibility(View.VISIBLE);
        } else {
            rl_promos.setVisibility(View.GONE);
        }


        // When seasons exist, the first season's episodes become the bound list, and a copy goes
        // into globalepisodeArrayList as the unfiltered base for date filters. When there are no
        // seasons but there are promos, the Promos list is bound and its bar is shown instead.
        if (seasonAL != null && !seasonAL.isEmpty()) {
            episodeArrayListTemp = PtcPunjabiParser.getSliderEpisodeSeason(PtcPunjabiParser.getPunjabiSliderEpisode(), txtvw_spinner.getText().toString());
            globalepisodeArrayList = new ArrayList<>();
            globalepisodeArrayList.addAll(episodeArrayListTemp);
            if (episodeArrayListTemp != null && episodeArrayListTemp.size() > 0) {
                rl_episode.setVisibility(View.VISIBLE);
                ImageView imgvw_bar_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.VISIBLE);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            } else {
                rl_episode.setVisibility(View.GONE);
            }

        } else {
            if (promosArrayList != null && promosArrayList.size() > 0) {
                rl_promos.setVisibility(View.VISIBLE);
                txt_promos.setTypeface(null, Typeface.BOLD);
                LinearLayout rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
                rl_spinner.setVisibility(View.INVISIBLE);
                ImageView imgvw_bar_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.INVISIBLE);
                ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.VISIBLE);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromosRecyclerAdapter(context, index, "promos", promosArrayList));
            }
        }
        // After both branches, a tab whose list is null or empty is hidden no matter what was
        // shown above.
        if (promosArrayList == null || promosArrayList.size() == 0) {
            rl_promos.setVisibility(View.GONE);
        }
        if (episodeArrayListTemp == null || episodeArrayListTemp.size() == 0) {
            rl_episode.setVisibility(View.GONE);
        }

        /*Top_Content Click*/
        RelativeLayout rl_top_content = (RelativeLayout) findViewById(R.id.rl_top_content);
        // Tapping the top area plays the first promo, if there is one. A path containing .m3u8
        // opens PTCcommonPlayer with the path as URI. A path containing .mp4 goes to
        // VODFullScreenActivity when isadstitleon is "1", and to PTCcommonPlayer otherwise. Any
        // other path does nothing.
        rl_top_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promosArrayList != null && !promosArrayList.isEmpty()) {
                    if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                        context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                .putExtra("show_id", "")
                                .putExtra("playbacktype", "")
                                .putExtra("player_title", promosArrayList.get(0).getTitle())
                                .setData(Uri.parse(promosArrayList.get(0).getPath())));
                    } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                        listOfVOD.clear();
                        listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(),
                                promosArrayList.get(0).getPath(),
                                promosArrayList.get(0).getImage(),
                                promosArrayList.get(0).getId()));
                        isadstitleon = promosArrayList.get(0).getIsadstitleon();
                        ads_title = promosArrayList.get(0).getAds_title();
                        if (isadstitleon.equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                    .putExtra("channelName", ads_title)
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName", context.getPackageName())
                            );
                        } else {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                    .putExtra("show_id", "")
                                    .putExtra("player_title", promosArrayList.get(0).getTitle())
                                    .putExtra("playbacktype", "")
                                    .setData(Uri.parse(promosArrayList.get(0).getPath())));
                        }
                    }
                }
            }
        });

        // When the parsed title is null, the header shows the app name.
        if (title != null) {
            TextView txtvw_title = (TextView) findViewById(R.id.txtvw_title);
            txtvw_title.setText(title);
        } else {
            TextView txtvw_title = (TextView) findViewById(R.id.txtvw_title);
            txtvw_title.setText(getResources().getString(R.string.app_name));
        }

        // This runs after both branches above, so the Episodes label ends up bold and Promos
        // normal, even when the Promos list was the one bound.
        txt_episode.setTypeface(null, Typeface.BOLD);
        txt_promos.setTypeface(null, Typeface.NORMAL);

        // Reselects the Episodes tab. It rebuilds the season's list from the spinner text and
        // always works out the date filter from txt_date. That filter result only replaces the
        // list while isDateSelected is true. If it is empty, the message and a Snackbar replace
        // the list. With no seasons, an empty adapter is bound.
        txt_episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEpisodeFlag = true;
                ImageView imgvw_bar_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_episode.setVisibility(View.VISIBLE);
                txt_episode.setTypeface(null, Typeface.BOLD);
                txt_promos.setTypeface(null, Typeface.NORMAL);
                ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                if (!seasonAL.isEmpty()) {
                    LinearLayout rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
                    rl_spinner.setVisibility(View.VISIBLE);

                    episodeArrayListTemp = PtcPunjabiParser.getSliderEpisodeSeason(PtcPunjabiParser.getPunjabiSliderEpisode(), txtvw_spinner.getText().toString());
                    episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());

                    msgtxtvw.setVisibility(View.GONE);

                    recyclerView.setVisibility(View.VISIBLE);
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
                    } else {
                        recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
                    }

                } else {
                    recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));
                }

            }
        });

        // Switches to the Promos tab and binds the promos list. It hides the season spinner while
        // keeping its space and clears the Episodes bar. It does not clear the date selection.
        txt_promos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEpisodeFlag = false;
                txt_episode.setTypeface(null, Typeface.NORMAL);
                txt_promos.setTypeface(null, Typeface.BOLD);

                // Spinner for season and year dropdown list
                LinearLayout rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
                rl_spinner.setVisibility(View.INVISIBLE);
                LinearLayout ll_parent_spinner = (LinearLayout) findViewById(R.id.rl_parent_spinner);
                ll_parent_spinner.requestLayout();
                rl_spinner = (LinearLayout) findViewById(R.id.rl_spinner);
                rl_spinner.requestLayout();

                ImageView imgvw_bar_epsiode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_epsiode.setVisibility(View.INVISIBLE);
                ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.VISIBLE);

                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromosRecyclerAdapter(context, index, "promos", promosArrayList));
            }
        });
    }


    // Dialog Button click for season user selection.
    @Override
    public void onUpdateDialog(String season) {
        TextView txtvw_spinner = (TextView) findViewById(R.id.txtvw_spinner);
        txtvw_spinner.setText(season);
        episodeArrayListTemp = PtcPunjabiParser.getPtcPunjabiEpisodeSeason(PtcPunjabiParser.getPunjabiSliderEpisode(), season);

        if (episodeArrayListTemp.size() > 0) {
            globalepisodeArrayList.clear();
            globalepisodeArrayList.addAll(episodeArrayListTemp);

        }
        // The date counts as selected only when the flag is set and the text is not the
        // select_date placeholder that the close button puts back.
        if (isDateSelected && txt_date.getText().toString() != null && !txt_date.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_date))) {
            ImageView imgvw_bar_episode = (ImageView) findViewById(R.id.imgvw_bar_episode);
            imgvw_bar_episode.setVisibility(View.VISIBLE);
            ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
            imgvw_bar_promos.setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);


            episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(episodeArrayListTemp, txt_date.getText().toString());
            if (episodeArrayList_selecteddate.size() > 0) {
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            } else {
                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                MyToast.getToast(this, getResources().getString(R.string.no_data_found));
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            }
        } else {
            ImageView imgvw_bar_epsiode = (ImageView) findViewById(R.id.imgvw_bar_episode);
            imgvw_bar_epsiode.setVisibility(View.VISIBLE);
            ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
            imgvw_bar_promos.setVisibility(View.INVISIBLE);
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
        }
    }


    // RecyclerView Adapter call.


    public class PromosRecyclerAdapter extends RecyclerView.Adapter<PromosRecyclerAdapter.PromoViewHolder> {

        public Context mContext;
        private String labelName;
        private ArrayList<Promos> contentAL = new ArrayList<>();

        public PromosRecyclerAdapter(Context mContext, int index, String tabName, ArrayList<Promos> contentAL) {
            this.mContext = mContext;
            this.contentAL = contentAL;
        }

        @Override
        public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.promos_list_item, parent, false);
            return new PromoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PromoViewHolder holder, final int position) {

            // The thumbnail is requested through Picasso only when the image URL is non-null and
            // non-empty.
            if (contentAL.get(position).getImage() != null && (contentAL.get(position).getImage().length() != 0))
                Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_promo_listitem);
            holder.txt_promos_listitem.setText(contentAL.get(position).getDescription());

            holder.ll_parent_promo_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A .m3u8 promo opens PTCcommonPlayer. Any other path takes the VOD route,
                    // which, unlike the top-area tap, does not require .mp4. That route chooses
                    // VODFullScreenActivity when isadstitleon is "1".
                    if (contentAL.get(position).getPath().contains(".m3u8")) {
                        context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                .putExtra("show_id", "")
                                .putExtra("playbacktype", "")
                                .putExtra("player_title", contentAL.get(position).getTitle())
                                .setData(Uri.parse(contentAL.get(position).getPath())));
                    } else {
                        listOfVOD.clear();
                        listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(), contentAL.get(position).getImage(), contentAL.get(position).getId()));
                        isadstitleon = contentAL.get(position).getIsadstitleon();
                        ads_title = contentAL.get(position).getAds_title();
                        if (isadstitleon.equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                    .putExtra("channelName", ads_title)
                                    .putExtra("vodList", listOfVOD)
                                    .putExtra("packageName", context.getPackageName())
                            );
                        } else {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .putExtra("player_title", contentAL.get(position).getTitle())
                                    .setData(Uri.parse(contentAL.get(position).getPath())));
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows, so the adapter can be bound before any data exists.
            return (contentAL == null) ? 0 : contentAL.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public class PromoViewHolder extends RecyclerView.ViewHolder {
            private TextView txt_promos_listitem;
            private RelativeLayout ll_parent_promo_listitem;
            private ImageView imgvw_promo_listitem;

            public PromoViewHolder(View view) {
                super(view);
                ll_parent_promo_listitem = (RelativeLayout) view.findViewById(R.id.ll_parent_promo_listitem);
                imgvw_promo_listitem = (ImageView) view.findViewById(R.id.imgvw_promo_listitem);
                txt_promos_listitem = (TextView) view.findViewById(R.id.txt_promos_listitem);
            }
        }
    }


    /**
     * Binds Episode rows, draws a playback progress bar for each, and sends each tap to a player
     * chosen by premium status, payment status, player type and path.
     */
    public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<EpisodeRecyclerAdapter.VideoDetailViewHolder> {

        private Context mContext;
        private String labelName;
        private ArrayList<Episode> contentAL = new ArrayList<>();
        private String tag;

        public EpisodeRecyclerAdapter(Context mContext, String labelName, int index, String tabName) {
            this.mContext = mContext;
            this.labelName = labelName;
            // This constructor loads its own list through JsonParser.getPtcPunjabiEP by label and
            // index. The other constructor takes a list that already exists.
            contentAL = JsonParser.getPtcPunjabiEP(labelName, index);
        }

        public EpisodeRecyclerAdapter(Context mContext, ArrayList<Episode> contentAL) {
            this.mContext = mContext;
            this.contentAL = contentAL;
        }

        @Override
        public VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.episode_list_item, parent, false);
            return new VideoDetailViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(VideoDetailViewHolder holder, final int position) {



                if (contentAL.get(position).getImage() != null && (contentAL.get(position).getImage().length() != 0))
                    Picasso.with(mContext).load(contentAL.get(position).getImage()).into(holder.imgvw_videodetail_listitem);
                // The duration must have the form H:M:S with three numeric parts. For example,
                // "00:42:30" gives 0*3600 + 42*60 + 30 = 2550 s, which is 2550000 ms.
                String durationTime =  contentAL.get(position).getDuration();
                String playbackTime = contentAL.get(position).getPlayback();
                String[] units = durationTime.split(":"); //will break the string up into an array
                int hours = Integer.parseInt(units[0]); //first element
                int minutes = Integer.parseInt(units[1]); //second element
                int seconds = Integer.parseInt(units[2]); //third element
                int duration = 1000 * (hours * 60 * 60 + minutes * 60 + seconds); //add up our values

                // Playback is in seconds, and "0" or "0.00" counts as not started. "1275.5"
                // becomes 1275500 ms, and against 2550000 ms the bar shows (int)(1275500 / 2550000
                // * 100) = 50. playbk is a double, so the division keeps its fraction until the
                // cast.
                if (playbackTime != null && !playbackTime.equalsIgnoreCase("0.00") && !playbackTime.equalsIgnoreCase("0")) {
                    playbk = Double.parseDouble(playbackTime);
                    playbk = 1000 * playbk;
                } else {
                    playbk = 0;
                }

                Integer progress = (int) (playbk / duration * 100);
                holder.progressbar_playback.setProgress(progress);
                if (contentAL.get(position).getDuration() != null)
                    holder.txt_time_duration.setText(contentAL.get(position).getDuration());
                if (contentAL.get(position).getEpisode_number() != null)
                    holder.txt_episode_listitem.setText(contentAL.get(position).getEpisode_number() + "." + contentAL.get(position).getTitle());
                if (contentAL.get(position).getDescription() != null)
                    holder.txt_episode_content_listitem.setText(contentAL.get(position).getDescription());
                // The premium text and icon are only ever set VISIBLE here, when isPremium equals
                // "0".
                if (contentAL.get(position).getIsPremium() != null && contentAL.get(position).getIsPremium().equalsIgnoreCase("0")) {
                    holder.txtvw_premium.setVisibility(View.VISIBLE);
                    holder.imgvw_premium.setVisibility(View.VISIBLE);

            }

            // isPremium "0" takes the free route. "1" plays the episode only when the isPayment
            // preference is true, and plays the first promo otherwise. Any other value does
            // nothing. In each route, player_type "Internal" opens YoutubePlayerActivity with
            // youtube_id, and "YouTube" opens the path with ACTION_VIEW. Otherwise the path
            // decides: .m3u8 or .mp4.
            holder.rl_parent_episode_listitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isPaymentstatus = CommonUtil.getBooleanValueFromPrefs(PunjabiSliderDetail.this, "isPayment");
                    episodeclick = true;
                    isPremium = contentAL.get(position).getIsPremium();
                    String payment_type = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(),"payment_type",Constant.EMPTY);
                    String episode_payment_type = contentAL.get(position).getEpisode_payment_type();
                    //Free Content.
                    if (isPremium!= null && isPremium.equalsIgnoreCase("0")) {
                        if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                            HomeSliderDetail.youtubeplayername = "PunjabiSliderDetail-2";
                            Intent intent = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
                            intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                            startActivity(intent);
                        } else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                            // The flag is set before handing off to an outside viewer. onResume
                            // later reads it and, if the user has not paid, opens
                            // InAppBillingActivity.
                            Punjabi_VideoDetail.isplayerexit = true;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                            mContext.startActivity(intent);
                        } else if (contentAL.get(position).getPath().contains(".m3u8")) {
                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                    .putExtra("show_id", "")
                                    .putExtra("playbacktype", "")
                                    .putExtra("player_title", contentAL.get((position)).getTitle())
                                    .setData(Uri.parse(contentAL.get(position).getPath())));
                        } else if (contentAL.get(position).getPath().contains(".mp4")) {
                            String playbackTime = contentAL.get(position).getPlayback();
                            if (playbackTime != null && !playbackTime.equalsIgnoreCase("0.00") && !playbackTime.equalsIgnoreCase("0")) {
                                playbk = Double.parseDouble(playbackTime);
                                playbk = 1000 * playbk;
                            } else {
                                playbk = 0;
                            }
                            // The resume position in milliseconds and the row index are stored in
                            // preferences before the player is started with the episode id, type,
                            // title and playback extras.
                            CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
                            CommonUtil.setIntPrefrenceValue(context, "position", position);
                            context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                    .setData(Uri.parse(contentAL.get(position).getPath()))
                                    .putExtra("show_id", contentAL.get((position)).getId())
                                    .putExtra("type", "episode")
                                    .putExtra("player_title", contentAL.get((position)).getTitle())
                                    .putExtra("playback", contentAL.get((position)).getPlayback())
                                    .putExtra("playbacktype", contentAL.get((position)).getPlaybacktype())
                                    .putExtra("navigationfromDetail", "ChannelSliderDetail")
                            );
                        }
                    }
                    //Pay Content.
                    else if (isPremium!= null && isPremium.equalsIgnoreCase("1")){

                        if (isPaymentstatus) {

                            if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal")) {
                                HomeSliderDetail.youtubeplayername = "PunjabiSliderDetail-1";
                                Intent intent = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
                                intent.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
                                startActivity(intent);
                            } else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube")) {
                                Punjabi_VideoDetail.isplayerexit = true;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
                                mContext.startActivity(intent);
                            } else if (contentAL.get(position).getPath().contains(".m3u8")) {
                                context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                        .putExtra("show_id", "")
                                        .putExtra("playbacktype", "")
                                        .putExtra("player_title", contentAL.get((position)).getTitle())
                                        .setData(Uri.parse(contentAL.get(position).getPath())));

                            } else if (contentAL.get(position).getPath().contains(".mp4")) {

                                String playbackTime = contentAL.get(position).getPlayback();
                                // In the paid mp4 route, the VOD list and ad fields are filled
                                // before the playback time is stored. isadstitleon then picks
                                // between VODFullScreenActivity and PTCcommonPlayer.
                                listOfVOD.clear();
                                listOfVOD.add(new VODModel(contentAL.get(position).getTitle(), contentAL.get(position).getPath(), contentAL.get(position).getImage(), contentAL.get(position).getId()));
                                isadstitleon = contentAL.get(position).getIsadstitleon();
                                ads_title = contentAL.get(position).getAds_title();
                                if (playbackTime != null && !playbackTime.equalsIgnoreCase("0.00") && !playbackTime.equalsIgnoreCase("0")) {
                                    playbk = Double.parseDouble(playbackTime);
                                    playbk = 1000 * playbk;
                                } else {
                                    playbk = 0;
                                }
                                CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
                                CommonUtil.setIntPrefrenceValue(context, "position", position);
                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                            .putExtra("channelName", ads_title)
                                            .putExtra("vodList", listOfVOD)
                                            .putExtra("packageName", context.getPackageName())
                                    );
                                } else {

                                    context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                            .setData(Uri.parse(contentAL.get(position).getPath()))
                                            .putExtra("show_id", contentAL.get((position)).getId())
                                            .putExtra("type", "episode")
                                            .putExtra("player_title", contentAL.get((position)).getTitle())
                                            .putExtra("playback", contentAL.get((position)).getPlayback())
                                            .putExtra("playbacktype", contentAL.get((position)).getPlaybacktype())
                                            .putExtra("navigationfromDetail", "ChannelSliderDetail")
                                    );
                                }
                            }
                        } else {

                            // A user who has not paid gets the first promo instead. It is launched
                            // with the episode's title on the .m3u8 path, and through the VOD or
                            // common player on the .mp4 path. With no promos, the tap does
                            // nothing.
                            if (promosArrayList!= null && !promosArrayList.isEmpty()) {
                                if (promosArrayList.get(0).getPath().contains(".m3u8")) {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                            .putExtra("show_id", "")
                                            .putExtra("playbacktype", "")
                                            .putExtra("player_title", contentAL.get((position)).getTitle())
                                            .setData(Uri.parse(promosArrayList.get(0).getPath())));

                                } else if (promosArrayList.get(0).getPath().contains(".mp4")) {
                                    listOfVOD.clear();
                                    listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(), promosArrayList.get(0).getPath(), promosArrayList.get(0).getImage(), promosArrayList.get(0).getId()));
                                    isadstitleon = promosArrayList.get(0).getIsadstitleon();
                                    ads_title = promosArrayList.get(0).getAds_title();
                                    if (isadstitleon.equalsIgnoreCase("1")) {
                                        context.startActivity(new Intent(context, VODFullScreenActivity.class)
                                                .putExtra("channelName", ads_title)
                                                .putExtra("vodList", listOfVOD)
                                                .putExtra("packageName", context.getPackageName())
                                        );
                                    } else {
                                        context.startActivity(new Intent(context, PTCcommonPlayer.class)
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .putExtra("player_title", contentAL.get((position)).getTitle())
                                                .setData(Uri.parse(promosArrayList.get(0).getPath())));
                                    }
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
                        // MyAsyncForBitmap gets the episode image URL and title in that order. Any
                        // exception thrown while starting the task is only printed.
                        new MyAsyncForBitmap(PunjabiSliderDetail.this).execute(contentAL.get(position).getImage(), contentAL.get(position).getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return (contentAL == null) ? 0 : contentAL.size();
        }

        @Override
        public int getItemViewType(int position) {
            // All rows use a single view type.
            return 0;
        }


        public class VideoDetailViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressbar_playback;
            public ImageView imgvw_videodetail_listitem;
            private RelativeLayout rl_parent_episode_listitem;
            public TextView txt_time_duration;
            public TextView txt_episode_listitem;
            public TextView txt_episode_content_listitem;
            public RelativeLayout episoderl_share_layout;
            public TextView txt_episode;
            public TextView txt_promos;
            public TextView txtvw_video_metadata,txtvw_premium;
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
            }

        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // After an episode was tapped, an empty adapter is bound first and then the current list.
        // This rebuilds every row and redraws the progress bars.
        if (episodeclick) {
            episodeclick = false;
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));//clear Adapter
            recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));// reload adapter
        }

        // While isPaymentStatus is false, every resume shows the "not allowed" toast. Otherwise,
        // returning from the YouTube route without payment opens billing once, because the flag is
        // reset first.
        boolean isPayment = CommonUtil.getBooleanValueFromPrefs(this, "isPayment");
        String payment_type = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
        boolean Payment_staus = CommonUtil.getBooleanValueFromPrefs(this, "isPaymentStatus");
        if (!Payment_staus) {
            MyToast.getToast(getApplicationContext(), "Sorry! currently payment option is not allowed.Will inform you once it is available.");

        } else if (Punjabi_VideoDetail.isplayerexit && !isPayment) {
            Punjabi_VideoDetail.isplayerexit = false;
            startActivity(new Intent(this, InAppBillingActivity.class));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        // Casting is stopped before super.onDestroy. Then the context, the shared slider bitmap
        // and the cover image are released, and the VM is asked to collect garbage.
        VidgyorStatusInit.stopCasting();
        super.onDestroy();
        context = null;
        SliderBitmap.clearBitmap();
        imgvw_category.setImageBitmap(null);

        System.gc();
    }


    /**
     * The isRecycled check keeps an already recycled bitmap from being recycled a second time.
     */
    private void recycle(Bitmap originalbitmap) {
        if (originalbitmap != null && !originalbitmap.isRecycled()) {
            originalbitmap.recycle();
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at zero, so 1 is added. Month index 2 and day 5 become "03" and
        // "05", which gives year-03-05, the format the parser's date filter is given.
        int month = monthOfYear + 1;

        if (month < 10) {
            mnths = "0" + month;
        } else {
            mnths = month + "";
        }

        if (dayOfMonth < 10) {
            days = "0" + dayOfMonth;
        } else {
            days = "" + dayOfMonth;
        }

        String formatteddate = year + "-" + mnths + "-" + days;
        System.out.println(formatteddate);
        // The filter always starts from the unfiltered season list, so a second date pick does not
        // narrow a list that an earlier pick already cut down.
        episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(globalepisodeArrayList, formatteddate);
        txt_date.setText(formatteddate);
        imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.red));
        imgvw_date_close.setVisibility(View.VISIBLE);

        isDateSelected = true;

        // A non-empty match replaces the bound list only while the Episodes tab is active. On the
        // Promos tab, the pick is stored but the promos list stays as it is.
        if (!episodeArrayList_selecteddate.isEmpty()) {
            msgtxtvw.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (isEpisodeFlag ) {
                ImageView imgvw_bar_epsiode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_epsiode.setVisibility(View.VISIBLE);
                ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));

            } else {
                System.out.println("promo selected");
            }

        } else {

            // With no match on the Episodes tab, the list is hidden behind the message and a
            // Snackbar is shown.
            if (isEpisodeFlag || !episodeArrayList_selecteddate.isEmpty()) {
                msgtxtvw.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Share sends the title and the cover image's current drawing cache to ShareUtil. Any
        // failure is only printed.
        if (view == img_share_relative_layout) {
            try {
                ShareUtil util = new ShareUtil();
                imgvw_category.buildDrawingCache();
                orginal = imgvw_category.getDrawingCache();
                util.share(this, this.title, orginal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == imgvw_date || view == txt_date) {
            Calender();

        } else if (view == imgvw_date_close) {
            // Clearing the date puts back the placeholder text and the icon colour and hides this
            // button. On the Episodes tab it also copies the unfiltered season list back into the
            // bound list.
            isDateSelected = false;
            txt_date.setText(getResources().getString(R.string.select_date));
            imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.color_vd_fav));
            imgvw_date_close.setVisibility(View.GONE);
            isDateSelected = false;
            if (isEpisodeFlag) {
                episodeArrayListTemp.clear();
                episodeArrayListTemp.addAll(globalepisodeArrayList);
                msgtxtvw.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                ImageView imgvw_bar_epsiode = (ImageView) findViewById(R.id.imgvw_bar_episode);
                imgvw_bar_epsiode.setVisibility(View.VISIBLE);

                ImageView imgvw_bar_promos = (ImageView) findViewById(R.id.imgvw_bar_promos);
                imgvw_bar_promos.setVisibility(View.INVISIBLE);
                recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
            }

        }
    }

    /**
     * With a cover URL, Picasso loads it at 220x320 into the cover view. The view's drawing cache
     * is then blurred, and Blurry draws it into the top background when the cache is non-null.
     * Without a URL, the universal bitmap is scaled to 220x320 and blurred, faded with opacity 90
     * if correctImgFlag is set, and used as the top area's background.
     */
    private void setBitmap() {
        if (contentArrayList != null && contentArrayList.size() > 0 && contentArrayList.get(0).getImage() != null) {
                Picasso.with(PunjabiSliderDetail.this).load(contentArrayList.get(0).getImage()).resize(220, 320).into(imgvw_category);
                imgvw_category.setDrawingCacheEnabled(true);
                imgvw_category.buildDrawingCache();
                orginal = imgvw_category.getDrawingCache();
                blurredBitmap = BlurBuilder.blur(PunjabiSliderDetail.this, orginal);
                if (correctImgFlag) {
                    alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
                } else {
                    alphabitmap = blurredBitmap;
                }
            if (orginal!= null) {
                Blurry.with(context).from(orginal).into((ImageView) findViewById(R.id.rl_top_bg_imgvw));
                ((RelativeLayout) findViewById(R.id.rl_parent_video_detail)).setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
            }
        } else {
           imgvw_category.setImageBitmap(SliderBitmap.getUniversalBitmap());
            Bitmap Bitmapb = Bitmap.createScaledBitmap(SliderBitmap.getUniversalBitmap(), 220, 320, true);
            orginal = Bitmapb;
            blurredBitmap = BlurBuilder.blur(PunjabiSliderDetail.this, orginal);
            if (correctImgFlag) {
                alphabitmap = CommonUtil.adjustOpacity(blurredBitmap, 90);
            } else {
                alphabitmap = blurredBitmap;
            }
            ((RelativeLayout) findViewById(R.id.rl_top_content)).setBackground(new BitmapDrawable(getResources(), alphabitmap));
            ((RelativeLayout) findViewById(R.id.rl_parent_video_detail)).setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
        }

    }


    /**
     * A bitmap is stored only when its key is absent, so the first bitmap cached under a key is
     * kept.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }


    /**
     * Opens a light-themed DatePickerDialog preset to today. The activity itself is the listener,
     * so a confirmed pick arrives in onDateSet.
     */
    public void Calender() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, this, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


}
