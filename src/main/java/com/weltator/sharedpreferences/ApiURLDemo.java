/*
 * Holds the app's server endpoint addresses and a few fixed keys as static fields, with no
 * methods. Most URLs are built by appending a script path to CommonDomain when the class is first
 * initialized, and are fixed strings from then on. Fields left non-final, including those seeded
 * from Constant.EMPTY, are process-wide state that any code can overwrite, and readers get
 * whatever was last stored. The home, channel, Simran and slider-detail feeds here point at
 * scripts ending in _test.php.
 */
package com.weltator.sharedpreferences;

public class ApiURLDemo {

    /**
     * A static final String set from a literal is a compile-time constant, so its text is copied
     * into every caller when they compile; changing it means recompiling those callers.
     */
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    /*
    Live Url Baseurl
     */
    public static String CommonDomain = "https://api.videohub.example";
    /**
     * This field is separate from Constant.EMPTY, and the fields below that start empty read
     * Constant.EMPTY, so changing this one affects none of them.
     */
    public static String EMPTY = "";
    /**
     * CommonDomain is not final, so these concatenations run once, in textual order, during class
     * initialization. Assigning a new CommonDomain later leaves every derived URL on the old host.
     * Moving a derived field above CommonDomain would be an illegal forward reference and would
     * not compile.
     */
    public static String SIGNIN_URL = CommonDomain + "/json_ver2/ptc_user_login.php";
    public static String SIGNUP_URL = CommonDomain + "/json_ver2/ptc_user_registration.php";
    public static String SEND_OTP_URL = CommonDomain + "/json_ver2/ptc_otp_mobile.php";
    public static String FORGOT_PASSWORD_SEND_OTP_URL = CommonDomain + "/json_ver2/ptc_forgot_otp.php";
    public static String FORGOT_PASSWORD_URL = CommonDomain + "/json_ver2/ptc_forgot_password.php";
    public static String Change_PASSWORD_URL = CommonDomain + "/json_ver2/ptc_change_password.php";
    public static String RESEND_OTP_URL = CommonDomain + "/json_ver2/ptc_resend_otp.php";

    /**
     * Because CommonDomain is not a constant expression, these final URLs are not inlined into
     * callers; they are computed at class load and cannot be reassigned, unlike the non-final
     * sign-in URLs above.
     */
    public static final String HOME_JSON_URL = CommonDomain + "/json_ver2/home_page_new6_test.php";
    public static final String PTCPUNBAJI_JSON_URL = CommonDomain + "/json_ver2/ptc_punjabi_test.php";
    public static final String PTCCHAKDE_JSON_URL = CommonDomain + "/json_ver2/ptc_chakde_test.php";
    public static final String PTCMUSIC_JSON_URL = CommonDomain + "/json_ver2/ptc_music_test.php";
    public static final String PTCGOLD_JSON_URL = CommonDomain + "/json_ver2/ptc_gold_test.php";
    public static final String PTCNEWS_JSON_URL = CommonDomain + "/json_ver2/ptc_news.php";


    public static final String PTC_SIMRAN_DETAILS = CommonDomain + "/json_ver2/ptc_simran_test.php";

    /**
     * It starts from Constant.EMPTY rather than CommonDomain, so its URL is whatever code assigns
     * at runtime, and reads made before that assignment get the initial value.
     */
    public static String PTCNEWS_SLIDER = Constant.EMPTY;

    /**
     * This absolute address is on its own host, so changing CommonDomain does not move it.
     */
    public static String PTC_NEWS_NAV_MENU = "https://www.headlines.example/news/sidebar_menu.php";

    // Detail Slider
    public static final String PTC_SLIDER_DETAIL_URL = CommonDomain + "/json_ver2/ptc_slider_detail_test.php";

    // Search API
    public static final String SEARCH_API = CommonDomain + "/json_ver2/ptc_advance_search_listing_new.php";

    // Profile Api
    public static final String PROFILE_API = CommonDomain + "/json_ver2/ptc_profile.php";

    // Package Plan Api
    public static final String PACKAGE_PLAN_API = CommonDomain + "/json_ver2/ptc_package_plan.php";

    // Payment Api
    public static final String PAYMENT_PLAN_API = CommonDomain + "/json_ver2/ptc_payment_plan.php";

    // Promo Payment Api
    public static final String PROMO_PAYMENT_API = CommonDomain + "/json_ver2/ptc_promotion_payment.php";

    //  Background service Api
    public static final String backgroundser = "https://api.videohub.example/json_ver2/ptc_verify_access_token.php";

    // Ad module API
    public static final String Advertisement = "https://api.videohub.example/json_ver2/ptc_before_home1.php";

    // pop_up api call

    public static final String pop_up_function = "https://api.videohub.example/json_ver2/pop_up_function1.php";

    // notification URl

    public static String notiurl = "";

    //   Play back
    public static final String PLAY_BACK = CommonDomain + "/json_ver2/ptc_playback_tracking.php";

    //  Country Details
    public static final String COUNTRY_DETAILS = CommonDomain + "/json/ptc_country_with_code.php?";

    //  Generate Token
    public static final String GENERATE_TOKEN = CommonDomain + "/json_ver2/ptc_generate_token.php";

    //  Server Token
    public static final String SERVER_TOKEN = CommonDomain + "/json_ver2/authentication_server.php";

    //  Language Change
    public static final String LANGUAGE_CHANGE = CommonDomain + "/json_ver2/ptc_language_change.php";
    public static String pop_payment_type = "";
    public static String popuptype = "";
    /**
     * Like PTCNEWS_SLIDER, the news endpoints are not derived from CommonDomain and depend on
     * runtime assignment.
     */
    public static String NEWS_CAT = Constant.EMPTY;//  News API's New

    public static String NEWS_SEARCH_API = Constant.EMPTY;

    public static String NEWS_RELATEDARTICLE = Constant.EMPTY; //  News API's New
    public static String Inugcpurchesed = "";

    public static final int RESPONSE_CODE = 10001;

    public static final String SHARED_FOLDER = "shared";

    /**
     * These URLs are non-final but still built from CommonDomain at class load, so reassigning one
     * replaces only that URL.
     */
    public static String VOTE_FETCH_API = CommonDomain + "/json_ver2/voting.php";// Vote API's

    public static String VOTE_FILM_FETCH_API = CommonDomain + "/json_ver2/voting_cat.php";// Vote Film API's

    public static String VOTE_FILM_Option = CommonDomain + "/json_ver2/voting_option.php";// Vote Option API's

    public static String UGC_FETCH_API = CommonDomain + "/json_ver2/form_content.php";// UGC API's
    public static String form_content_participate = CommonDomain + "/json_ver2/form_content_participate.php";// UGC API's
    public static String form_content_register = CommonDomain + "/json_ver2/form_content_register.php";// UGC API's


    public static String superstar_cat = CommonDomain + "/json_ver2/superstar_cat.php";// superstar API's

    public static String UGC_UPLOAD_API = CommonDomain + "/json_ver2/submit_ugc_content.php";// UGC Upload API

    public static String UGC_UPLOAD_MR_PUNJAB_API = CommonDomain + "/json_ver2/submit_ugc_content_new1.php";// UGC Upload API

    public static String VOTE_SUBMIT_API = CommonDomain + "/json_ver2/submit_voting.php";// Vote Submit API

    public static String PACKAGE_PLAN_DETAILS = CommonDomain + "/json_ver2/ccavenue_package_plan.php";

    public static String PACKAGE_PLAN_DETAILS_PROMODISCOUNT = CommonDomain + "/json_ver2/ccavenue_package_plan_discount.php";

    public static String CCAVENUE_POST_DATA = CommonDomain + "/json_ver2/ptc_ccavenue_payment_plan_si.php";

    public static String PAYMENT_POST_DATA = CommonDomain + "/json_ver2/ptc_paytm_payment_plan.php";


    /**
     * This absolute address points at Paytm's order-status endpoint and is independent of
     * CommonDomain.
     */
    public static String PAYTM_PAYMENT_VERIFICATION = "https://securegw.paytm.in/order/status";

    public static String SIMRAN_GIF_IMAGE = "https://s3.ap-south-1.amazonaws.com/sample-bucket/uploads/channel/Golden+tample.gif";

    public static String SIMRAN_GURBANI_AUDIO_PATH = Constant.EMPTY;

    public static String DETAIL_BY_ARTICLEID_API = Constant.EMPTY;

    public static String accessKey = Constant.EMPTY;

    public static String secretKey = Constant.EMPTY;

    public static String youtube_player_key = Constant.EMPTY;

    /**
     * It is written as a full literal instead of CommonDomain plus a path, so a change to
     * CommonDomain does not reach it.
     */
    public static String PAYMENT_PROMO = "https://api.videohub.example/json_ver2/ptc_appy_promo_code.php";
    public static final String AUTH_VERIFY = CommonDomain + "/json_ver2/ptc_auth_token.php";

    public static final String VALIDATE_PROMO_CODE = CommonDomain + "/json_ver2/ptc_validate_promo_code.php";

    //  PTC NEWS SHARED PROVIDER
    public static final String SHARED_PROVIDER_AUTHORITY = "com.weltator.myfileprovider";


    /**
     * This is a WordPress REST posts query filtered by one category ID, and _embed asks the API to
     * include linked resources such as featured media in each post. Only this URL pins page=1; the
     * others rely on the API's default first page.
     */
    public static final String PTC_TOP_NEWS_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=70&_embed&page=1";
    public static final String PTC_PUNJABI_POLITICS_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=28&_embed";
    public static final String PTC_PUNJABI_BUSINESS_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=13&_embed";
    public static final String PTC_HARAYANA_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=63167&_embed";
    public static final String PTC_PUNJABI_NEWS_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=3010&_embed";
    public static final String PTC_WORLDNEWS_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=29&_embed";
    public static final String PTC_ENTERTAINMENT_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=30&_embed";
    public static final String PTC_SPORTS_URL = "https://www.headlines.example/wp-json/wp/v2/posts?categories=12&_embed";
}
