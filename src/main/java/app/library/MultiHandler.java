/*
 * One class implements many unrelated callback interfaces, and the kind field picks the role each
 * instance plays: every callback casts the shared target field to the type its role expects.
 * Constructors set kind and target together, so an instance must be built with the kind that
 * matches the callbacks it will receive, or the casts fail. v handles a server reply that is
 * either JSON or the text "Fail" and rebuilds a fragment's list, and q handles the matching error
 * path. Other methods read app meta-data, parse XML streams, build EnumMaps, or manage a set or a
 * map of entries under the instance lock.
 */
package app.library;

import C2.s_2;

import F5.h_2;

import K8.d;

import R3.g;

import Wa.w_2;

import ads.AdItem;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import channels.BackPressFragment;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.gson.p_2;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.LinkCardModel;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.WebNewsActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.advertisement.ChannelAddPayer;

import content.ContentAdapter;
import content.GridSpanLayoutManager;

import app.billing.callbacks.LoadingDialogHelper;

import home.HomeFragment;

import i3.c0_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.listing.LiveTvFragment;

import ma.m_2;

import app.content.util.MediaUtils;

import app.location.LocationFragment;
import app.location.MoreFragment;

import music.MusicChannelFragment;

import app.music.ShimmerNewsFragment;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import parser.NewsSegmentParser;
import app.parser.SegmentParser;

import app.billing.PaymentFragment;
import app.billing.PaymentSelectionState;

import app.click.HomeSectionsAdapter;

import toast.ToastHelper;

import za.q_2;

public final class MultiHandler implements a2.k_2, H6.o_2, fb.n_2, L5.c_2, K6.o_2, a2.l_2, x5.c_2, U8.b_2, e4.P_2,
        T4.i_2, z4.l_2, V8.b_2, androidx.activity.result.b_2 {

    public static volatile MultiHandler instance;
    // selects which role and which kind of target this instance serves
    public final int kind;
    /**
     * Created on the first call to getSharedInstance with kind 2 and a null target; v later reads
     * this instance's target as an AdItem array.
     */
    public static MultiHandler sharedInstance = null;
    /**
     * Its runtime type depends on kind: a HashMap for 3, an XmlPullParserFactory for 23, a
     * meta-data Bundle for 7, a fragment or activity for the UI callbacks, and a HashSet of
     * LibraryVersion for the other kinds built by the int-only constructor.
     */
    public Object target;


    public MultiHandler(final int kind) {
        this.kind = kind;
        // Only this constructor allocates a container: kind 3 backs getEntry, countItems,
        // getOrCreateEntry and keys, kind 23 backs d, and any other value gives the set read by
        // snapshotSet.
        switch (kind) {
            case 3:
                this.target = new HashMap();
                break;
            case 23:
                try {
                    target = XmlPullParserFactory.newInstance();
                } catch (XmlPullParserException e) {
                    // Turns a factory creation failure into an unchecked exception, so the
                    // constructor needs no throws clause.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
                break;
            default:
                this.target = new HashSet<LibraryVersion>();
                break;
        }
    }

    /**
     * With this constructor target stays null, and the boolean is not read.
     */
    public MultiHandler(final int kind, final boolean ignored) {
        this.kind = kind;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static MultiHandler getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MultiHandler(2, false);
        }
        return sharedInstance;
    }

    /**
     * General form for a caller that already holds the object the role works on, such as a
     * fragment for the response callbacks.
     */
    public MultiHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets kind to 28 and keeps only the helper; the exception argument is not stored.
     */
    public MultiHandler(final LoadingDialogHelper helper, final Exception exception) {
        this.kind = 28;
        this.target = helper;
    }

    @Override
    public void q(final a2.n_2 error) {
        // Every branch first logs "error is " and calls aa.m_2.t(). Kinds 6, 17 and 19 choose the
        // target type, and any other kind treats the target as a LocationFragment.
        switch (kind) {

            case 6:

                sc.a_2.a.G("error is ");
                aa.m_2.t();
                WebNewsActivity webNewsActivity = (WebNewsActivity) target;
                // The activity also hides its progress bar before the shared loading dialog for it
                // is dismissed.
                webNewsActivity.progressBar.setVisibility(View.GONE);
                LoadingDialogHelper.getInstance(webNewsActivity).dismiss();
                break;

            case 17:
                sc.a_2.a.G("error is ");
                aa.m_2.t();
                MusicChannelFragment musicChannelFragment = (MusicChannelFragment) target;
                LoadingDialogHelper.getInstance(musicChannelFragment.context).dismiss();
                // The music and home branches also hide their shimmer layouts, which the location
                // branch leaves as they are.
                musicChannelFragment.shimmerLayout.c();
                musicChannelFragment.shimmerLayout.setVisibility(View.GONE);
                break;

            case 19:
                sc.a_2.a.G("error is ");
                aa.m_2.t();
                HomeFragment homeFragment = (HomeFragment) target;
                LoadingDialogHelper.getInstance(homeFragment.p()).dismiss();
                homeFragment.shimmerLayout.c();
                homeFragment.shimmerLayout.setVisibility(View.GONE);

                break;

            default:
                sc.a_2.a.G("error is ");
                aa.m_2.t();
                LocationFragment locationFragment = (LocationFragment) target;
                LoadingDialogHelper.getInstance(locationFragment.context).dismiss();
                break;
        }
    }

    @Override
    public Object a(qa.e_2 continuation) {
        // Ignores the continuation and returns m_2.a at once.
        return m_2.a;
    }

    @Override
    public Boolean b() {
        // Reads from the kind-7 meta-data bundle. Returning null when the key is absent lets
        // callers tell an unset flag from an explicit false.
        final Bundle bundle = (Bundle) target;
        Boolean enabled;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            enabled = bundle.getBoolean("firebase_sessions_enabled");
        } else {
            enabled = null;
        }

        return enabled;
    }

    /**
     * Loads the application's manifest meta-data once and keeps it as the target read by b, h and
     * k.
     */
    public MultiHandler(Context context) {
        this.kind = 7;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // An app without meta-data gets Bundle.EMPTY, so the readers find no key and return
            // null instead of failing on a null bundle.
            if (metaData == null) {
                metaData = Bundle.EMPTY;
            }

            this.target = metaData;
        } catch (Throwable e) {
            // rethrows the lookup failure unchanged, without declaring it
            throw sneakyThrow(e);
        }
    }

    @Override
    public synchronized z4.m_2 zza() {
        return (z4.m_2) this.target;
    }

    @Override
    public synchronized void c(final z4.m_2 listener) {
        z4.m_2 current = (z4.m_2) this.target;
        // Passing the object already stored does nothing. Otherwise a() is called on the old
        // object before the new one is stored.
        if (current != listener) {
            current.a();
            this.target = listener;
        }

    }

    @Override
    public Object d(
            final Uri uri, final e4.o_2 stream
    ) throws IOException {
        try {
            // Each call makes a new parser from the kind-23 factory. A null encoding lets the
            // parser detect the encoding from the stream.
            XmlPullParser parser = ((XmlPullParserFactory) this.target).newPullParser();
            parser.setInput(stream, null);
            // The URI string goes to g along with the parser, and e's result is returned as is.
            return new g(uri.toString()).e(parser);
        } catch (XmlPullParserException e) {
            // Parse errors are converted by c0_2.b and thrown, so callers see either the declared
            // IOException or an unchecked exception.
            throw c0_2.b(null, e);
        }

    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    public void hideView(View view){
        // Hides the view only when it is attached to a parent, but calls a(0) on the target in
        // either case.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        h_2 subject = (h_2) target;
        subject.a(0);
    }

    @Override
    public void g(final Object data) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) data;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;

        // The result's intent supplies the billing response code and also carries the extras
        // forwarded below.
        Intent intent = result.b;
        int responseCode = com.google.android.gms.internal.play_billing.o_2.b("ProxyBillingActivityV2", intent).b;
        ResultReceiver receiver = activity.v;
        // Nothing is sent when the activity holds no receiver. A null intent sends null extras.
        if (receiver != null) {
            receiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.a;

        // Logs unless resultCode is -1 (Activity.RESULT_OK) and responseCode is 0. For example,
        // resultCode 0 with responseCode 0 is still logged.
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.o_2.e("ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The activity is finished whatever the outcome.
        activity.finish();

    }

    @Override
    public Qb.a_2 h() {
        final Bundle bundle = (Bundle) target;
        Qb.a_2 timeout;
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored int is taken as seconds and wrapped. A missing key gives null rather than
            // a default timeout.
            timeout = new Qb.a_2(r4.e_2.K(bundle.getInt("firebase_sessions_sessions_restart_timeout"), Qb.c_2.SECONDS));
        } else {
            timeout = null;
        }

        return timeout;
    }

    @Override
    public void j(final Object result) {
        ((T4.k_2) target).b.e();
    }

    @Override
    public void i() {
    }

    @Override
    public Double k() {
        final Bundle bundle = (Bundle) target;
        Double samplingRate;
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            // Returns null when the sampling-rate key is missing, in the same way as b and h.
            samplingRate = bundle.getDouble("firebase_sessions_sampling_rate");
        } else {
            samplingRate = null;
        }

        return samplingRate;
    }

    @Override
    public fb.l_2 l(final mb.b_2 classId, final Sa.a_2 source) {
        // Only a match against w_2.b changes anything, by setting a on the q_2 target. The method
        // returns null in both cases.
        if (za.i_2.a(classId, w_2.b)) {

            q_2 state = (q_2) this.target;
            state.a = true;
            return null;

        }

        return null;
    }

    @Override
    public void m(final c9.a_2 log, final Exception e) {
    }

    @Override
    public void s(final c9.a_2 log) {
    }

    @Override
    public void z(final c9.a_2 log) {
    }


    @Override
    public void v(final Object data) {
        // Each kind handles the reply to one screen's request. In every kind a null reply is only
        // logged, and a "Fail" reply shows an error and returns early. Any other reply is parsed
        // as JSON and used to rebuild that screen's list.
        switch (kind) {


            case 11:


                String newsResponse = (String) data;
                ShimmerNewsFragment shimmerNewsFragment = (ShimmerNewsFragment) target;
                if (newsResponse != null) {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                    String jsonString = newsResponse;
                    // "Fail" is the text reply for a failed request; the dialog is dismissed
                    // before returning here.
                    if (jsonString.equals("Fail")) {

                        ToastHelper.show(PtcPlayApplication.appContext, shimmerNewsFragment.s().getString(R.string.alert_message));
                        LoadingDialogHelper.getInstance(shimmerNewsFragment.context).dismiss();
                        return;

                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        // Code 605 starts HomeActivity in a new, cleared task, sets valid_user to
                        // false, clears the preferences and calls finish on l()'s result. It does
                        // not return, so segment loading still runs after it.
                        if (code.equals("605")) {

                            shimmerNewsFragment.e0(new Intent(shimmerNewsFragment.context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            PtcPreferences.putBooleanPref(shimmerNewsFragment.context, "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            shimmerNewsFragment.l().finish();

                            F5.k_2.f(shimmerNewsFragment.rootLayout, message, 0)
                                    .h();

                        }



                        NewsSegmentParser.loadSegments(jsonString);
                        // The ads are read from the target of the shared kind-2 instance as an
                        // AdItem array.
                        shimmerNewsFragment.ads = (AdItem[]) getSharedInstance().target;

                        // The first segment's label supplies the cache key for the items and the
                        // adapter's title and subtitle.
                        LinkCardModel label = MediaUtils.getFirstSegmentLabel();

                        // This dereferences label, so a null label jumps to the catch below and
                        // shows the alert toast.
                        System.out.println("mlabel_ourevents"+label.subtitle);

                        shimmerNewsFragment.recyclerView.setHasFixedSize(true);
                        shimmerNewsFragment.recyclerView.setNestedScrollingEnabled(true);
                        shimmerNewsFragment.p();
                        GridSpanLayoutManager drawable = new GridSpanLayoutManager(3, 1);
                        Context p = shimmerNewsFragment.p();

                        ArrayList musormid = MediaUtils.getCachedItemsByKey(label.title);
                        ContentAdapter contentAdapter = new ContentAdapter(1);

                        new ArrayList<>();

                        contentAdapter.context = p;
                        contentAdapter.subtitle = label.subtitle;

                        contentAdapter.items = musormid;
                        contentAdapter.title = label.title;

                        shimmerNewsFragment.recyclerView.setAdapter(contentAdapter);
                        shimmerNewsFragment.recyclerView.setLayoutManager(drawable);
                        shimmerNewsFragment.shimmerLayout.c();
                        shimmerNewsFragment.shimmerLayout.setVisibility(View.GONE);

                    } catch (final Exception e) {

                        // Any parse or UI error shows the alert toast. The dialog is still
                        // dismissed after the try block.
                        ToastHelper.show(PtcPlayApplication.appContext, shimmerNewsFragment.s().getString(R.string.alert_message));
                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                }
                LoadingDialogHelper.getInstance(shimmerNewsFragment.context).dismiss();

                break;

            case 13:


                String liveTvResponse = (String) data;
                LiveTvFragment liveTvFragment = (LiveTvFragment) target;
                if (liveTvResponse != null) {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                    String jsonString = liveTvResponse;
                    try {


                        // On "Fail" this kind shows the message, dismisses the dialog and hides
                        // the shimmer before returning, so the screen is not left in its loading
                        // state.
                        if (jsonString.equals("Fail")) {

                            F5.k_2.f(liveTvFragment.rootLayout, liveTvFragment.s().getString(R.string.alert_message), 0)
                                    .h();
                            LoadingDialogHelper.getInstance(liveTvFragment.context).dismiss();
                            liveTvFragment.shimmerLayout.c();
                            liveTvFragment.shimmerLayout.setVisibility(View.GONE);
                            return;

                        }
                        // The inner catch reports parse and UI errors as a message on rootLayout.
                        // The outer catch only receives errors thrown in the "Fail" branch and
                        // shows a toast.
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String code = jsonObject.optString("code");
                            String message = jsonObject.optString("message");
                            String add_url = jsonObject.optString("add_url");
                            String landingUrl = jsonObject.optString("landing_url");
                            String buttonText = jsonObject.optString("button_text");

                            if (code.equals("605")) {


                                F5.k_2.f(liveTvFragment.rootLayout, message, 0)
                                        .h();

                                Intent intent = new Intent(liveTvFragment.context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                liveTvFragment.e0(intent);
                                PtcPreferences.putBooleanPref(liveTvFragment.context, "valid_user", false);
                                PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                                liveTvFragment.l().finish();

                            }

                            boolean init = LiveTvFragment.initialized;

                            // Segments are loaded, then D5.e_2.c() runs, then the label counts are
                            // refreshed, all before the list's adapter is set.
                            SegmentParser.loadSegments(jsonString);
                            D5.e_2.c();
                            SegmentParser.refreshLabelCounts();


                            // The recycler view is looked up again in rootView and stored back on
                            // the fragment.
                            RecyclerView recyclerView = liveTvFragment.recyclerView = (RecyclerView) liveTvFragment.rootView.findViewById(R.id.recycler_view_more);
                            liveTvFragment.l();
                            recyclerView.setLayoutManager(new LinearLayoutManager(1));
                            liveTvFragment.recyclerView.setAdapter(new HomeSectionsAdapter(liveTvFragment.l(), HomeActivity.fragmentManager));
                            liveTvFragment.recyclerView.setNestedScrollingEnabled(false);


                            // Once the launch happens, the static initialized flag stays true
                            // here, so later replies skip it. optString gives an empty string for
                            // a missing add_url, which also skips it.
                            if (!LiveTvFragment.initialized && !add_url.isEmpty()) {
                                Context context = liveTvFragment.l();
                                // The ad URL becomes the intent's data. The reply's button text
                                // and landing URL go along as extras, together with empty show
                                // fields and isLive set to false.
                                Intent intent = new Intent(context, ChannelAddPayer.class).setData(Uri.parse(add_url)).putExtra("show_id", "").putExtra("playbacktype", "").putExtra("text", "")
                                        .putExtra("button_text", buttonText).putExtra("landing_url", landingUrl).putExtra("isLive", false);
                                liveTvFragment.e0(intent);
                                LiveTvFragment.initialized = true;
                            }

                            liveTvFragment.shimmerLayout.c();
                            liveTvFragment.shimmerLayout.setVisibility(View.GONE);

                        } catch (final Exception e) {
                            F5.k_2.f(liveTvFragment.rootLayout, liveTvFragment.s().getString(R.string.alert_message), 0)
                                    .h();
                        }
                    } catch (Exception e) {
                        ToastHelper.show(PtcPlayApplication.appContext, liveTvFragment.s().getString(R.string.alert_message));

                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                }

                // Runs after a null reply and after either catch, so the shimmer is hidden even
                // when loading failed.
                LoadingDialogHelper.getInstance(liveTvFragment.context).dismiss();
                liveTvFragment.shimmerLayout.c();
                liveTvFragment.shimmerLayout.setVisibility(View.GONE);

                break;

            case 15:


                String channelsResponse = (String) data;
                BackPressFragment backPressFragment = (BackPressFragment) target;
                if (channelsResponse != null) {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                    String jsonString = channelsResponse;
                    // On "Fail" this kind only shows the message and returns, which skips the
                    // dialog dismissal and shimmer hiding at the end of the case.
                    if (jsonString.equals("Fail")) {

                        F5.k_2.f(backPressFragment.rootLayout, backPressFragment.s().getString(R.string.alert_message), 0)
                                .h();
                        return;

                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        if (code.equals("605")) {

                            backPressFragment.e0(new Intent(backPressFragment.context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            PtcPreferences.putBooleanPref(backPressFragment.context, "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            backPressFragment.l().finish();

                            F5.k_2.f(backPressFragment.rootLayout, message, 0)
                                    .h();

                        }

                        // The static sections list is emptied before segments are reloaded from
                        // this reply.
                        BackPressFragment.sections.clear();



                        // Same sequence as kind 13: load segments, call D5.e_2.c(), then refresh
                        // the label counts.
                        SegmentParser.loadSegments(jsonString);
                        D5.e_2.c();
                        SegmentParser.refreshLabelCounts();

                        RecyclerView recyclerView = (RecyclerView) backPressFragment.rootView.findViewById(
                                R.id.recycler_view_more);
                        backPressFragment.l();
                        recyclerView.setLayoutManager(new LinearLayoutManager(1));

                        HomeSectionsAdapter adapter = new HomeSectionsAdapter(backPressFragment.l(), HomeActivity.fragmentManager);
                        recyclerView.setAdapter(adapter);

                        recyclerView.setNestedScrollingEnabled(false);

                        backPressFragment.shimmerLayout.c();
                        backPressFragment.shimmerLayout.setVisibility(View.GONE);

                    } catch (final Exception e) {

                        // Parse and UI errors here show toast_message, while a "Fail" reply shows
                        // alert_message.
                        F5.k_2.f(backPressFragment.rootLayout, backPressFragment.s().getString(R.string.toast_message), 0)
                                .h();

                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                }
                LoadingDialogHelper.getInstance(backPressFragment.context).dismiss();
                backPressFragment.shimmerLayout.c();
                backPressFragment.shimmerLayout.setVisibility(View.GONE);
                break;


            case 21:


                String moreResponse = (String) data;
                MoreFragment moreFragment = (MoreFragment) target;
                if (moreResponse != null) {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                    String jsonString = moreResponse;
                    if (jsonString.equals("Fail")) {

                        ToastHelper.show(PtcPlayApplication.appContext, moreFragment.s().getString(R.string.alert_message));
                        return;

                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        jsonObject.optString("result");
                        String code = jsonObject.optString("code");
                        jsonObject.optString("message");

                        // getJSONObject throws when the nested object is missing, which lands in
                        // the catch and shows the alert toast.
                        JSONObject jsonObject2 = jsonObject.getJSONObject("indocanadian");
                        String status = jsonObject2.optString("status");
                        String title = jsonObject2.optString("title");

                        // Status "1" shows the promo row with the given title. Any other status
                        // leaves the row's visibility unchanged.
                        if (status.equals("1")) {
                            moreFragment.promoBannerRow.setVisibility(View.VISIBLE);
                            moreFragment.label10.setText(title);

                        }
                        // This kind checks code 605 only after the promo data is handled, and it
                        // restarts HomeActivity the same way as the other kinds.
                        if (code.equals("605")) {
                            Context context = moreFragment.X();
                            moreFragment.e0(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            PtcPreferences.putBooleanPref(moreFragment.X(), "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            moreFragment.l().finish();

                        }

                    } catch (final Exception e) {

                        ToastHelper.show(PtcPlayApplication.appContext, moreFragment.s().getString(R.string.alert_message));
                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                }
                // Reached after a null reply or after the try block, but not after the "Fail"
                // return.
                LoadingDialogHelper.getInstance(moreFragment.context).dismiss();

                break;


            default:

                String paymentResponse = (String) data;
                if (paymentResponse != null) {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                    String jsonString = paymentResponse;
                    boolean failed = jsonString.equals("Fail");
                    // The target is cast only inside the non-null branch. The final dismiss uses
                    // the static PaymentFragment.appContext instead of the fragment.
                    PaymentFragment paymentFragment = (PaymentFragment) target;
                    if (failed) {

                        paymentFragment.snackbar = F5.k_2.f(paymentFragment.rootLayout, paymentFragment.s().getString(R.string.alert_message), 0);
                        paymentFragment.snackbar.h();
                        return;

                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        // Code 605 restarts HomeActivity as in the other kinds and then shows the
                        // message. Plan parsing still runs afterwards.
                        if (code.equals("605")) {
                            t_2 activity = paymentFragment.l();
                            paymentFragment.e0(new Intent(activity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            PtcPreferences.putBooleanPref(paymentFragment.l(), "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            paymentFragment.l().finish();
                            paymentFragment.snackbar = F5.k_2.f(paymentFragment.rootLayout, message, 0);
                            paymentFragment.snackbar.h();

                        }
                        // The plans are parsed from the whole reply and stored on the fragment
                        // before the selection adapter is built from them.
                        paymentFragment.purchasedItems = PaymentFragment.parseSkuPlans(jsonString);

                        paymentFragment.onPlanSelected = new PaymentSelectionState(paymentFragment.l(), paymentFragment.purchasedItems);
                        paymentFragment.l();
                        paymentFragment.planLayoutManager = new LinearLayoutManager(1);
                        paymentFragment.planLayoutManager.u1(LinearLayoutManager.VERTICAL);
                        paymentFragment.planAdapter = new r1.i_2(paymentFragment.planList.getContext(),
                                paymentFragment.planLayoutManager.p);
                        paymentFragment.planList.setHasFixedSize(true);
                        paymentFragment.planList.setLayoutManager(paymentFragment.planLayoutManager);
                        paymentFragment.planList.i(paymentFragment.planAdapter);
                        paymentFragment.planList.setAdapter(paymentFragment.onPlanSelected);
                        paymentFragment.onPlanSelected.d();

                    } catch (final Exception e) {
                        // A parse or UI error replaces the fragment's snackbar field with a new
                        // alert and shows it.
                        paymentFragment.snackbar = F5.k_2.f(paymentFragment.rootLayout, paymentFragment.s().getString(R.string.alert_message), 0);
                        paymentFragment.snackbar.h();
                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    aa.m_2.m();
                }
                LoadingDialogHelper.getInstance(PaymentFragment.appContext).dismiss();

                break;
        }
    }

    public void setSettingsMenuVisible(boolean visible) {
        U7.g controls = (U7.g) target;
        // The model is looked up in controls.b under SETTINGS_MENU, and the change is posted to
        // controls.i rather than applied directly.
        Y7.c_2 model = (Y7.c_2) controls.b.get(y7.e_2.SETTINGS_MENU);
        controls.i.post(new d(1, model, visible));
    }

    public boolean isSettingsMenuEnabled() {
        Y7.c_2 model = (Y7.c_2) ((U7.g) target).b.get(y7.e_2.SETTINGS_MENU);
        // Gives false when no model is registered or its value is null, and true only for a stored
        // true.
        Boolean b = model != null ? (Boolean) model.a.d() : null;
        return b != null && b;
    }


    public Set snapshotSet() {
        // Locks on the set itself and returns a read-only view of it. The instance must be of a
        // kind that received the HashSet target.
        synchronized (target) {
            return Collections.unmodifiableSet((Set) target);
        }
    }

    public synchronized s_2 getEntry(C2.b_2 key) {
        return (s_2) ((HashMap)target).get(key);
    }

    /**
     * Adds entry.b() over all map values. An empty map gives 0.
     */
    public synchronized int countItems() {
        int total = 0;

        int count;
        for(Iterator iterator = ((Collection)((HashMap)target).values()).iterator(); iterator.hasNext(); total = total + count) {
            s_2 entry = (s_2)iterator.next();
            count = entry.b();
        }

        return total;
    }

    public synchronized s_2 getOrCreateEntry(C2.b_2 key) {
        // A missing key gets a new entry holding two empty lists, the identifiers from M2.c_2.b
        // and the string from X1.a_2.m for the current context.
        s_2 entry = (s_2) ((HashMap)this.target).get(key);
        if (entry == null) {
            HashSet behaviors = com.facebook.l_2.a;
            r8.b_2.r();
            Context context = com.facebook.l_2.h;
            M2.c_2 identifiers = M2.c_2.b(context);
            String deviceId = X1.a_2.m(context);
            entry = new s_2();
            entry.a = new ArrayList();
            entry.b = new ArrayList();
            entry.d = identifiers;
            entry.e = deviceId;
        }

        ((HashMap)this.target).put(key, entry);
        return entry;
    }



    public synchronized Set keys() {
        // Returns the map's own key set, which reflects later puts. The lock covers only this
        // call.
        return ((HashMap)this.target).keySet();
    }

    @Override
    public Object zza_2() {
        K5.e_2 subcomponent = (K5.e_2) target;
        final Context context = (Context) subcomponent.a.b;
        // A null context is rejected with this message instead of being passed to K5.k_2.
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return new K5.k_2(context);
        }
    }

    @Override
    public Object n() {
        // The target holds the declared map type. For example, EnumMap<Color, String> gives the
        // key type Color.class, from which an empty EnumMap is built.
        final Type mapType = (Type) target;
        if (!(mapType instanceof ParameterizedType)) {
            throw new p_2("Invalid EnumMap type: " + mapType.toString());
        } else {
            final Type keyType = ((ParameterizedType) mapType).getActualTypeArguments()[0];
            // A raw EnumMap, or a key argument that is a type variable or wildcard rather than a
            // Class, is rejected with the same message.
            if (!(keyType instanceof Class)) {
                throw new p_2("Invalid EnumMap type: " + mapType.toString());
            } else {
                return new EnumMap((Class) keyType);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
