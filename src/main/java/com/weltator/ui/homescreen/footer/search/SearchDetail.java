/*
 * Shows the detail screen for one search result taken from the SearchList singleton: a header
 * image with a blurred backdrop, tags, description and two tabs that list episodes or promos in
 * one RecyclerView. onCreate reads the intent extras and the result at index, and copies its
 * episodes into globalepisodeArrayList. setData then fills the views and wires the tab, season and
 * header listeners. The season dialog (onUpdateDialog), the date picker (onDateSet) and the
 * date-clear button each rewrite the static episodeArrayListTemp and install a fresh
 * EpisodeRecyclerAdapter over it, steered by isEpisodeFlag and isDateSelected. Row clicks choose a
 * player activity from the player type and path, gated by premium and payment flags read from
 * preferences.
 */
package com.weltator.ui.homescreen.footer.search;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.google.android.material.snackbar.Snackbar;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.SearchContent;
import com.weltator.custom.parser.JsonParser;
import com.weltator.custom.parser.PtcPunjabiParser;
import com.weltator.gettersetter_bean.SearchList;
import com.weltator.network.MyAsyncForBitmap;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.YoutubePlayerActivity;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.channel.SeasonChooserFragmentDialog;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.util.MyToast;
import com.weltator.util.ShareUtil;
import com.weltator.view_animations.BlurBuilder;
import com.weltator.view_animations.SeparatorDecoration;
import com.squareup.picasso.Picasso;
import com.vidgyor.activity.VODFullScreenActivity;
import com.vidgyor.model.VODModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own listener for the season dialog callback, the date picker result and the share,
 * like and date controls registered in initializeViews.
 */
public class SearchDetail extends AppCompatActivity implements
		SeasonChooserFragmentDialog.DialogListener, OnDateSetListener, OnClickListener
{
	public boolean isLive;
	public Context context;
	public Handler mainHandler;
	/**
	 * Set from the clicked promo or episode just before the choice between VODFullScreenActivity
	 * and PTCcommonPlayer; "1" selects VODFullScreenActivity, with ads_title passed as the channel
	 * name.
	 */
	String isadstitleon;
	String ads_title;
	private RecyclerView recyclerView;
	/**
	 * The list the SearchList singleton returns; index picks the entry this screen shows.
	 */
	public ArrayList<SearchContent> contentArrayList;
	private ImageView img_like;
	/**
	 * Position of the shown entry in contentArrayList, taken from the "pos" extra (default 0); it
	 * is also passed to JsonParser.getSearchEpisode to re-read that entry's seasons and episodes.
	 */
	private int index;
	/**
	 * Season names parsed in setData; when null or empty, the season chooser is hidden and promos
	 * become the starting tab.
	 */
	private ArrayList<String> seasonAL = null;
	/**
	 * Full episode list of the current season, used as the source for every date filter in
	 * onDateSet and to restore the list when the date is cleared; onUpdateDialog replaces it only
	 * when the chosen season has episodes.
	 */
	private ArrayList<Episode> globalepisodeArrayList = null;
	/**
	 * Result of the latest date filter; copied into episodeArrayListTemp only when it is
	 * non-empty, apart from the empty case in onUpdateDialog.
	 */
	private ArrayList<Episode> episodeArrayList_selecteddate = new ArrayList<Episode>();
	private String labelname;
	private String tags;
	private String desc;
	private String image_url;
	private String title;
	private String promo;
	private ImageView imgvw_category;
	private TextView txtvw_video_desc;
	private TextView txtvw_video_metadata;
	private TextView txtvw_spinner;
	private RelativeLayout relativeLayoutParent;
	private TextView msgtxtvw;
	private String days;
	private String mnths;
	private TextView txt_date;
	SeasonChooserFragmentDialog seasonChooserFragmentDialog;
	private Snackbar snackbar;
	/**
	 * True while the episodes tab is active; the date picker and the date-clear button change the
	 * list only in that case.
	 */
	private boolean isEpisodeFlag = true;
	private RelativeLayout rl_promos;
	private RelativeLayout rl_episode;
	private TextView txt_promos;
	private TextView txt_episode;
	/**
	 * True after a date is picked in onDateSet and false after the clear button; tab and season
	 * changes re-apply the date filter while it is true.
	 */
	private boolean isDateSelected = false;
	private Bitmap blurredBitmap;
	private Bitmap alphabitmap;
	private Bitmap orginal;
	private RelativeLayout img_share_relative_layout;
	private ImageView imgvw_date;
	private ImageView imgvw_date_close;
	private LinearLayout img_calender_relative_layout;
	/**
	 * Starts as the "correctImgFlag" extra (default true) and is recomputed in setBitmap from the
	 * measured header size.
	 */
	public Boolean correctImgFlag;
	public ProgressBar progressBar;
	/**
	 * One-item list handed to VODFullScreenActivity; it is cleared before each launch so only the
	 * clicked item is sent.
	 */
	private ArrayList<VODModel> listOfVOD;
	ArrayList<Promos> promosArrayList = null;
	private String episode;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Set by an episode row click and consumed in onResume, which rebinds the list once on return.
	 */
	boolean episodeclick = false;
	private boolean isEpisodeAvailableByDate = false;
	/**
	 * Static, so every instance of this screen shares the episode list now shown; onCreate, the
	 * season dialog, the tab listener and the date handlers all replace or refill it.
	 */
	public static ArrayList<Episode> episodeArrayListTemp;
	private RelativeLayout img_like_relative_layout;
	
	/**
	 * Last playback offset in milliseconds, written during row binding and row clicks; one field
	 * serves all rows, so each use computes it again first.
	 */
	double playbk = 0;
	private String isPremium=Constant.EMPTY;
	/**
	 * False until the first onResume that finds "isPaymentStatus" set; after that, a return from
	 * the player by an unpaid user opens the billing screen.
	 */
	private boolean firsttime=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setFlags(0, 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail_new);
		
		/**
		 * Get Bundle Extras to fill data into child view's
		 * like (Image_url , desc ,tags ,title ,labelname ,index)
		 */
		image_url = getIntent().getStringExtra("image_url");
		correctImgFlag=getIntent().getBooleanExtra("correctImgFlag", true);
		title = getIntent().getStringExtra("title");
		labelname = getIntent().getStringExtra("labelname");
		tags = getIntent().getStringExtra("tags");
		desc = getIntent().getStringExtra("desc");
		index = getIntent().getIntExtra("pos", 0);
		isLive = getIntent().getBooleanExtra("isLive", false);
		episode = getIntent().getStringExtra("episode_label_title");
		promo = getIntent().getStringExtra("promo_label_title");
		
		// contentArrayList must hold an entry at index; List.get throws IndexOutOfBoundsException
		// otherwise.
		contentArrayList = SearchList.getInstance().getList_articles();
		episodeArrayListTemp = contentArrayList.get(index).getEpisode();
		
		// A separate list, so later clear/addAll calls on episodeArrayListTemp leave the full
		// season intact for the date-clear button and for new date filters.
		globalepisodeArrayList = new ArrayList<>();
		globalepisodeArrayList.addAll(episodeArrayListTemp);
		promosArrayList = contentArrayList.get(index).getPromos();
		
		/**
		 * Load the header image and set a blurred background from it.
		 */
		setBitmap();
		/**
		 * Saving current context of activity (this).
		 */
		context = this;
		/**
		 * All views are initialize through this method.
		 */
		initializeViews();
		listOfVOD = new ArrayList<VODModel>();
		listOfVOD.clear();
		
		contentArrayList.get(0).getEpisode();
		
		// The date row is shown only when PtcPunjabiParser reports date data in these episodes;
		// the result is also stored in isEpisodeAvailableByDate.
		if ((isEpisodeAvailableByDate = PtcPunjabiParser
				.isEpisodeAvailableByDate(episodeArrayListTemp)) == true)
		{
			img_calender_relative_layout.setVisibility(View.VISIBLE);
		} else
		{
			img_calender_relative_layout.setVisibility(View.GONE);
		}
		// setData needs the views from initializeViews and the lists loaded above, so it runs
		// last.
		setData();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	private void initializeViews()
	{
		/**
		 * Back Button to go to HomeScreen
		 */
		RelativeLayout relativeLayout_root = ((RelativeLayout) findViewById(R.id.rl_imgvw_back));
		// Back starts HomeActivity and then finishes this screen, instead of only finishing it.
		relativeLayout_root.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(SearchDetail.this,
						HomeActivity.class));
				SearchDetail.this.finish();
			}
		});
		
		relativeLayoutParent = (RelativeLayout) findViewById(R.id.rl_parent_video_detail);
		rl_episode = (RelativeLayout) findViewById(R.id.rl_episode);
		rl_promos = (RelativeLayout) findViewById(R.id.rl_promos);
		txt_episode = (TextView) findViewById(R.id.txt_episode);
		txt_promos = (TextView) findViewById(R.id.txt_promos);
		txtvw_video_metadata = (TextView) findViewById(R.id.txtvw_video_metadata);
		txtvw_video_desc = (TextView) findViewById(R.id.txtvw_video_desc);
		txtvw_spinner = (TextView) findViewById(R.id.txtvw_spinner);
		imgvw_category = (ImageView) findViewById(R.id.imgvw_category);
		img_share_relative_layout = (RelativeLayout) findViewById(R.id.rl_share);
		img_like_relative_layout = (RelativeLayout) findViewById(R.id.rl_fav);
		
		img_calender_relative_layout = (LinearLayout) findViewById(R.id.rl_date);
		imgvw_date = (ImageView) findViewById(R.id.imgvw_date);
		imgvw_date_close = (ImageView) findViewById(R.id.imgvw_date_close);
		txt_date = (TextView) findViewById(R.id.txt_date);
		// onClick(View) tells these views apart by reference; the date row itself matches none of
		// its branches, so only the date icon and the date text open the picker.
		img_share_relative_layout.setOnClickListener(this);
		img_like_relative_layout.setOnClickListener(this);
		img_calender_relative_layout.setOnClickListener(this);
		imgvw_date.setOnClickListener(this);
		imgvw_date_close.setOnClickListener(this);
		txt_date.setOnClickListener(this);
		
		img_like = (ImageView) findViewById(R.id.imgvw_favourite);
		msgtxtvw = (TextView) findViewById(R.id.msgtxtvw);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		
		Spinner spinner_contenttype = (Spinner) findViewById(R.id.spinner_contenttype);
	}
	
	private void setData()
	{
		recyclerView.setHasFixedSize(true);
		
		/** LayoutManager. */
		LinearLayoutManager llm = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(llm);
		recyclerView.setNestedScrollingEnabled(false);
		/** Separator line between list items. */
		SeparatorDecoration itemDecoration = new SeparatorDecoration(this,
				Color.parseColor("#1Affffff"), 1.5f);
		recyclerView.addItemDecoration(itemDecoration);
		
		/** Replace all commas with " . " */
		if (tags!=null)
		{
			// For example "Drama,Comedy" is shown as "Drama . Comedy"; replaceAll takes a regex,
			// and "," matches only the literal comma.
			tags = tags.replaceAll(",", " . ");
			txtvw_video_metadata.setText(tags);
		}
		if (desc!=null){
			txtvw_video_desc.setText(desc);
		}
		
		// The tab labels fall back to fixed text when the extras are null or empty.
		if (episode != null && !episode.isEmpty())
		{
			txt_episode.setText(episode);
		} else
		{
			txt_episode.setText("EPISODES");
		}
		
		if (promo != null && !promo.isEmpty())
		{
			txt_promos.setText(promo);
		} else
		{
			txt_promos.setText("PROMOS & TRAILERS");
		}
		
		/** Parsing all seasons from json */
		seasonAL = JsonParser.fetchAllSeasonAL(JsonParser.getSearchEpisode(index));
		// The chooser label starts at the first season; its text later decides which season
		// JsonParser returns in the tab listener.
		if (seasonAL!=null && !seasonAL.isEmpty()){
			txtvw_spinner.setText(seasonAL.get(0));
		}
		if (seasonAL != null && !seasonAL.isEmpty())
		{
			if (seasonAL.size() > 0)
			{
				((LinearLayout) findViewById(R.id.rl_spinner))
						.setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.rl_spinner)).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FragmentManager fm = getSupportFragmentManager();
						// The dialog is found by the "seasonDialog" tag, so a second tap replaces
						// an open dialog instead of stacking another one.
						Fragment prev = fm.findFragmentByTag("seasonDialog");
						if (prev != null) {
							// Remove duplicate DialogFragment previously added
							fm.beginTransaction().remove(prev).commit();
						}
						/** Show the season chooser with the currently selected season. */
						seasonChooserFragmentDialog = SeasonChooserFragmentDialog
								.newInstance(SearchDetail.this.context, seasonAL, txtvw_spinner
										.getText().toString());
						seasonChooserFragmentDialog.setCancelable(true);
						seasonChooserFragmentDialog.show(
								fm, "seasonDialog");
					}
				});
			}
		} else
		{
			((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.INVISIBLE);
			((LinearLayout) findViewById(R.id.rl_parent_spinner)).requestLayout();
			((LinearLayout) findViewById(R.id.rl_spinner)).requestLayout();
		}
		/** RecyclerView */
		if (seasonAL != null && !seasonAL.isEmpty())
		{
			// With seasons present, the episodes tab opens first and is bound to the episode list
			// loaded in onCreate.
			if (episodeArrayListTemp != null && episodeArrayListTemp.size() > 0)
			{
				rl_episode.setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.imgvw_bar_episode))
						.setVisibility(View.VISIBLE);
				
				txt_episode.setTypeface(null, Typeface.BOLD);
				txt_promos.setTypeface(null, Typeface.NORMAL);
				((ImageView) findViewById(R.id.imgvw_bar_promos))
						.setVisibility(View.INVISIBLE);
				msgtxtvw.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,
						episodeArrayListTemp));
			} else
			{
				rl_episode.setVisibility(View.GONE);
			}
			
		} else
		{
			// Without seasons, the promos tab opens first, but only when there are promos;
			// otherwise no adapter is set here.
			if (promosArrayList != null && promosArrayList.size() > 0)
			{
				rl_promos.setVisibility(View.VISIBLE);
				txt_promos.setTypeface(null, Typeface.BOLD);
				((LinearLayout) findViewById(R.id.rl_spinner))
						.setVisibility(View.INVISIBLE);
				((ImageView) findViewById(R.id.imgvw_bar_episode))
						.setVisibility(View.INVISIBLE);
				((ImageView) findViewById(R.id.imgvw_bar_promos))
						.setVisibility(View.VISIBLE);
				msgtxtvw.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				recyclerView.setAdapter(new PromosRecyclerAdapter(context,
						labelname, index, "promos", promosArrayList));
				
			}
			
		}
		// Empty tabs are hidden whichever tab was chosen above.
		if (promosArrayList == null || promosArrayList.size() == 0)
		{
			rl_promos.setVisibility(View.GONE);
		}
		if (episodeArrayListTemp == null || episodeArrayListTemp.size() == 0)
		{
			rl_episode.setVisibility(View.GONE);
		}
		RelativeLayout main_relative_layout = (RelativeLayout) findViewById(R.id.rl_top_content);
		// Tapping the header plays the first promo. A path containing ".m3u8" goes to
		// PTCcommonPlayer; one containing ".mp4" goes to VODFullScreenActivity when isadstitleon
		// is "1" and to PTCcommonPlayer otherwise. Any other path, or an empty promo list, starts
		// nothing.
		main_relative_layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (promosArrayList == null || promosArrayList.isEmpty())
				{
				} else
				{
					String download_playback_url = promosArrayList.get(0)
							.getPath();
					if (download_playback_url.contains(".m3u8"))
					{
						context.startActivity(new Intent(context,
								PTCcommonPlayer.class).putExtra("show_id", "")
								.putExtra("playbacktype", "")
								.setData(Uri.parse(promosArrayList.get(0)
										.getPath())));
					} else if (promosArrayList.get(0).getPath()
							.contains(".mp4"))
					{
						listOfVOD.clear();
						listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(),
								promosArrayList.get(0).getPath(), promosArrayList.get(0).getImage(), promosArrayList.get(0).getId()));
						
						isadstitleon = promosArrayList.get(0).getIsadstitleon();
						ads_title = promosArrayList.get(0).getAds_title();
						
						if (isadstitleon.equalsIgnoreCase("1"))
						{
							context.startActivity(new Intent(context, VODFullScreenActivity.class)
									.putExtra("channelName", ads_title)
									.putExtra("vodList", listOfVOD)
									.putExtra("packageName", context.getPackageName()));
						} else
						{
							context.startActivity(new Intent(context, PTCcommonPlayer.class)
									.putExtra("show_id", "")
									.putExtra("playbacktype", "")
									.setData(Uri.parse(promosArrayList.get(0).getPath())));
						}
						
					}
				}
				
			}
		});
		// Falls back to the app name when no title extra was passed.
		if (title != null)
			((TextView) findViewById(R.id.txtvw_title)).setText(title);
		else
			((TextView) findViewById(R.id.txtvw_title))
					.setText(getResources().getString(R.string.app_name));
		
		/** Listener set on Episode Button */
		txt_episode.setTypeface(null, Typeface.BOLD);
		txt_promos.setTypeface(null, Typeface.NORMAL);
		// Reloads the season named in the chooser from JsonParser on each tap, so returning to
		// this tab shows the current season with any active date filter.
		txt_episode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/** Episodes tab is selected. */
				isEpisodeFlag = true;
				((ImageView) findViewById(R.id.imgvw_bar_episode)).setVisibility(View.VISIBLE);
				txt_episode.setTypeface(null, Typeface.BOLD);
				txt_promos.setTypeface(null, Typeface.NORMAL);
				((ImageView) findViewById(R.id.imgvw_bar_promos)).setVisibility(View.INVISIBLE);
				if (!seasonAL.isEmpty()) {
					((LinearLayout) findViewById(R.id.rl_spinner)).setVisibility(View.VISIBLE);
					/** Episodes of the season shown in the spinner. */
					episodeArrayListTemp= JsonParser
							.getPtcPunjabiEpisodeSeason(
									JsonParser.getSearchEpisode(index), txtvw_spinner.getText().toString());
					// The date filter is computed on every tap but used only while isDateSelected
					// is true; with no date picked, txt_date holds its placeholder text.
					episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(
							episodeArrayListTemp, txt_date.getText().toString());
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
							recyclerView.setAdapter(new EpisodeRecyclerAdapter(
									context, episodeArrayListTemp));
						}
					} else {
						recyclerView.setAdapter(new EpisodeRecyclerAdapter(
								context, episodeArrayListTemp));
					}
					
					
				} else {
					// With no seasons, the episodes tab shows an empty list.
					recyclerView
							.setAdapter(new EpisodeRecyclerAdapter(
									context,
									new ArrayList<Episode>()));
				}
			}
		});
		// Promos ignore the date filter and the season chooser, and the chooser is hidden here.
		txt_promos.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				/**
				 * Promos tab is selected.
				 */
				isEpisodeFlag = false;
				txt_episode.setTypeface(null, Typeface.NORMAL);
				txt_promos.setTypeface(null, Typeface.BOLD);
				((LinearLayout) findViewById(R.id.rl_spinner))
						.setVisibility(View.INVISIBLE);
				((LinearLayout) findViewById(R.id.rl_parent_spinner))
						.requestLayout();
				((LinearLayout) findViewById(R.id.rl_spinner))
						.requestLayout();
				((ImageView) findViewById(R.id.imgvw_bar_episode))
						.setVisibility(View.INVISIBLE);
				((ImageView) findViewById(R.id.imgvw_bar_promos))
						.setVisibility(View.VISIBLE);
				msgtxtvw.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				recyclerView
						.setAdapter(new PromosRecyclerAdapter(context,
								labelname, index, "promos",
								promosArrayList));
			}
		});
	}
	
	/**
	 * Callback from SeasonChooserFragmentDialog with the picked season name; it reloads that
	 * season and re-applies any active date filter.
	 */
	@Override
	public void onUpdateDialog(String season_name)
	{
		/** Set selected season name into spinner */
		((TextView) findViewById(R.id.txtvw_spinner)).setText(season_name);
		episodeArrayListTemp = JsonParser.getPtcPunjabiEpisodeSeason(
				JsonParser.getSearchEpisode(index), season_name);
		// An empty season keeps the previous globalepisodeArrayList, so clearing the date later
		// restores the last non-empty season.
		if (episodeArrayListTemp.size() > 0)
		{
			globalepisodeArrayList.clear();
			globalepisodeArrayList.addAll(episodeArrayListTemp);
		}
		// When no date is picked, or txt_date still shows the select_date placeholder, the whole
		// season is shown.
		if (!isDateSelected || txt_date.getText().toString() == null
				|| txt_date.getText().toString().equalsIgnoreCase(
				getResources().getString(R.string.select_date)))
		{
			((ImageView) findViewById(R.id.imgvw_bar_episode))
					.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.imgvw_bar_promos))
					.setVisibility(View.INVISIBLE);
			msgtxtvw.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,
					episodeArrayListTemp));
		} else
		{
			((ImageView) findViewById(R.id.imgvw_bar_episode))
					.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.imgvw_bar_promos))
					.setVisibility(View.INVISIBLE);
			msgtxtvw.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			// Filters the newly loaded season, not globalepisodeArrayList, by the date already in
			// txt_date.
			episodeArrayList_selecteddate = PtcPunjabiParser
					.getPtcPunjabiEpisodeByDate(
							episodeArrayListTemp,
							txt_date.getText().toString());
			
			if (episodeArrayList_selecteddate.size() > 0)
			{
				episodeArrayListTemp.clear();
				episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
				msgtxtvw.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,
						episodeArrayListTemp));
			} else
			{
				// No episode on that date: the message view replaces the list and a toast reports
				// it. The list is emptied as well, so the adapter set below has no rows.
				msgtxtvw.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				episodeArrayListTemp.clear();
				episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
				MyToast.getToast(SearchDetail.this,
						getResources().getString(R.string.no_data_found));
				recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,
						episodeArrayListTemp));
			}
		}
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs once after returning from a row click. The adapter is swapped to an empty one and
		// then to episodeArrayListTemp, so every row is bound again.
		if (episodeclick)
		{
			episodeclick=false;
			msgtxtvw.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, new ArrayList<Episode>()));
			recyclerView.setAdapter(new EpisodeRecyclerAdapter(context, episodeArrayListTemp));
		}
		
		/**
		 * Based upon the payment status, open the billing screen after
		 * returning from the player.
		 */
		boolean paymentStatus = CommonUtil.getBooleanValueFromPrefs(SearchDetail.this, "isPayment");
		String paymentFlowType = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
		// The billing step runs only while the "isPaymentStatus" preference is true; otherwise
		// every resume shows the unavailable message.
		if (CommonUtil.getBooleanValueFromPrefs(SearchDetail.this, "isPaymentStatus"))
		{
			// Opening billing needs three things: an earlier resume has already set firsttime,
			// Punjabi_VideoDetail.isplayerexit is set, and "isPayment" is false. The exit flag is
			// reset, so one player exit opens billing at most once.
			if (firsttime && Punjabi_VideoDetail.isplayerexit && !paymentStatus)
			{
				Punjabi_VideoDetail.isplayerexit=false;
				
				Intent intent = new Intent(SearchDetail.this,InAppBillingActivity.class);
				startActivity(intent);
			}
			else
			{
				// The first qualifying resume only sets firsttime; this branch also runs on later
				// resumes where the other conditions fail.
				firsttime=true;
			}
		}
		else
		{
			snackbar = Snackbar.make(relativeLayoutParent, "Sorry! currently payment option is not allowed.Will inform you once it is available.", Snackbar.LENGTH_LONG);
			snackbar.show();
		}

	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops the context reference and the header bitmap when the screen is destroyed.
		context = null;
		CommonUtil.clearBitmap();
		imgvw_category.setImageBitmap(null);
		System.gc();
	}
	
	/**
	 * Recycles only a live bitmap; null and already-recycled bitmaps are skipped.
	 */
	private void recycle(Bitmap bitmap)
	{
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle();
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Views are matched by identity against the fields set in initializeViews.
		if (v == img_share_relative_layout)
		{
			try
			{
				// Shares the header image as currently drawn, read from the view's drawing cache;
				// any exception is printed and the share is dropped.
				ShareUtil shareUtilObj = new ShareUtil();
				((ImageView) findViewById(R.id.imgvw_category)).buildDrawingCache();
				Bitmap bitmap = ((ImageView) findViewById(R.id.imgvw_category)).getDrawingCache();
				shareUtilObj.share(SearchDetail.this, title, bitmap);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(v== img_like_relative_layout){
			// Only tints the heart icon with colorAccent; nothing is stored.
			img_like.setColorFilter(getApplicationContext().getResources().getColor(R.color.colorAccent));
		}
		else if (v == imgvw_date || v == txt_date)
		{
			Calender();
		}
		else if (v == imgvw_date_close)
		{
			// Clearing the date resets the label to the select_date text, which onUpdateDialog
			// treats as no date. On the episodes tab it also restores the full season list.
			isDateSelected = false;
			txt_date.setText(getResources().getString(R.string.select_date));
			imgvw_date.setColorFilter(ContextCompat.getColor(context,
					R.color.color_vd_fav));
			imgvw_date_close.setVisibility(View.GONE);
			if (isEpisodeFlag)
			{
				episodeArrayListTemp.clear();
				episodeArrayListTemp.addAll(globalepisodeArrayList);
				msgtxtvw.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.imgvw_bar_episode))
						.setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.imgvw_bar_promos))
						.setVisibility(View.INVISIBLE);
				recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,
						episodeArrayListTemp));
			}
		}
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		/** Build the date as yyyy-MM-dd. */
		if (monthOfYear + 1 < 10)
		{
			mnths = "0" + (monthOfYear + 1);
		} else
		{
			mnths = "" + (monthOfYear + 1);
		}
		if (dayOfMonth < 10)
		{
			days = "0" + dayOfMonth;
		} else
		{
			days = "" + dayOfMonth;
		}
		String date = year + "-" + mnths + "-" + days;
		System.out.println(date);
		// Filters the full list kept in globalepisodeArrayList, so an earlier date pick does not
		// narrow the search.
		episodeArrayList_selecteddate = PtcPunjabiParser.getPtcPunjabiEpisodeByDate(
				globalepisodeArrayList, date);
		// The formatted date is written to txt_date because the tab listener and onUpdateDialog
		// read the filter date back from it.
		txt_date.setText(date);
		imgvw_date.setColorFilter(ContextCompat.getColor(context, R.color.red));
		imgvw_date_close.setVisibility(View.VISIBLE);
		isDateSelected = true;
		if (!episodeArrayList_selecteddate.isEmpty())
		{
			msgtxtvw.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			// On the promos tab the filter result is stored and the label updated, but the list is
			// left as it is.
			if (isEpisodeFlag)
			{
				((ImageView) findViewById(R.id.imgvw_bar_episode))
						.setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.imgvw_bar_promos))
						.setVisibility(View.INVISIBLE);
				episodeArrayListTemp.clear();
				episodeArrayListTemp.addAll(episodeArrayList_selecteddate);
				recyclerView.setAdapter(new EpisodeRecyclerAdapter(context,
						episodeArrayListTemp));
			} else
			{
				System.out.println("promo selected");
			}
		} else
		{
			// Here the filtered list is empty, so the condition reduces to isEpisodeFlag: the
			// no-data message appears only on the episodes tab.
			if (isEpisodeFlag || !episodeArrayList_selecteddate.isEmpty())
			{
				msgtxtvw.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				snackbar = Snackbar.make(relativeLayoutParent, getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG);
				snackbar.show();
			}
		}
	}
	
	private void setBitmap()
	{
		// Without an image URL, no header image or backdrop is loaded.
		if (image_url != null)
		{
			// Picasso resizes the image to 220x320 and loads it asynchronously, so the backdrop
			// cannot be built right away.
			Picasso.with(this)
					.load(image_url)
					.resize(220, 320)
					.into((ImageView) findViewById(R.id.imgvw_category));
			/** delayed times of 400 mill second */
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// A zero height means the view is not laid out yet; the backdrop is then
					// skipped for good, since the runnable is not posted again.
					if (imgvw_category.getHeight()>0)
					{
						imgvw_category.buildDrawingCache();
						blurredBitmap = BlurBuilder.blur(SearchDetail.this, imgvw_category.getDrawingCache());
						// The flag is true only when the view is taller than 280 px and has a
						// non-zero width; only then does the blur pass through
						// CommonUtil.adjustOpacity with 90.
						correctImgFlag=(imgvw_category.getHeight()>280 && imgvw_category.getWidth()>0)?true:false;
						
						if (correctImgFlag)
						{
							alphabitmap = CommonUtil.adjustOpacity(blurredBitmap,90);
						}
						else
						{
							/** Small image: use the blurred bitmap as it is. */
							alphabitmap=blurredBitmap;
						}
						
						((RelativeLayout) findViewById(R.id.rl_top_content))
								.setBackground(
										new BitmapDrawable(getResources(),alphabitmap));
						((RelativeLayout) findViewById(R.id.rl_parent_video_detail))
								.setBackgroundColor(getResources().getColor(R.color.color_ptc_home));
					}
				}
			}, 400);
		}
	}
	
	/**
	 * Opens a date picker preset to today; the chosen date comes back through onDateSet, since
	 * this activity is passed as the listener.
	 */
	public void Calender()
	{
		// Process to get Current Date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// Launch Date Picker Dialog
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				SearchDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
				SearchDetail.this, mYear, mMonth, mDay);
		datePickerDialog.show();
	}
	
	/**
	 * Binds Episode items to episode_list_item rows. Each adapter keeps the list it was given or
	 * loaded, so callers change the content by installing a new adapter.
	 */
	public class EpisodeRecyclerAdapter extends
			RecyclerView.Adapter<EpisodeRecyclerAdapter.VideoDetailViewHolder>
	{
		private Context mContext;
		private String labelName;
		private ArrayList<Episode> contentAL = new ArrayList<Episode>();
		
		/**
		 * Loads its rows from JsonParser.getPtcPunjabiEP by label and index; the type argument is
		 * not read.
		 */
		public EpisodeRecyclerAdapter(Context context, String labelName, int index, String type)
		{
			mContext = context;
			this.labelName = labelName;
			contentAL = JsonParser.getPtcPunjabiEP(labelName, index);
		}
		
		/**
		 * Keeps episodeInfoAL itself, so clearing and refilling episodeArrayListTemp also changes
		 * the rows of an adapter built on it; labelName comes from the activity's labelname.
		 */
		public EpisodeRecyclerAdapter(Context context,
				ArrayList<Episode> episodeInfoAL)
		{
			this.mContext = context;
			this.labelName = labelname;
			this.contentAL = episodeInfoAL;
		}
		
		@Override
		public VideoDetailViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType)
		{
			/** Get A reference to new View */
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.episode_list_item, parent, false);
			VideoDetailViewHolder viewHolder = new VideoDetailViewHolder(view);
			return viewHolder;
		}
		
		// Binds the episode at the given position to the holder.
		
		@Override
		public void onBindViewHolder(VideoDetailViewHolder holder, final int position)
		{
			if (contentAL.get(position).getImage() != null
					&& contentAL.get(position).getImage().length() != 0)
			{
				Picasso.with(mContext)
						.load(contentAL.get(position).getImage())
						.into(holder.imgvw_videodetail_listitem);
			}
			// The progress percent is playback over duration, both in milliseconds: playback "120"
			// with duration "10:00" gives 120000 / 600000 * 100 = 20.
			String duration = contentAL.get(position).getDuration();
			
			String playback = contentAL.get(position).getPlayback();
			// Accepts duration as "HH:MM:SS" or "MM:SS"; a missing duration counts as zero.
			// "01:02:03" gives 3*1000 + 2*60000 + 1*3600000 = 3,723,000 ms. The sum is formed in
			// long.
			long totalTimeInMilliSeconds = 0;
			if (duration != null && !duration.trim().isEmpty())
			{
				for (String timeCode : duration.split(":"))
					totalTimeInMilliSeconds = totalTimeInMilliSeconds * 60 + Integer.parseInt(timeCode.trim());
			}
			totalTimeInMilliSeconds *= 1000;
			// A playback value of null, "0" or "0.00" counts as no progress. Other values are read
			// as seconds, parsed as a double and scaled to milliseconds, so "12.5" gives 12500.
			if (playback == null || playback.equalsIgnoreCase("0.00") || playback.equalsIgnoreCase("0"))
				playbk = 0;
			else
			{
				playbk = Double.parseDouble(playback);
				playbk *= 1000;
			}
			
			// The division is done in double, which keeps the fraction before the cast to int.
			Integer progress_val = (int) ((playbk / totalTimeInMilliSeconds) * 100);
			holder.progressbar_playback.setProgress(progress_val);
			if (contentAL.get(position).getDuration() != null)
			{
				holder.txt_time_duration.setText(contentAL.get(position).getDuration());
			}
			if (contentAL.get(position).getEpisode_number() != null)
			{
				holder.txt_episode_listitem.setText(
						contentAL.get(position).getEpisode_number() +
								"." + contentAL.get(position).getTitle());
			}
			
			if (contentAL.get(position).getDescription() != null)
			{
				holder.txt_episode_content_listitem
						.setText(contentAL.get(position).getDescription());
			}
			// isPremium "0": show the premium label and icon
			if (contentAL.get(position).getIsPremium() != null
					&& contentAL.get(position).getIsPremium()
					.equalsIgnoreCase("0"))
			{
				holder.txtvw_premium.setVisibility(View.VISIBLE);
				holder.imgvw_premium.setVisibility(View.VISIBLE);
			}
			
			/** Click Listener which starts playback of the episode. */
			holder.rl_parent_episode_listitem
					.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Payment state is read from preferences when the row is tapped, not
							// when it is bound.
							boolean paymentstatus = CommonUtil.getBooleanValueFromPrefs(SearchDetail.this, "isPayment");
							// Marks the tap, so onResume rebinds the list on return.
							episodeclick = true;
							
							isPremium = contentAL.get(position).getIsPremium();
							String paymentFlowType = CommonUtil.getStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", Constant.EMPTY);
							String episodeTypePayment = contentAL.get(position).getEpisode_payment_type();
							// isPremium "0" plays without a payment check; "1" needs "isPayment"
							// to be set and otherwise plays the first promo; any other value,
							// including null, starts nothing.
							if (isPremium != null && isPremium.equalsIgnoreCase("0"))
							{
								String download_playback_url = contentAL.get(position).getPlayback();
								if (download_playback_url == null || download_playback_url.equalsIgnoreCase("0.00") || download_playback_url.equalsIgnoreCase("0"))
									playbk = 0;
								else
								{
									playbk = Double.parseDouble(download_playback_url);
									playbk *= 1000;
								}
								// The start offset in milliseconds and the row position are stored
								// in preferences under "playbktime" and "position" before any
								// player starts.
								CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
								
								CommonUtil.setIntPrefrenceValue(context, "position", position);
								
								// The player type picks the route: "Internal" opens
								// YoutubePlayerActivity with the YouTube id, "YouTube" hands the
								// path to the system viewer through ACTION_VIEW, and otherwise the
								// path extension chooses between the HLS and MP4 launches.
								if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal"))
								{
									Intent i = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
									i.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
									startActivity(i);
								}
								else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube"))
								{
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
									mContext.startActivity(intent);
								}
								else if (contentAL.get(position).getPath().contains(".m3u8"))
								{
									
									context.startActivity(new Intent(SearchDetail.this.context,
											PTCcommonPlayer.class)
											.putExtra("show_id", "")
											.putExtra("playbacktype", "")
											.setData(Uri.parse(contentAL
													.get(position).getPath())));
								}
								else if (contentAL.get(position).getPath()
										.contains(".mp4"))
								{
									// The MP4 launch sends the id, type "episode", the playback
									// value and playback type, and names SearchDetail as the
									// caller.
									context.startActivity(new Intent(
											SearchDetail.this.context,
											PTCcommonPlayer.class)
											.setData(Uri.parse(contentAL
													.get(position).getPath()))
											.putExtra("show_id", contentAL.get(position).getId())
											.putExtra("type", "episode")
											.putExtra("playback", contentAL.get(position).getPlayback())
											.putExtra("playbacktype", contentAL.get(position).getPlaybacktype())
											.putExtra("navigationfromDetail", "SearchDetail"));
								}
							}
							else if (isPremium != null && isPremium.equalsIgnoreCase("1"))
							{
								if (paymentstatus)
								{
									String download_playback_url = contentAL.get(position).getPlayback();
									if (download_playback_url == null || download_playback_url.equalsIgnoreCase("0.00") || download_playback_url.equalsIgnoreCase("0"))
										playbk = 0;
									else
									{
										playbk = Double.parseDouble(download_playback_url);
										playbk *= 1000;
									}
									CommonUtil.setLongPrefrenceValue(context, "playbktime", (long) playbk);
									
									CommonUtil.setIntPrefrenceValue(context, "position", position);
									
									
									if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("Internal"))
									{
										Intent i = new Intent(getApplicationContext(), YoutubePlayerActivity.class);
										i.putExtra("youtube_id", contentAL.get(position).getyoutube_id());
										startActivity(i);
									}
									else if (contentAL != null && contentAL.get(position).getPlayer_type().equalsIgnoreCase("YouTube"))
									{
										Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentAL.get(position).getPath()));
										mContext.startActivity(intent);
									}
									else if (contentAL.get(position).getPath().contains(".m3u8"))
										context.startActivity(new Intent(context,
												PTCcommonPlayer.class)
												.putExtra("show_id", "")
												.putExtra("playbacktype", "")
												.setData(Uri.parse(contentAL
														.get(position).getPath())));
									else if (contentAL.get(position).getPath()
											.contains(".mp4"))
									{
										// For a paid episode, an MP4 goes to VODFullScreenActivity
										// instead when isadstitleon is "1".
										listOfVOD.clear();
										listOfVOD.add(new VODModel(contentAL.get(position).getTitle(),
												contentAL.get(position).getPath(), contentAL.get(position).getImage(), contentAL.get(position).getId()));
										
										isadstitleon = contentAL.get(position).getIsadstitleon();
										ads_title = contentAL.get(position).getAds_title();
										
										if (isadstitleon.equalsIgnoreCase("1"))
										{
											context.startActivity(new Intent(context, VODFullScreenActivity.class)
													.putExtra("channelName", ads_title)
													.putExtra("vodList", listOfVOD)
													.putExtra("packageName", context.getPackageName()));
										}
										else
										{
											context.startActivity(new Intent(context,
													PTCcommonPlayer.class)
													.setData(Uri.parse(contentAL
															.get(position)
															.getPath()))
													.putExtra("show_id", contentAL.get(position).getId())
													.putExtra("type", "episode")
													.putExtra("playback", contentAL.get(position).getPlayback())
													.putExtra("playbacktype", contentAL.get(position).getPlaybacktype())
													.putExtra("navigationfromDetail", "SearchDetail"));
										}
									}
								}
								else
								{
									// Not paid: play the first promo instead
									if (promosArrayList == null || promosArrayList.isEmpty())
									{
									}
									else
									{
										// Uses the same promo routing as the header tap in
										// setData.
										String download_playback_url = promosArrayList
												.get(0).getPath();
										if (download_playback_url.contains(".m3u8"))
										{
											context.startActivity(new Intent(context,
													PTCcommonPlayer.class)
													.putExtra("show_id", "")
													.putExtra("playbacktype", "")
													.setData(Uri.parse(
															promosArrayList.get(0).getPath())));
										}
										else if (promosArrayList.get(0).getPath().contains(".mp4"))
										{
											listOfVOD.clear();
											listOfVOD.add(new VODModel(promosArrayList.get(0).getTitle(),
													promosArrayList.get(0).getPath(), promosArrayList.get(0).getImage(), promosArrayList.get(0).getId()));
											
											isadstitleon = promosArrayList.get(0).getIsadstitleon();
											ads_title = promosArrayList.get(0).getAds_title();
											
											if (isadstitleon.equalsIgnoreCase("1"))
											{
												context.startActivity(new Intent(context, VODFullScreenActivity.class)
														.putExtra("channelName", ads_title)
														.putExtra("vodList", listOfVOD)
														.putExtra("packageName", context.getPackageName()));
											}
											else
											{
												context.startActivity(new Intent(context, PTCcommonPlayer.class)
														.putExtra("show_id", "")
														.putExtra("playbacktype", "")
														.setData(Uri.parse(promosArrayList.get(0).getPath())));
											}
											
										}
									}
								}
							}
							
						}
					});
			holder.episoderl_share_layout
					.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							try
							{
								// Sharing a row hands its image URL and title to MyAsyncForBitmap;
								// any exception is printed.
								new MyAsyncForBitmap(SearchDetail.this).execute(contentAL.get(position).getImage(), contentAL.get(position).getTitle());
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					});
		}
		
		// This method returns the size of the list that the adapter is using to populate the RecyclerView.
		
		@Override
		public int getItemCount()
		{
			// A null list shows no rows.
			if (contentAL == null)
				return 0;
			return contentAL.size();
		}
		
		@Override
		public int getItemViewType(int position)
		{
			// All rows use one layout.
			return 0;
		}
		
		// This class is used to update the UI of every item of RecyclerView
		
		public class VideoDetailViewHolder extends RecyclerView.ViewHolder
		{
			// Control declaration
			
			public ImageView imgvw_videodetail_listitem;
			public TextView txt_episode_listitem;
			public TextView txt_time_duration;
			public TextView txt_episode_content_listitem;
			public TextView txtvw_video_metadata;
			public TextView txt_episode;
			public TextView txt_promos;
			public RelativeLayout episoderl_share_layout;
			private RelativeLayout rl_parent_episode_listitem;
			public TextView txtvw_premium;
			public ImageView imgvw_premium;
			
			public ProgressBar progressbar_playback;
			
			
			/**
			 * Looks up each row view once, so binding does not repeat findViewById.
			 */
			public VideoDetailViewHolder(View itemView)
			{
				super(itemView);
				/**
				 * Bind view from xml i.e List_item.xml used to create
				 * ViewHolder
				 */
				rl_parent_episode_listitem = (RelativeLayout) itemView.findViewById(R.id.rl_parent_episode_listitem);
				txtvw_premium = (TextView) itemView.findViewById(R.id.txtvw_premium);
				imgvw_premium = (ImageView) itemView.findViewById(R.id.imgvw_premium);
				progressbar_playback = (ProgressBar) itemView.findViewById(R.id.progressbar_playback);
				imgvw_videodetail_listitem = (ImageView) itemView.findViewById(R.id.imgvw_episode);
				txt_episode_listitem = (TextView) itemView.findViewById(R.id.txt_episode_listitem);
				txt_time_duration = (TextView) itemView.findViewById(R.id.txt_time_duration);
				txt_episode_content_listitem = (TextView) itemView.findViewById(R.id.txt_episode_content_listitem);
				episoderl_share_layout = (RelativeLayout) itemView.findViewById(R.id.rl_share);
			}
		}
	}
	
	/**
	 * Binds Promos items to promos_list_item rows, each showing an image, a description and a play
	 * action; the index and type arguments are not read.
	 */
	public class PromosRecyclerAdapter extends
			RecyclerView.Adapter<PromosRecyclerAdapter.PromoViewHolder>
	{
		public Context mContext;
		private String labelName;
		private ArrayList<Promos> contentAL = new ArrayList<Promos>();
		
		public PromosRecyclerAdapter(Context context, String labelName,
				int index, String type,
				ArrayList<Promos> promoInfoAL)
		{
			this.mContext = context;
			this.labelName = labelName;
			// Keeps promoInfoAL itself; a null list yields zero rows through getItemCount.
			this.contentAL = promoInfoAL;
			
		}
		
		@Override
		public PromosRecyclerAdapter.PromoViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType)
		{
			/** Get A reference to new View */
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.promos_list_item, parent, false);
			PromoViewHolder viewHolder = new PromoViewHolder(view);
			return viewHolder;
		}
		
		// Binds the promo at the given position to the holder.
		
		@Override
		public void onBindViewHolder(
				PromosRecyclerAdapter.PromoViewHolder holder, final int position)
		{
			if (contentAL.get(position).getImage() != null
					&& contentAL.get(position).getImage().length() != 0)
			{
				Picasso.with(mContext)
						.load(contentAL.get(position).getImage())
						.into(holder.imgvw_promo_listitem);
			}
			holder.txt_promos_listitem.setText(contentAL.get(position).getDescription());
			/**	Click Listener which starts playback of the promo.	*/
			holder.ll_parent_promo_listitem
					.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							String download_playback_url = contentAL
									.get(position).getPath();
							// Routes like the header tap: HLS paths go to PTCcommonPlayer, MP4
							// paths go to VODFullScreenActivity or PTCcommonPlayer depending on
							// isadstitleon, and other paths start nothing.
							if (download_playback_url.contains(".m3u8"))
							{
								context.startActivity(new Intent(context,
										PTCcommonPlayer.class)
										.putExtra("show_id", "")
										.putExtra("playbacktype", "")
										.setData(Uri.parse(contentAL.get(
												position).getPath())));
							} else if (contentAL.get(position).getPath()
									.contains(".mp4"))
							{
								listOfVOD.clear();
								listOfVOD.add(new VODModel(contentAL.get(position).getTitle(),
										 contentAL.get(position).getPath(),  contentAL
										.get(position).getImage(),  contentAL.get(position).getId()));
								
								isadstitleon = contentAL.get(position).getIsadstitleon();
								ads_title = contentAL.get(position).getAds_title();
								
								if (isadstitleon.equalsIgnoreCase("1"))
								{
									context.startActivity(new Intent(context, VODFullScreenActivity.class)
											.putExtra("channelName", ads_title)
											.putExtra("vodList", listOfVOD)
											.putExtra("packageName", context.getPackageName()));
								}
								else
								{
									context.startActivity(new Intent(context, PTCcommonPlayer.class)
											.putExtra("show_id", "")
											.putExtra("playbacktype", "")
											.setData(Uri.parse(contentAL
													.get(position)
													.getPath())));
								}
							}
							
						}
					});
		}
		
		// This method returns the size of the list that the adapter is using to populate the RecyclerView.
		
		@Override
		public int getItemCount()
		{
			if (contentAL == null)
				return 0;
			return contentAL.size();
		}
		
		@Override
		public int getItemViewType(int position)
		{
			return 0;
		}
		
		// This class is used to update the UI of every item of RecyclerView
		
		public class PromoViewHolder extends RecyclerView.ViewHolder
		{
			private ImageView imgvw_promo_listitem;
			private TextView txt_promos_listitem;
			private RelativeLayout ll_parent_promo_listitem;
			
			/**
			 * Looks up the clickable row, the image and the text once per holder.
			 */
			public PromoViewHolder(View itemView)
			{
				super(itemView);
				
				 /*Bind view from xml* i.e List_item.xml used to create*  ViewHolder*/
				ll_parent_promo_listitem = (RelativeLayout) itemView
						.findViewById(R.id.ll_parent_promo_listitem);
				imgvw_promo_listitem = (ImageView) itemView
						.findViewById(R.id.imgvw_promo_listitem);
				txt_promos_listitem = (TextView) itemView
						.findViewById(R.id.txt_promos_listitem);
			}
		}
	}
}
