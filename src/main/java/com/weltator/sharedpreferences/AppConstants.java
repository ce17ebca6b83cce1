/*
 * Holds app-wide constants and mutable globals: key names, user session strings, selection state,
 * and the absolute URLs of the server endpoints. All fields are set when the class loads. The
 * non-final ones can be reassigned by any code in the process and go back to their initial values
 * when the process restarts. The class is abstract so it cannot be instantiated; it declares no
 * abstract members.
 */
package com.weltator.sharedpreferences;

import java.util.ArrayList;

/**
 * This class contain application constants.
 */
public abstract class AppConstants {


    /**
     * These key names are not final, so they can be reassigned at runtime. Code that writes with a
     * key and code that reads with it only match while both see the same value.
     */
    public static String notificationUrlKey = "Notification_Url";
    public static String notificationArticleIdKey = "Notification_article_id";
    public static String notificationImageUrlKey = "Notification_image_url";

    /**
     * Shared mutable lists with no synchronisation, so callers on different threads must
     * coordinate their own access. Their contents last only as long as the process.
     */
    public static ArrayList<String> selectedValueNew = new ArrayList<>();
    public static ArrayList<Integer> selectedValueNewIntegers = new ArrayList<>();

    public static String noText = "No";
    public static String ptcNewAvailableKey = "isPTCNewAvailable";


   /**
    * Process-wide flag that starts false. It is false again only in a new process or after code
    * sets it back.
    */
   public static boolean isFlagSet = false;

    // User details
    public static String userIdValue = "";
    /**
     * Session fields start as empty strings rather than null, so String methods can be called on
     * them until some code assigns null.
     */
    public static String userTokenValue = "";
    public static String newsUrl = "";

    public static String userNickNameValue= "";
    public static String userNameValue= "";

    /**
     * emptyText names emptyConstant, which is declared later. This compiles because the reference
     * is qualified with the class name. emptyConstant is a constant variable set from a literal,
     * so its value is already in place when emptyText is initialised. emptyTextAlias takes the
     * same value from emptyText.
     */
    public static final String emptyText = AppConstants.emptyConstant;
    public static final String emptyTextAlias = emptyText;
    public static final String emptyConstant = "";
    public static String userPhoneValue = "";


    // login url
    public static final String loginUrl = "https://api.streamapp.example/android_api_v1/user_login.php";

    // reg url
    public static final String registrationUrl = "https://api.streamapp.example/android_api_v1/user_registration.php";

    // mobile otp url
    public static final String mobileOtpUrl = "https://api.streamapp.example/android_api_v1/otp_mobile.php";

    // forgot otp url
    public static final String forgotOtpUrl = "https://api.streamapp.example/android_api_v1/forgot_otp.php";

    // reset forgot password
    public static final String forgotPasswordUrl = "https://api.streamapp.example/android_api_v1/forgot_password.php";

    // change password url
    public static final String changePasswordUrl = "https://api.streamapp.example/android_api_v1/change_password.php";

    // send otp url
    public static final String sendOtpUrl = "https://api.streamapp.example/android_api_v1/send_otp.php";

    // resend otp url
    public static final String resendOtpUrl = "https://api.streamapp.example/android_api_v1/resend_otp.php";

    // home page url
    public static final String homeFreeUserUrl = "https://api.streamapp.example/android_api_v1/home_free_user.php";

    // detail page url
    public static final String detailPageUrl = "https://api.streamapp.example/android_api_v1/detail_page.php";

    // subscription page india
    public static final String subscriptionIndiaUrl = "https://api.streamapp.example/android_api_v1/subscription_pakages_india.php";

    // subscription page overseas
    public static final String subscriptionOverseasUrl = "https://api.streamapp.example/android_api_v1/subscription_pakages_overseas.php";

    // brodcaster page url
    public static final String channelTypeDetailsUrl = "https://api.streamapp.example/android_api_v1/channel_type_wise_details.php";
    /**
     * Every endpoint is a complete absolute URL rather than a path joined to a shared base, so
     * changing the server means editing each string. As final String constants set from literals,
     * their values are inlined into the code that uses them at compile time.
     */
    public static final String advancedSearchUrl = "https://api.streamapp.example/android_api_v1/advance_search_listing_newtest.php";


    // profile page url
    public static final String profileUrl = "https://api.streamapp.example/android_api_v1/profile.php";

    // promotion payment url
    public static final String promotionPaymentUrl = "https://api.streamapp.example/android_api_v1/promotion_payment.php";

    // playback tracking url
    public static final String playbackTrackingUrl = "https://api.streamapp.example/android_api_v1/playback_tracking.php";

    // country code url
    public static final String countryCodeUrl = "https://api.streamapp.example/json/country_with_code.php?";

    // auth page url
    public static final String authenticationUrl = "https://api.streamapp.example/android_api_v1/authentication_server.php";

    // language change url
    public static final String languageChangeUrl = "https://api.streamapp.example/android_api_v1/language_change.php";

    // voting url
    public static final String votingUrl = "https://api.streamapp.example/android_api_v1/voting.php";
    /**
     * The voting, form, category and submission endpoints share the API directory of the constants
     * above. Two submit variants exist side by side, and callers choose one by name.
     */
    public static final String votingCategoryUrl = "https://api.streamapp.example/android_api_v1/voting_cat.php";
    public static final String votingOptionUrl = "https://api.streamapp.example/android_api_v1/voting_option.php";
    public static final String formContentUrl = "https://api.streamapp.example/android_api_v1/form_content.php";
    public static final String superstarCategoryUrl = "https://api.streamapp.example/android_api_v1/superstar_cat.php";
    public static final String submitUgcUrl = "https://api.streamapp.example/android_api_v1/submit_ugc_content.php";
    public static final String submitUgcNewUrl = "https://api.streamapp.example/android_api_v1/submit_ugc_content_new1.php";
    public static final String submitVotingUrl = "https://api.streamapp.example/android_api_v1/submit_voting.php";
    /**
     * These media and stream addresses point at hosts other than the main API. The stream URL's
     * port and query string are part of the constant and are sent unchanged every time.
     */
    public static final String goldenTempleGifUrl = "https://s3.ap-south-1.amazonaws.com/media-bucket/uploads/channel/Golden+tample.gif";
    // live Gurbani audio stream
    public static final String defaultStreamUrl = "https://live.sgpc.net:8443/;?type=https&nocache=889869";
    /**
     * selectedValueOne to selectedValueEight are process-wide mutable strings declared in separate
     * places through the class. Each starts empty and can be reassigned by any code.
     */
    public static String selectedValueOne = "";
    public static String selectedValueTwo = "";
    public static String selectedValueThree = "";
    public static String selectedValueFour = "";

    // promo code auth url
    public static final String promoCodeAuthUrl = "https://api.streamapp.example/android_api_v1/promocode_authentication.php";

    // promo code auth url for CCAvenue payment
    public static final String promoCodeAuthCcavenueUrl = "https://api.streamapp.example/android_api_v1/promocode_authentication_ccavenue.php";

    // auth token url
    public static final String authTokenUrl = "https://api.streamapp.example/android_api_v1/auth_token.php";

    // validate prmo code url
    public static final String validatePromoCodeUrl = "https://api.streamapp.example/android_api_v1/validate_promo_code.php";

    // submit live tv duration url
    public static final String submitLiveTvDurationUrl = "https://api.streamapp.example/android_api_v1/submitlivetvduration.php";

    // realtime tracking url
    public static final String realtimeTrackingUrl = "https://api.streamapp.example/android_api_v1/realtimetracking.php";

    // paytm checksum url
    public static final String paytmChecksumUrl = "https://api.streamapp.example/paytmSubscribe/generateChecksum.php";

    /**
     * Declared among the payment endpoints. Its position does not matter, because no initialiser
     * in this class depends on it.
     */
    public static String selectedValueFive = "";

    // google in app purchase temp test api
    public static final String googleTempTestUrl = "https://api.streamapp.example/android_api_v1/google_temp_test.php";

    // google in app purchase temp api
    public static final String googleTempUrl = "https://api.streamapp.example/android_api_v1/google_temp.php";

    // ccavenue response handler url
    public static final String ccavResponseHandlerUrl = "https://api.streamapp.example/android_api_v1/iframe/ccavResponseHandler.php";

    // ccavenue response handler url
    public static final String ccavResponseHandlerAltUrl = "https://api.streamapp.example/android_api_v1/iframe/ccavResponseHandler.php";

    // ccavenue rsa key api
    public static final String ccavenueRsaUrl = "https://api.streamapp.example/ccavenue/GetRSA.php";

    // firebase jwt api
    public static final String firebaseJwtUrl = "https://www.streamapp.example/firebase-jwt/drm.php";

    public static String selectedValueSix = "";
    public static String selectedValueSeven = "";
    public static String selectedValueEight = "";

    // Payment plans
    public static final String paymentPlanUrl = "https://api.streamapp.example/android_api_v1/payment_plan.php";

    /**
     * These gateway-specific plan endpoints sit beside the generic paymentPlanUrl. Each one is a
     * separate constant that callers choose by name.
     */
    public static final String ccavenuePaymentPlanSiUrl = "https://api.streamapp.example/android_api_v1/ccavenue_payment_plan_si.php";
    public static final String paytmPaymentPlanUrl = "https://api.streamapp.example/android_api_v1/paytm_payment_plan.php";
}
