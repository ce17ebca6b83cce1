package app.click;

import android.content.Context;
import android.util.Log;

import app.billing.callbacks.CallbackDispatcher;
import chakde.ChakdeChannelFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcnews.RelatedArticleWebviewActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;
import com.weltator.ui.homescreen.footer.more.AuthenticateDeviceActivity;
import com.weltator.ui.homescreen.footer.more.More_ForgotPasswordFragment;
import com.weltator.ui.homescreen.footer.more.PromoCodeActivity;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.players.jwPlayer.DrmJWPlayer;
import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.loginRegister.SignIn;
import common.LocaleState;
import app.ui.core.TaggedHolder;
import gold.GoldChannelFragment;
import app.dialogs.HomeFragment;
import listeners.ErrorCallback;
import app.listing.LiveTvFragment;
import app.location.LocationFragment;
import app.location.MoreFragment;
import newschannel.NewsChannelFragment;
import app.music.NewsListFragment;
import app.music.ShimmerNewsFragment;
import record.BackPressFragment;
import app.search.SearchFragment;
import simran.MusicChannelFragment;
import app.startup.StartupInitializer;
import app.intent.EnumNames;
import vote.VoteFragment;
import app.vote.VoteListFragment;
import app.vote.VotePageFragment;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose form parameters are chosen by owner. kind holds the screen or helper object that
 * supplies the values, so its runtime type must match the owner code, or the cast in i() throws
 * ClassCastException.
 */
public final class MultiParamsRequest extends b2.g {
    public final Object kind;
    public final int owner;

    /**
     * owner picks the branch in i(). Any value outside 0 to 27 falls to the default branch, which
     * expects kind to be a VoteFragment.
     */
    public MultiParamsRequest(Object target, String url, a2.l_2 listener, a2.k_2 errorListener, int type) {
        this.owner = type;
        this.kind = target;
        super(1, url, listener, errorListener);
    }

    /**
     * Fixes owner at 21 so i() reads kind as the Popup_Click_Details passed in here, and posts to
     * the fixed pop-up endpoint.
     */
    public MultiParamsRequest(Popup_Click_Details details, CallbackDispatcher listener, ErrorCallback errorListener) {
        this.owner = 21;
        this.kind = details;
        super(1, "https://api.example/android_api_v1/pop_up_function1.php", listener, errorListener);
    }

    /**
     * Builds a fresh HashMap on every call, so changes a caller makes to one result never reach a
     * later call. Stored values that are missing fall back to AppConstants.emptyConstant, except
     * "Language" in case 23, which falls back to "en".
     */
    @Override
    public final Map i() {
        // Branches that differ only in channel_type (1, 2, 3, 5, 10, 11) send the same user_id and
        // access_token keys. Keep those keys in step if one branch changes.
        switch (this.owner) {
            case 0: {
                HashMap map = new HashMap<>();
                PunjabiSliderDetail punjabiSliderDetail = (PunjabiSliderDetail) this.kind;
                map.put("article_id", punjabiSliderDetail.articleId);
                map.put("user_id", punjabiSliderDetail.userId);
                map.put("access_token", punjabiSliderDetail.accessToken);
                return map;
            }
            case 1: {
                HashMap map = new HashMap<>();
                NewsChannelFragment newsChannelFragment = (NewsChannelFragment) this.kind;
                Context context = newsChannelFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(newsChannelFragment.context, "access_token", defaultValue));
                map.put("channel_type", "PTC News");
                return map;
            }
            case 2: {
                HashMap map = new HashMap<>();
                ChakdeChannelFragment chakdeChannelFragment = (ChakdeChannelFragment) this.kind;
                Context context = chakdeChannelFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(chakdeChannelFragment.context, "access_token", defaultValue));
                map.put("channel_type", "PTC Chakde");
                return map;
            }
            case 3: {
                HashMap map = new HashMap<>();
                GoldChannelFragment goldChannelFragment = (GoldChannelFragment) this.kind;
                Context context = goldChannelFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(goldChannelFragment.context, "access_token", defaultValue));
                map.put("channel_type", "PTC Gold");
                return map;
            }
            case 4: {
                HashMap map = new HashMap<>();
                // cat_id comes from a static field on NewsListFragment, not from kind, so it
                // reflects whichever instance wrote it last.
                map.put("cat_id", NewsListFragment.saveCategoryTitle);
                // The page number is turned into a string by appending it to
                // AppConstants.emptyConstant; an int pageNumber of 3 contributes "3".
                map.put("page_no", AppConstants.emptyConstant + ((NewsListFragment) this.kind).pageNumber);
                return map;
            }
            case 5: {
                HashMap map = new HashMap<>();
                ShimmerNewsFragment shimmerNewsFragment = (ShimmerNewsFragment) this.kind;
                Context context = shimmerNewsFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(shimmerNewsFragment.context, "access_token", defaultValue));
                map.put("channel_type", "PTC News");
                return map;
            }
            case 6: {
                HashMap map = new HashMap<>();
                String defaultValue = AppConstants.emptyConstant;
                PtcNewsActivity ptcNewsActivity = (PtcNewsActivity) this.kind;
                map.put("user_id", PtcPreferences.getStringPref(ptcNewsActivity, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(ptcNewsActivity, "access_token", defaultValue));
                // This branch sends "ptc_news" as channel_type, while cases 1 and 5 send "PTC
                // News". The two forms are not interchangeable.
                map.put("channel_type", "ptc_news");
                return map;
            }
            case 7: {
                HashMap map = new HashMap<>();
                RelatedArticleWebviewActivity relatedArticleWebviewActivity = (RelatedArticleWebviewActivity) this.kind;
                map.put("cat_id", relatedArticleWebviewActivity.categoryId);
                map.put("article_id", relatedArticleWebviewActivity.articleId);
                return map;
            }
            case 8: {
                HashMap map = new HashMap<>();
                // As in case 4, cat_id is read from a static field shared by all ViewMoreActivity
                // instances.
                map.put("cat_id", ViewMoreActivity.categoryId);
                String defaultValue = AppConstants.emptyConstant;
                ViewMoreActivity viewMoreActivity = (ViewMoreActivity) this.kind;
                map.put("page_no", defaultValue + viewMoreActivity.pageNumber);
                System.out.println("activity 3 mParams " + ViewMoreActivity.categoryId + "------" + defaultValue + viewMoreActivity.pageNumber);
                return map;
            }
            case 9: {
                HashMap map = new HashMap<>();
                LiveTvFragment liveTvFragment = (LiveTvFragment) this.kind;
                Context context = liveTvFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(liveTvFragment.context, "access_token", defaultValue));
                // channel_type is taken from the fragment at call time, so it must be set before
                // the request builds its parameters.
                map.put("channel_type", liveTvFragment.channelName);
                return map;
            }
            case 10: {
                HashMap map = new HashMap<>();
                BackPressFragment backPressFragment = (BackPressFragment) this.kind;
                Context context = backPressFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(backPressFragment.context, "access_token", defaultValue));
                map.put("channel_type", "PTC Record");
                return map;
            }
            case 11: {
                HashMap map = new HashMap<>();
                MusicChannelFragment musicChannelFragment = (MusicChannelFragment) this.kind;
                Context context = musicChannelFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(musicChannelFragment.context, "access_token", defaultValue));
                map.put("channel_type", "PTC Simran");
                return map;
            }
            case 12: {
                HashMap map = new HashMap<>();
                HomeFragment homeFragment = (HomeFragment) this.kind;
                // Reading this static field makes the FirebaseMessaging class load before
                // getInstance is called; the value itself is not used.
                CallbackDispatcher ignored = FirebaseMessaging.k;
                FirebaseMessaging instance;
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance(Q5.f_2.c());
                }
                // fetch the messaging token and hand the result to the home fragment
                d5.h_2 taskSource = new d5.h_2();
                // The token fetch runs asynchronously on the messaging executor. The map below is
                // built from stored preferences without waiting for it, so a token that arrives
                // later reaches only the HomeFragment callback, not this request.
                B6.m_2 tokenRunnable = new B6.m_2(instance, 1, taskSource);
                instance.f.execute(tokenRunnable);
                // Registers the HomeFragment callback, dispatch code 16, to receive the token task
                // result.
                taskSource.a.a(new CallbackDispatcher(homeFragment, 16));
                Context context = homeFragment.X();
                String defaultValue = AppConstants.emptyConstant;
                // These reads also write the values onto homeFragment's fields, so calling i()
                // changes the fragment's state as well as building the map.
                homeFragment.userId = context.getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("user_id", defaultValue);
                homeFragment.accessToken = homeFragment.X().getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("access_token", defaultValue);
                homeFragment.deviceRegId = homeFragment.X().getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("device_reg_Id", defaultValue);
                homeFragment.ipCountryCode = homeFragment.X().getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("ipCountryCode", defaultValue);
                homeFragment.deviceId = homeFragment.X().getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("deviceId", defaultValue);
                PrintStream out = System.out;
                EnumNames.appendAndPrint(new StringBuilder("System.out.println Homefragment mParams==>").append(homeFragment.userId).append(" ")
                        .append("***").append(" ").append(homeFragment.deviceRegId).append(" ").append(homeFragment.ipCountryCode).append(" "),
                        homeFragment.deviceId, out);
                map.put("user_id", homeFragment.userId);
                map.put("access_token", homeFragment.accessToken);
                // api_version comes from the fragment's appVersion field, which nothing in this
                // branch sets; it must already be filled in.
                map.put("api_version", homeFragment.appVersion);
                map.put("real_device_id", homeFragment.deviceId);
                map.put("device_id", homeFragment.deviceRegId);
                map.put("country_code", homeFragment.ipCountryCode);
                map.put("device", "android");
                // the access token is masked before anything is printed
                HashMap loggedMap = new HashMap<>(map);
                loggedMap.put("access_token", "***");
                out.println("System.out.println Homefragment mParams==>" + loggedMap.toString());
                EnumNames.appendAndPrint(new StringBuilder("System.out.println Home API mParams===>")
                        .append(new Gson().toJson(loggedMap)).append("--"),
                        AppConstants.homeFreeUserUrl, out);
                return map;
            }
            case 13: {
                HashMap map = new HashMap<>();
                HomeShowDetailActivity homeShowDetailActivity = (HomeShowDetailActivity) this.kind;
                map.put("article_id", homeShowDetailActivity.articleId);
                map.put("user_id", homeShowDetailActivity.userId);
                map.put("access_token", homeShowDetailActivity.accessToken);
                // "n" is added only when intentFlag equals "yes", ignoring case. intentFlag must
                // not be null, or equalsIgnoreCase throws. nValue is static and shared across
                // instances.
                if (homeShowDetailActivity.intentFlag.equalsIgnoreCase("yes")) {
                    map.put("n", HomeShowDetailActivity.nValue);
                }
                return map;
            }
            case 14: {
                HashMap map = new HashMap<>();
                HomeSliderDetail homeSliderDetail = (HomeSliderDetail) this.kind;
                map.put("article_id", homeSliderDetail.articleId);
                map.put("user_id", homeSliderDetail.userId);
                map.put("access_token", homeSliderDetail.accessToken);
                return map;
            }
            case 15: {
                HashMap map = new HashMap<>();
                AuthenticateDeviceActivity authenticateDeviceActivity = (AuthenticateDeviceActivity) this.kind;
                // The code is read from the text field at the moment the request builds its
                // parameters, not when the request was created.
                map.put("auth_device_token", authenticateDeviceActivity.codeField.getText().toString());
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(authenticateDeviceActivity, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(authenticateDeviceActivity, "access_token", defaultValue));
                return map;
            }
            case 16: {
                HashMap map = new HashMap<>();
                androidx.fragment.app.q_2 moreFragment = (MoreFragment) this.kind;
                Context context = moreFragment.X();
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getPrefs(context).getString("user_id", defaultValue));
                map.put("access_token", PtcPreferences.getPrefs(moreFragment.X()).getString("access_token", defaultValue));
                return map;
            }
            case 17: {
                HashMap map = new HashMap<>();
                String defaultValue = AppConstants.emptyConstant;
                More_ForgotPasswordFragment more_ForgotPasswordFragment = (More_ForgotPasswordFragment) this.kind;
                map.put("user_id", PtcPreferences.getStringPref(more_ForgotPasswordFragment, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(more_ForgotPasswordFragment, "access_token", defaultValue));
                // api_version is a fixed literal here, unlike cases 12 and 23, which read it from
                // a field.
                map.put("api_version", "14.03");
                // Both password fields are read as typed. No check that they match happens in this
                // branch.
                map.put("new_password", more_ForgotPasswordFragment.newPasswordField.getText().toString());
                map.put("confirm_password", more_ForgotPasswordFragment.confirmPasswordField.getText().toString());
                return map;
            }
            case 18: {
                HashMap map = new HashMap<>();
                LocationFragment locationFragment = (LocationFragment) this.kind;
                Context context = locationFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(locationFragment.context, "access_token", defaultValue));
                return map;
            }
            case 19: {
                HashMap map = new HashMap<>();
                PromoCodeActivity promoCodeActivity = (PromoCodeActivity) this.kind;
                map.put("code", promoCodeActivity.promoCodeField.getText().toString());
                String defaultValue = AppConstants.emptyConstant;
                // This endpoint receives the user id under the key "userId", not "user_id" as in
                // the other branches.
                map.put("userId", PtcPreferences.getStringPref(promoCodeActivity, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(promoCodeActivity, "access_token", defaultValue));
                return map;
            }
            case 20: {
                HashMap map = new HashMap<>();
                SearchFragment searchFragment = (SearchFragment) this.kind;
                Context context = searchFragment.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(searchFragment.context, "access_token", defaultValue));
                // keyword is the fragment's current query, which may be null. HashMap accepts a
                // null value.
                map.put("keyword", searchFragment.query);
                return map;
            }
            case 21: {
                HashMap map = new HashMap<>();
                String defaultValue = AppConstants.emptyConstant;
                Popup_Click_Details popup_Click_Details = (Popup_Click_Details) this.kind;
                map.put("user_id", PtcPreferences.getStringPref(popup_Click_Details, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(popup_Click_Details, "access_token", defaultValue));
                return map;
            }
            case 22: {
                HashMap map = new HashMap<>();
                map.put("media_id", ((DrmJWPlayer) this.kind).mediaId);
                System.out.println("media_id" + map);
                return map;
            }
            case 23: {
                HashMap map = new HashMap<>();
                SignUp signUp = (SignUp) this.kind;
                map.put("type", signUp.typeValue);
                map.put("name", signUp.nameValue);
                map.put("email", signUp.emailValue);
                map.put("device_type", "android");
                map.put("mobile", signUp.mobileValue);
                map.put("password", signUp.passwordValue);
                String countryLocale = LocaleState.countryLocale;
                PrintStream out = System.out;
                out.println("CurrLocale: " + countryLocale);
                // Coordinates are sent as their decimal string form; a double 30.7 becomes "30.7".
                map.put("latitude", "" + signUp.latitude);
                map.put("longitude", "" + signUp.longitude);
                // country_code is the static locale country, while ip_CountryCode below comes from
                // signUp. The two can differ.
                map.put("country_code", countryLocale);
                String defaultValue = AppConstants.emptyConstant;
                map.put("device_id", PtcPreferences.getPrefs(signUp).getString("device_reg_Id", defaultValue));
                map.put("address", signUp.address);
                map.put("api_version", signUp.appVersion);
                map.put("language", PtcPreferences.getPrefs(signUp).getString("Language", "en"));
                // These calls run for their side effects only; their results are not put into the
                // map.
                sc.a_2.a.G("url");
                String unusedText = AppConstants.noText;
                TaggedHolder.clearTags();
                map.put("ip_CountryCode", signUp.countryCode);
                // the password is masked before anything is printed
                HashMap loggedMap = new HashMap<>(map);
                loggedMap.put("password", "***");
                out.println("mParams" + loggedMap);
                // The same copy is written at three log levels under one tag.
                Log.wtf("devuser", String.valueOf(loggedMap));
                Log.i("devuser", String.valueOf(loggedMap));
                Log.d("devuser", String.valueOf(loggedMap));
                return map;
            }
            case 24: {
                HashMap map = new HashMap<>();
                map.put("user_id",
                        PtcPreferences.getStringPref(((SignIn) this.kind).activity, "user_id",
                        AppConstants.emptyConstant));
                Log.d("SignIn_otp_log", map.toString());
                System.out.println("System.out.println mParams" + map.toString());
                return map;
            }
            case 25: {
                HashMap map = new HashMap<>();
                StartupInitializer startupInitializer = (StartupInitializer) this.kind;
                Context context = startupInitializer.context;
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(context, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(startupInitializer.context, "access_token", defaultValue));
                return map;
            }
            case 26: {
                HashMap map = new HashMap<>();
                androidx.fragment.app.q_2 voteListFragment = (VoteListFragment) this.kind;
                // l() supplies the preference context for the vote branches. It is called twice,
                // so both reads must see the same non-null host.
                androidx.fragment.app.t_2 activity = voteListFragment.l();
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(activity, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(voteListFragment.l(), "access_token", defaultValue));
                return map;
            }
            case 27: {
                HashMap map = new HashMap<>();
                androidx.fragment.app.q_2 votePageFragment = (VotePageFragment) this.kind;
                androidx.fragment.app.t_2 activity = votePageFragment.l();
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(activity, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(votePageFragment.l(), "access_token", defaultValue));
                return map;
            }
            // Catches every owner value not listed above, so an owner with no branch of its own is
            // treated as VoteFragment.
            default: {
                HashMap map = new HashMap<>();
                androidx.fragment.app.q_2 voteFragment = (VoteFragment) this.kind;
                androidx.fragment.app.t_2 activity = voteFragment.l();
                String defaultValue = AppConstants.emptyConstant;
                map.put("user_id", PtcPreferences.getStringPref(activity, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(voteFragment.l(), "access_token", defaultValue));
                return map;
            }
        }
    }
}
