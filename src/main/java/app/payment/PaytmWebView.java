package app.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.paytm.pgsdk.PaytmPGActivity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class PaytmWebView extends WebView {
    public final PaytmPGActivity activity;
    public final HashMap appResolveInfos;
    public CodecExclusionList wbcListener;

    public PaytmWebView(Context context) {
        super(context);
        // Any Context other than this activity throws a ClassCastException here.
        PaytmPGActivity paytmPGActivity = (PaytmPGActivity) context;
        this.activity = paytmPGActivity;
        setWebViewClient(new PlayerHost(this));
        this.appResolveInfos = new HashMap();
        setWebChromeClient(new ChromeClient(0));
        getSettings().setJavaScriptEnabled(true);
        // Remote debugging of web content is turned on only for debuggable builds.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        addJavascriptInterface(new CacheEdit(this), "HTMLOUT");
    }

    /**
     * Runs under the view's lock. Each value is read with getString, so non-string values become
     * text: {"n":1} gives key "n" the string "1". On a parse error the exception is logged and the
     * bundle holds whatever was put into it before the error.
     */
    public static Bundle parseBundle(PaytmWebView paytmWebView, String json) {
        Bundle bundle;
        synchronized (paytmWebView) {
            LanguageNames.trace();
            bundle = new Bundle();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.length() > 0) {
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonObject.getString(key);
                        LanguageNames.trace();
                        bundle.putString(key, value);
                    }
                }
            } catch (Exception e) {
                LanguageNames.trace();
                LanguageNames.logError(e);
            }
        }
        return bundle;
    }

    /**
     * Returns "" when the activity is null or a step throws. Apps sharing a label overwrite each
     * other in the returned map, but each stays cached under its own package name.
     */
    public static String buildUpiAppsJson(PaytmWebView paytmWebView, PaytmPGActivity paytmPGActivity) {
        String json = "";
        if (paytmPGActivity != null) {
            try {
                Gson gson = new Gson();
                HashMap map = new HashMap();
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("upi").authority("pay");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(builder.toString()));
                PackageManager packageManager = paytmPGActivity.getPackageManager();
                for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
                    map.put(resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.packageName);
                    paytmWebView.appResolveInfos.put(resolveInfo.activityInfo.packageName, resolveInfo);
                }
                json = gson.toJson(map);
                synchronized (LanguageNames.class) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public void setWbcListners(CodecExclusionList codecExclusionList) {
        this.wbcListener = codecExclusionList;
    }
}
