/*
 * Displays one article, either by loading a URL in a WebView or by rendering HTML passed in the
 * Intent. In the HTML case it also fetches related articles from the server and lists them below
 * the article. onCreate reads the extras and picks one of three paths: a URL with a connection, no
 * connection at all, or HTML with a connection. The HTML path must look up the RecyclerView before
 * it starts the POST request, because the response handler fills that view with a RelatedAdapter
 * built from parse. Tapping a related row opens this activity again with that article's HTML and
 * ids.
 */
package com.weltator.ui.channel.ptcnews;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.RelatedModel;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.Constant;
import com.weltator.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class RelatedArticleWebviewActivity extends AppCompatActivity {
    private WebView webview;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    public RelatedAdapter countryAdapter;
    private String htmldata = Constant.EMPTY, css = Constant.EMPTY;
    private String headertitle = Constant.EMPTY, article_id = Constant.EMPTY, cat_id = Constant.EMPTY;
    /**
     * Replaced by the list that parse returns on each successful response, then handed to the
     * adapter.
     */
    private List<RelatedModel> countryList = new ArrayList<RelatedModel>();
    private List<RelatedModel> tempSearchCountryList = new ArrayList<RelatedModel>();
    private ProgressBar pbar;
    private ImageView newsImage;
    private String imageurl = Constant.EMPTY;
    private int pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        pbar = (ProgressBar) findViewById(R.id.progressBar);
        pbar.setVisibility(View.VISIBLE);

        newsImage = findViewById(R.id.imgvw_webview);
        TextView title = findViewById(R.id.txtvw_title);
        title.setEllipsize(TextUtils.TruncateAt.END);

        htmldata = getIntent().getStringExtra("htmldata");
        if (htmldata != null) {
            // The WebView later renders css, so when htmldata is null, css keeps only its initial
            // value.
            css = css + htmldata;
        }
        headertitle = getIntent().getStringExtra("title");
        if (headertitle != null) {
            TextView toolbar = findViewById(R.id.txtvw_title);
            toolbar.setText(headertitle);
        }
        article_id = getIntent().getStringExtra("article_id");
        cat_id = getIntent().getStringExtra("cat_id");
        pos = getIntent().getIntExtra("listclickpos",0);
        imageurl = getIntent().getStringExtra("image");

        System.out.println("url : " + htmldata);

        webview = (WebView) findViewById(R.id.webview);
        // JavaScript is turned on for every path, before the branch below chooses what to load.
        webview.getSettings().setJavaScriptEnabled(true);

        ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("url");
        // isConnected is checked here and again in the next branch, so a URL without a connection
        // falls through to the blank page and the toast.
        if (url != null && Helper.isConnected(RelatedArticleWebviewActivity.this)) {
            webview.setClickable(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setBuiltInZoomControls(true);
            // setInitialScale takes a percentage, so pages open at 120 percent.
            webview.setInitialScale(120);
            // The inline bar is hidden because startWebView shows its own dialog while a page
            // loads.
            pbar.setVisibility(View.GONE);

            startWebView(url);

        } else if (!Helper.isConnected(RelatedArticleWebviewActivity.this)) {
            webview.loadUrl("about:blank");
            pbar.setVisibility(View.GONE);
            MyToast.getToast(RelatedArticleWebviewActivity.this, getResources().getString(R.string.no_internet));
        } else {
            // A null base URL renders the HTML as given, as UTF-8 text; the related list fills in
            // below once the request returns.
            webview.loadDataWithBaseURL(null, css, "text/html", "UTF-8", null);
            // recyclerView is looked up only here, before the request starts, because the response
            // handler uses it; the other two paths never touch it.
            recyclerView = (RecyclerView) findViewById(R.id.recycliview);
            AsyntaskRelatedarticle();
        }
    }

    /**
     * Returns the display width as a percentage of a 300 pixel reference; a display 1080 pixels
     * wide gives 1080 / 300 = 3.6, times 100, which is 360.
     */
    private int getScale() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Double val = new Double(display.getWidth()) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    private void startWebView(String url) {

        // The client keeps its own dialog and progress bar fields, so one loading dialog lasts
        // from onPageStarted to onPageFinished for this WebView.
        webview.setWebViewClient(new WebViewClient() {

            Dialog dialog;
            ProgressBar progressBar;

            // The platform uses this older callback below API 24; it loads every link inside this
            // WebView and reports it as handled.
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

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The null check stops redirects and repeated starts from stacking dialogs; one
                // dialog stays up until onPageFinished clears the field.
                if (dialog == null) {
                    dialog = new Dialog(RelatedArticleWebviewActivity.this);
                    dialog.setContentView(R.layout.custom_progress);
                    progressBar = (ProgressBar) dialog.getWindow().findViewById(R.id.progressbar);
                    dialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    // When the field is already null, for example on a second finish after the
                    // dialog was dismissed, the exception from isShowing is caught and printed.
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
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    public void AsyntaskRelatedarticle() {
        // The first argument is the Volley method code, where 1 means POST, so cat_id and
        // article_id are sent as form parameters from getParams.
        postData_Fetch_Related_News_Articles(1, Constant.NEWS_RELATEDARTICLE);
    }


    private void postData_Fetch_Related_News_Articles(int Method, String Url) {

        // The blocking progress dialog opened here is closed in both the success listener and the
        // error listener.
        CustomProgress.getInstance(this).openDialog(false);
        StringRequest strReq = new StringRequest(Method, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {

                            Timber.tag("Your Response").d(response);
                            // A body of exactly Fail is treated as a server error and shows a
                            // toast instead of being parsed.
                            if (response.equals("Fail")) {
                                pbar.setVisibility(View.GONE);
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            } else {
                                try {

                                    pbar.setVisibility(View.GONE);
                                    // parse catches its own errors and returns whatever it
                                    // collected, so this catch only sees failures from setting up
                                    // the list view.
                                    ArrayList<RelatedModel> items = parse(response);

                                    countryList = items;
                                    countryAdapter = new RelatedAdapter(RelatedArticleWebviewActivity.this, countryList, cat_id);
                                    linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());

                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.addItemDecoration(dividerItemDecoration);
                                    recyclerView.setAdapter(countryAdapter);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    countryAdapter.notifyDataSetChanged();

                                } catch (Exception e) {
                                    pbar.setVisibility(View.GONE);
                                    MyToast.getToast(getApplicationContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            // A null body is only logged; the dialog and the bar are still closed
                            // below.
                            Timber.tag("Your Response").d("Data Null");
                        }

                        CustomProgress.getInstance(RelatedArticleWebviewActivity.this).closeDialog();
                        pbar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Timber.tag("error is ").e(e);
                pbar.setVisibility(View.GONE);
                CustomProgress.getInstance(RelatedArticleWebviewActivity.this).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cat_id", cat_id);
                params.put("article_id", article_id);

                return params;
            }
        };
        // Each attempt times out after 5000 ms, with one retry; with the default multiplier of 1,
        // the retry's timeout grows to 5000 + 5000 × 1 = 10000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strReq);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(RelatedArticleWebviewActivity.this);
    }

    public static ArrayList<RelatedModel> parse(String jsons) {
        ArrayList<RelatedModel> items = new ArrayList<>();
        try {
            // The body is trimmed so that surrounding whitespace does not stop JSONObject from
            // parsing it.
            JSONObject json = new JSONObject(jsons.trim());
            // optJSONArray returns null when related is missing or is not an array; the loop's
            // length call then throws, the catch prints it, and an empty list is returned.
            JSONArray jsonArray = json.optJSONArray("related");

            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element makes getJSONObject throw, which ends parsing with the
                // items already collected.
                JSONObject object = jsonArray.getJSONObject(i);
                RelatedModel model = new RelatedModel();
                // An empty entry still yields a blank RelatedModel, so the output keeps one item
                // per array element; the horizontal value is never set here.
                if (object != null && object.length() != 0) {
                    model.setid(object.optString("id"));
                    model.settitle(object.optString("title"));
                    model.setpub_date(object.optString("pub_date"));
                    model.setImage(object.optString("Image"));
                    model.setcontent(object.optString("content"));
                }
                items.add(model);
            }
        } catch (Exception ex) {
            System.out.println("parsing exception : " + ex);
        }
        return items;
    }
}
