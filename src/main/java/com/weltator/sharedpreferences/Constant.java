/*
 * Holds the app's endpoint addresses and a few key and identifier strings as static fields. Most
 * URLs are built by appending a path to CommonDomain when the class is initialized, so they are
 * fixed from then on. Fields without final can be reassigned anywhere at runtime, and every reader
 * of such a field sees the newest value. A few addresses are written as absolute literals and do
 * not follow CommonDomain.
 */
package com.weltator.sharedpreferences;

public class Constant {

    /**
     * These three are written as full literals rather than built from CommonDomain, so changing
     * CommonDomain does not move them.
     */
    public static final String pop_up_function = "https://api.streamapp.example/json_ver2/pop_up_function1.php";
    public static final String Advertisement = "https://api.streamapp.example/json_ver2/ptc_before_home1.php";
    public static final String backgroundser = "https://api.streamapp.example/json_ver2/ptc_verify_access_token.php";
    /**
     * A key name, not an address.
     */
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    public static String Inugcpurchesed = "";
    public static String EMPTY = "";
    /**
     * Not final, so the fields that append to it copy its value once at class initialization;
     * assigning a new domain later leaves them on the old host.
     */
    public static String CommonDomain = "https://api.streamapp.example";
    public static String popuptype = "";
    public static String pop_payment_type = "";
    public static String notiurl = "";
    /**
     * These auth URLs are non-final, so other code may replace them at runtime, and every later
     * read sees the replacement.
     */
    public static String SIGNIN_URL = CommonDomain + "/json_ver2/ptc_user_login.php";
    public static String SIGNUP_URL = CommonDomain + "/json_ver2/ptc_user_registration.php";
    public static String SEND_OTP_URL = CommonDomain + "/json_ver2/ptc_otp_mobile.php";
    public static String FORGOT_PASSWORD_SEND_OTP_URL = CommonDomain + "/json_ver2/ptc_forgot_otp.php";
    public static String FORGOT_PASSWORD_URL =  CommonDomain + "/json_ver2/ptc_forgot_password.php";
    public static String Change_PASSWORD_URL =  CommonDomain + "/json_ver2/ptc_change_password.php";
    public static String RESEND_OTP_URL =  CommonDomain + "/json_ver2/ptc_resend_otp.php";
    /**
     * Marked final, but because CommonDomain is not final these are not compile-time constants;
     * each is computed once when the class is initialized.
     */
    public static final String HOME_JSON_URL = CommonDomain + "/json_ver2/home_page_new6_test.php";
    public static final String PTCPUNBAJI_JSON_URL = CommonDomain + "/json_ver2/ptc_punjabi_test.php";
    public static final String PTC_SLIDER_DETAIL_URL = CommonDomain + "/json_ver2/ptc_slider_detail_test.php";
    public static final String PTCCHAKDE_JSON_URL = CommonDomain + "/json_ver2/ptc_chakde_test.php";
    public static final String PTCMUSIC_JSON_URL = CommonDomain + "/json_ver2/ptc_music_test.php";
    public static final String PTCGOLD_JSON_URL = CommonDomain + "/json_ver2/ptc_gold_test.php";
    public static final String PTCNEWS_JSON_URL = CommonDomain + "/json_ver2/ptc_news_test.php";
    public static final String PTC_SIMRAN_DETAILS = CommonDomain + "/json_ver2/ptc_simran_test.php";
    public static String PTCNEWS_SLIDER = EMPTY;
    /**
     * Points to a host other than CommonDomain.
     */
    public static String PTC_NEWS_NAV_MENU = "https://www.newsportal.example/news/sidebar_menu.php";
    public static String NEWS_CAT = EMPTY;
    public static String NEWS_SEARCH_API = EMPTY;
    public static String NEWS_RELATEDARTICLE = EMPTY;
    /**
     * The voting and content-submission endpoints below are non-final and derived from
     * CommonDomain at initialization.
     */
    public static String VOTE_FETCH_API = CommonDomain + "/json_ver2/voting.php";
    public static String VOTE_FILM_FETCH_API = CommonDomain + "/json_ver2/voting_cat.php";
    public static String VOTE_FILM_Option = CommonDomain + "/json_ver2/voting_option.php";
    public static String UGC_FETCH_API = CommonDomain + "/json_ver2/form_content.php";
    public static String form_content_participate = CommonDomain + "/json_ver2/form_content_participate.php";
    public static String form_content_register = CommonDomain + "/json_ver2/form_content_register.php";
    public static String superstar_cat = CommonDomain + "/json_ver2/superstar_cat.php";
    public static String UGC_UPLOAD_API = CommonDomain + "/json_ver2/submit_ugc_content.php";
    public static String UGC_UPLOAD_MR_PUNJAB_API = CommonDomain + "/json_ver2/submit_ugc_content_new1.php";
    public static String VOTE_SUBMIT_API = CommonDomain + "/json_ver2/submit_voting.php";
    /**
     * Folder name and authority string for shared files; as final literals they are compile-time
     * constants inlined into the code that uses them.
     */
    public static final String SHARED_FOLDER = "shared";
    public static final String SHARED_PROVIDER_AUTHORITY = "com.weltator.myfileprovider";

    public static final String SEARCH_API = CommonDomain + "/json_ver2/ptc_advance_search_listing_newtest.php";
    public static final String PROFILE_API = CommonDomain + "/json_ver2/ptc_profile.php";
    /**
     * Plan and payment-posting endpoints are non-final, while the plan and payment APIs further
     * down are final.
     */
    public static String PACKAGE_PLAN_DETAILS = CommonDomain + "/json_ver2/ccavenue_package_plan.php";
    public static String PACKAGE_PLAN_DETAILS_PROMODISCOUNT = CommonDomain + "/json_ver2/ccavenue_package_plan_discount.php";
    public static String CCAVENUE_POST_DATA = CommonDomain + "/json_ver2/ptc_ccavenue_payment_plan_si.php";
    public static String PAYMENT_POST_DATA = CommonDomain + "/json_ver2/ptc_paytm_payment_plan.php";
    /**
     * External gateway address, fully independent of CommonDomain.
     */
    public static String PAYTM_PAYMENT_VERIFICATION = "https://securegw.paytm.in/order/status";
    public static final String PACKAGE_PLAN_API = CommonDomain + "/json_ver2/ptc_package_plan.php";
    public static final String PAYMENT_PLAN_API = CommonDomain + "/json_ver2/ptc_payment_plan.php";
    public static final String PROMO_PAYMENT_API = CommonDomain + "/json_ver2/ptc_promotion_payment.php";
    public static final String PLAY_BACK = CommonDomain + "/json_ver2/ptc_playback_tracking.php";
    /**
     * Uses the json path instead of json_ver2, and ends in "?" so callers can append query
     * parameters directly.
     */
    public static final String COUNTRY_DETAILS = CommonDomain + "/json/ptc_country_with_code.php?";
    public static final String GENERATE_TOKEN = CommonDomain + "/json_ver2/ptc_generate_token.php";
    public static final String SERVER_TOKEN = CommonDomain + "/json_ver2/authentication_server.php";
    public static final String LANGUAGE_CHANGE = CommonDomain + "/json_ver2/ptc_language_change.php";
    /**
     * These seven URLs are also written out in CommonUtil.createLocalNewsList; an edit here does
     * not change that list.
     */
    public static final String PTC_PUNJABI_NEWS_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=3010&_embed";
    public static final String PTC_HARAYANA_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=63167&_embed";
    public static final String PTC_WORLDNEWS_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=29&_embed";
    public static final String PTC_PUNJABI_POLITICS_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=28&_embed";
    public static final String PTC_ENTERTAINMENT_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=30&_embed";
    public static final String PTC_PUNJABI_BUSINESS_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=13&_embed";
    public static final String PTC_SPORTS_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=12&_embed";
    /**
     * Unlike the other category URLs, this one already carries page=1, so a caller that needs
     * another page must change that parameter instead of appending one.
     */
    public static final String PTC_TOP_NEWS_URL = "https://www.newsportal.example/wp-json/wp/v2/posts?categories=70&_embed&page=1";
    public static String DETAIL_BY_ARTICLEID_API = EMPTY;
    /**
     * A final int literal, so it is inlined into calling classes at compile time; changing it
     * requires those classes to be recompiled.
     */
    public static final int RESPONSE_CODE = 10001;
    /**
     * Absolute storage address, not built from CommonDomain.
     */
    public static String SIMRAN_GIF_IMAGE = "https://s3.ap-south-1.amazonaws.com/mediabucket/uploads/channel/Golden+tample.gif";
    public static String SIMRAN_GURBANI_AUDIO_PATH = EMPTY;
    public static String accessKey = EMPTY;
    public static String secretKey = EMPTY;
    public static String youtube_player_key = EMPTY;
    /**
     * Full literal host rather than CommonDomain, unlike the promo validation endpoint below.
     */
    public static String PAYMENT_PROMO = "https://api.streamapp.example/json_ver2/ptc_appy_promo_code.php";

    /**
     * Final and derived from CommonDomain at class initialization, like the other final endpoints.
     */
    public static final String AUTH_VERIFY = CommonDomain + "/json_ver2/ptc_auth_token.php";
    public static final String VALIDATE_PROMO_CODE = CommonDomain + "/json_ver2/ptc_validate_promo_code.php";

}
