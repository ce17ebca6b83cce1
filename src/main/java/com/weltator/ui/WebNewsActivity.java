/*
 * Shows a news article in a WebView, choosing the loading path from intent extras. When not opened
 * from a notification, it either loads a given "url" with a progress dialog around each page load,
 * shows a blank page when offline, or renders supplied HTML and fetches related articles into a
 * RecyclerView. When opened from a notification, it posts the article_id to a detail endpoint and
 * shows the first parsed item's title and HTML. Both network paths use Volley POSTs with a
 * five-second timeout and one retry, and both use the static parse method. Each path opens the
 * CustomProgress dialog before the request and closes it in both the success and error listeners.
 */
package com.weltator.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.RelatedModel;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.channel.ptcnews.RelatedAdapter;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class WebNewsActivity extends AppCompatActivity {
    private ImageView newsImage;
    private ProgressBar pbar;
    private TextView txtvw_title;

    private WebView webview;
    private String htmldata = Constant.EMPTY;
    /**
     * Holds the HTML that the offline-free, url-less branch renders: htmldata is appended to it
     * when that extra is present.
     */
    private String css = Constant.EMPTY;
    private int pos;
    private String headertitle = Constant.EMPTY;
    private String imageurl = Constant.EMPTY;
    private String cat_id = Constant.EMPTY;
    private String article_id = Constant.EMPTY;
    /**
     * Decides both which loading path onCreate takes and whether leaving the screen starts
     * HomeActivity.
     */
    private boolean coming_4m_notify;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private DividerItemDecoration dividerItemDecoration;
    /**
     * Replaced with the parsed list each time the related-articles response arrives, and handed to
     * a new RelatedAdapter.
     */
    private List<RelatedModel> countryList = new ArrayList<>();
    public RelatedAdapter countryAdapter;
    private RelativeLayout relative_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        newsImage = (ImageView) findViewById(R.id.imgvw_webview);
        pbar = (ProgressBar) findViewById(R.id.progressBar);
        pbar.setVisibility(View.VISIBLE);
        txtvw_title = (TextView) findViewById(R.id.txtvw_title);
        txtvw_title.setEllipsize(TextUtils.TruncateAt.END);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycliview);
        relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
        // The related-articles section stays hidden unless the non-notification branch below shows
        // it.
        relative_layout.setVisibility(View.GONE);
        /*Value Receiving*/

        article_id = getIntent().getStringExtra("article_id");
        cat_id = getIntent().getStringExtra("cat_id");
        pos = getIntent().getIntExtra("listclickpos", 0);
        imageurl = getIntent().getStringExtra("image");
        System.out.println("url : " + htmldata);
        coming_4m_notify = getIntent().getBooleanExtra("coming_4m_notify", false);
        if (!coming_4m_notify) {
            relative_layout.setVisibility(View.VISIBLE);
            htmldata = getIntent().getStringExtra("htmldata");
            if (htmldata != null)
                css = css + htmldata;
            headertitle = getIntent().getStringExtra("title");

            if (headertitle != null)
                txtvw_title.setText(headertitle);
            String url = getIntent().getStringExtra("url");
            // Branches are checked in order. With a url and a connection, the url is loaded. With
            // no connection, the page is blanked whether or not a url was given. With a connection
            // and no url, the supplied HTML is rendered and related articles are fetched.
            if (url != null && Helper.isConnected(this)) {
                webview.setClickable(true);
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setUseWideViewPort(true);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setBuiltInZoomControls(true);
                webview.setInitialScale(120);
                // This progress bar is hidden because startWebView shows its own dialog while each
                // page loads.
                pbar.setVisibility(View.GONE);
                startWebView(url);
            } else if (!Helper.isConnected(this)) {
                webview.loadUrl("about:blank");
                pbar.setVisibility(View.GONE);
                MyToast.getToast(this, getResources().getString(R.string.no_internet));
            } else {
                webview.loadDataWithBaseURL(null, css, "text/html", "UTF-8", null);
                AsyntaskRelatedarticle();
            }
        } else {
            relative_layout.setVisibility(View.GONE);
            AsyntaskNotificationArticle();
        }
        ImageView back = (ImageView) findViewById(R.id.img_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from a notification, a HomeActivity is started before this activity
                // finishes. onBackPressed follows the same rule.
                if (coming_4m_notify) {
                    startActivity(new Intent(WebNewsActivity.this, HomeActivity.class));
                }
                finish();

            }
        });
    }

    /**
     * Returns the display width divided by 300, times 100, truncated to an int. Example: a width
     * of 1080 gives 3.6, then 360.0, then 360.
     */
    private int getScale() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Double val = new Double(display.getWidth()) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    private void startWebView(String url) {
        //WebViewClient allows you to handle
        // onPageFinished and override Url loading.
        webview.setWebViewClient(new WebViewClient() {
            // The client keeps one dialog. onPageStarted creates it only when none exists, and
            // onPageFinished clears it, so the next page load builds a fresh one.
            Dialog dialog;
            ProgressBar progressBar;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                System.out.println("url : " + url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url != null && url.startsWith("http://")) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (dialog == null) {
                    dialog = new Dialog(WebNewsActivity.this);
                    dialog.setContentView(R.layout.custom_progress);
                    progressBar = dialog.getWindow().findViewById(R.id.progressbar);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Any exception here, including a null dialog, is printed and ignored so page
                    // loading carries on.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (coming_4m_notify) {
            startActivity(new Intent(WebNewsActivity.this, HomeActivity.class));
        }
        finish();

    }

    public void AsyntaskNotificationArticle() {
        // The detail request uses Volley method 1, which is POST, with article_id as the only form
        // field.
        String url = Constant.DETAIL_BY_ARTICLEID_API;
        postData(1, url);
    }

    private void postData(int posttype, String url) {
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest postRequest = new StringRequest(posttype, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {

                            Timber.tag("Your Response").d(response);
                            try {
                                // A body equal to the literal "Fail" is treated as a server error,
                                // not as JSON.
                                if (response.equals("Fail")) {
                                    pbar.setVisibility(View.GONE);
                                    MyToast.getToast(getApplicationContext(), getResources().getString(R.string.some_error));
                                } else {
                                    try {
                                        pbar.setVisibility(View.GONE);
                                        // This local list shadows the field, and only its first
                                        // item is used. An empty list throws inside this try,
                                        // which hides the bar and shows the error toast.
                                        ArrayList<RelatedModel> countryList = parse(response);
                                        txtvw_title.setText(countryList.get(0).gettitle());
                                        webview.loadDataWithBaseURL(null, countryList.get(0).getcontent(), "text/html", "UTF-8", null);
                                    } catch (Exception e) {
                                        pbar.setVisibility(View.GONE);
                                        MyToast.getToast(getApplicationContext(), getResources().getString(R.string.some_error));
                                    }
                                }
                            } catch (Exception e) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        // The dialog is closed and the bar is hidden after every response,
                        // including a null body.
                        CustomProgress.getInstance(WebNewsActivity.this).closeDialog();
                        pbar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(WebNewsActivity.this).closeDialog();
                        pbar.setVisibility(View.GONE);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("article_id", article_id);
                return params;
            }
        };
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
        // DefaultRetryPolicy gets a 5000 ms initial timeout, one retry and a backoff multiplier of
        // 1.0, so the retry waits the same 5000 ms.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
    }

    public void AsyntaskRelatedarticle() {
        String url = Constant.NEWS_RELATEDARTICLE;
        postData_Fetch_Related_News_Articles(1, url);
    }

    /**
     * Fetches articles related to the current one, posting cat_id and article_id. It fills the
     * RecyclerView from the parsed list.
     */
    private void postData_Fetch_Related_News_Articles(int posttype, String url) {
        CustomProgress.getInstance(this).openDialog(false);
        StringRequest postRequest = new StringRequest(posttype, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {

                            Timber.tag("Your Response").d(response);
                            if (response.equals("Fail")) {
                                pbar.setVisibility(View.GONE);
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            } else {
                                try {
                                    pbar.setVisibility(View.GONE);
                                    // Each successful response builds a new adapter and layout
                                    // manager and adds another divider decoration to the
                                    // RecyclerView.
                                    countryList = parse(response);
                                    countryAdapter = new RelatedAdapter(WebNewsActivity.this, countryList, cat_id);
                                    linearLayoutManager = new LinearLayoutManager(WebNewsActivity.this.getApplicationContext());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                                            linearLayoutManager.getOrientation());
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.addItemDecoration(dividerItemDecoration);
                                    recyclerView.setAdapter(countryAdapter);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    countryAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    pbar.setVisibility(View.GONE);
                                    MyToast.getToast(WebNewsActivity.this.getApplicationContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(WebNewsActivity.this).closeDialog();
                        pbar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        pbar.setVisibility(View.GONE);
                        CustomProgress.getInstance(WebNewsActivity.this).closeDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", cat_id);
                params.put("article_id", article_id);
                return params;
            }
        };
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);

    }

    /**
     * Only the two-argument variant is overridden, and super is not called. The single-argument
     * onSaveInstanceState still runs as usual.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Persistent state is deliberately not saved.
    }

    /**
     * Reads the "related" array, turning each element into a RelatedModel with id, title,
     * pub_date, Image and content read by optString, so missing keys give "". Any exception, such
     * as malformed JSON or a missing "related" array, is printed, and the items gathered so far
     * are returned. Example: {"related":[{"id":"5","title":"A"}]} gives one model with id "5",
     * title "A" and empty strings elsewhere.
     */
    public static ArrayList<RelatedModel> parse(String jsonData) {

        ArrayList<RelatedModel> countries = new ArrayList<>();
        try {
            JSONObject headerObject = new JSONObject(jsonData.trim());
            JSONArray jsonArray = headerObject.optJSONArray("related");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject rootObj = jsonArray.getJSONObject(i);
                RelatedModel array = new RelatedModel();
                // A null or empty element still adds a blank RelatedModel, so the list length
                // always matches the array length.
                if (rootObj != null && rootObj.length() != 0) {

                    array.setid(rootObj.optString("id"));
                    array.settitle(rootObj.optString("title"));
                    array.setpub_date(rootObj.optString("pub_date"));
                    array.setImage(rootObj.optString("Image"));
                    array.setcontent(rootObj.optString("content"));
                }
                countries.add(array);
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return countries;

    }
}
