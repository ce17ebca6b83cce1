// Stand-in server (stubs/server): the answer to each call the app makes, by call name (see
// StandInServer.name). Answers have the shapes the app's parsers read; "code" is a string as the
// app compares it: "200" ok, "605" stale or unknown access token (the app signs the user out).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Maps each call name to an answer built from JSON data files and the in-memory Store. No SMS,
 * payment-gateway or DRM-licence service is contacted, so OTPs come back inside the answers and
 * Paytm or CCAvenue payments are never confirmed.
 */
final class Api {
    private Api() {
    }

    private static Store store() {
        return StandInServer.store();
    }

    /** The answer (a JSON value, or a String sent as text), or null for a call it does not know. */
    static Object answer(String name, Map<String, String> p, String method) {
        String userId = p.containsKey("user_id") ? p.get("user_id") : p.get("userId");
        if (p.containsKey("access_token") && !store().tokenValid(userId, p.get("access_token"))) {
            Map<String, Object> stale = Json.map("code", "605", "message", "Token Expired", "result", "false");
            // MoreFragment reads "indocanadian" before it looks at the code, as in the valid answer.
            return "authentication_server".equals(name) ? with(stale, "indocanadian", Json.map("status", "0", "title", "")) : stale;
        }
        Store.User user = store().byId(userId);
        switch (name) {
            // ---- accounts ----
            case "user_login":
                return login(p);
            case "user_registration":
                return "1".equals(p.get("type")) ? googleSignIn(p) : register(p);
            case "otp_mobile":
                return verifyOtp(p);
            case "resend_otp":
                return resendOtp(p);
            case "send_otp":
                return sendLoginOtp(p);
            case "forgot_otp":
                return forgotOtp(p);
            case "forgot_password":
                return forgotPassword(p);
            case "change_password":
                return changePassword(user, p);
            case "generate_token":
                return generateToken(p);
            case "verify_access_token":
                return ok("Valid token");
            case "authentication_server":
                return with(ok("Valid token"), "result", true, "indocanadian", Json.map("status", "0", "title", ""));
            case "profile":
                return profile(user);
            case "language_change":
                user.language = "pa".equals(p.get("language")) ? "pa" : "en";
                return ok("Language changed Successfully");
            case "auth_token":
                return store().authDevice(p.get("auth_device_token"), userId)
                        ? with(ok("Device authenticated Successfully"), "result", true)
                        : Json.map("code", "201", "result", false, "message", "Invalid code");
            case "json":
                return Json.map("status", "success", "country", "India", "countryCode", "IN");
            // ---- promo codes ----
            case "validate_promo_code":
            case "appy_promo_code":
            case "promocode_authentication":
            case "promocode_authentication_ccavenue":
                return promo(userId, p.containsKey("promo_code") ? p.get("promo_code") : p.get("code"));
            case "promotion_payment":
                store().record(store().submissions, p);
                return ok("Thank you, your promotion is accepted");
            // ---- content ----
            case "home_page_new6_test":
            case "home_page_new6":
            case "home_free_user":
                return home(user);
            case "before_home1":
                return Json.map("code", "200", "message", "No advertisement", "isSegment", new ArrayList<>());
            case "pop_up_function1":
                return StandInServer.readData("popup.json");
            case "slider_detail_test":
            case "slider_detail":
            case "detail_page":
                return showDetail(p.get("article_id"));
            case "punjabi_test":
            case "punjabi":
            case "chakde_test":
            case "chakde":
            case "gold_test":
            case "gold":
            case "music_test":
            case "music":
            case "simran_test":
            case "simran":
            case "news_test":
            case "news":
                return StandInServer.readData("channel_" + name.replace("_test", "") + ".json");
            case "advance_search_listing_newtest":
                return search(p.get("keyword"));
            case "country_with_code":
                return StandInServer.readData("countries.json");
            case "news_home":
                return StandInServer.readData("news_home.json");
            case "news_category":
                return newsPage("Category", p, item -> String.valueOf(item.get("cat_id")).equals(p.get("cat_id")));
            case "news_search":
                return newsPage("Searching", p, item -> contains(item.get("title"), p.get("keyword")) || contains(item.get("content"), p.get("keyword")));
            case "news_related":
                return newsRelated(p.get("cat_id"), p.get("article_id"));
            case "single_news":
                return newsSingle(p.get("article_id"));
            // ---- votes ----
            case "voting":
                return voting(userId);
            case "voting_cat":
                return StandInServer.readData("voting_cat.json");
            case "superstar_cat":
                return StandInServer.readData("superstar_cat.json");
            case "voting_option":
                return votingOption(userId, p.get("question_id"));
            case "submit_voting":
                return submitVote(userId, p);
            // ---- user uploads ----
            case "form_content":
            case "form_content_register":
            case "form_content_participate":
                return Json.obj(StandInServer.readData("ugc_forms.json")).get(name);
            case "submit_ugc_content":
            case "submit_ugc_content_new1":
                store().record(store().submissions, p);
                return with(ok("Your entry has been submitted Successfully"), "result", true);
            // ---- plans and payments (nothing is ever paid here) ----
            case "ccavenue_package_plan_discount":
                return discounted(store().redeemedPromo(userId));
            case "ccavenue_package_plan":
            case "subscription_pakages_india":
                return StandInServer.readData("plans_ccavenue.json");
            case "package_plan":
            case "subscription_pakages_overseas":
                return StandInServer.readData("plans_inapp.json");
            case "app_google_temp":
            case "google_temp":
            case "google_temp_test":
                store().record(store().payments, p);
                return ok("Purchase attempt recorded");
            case "payment_plan":
                // A Google Play purchase the app reports as made (only a test can set one: there is
                // no store here) is recorded and confirmed; every other answer stays unpaid.
                if ("Purchased".equals(p.get("status")) && !p.getOrDefault("purchaseIdentifier", "").isEmpty()) {
                    store().record(store().payments, p);
                    return Json.map("code", "200", "message", "Payment confirmed", "result", true, "isPackage", "true", "payment_type", "google");
                }
            // payment_plan falls through to here when the purchase is not reported as made. Paytm
            // and CCAvenue payments are recorded and answered as unconfirmed, because no gateway
            // is asked about them.
            case "paytm_payment_plan":
            case "ccavenue_payment_plan_si":
                store().record(store().payments, p);
                return Json.map("code", "200", "message", "Payment is not confirmed", "result", false, "isPackage", "false", "payment_type", "");
            case "generateChecksum":
                return checksum(p);
            case "GetRSA":
                return rsaKey();
            case "initTrans":
                return paymentPage(p);
            // This is the failure page whatever CCAvenue posts, because the response it sends is
            // not read.
            case "ccavResponseHandler":
                return "<html><body><h3>Failure</h3><p>The transaction was not completed.</p></body></html>";
            case "firebase-jwt":
                return drmPlaylist(p.get("media_id"));
            // The licence and certificate URLs are empty, so no Widevine licence is served and the
            // content is a plain mp4 from this server.
            case "drm":
                return Json.map("code", "200", "message", "Stand-in token", "token", "stand-in", "licenseUrl", "",
                        "certificateUrl", "", "contentUrl", StandInServer.base() + "/media/episode.mp4", "contentTitle", "Sample");
            // ---- tracking ----
            case "playback_tracking":
            case "realtimetracking":
            case "submitlivetvduration":
                store().record(store().playbacks, p);
                return ok("Playback saved");
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private static Object login(Map<String, String> p) {
        String login = p.get("email");
        Store.User u = store().byEmail(login);
        if (u == null) {
            u = store().byMobile(login);
        }
        if (u == null || !u.password.equals(p.get("password"))) {
            return Json.map("code", "201", "result", false, "message", "Email id or password doesn't match with our database");
        }
        if (!u.verified) {
            return Json.map("code", "202", "result", false, "message", "Please verify your mobile number first");
        }
        return session(u, p);
    }

    private static Object register(Map<String, String> p) {
        String email = p.getOrDefault("email", "");
        String mobile = p.getOrDefault("mobile", "");
        if (email.isEmpty() || mobile.isEmpty() || p.getOrDefault("password", "").isEmpty() || p.getOrDefault("name", "").isEmpty()) {
            return Json.map("code", "201", "result", false, "message", "Please fill all the fields");
        }
        if (store().byEmail(email) != null || store().byMobile(mobile) != null) {
            return Json.map("code", "201", "result", false, "message", "Already registered with this email id or mobile number");
        }
        Store.User u = store().add(p.get("name"), email, mobile, p.get("password"));
        remember(u, p);
        String otp = store().issueOtp(u);
        return Json.map("code", "200", "result", true, "message", "Registered Successfully, OTP sent to your mobile number",
                "otp", otp, "user_id", u.id, "user_name", u.name, "user_email", u.email, "user_country", u.countryCode,
                "user_language", u.language);
    }

    /** Google sign-in posts the account's id token to the registration call; the account is made on first use. */
    private static Object googleSignIn(Map<String, String> p) {
        if (p.getOrDefault("server_token", "").isEmpty() || p.getOrDefault("social_id", "").isEmpty()) {
            return Json.map("code", "201", "result", false, "message", "Google sign in failed");
        }
        Store.User u = store().bySocialId(p.get("social_id"));
        if (u == null) {
            u = store().byEmail(p.get("email"));
        }
        if (u == null) {
            u = store().add(p.getOrDefault("name", ""), p.getOrDefault("email", ""), "", "");
        }
        u.socialId = p.get("social_id");
        u.verified = true;
        remember(u, p);
        return session(u, p);
    }

    private static Object verifyOtp(Map<String, String> p) {
        Store.User u = store().byId(p.get("id"));
        if (!store().useOtp(u, p.get("otp"))) {
            return Json.map("code", "201", "result", false, "message", "Invalid OTP", "isPayment", u != null && paid(u.id));
        }
        u.verified = true;
        if ("2".equals(p.get("type"))) {
            return session(u, p);
        }
        return with(ok("OTP verified Successfully"), "result", true);
    }

    private static Object resendOtp(Map<String, String> p) {
        Store.User u = store().byId(p.get("user_id"));
        if (u == null) {
            return Json.map("code", "605", "message", "User not found", "result", "false");
        }
        return with(ok("OTP sent Successfully"), "otp", store().issueOtp(u));
    }

    /** Sign-in by mobile and OTP: the OTP goes to the user's mobile, the answer names the user. */
    private static Object sendLoginOtp(Map<String, String> p) {
        Store.User u = store().byMobile(p.get("username"));
        if (u == null) {
            return Json.map("code", "201", "message", "Mobile number is not registered");
        }
        return with(ok("OTP sent Successfully"), "response", u.id, "otp", store().issueOtp(u));
    }

    private static Object forgotOtp(Map<String, String> p) {
        Store.User u = store().byMobile(p.get("mobile"));
        if (u == null) {
            return Json.map("code", "201", "message", "Mobile number is not registered");
        }
        return with(ok("OTP sent Successfully"), "otp", store().issueOtp(u));
    }

    private static Object forgotPassword(Map<String, String> p) {
        Store.User u = store().byMobile(p.get("mobile"));
        if (u == null || !store().useOtp(u, p.get("otp"))) {
            return Json.map("code", "201", "message", "Invalid OTP");
        }
        if (p.getOrDefault("password", "").isEmpty()) {
            return Json.map("code", "201", "message", "Please enter a password");
        }
        u.password = p.get("password");
        return ok("Password changed Successfully");
    }

    /** "201" is what the app reads as success here. */
    private static Object changePassword(Store.User u, Map<String, String> p) {
        String pw = p.getOrDefault("new_password", "");
        if (pw.isEmpty() || !pw.equals(p.get("confirm_password"))) {
            return Json.map("code", "202", "message", "Password and confirm password do not match");
        }
        u.password = pw;
        return Json.map("code", "201", "message", "Password changed successfully");
    }

    private static Object generateToken(Map<String, String> p) {
        Store.User u = store().byId(p.get("user_id"));
        if (u == null || !u.email.equalsIgnoreCase(p.getOrDefault("email", ""))) {
            return Json.map("code", "201", "message", "User Id/Email not matched", "access_token", "");
        }
        return with(ok("User Id/Email matched"), "access_token", store().issueToken(u));
    }

    private static Object profile(Store.User u) {
        Map<String, Object> row = Json.map("id", u.id, "type", "user", "name", u.name, "email", u.email,
                "mobile", u.mobile, "country_code", u.countryCode, "language", u.language, "device_type", "android");
        List<Object> content = new ArrayList<>(List.of(row));
        return with(ok("Profile"), "result", true, "segment", List.of(Json.map("content", content)));
    }

    private static void remember(Store.User u, Map<String, String> p) {
        if (p.containsKey("country_code") && !p.get("country_code").isEmpty()) u.countryCode = p.get("country_code");
        if (p.containsKey("language") && !p.get("language").isEmpty()) u.language = p.get("language");
        if (p.containsKey("address")) u.address = p.get("address");
    }

    /** The signed-in answer: a new access token (the previous one turns stale) and the user's fields. */
    private static Object session(Store.User u, Map<String, String> p) {
        remember(u, p);
        return Json.map("code", "200", "result", true, "message", "Login Successfully", "isPayment", paid(u.id),
                "user_id", u.id, "user_name", u.name, "user_mobile", u.mobile, "user_email", u.email,
                "user_country", u.countryCode, "user_language", u.language, "address", u.address,
                "access_token", store().issueToken(u));
    }

    private static Object promo(String userId, String code) {
        if (!store().promoValid(code)) {
            return Json.map("code", "201", "result", false, "message", "Invalid promo code");
        }
        store().redeemPromo(userId, code);
        return with(ok("Promo code applied Successfully"), "result", true);
    }

    // ---------------------------------------------------------------- content

    private static Object home(Store.User u) {
        Map<String, Object> home = Json.obj(StandInServer.readData("home.json"));
        home.put("language", u == null ? "en" : u.language);
        home.put("isPayment", String.valueOf(u != null && paid(u.id)));
        home.put("paymentExpireDate", "");
        home.putAll(store().campaign);
        return home;
    }

    private static Object showDetail(String articleId) {
        Map<String, Object> all = Json.obj(StandInServer.readData("show_details.json"));
        Object detail = all.get(articleId == null ? "" : articleId);
        return detail != null ? detail : with(ok("No records found"), "result", true, "segment", List.of());
    }

    /** Every catalogue item whose title, tags or description holds the keyword. */
    private static Object search(String keyword) {
        Map<String, Object> catalogue = Json.obj(StandInServer.readData("search.json"));
        List<Object> hits = new ArrayList<>();
        for (Object o : Json.arr(catalogue.get("items"))) {
            Map<String, Object> item = Json.obj(o);
            if (contains(item.get("title"), keyword) || contains(item.get("tags"), keyword) || contains(item.get("description"), keyword)) {
                hits.add(item);
            }
        }
        return with(ok(hits.isEmpty() ? "No records found" : "Success"), "result", true,
                "segment", List.of(Json.map("label", Json.map("id", "1", "label", "Search"), "content", hits)));
    }

    private static boolean contains(Object text, String keyword) {
        return keyword != null && !keyword.trim().isEmpty() && text != null
                && text.toString().toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    private static List<Map<String, Object>> articles() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : Json.arr(Json.obj(StandInServer.readData("news_articles.json")).get("articles"))) {
            list.add(Json.obj(o));
        }
        return list;
    }

    /** Ten articles a page; page_no counts from 1. */
    private static Object newsPage(String key, Map<String, String> p, java.util.function.Predicate<Map<String, Object>> filter) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page_no", "1").trim().isEmpty() ? "1" : p.get("page_no").trim()));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> a : articles()) {
            if (filter.test(a)) found.add(a);
        }
        List<Object> pageItems = found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10));
        return with(ok(pageItems.isEmpty() ? "No records found" : "Success"), "result", true, key, new ArrayList<>(pageItems));
    }

    private static Object newsRelated(String catId, String articleId) {
        List<Object> related = new ArrayList<>();
        for (Map<String, Object> a : articles()) {
            if (String.valueOf(a.get("cat_id")).equals(catId) && !String.valueOf(a.get("id")).equals(articleId)) related.add(a);
        }
        return with(ok("Success"), "related", related);
    }

    private static Object newsSingle(String articleId) {
        List<Object> related = new ArrayList<>();
        for (Map<String, Object> a : articles()) {
            if (String.valueOf(a.get("id")).equals(articleId)) related.add(a);
        }
        return with(ok(related.isEmpty() ? "No records found" : "Success"), "related", related);
    }

    /** DrmJWPlayer's token call: the signed JW playlist of one media id (its stream, Widevine licence URL and poster). */
    private static Object drmPlaylist(String mediaId) {
        if (mediaId == null || mediaId.isEmpty()) {
            return Json.map("code", "201", "message", "media_id is required");
        }
        // The playlist is made from the media id alone and carries no signature. The Widevine
        // licence URL points back at this server, not at a licence service.
        String base = StandInServer.base();
        Map<String, Object> source = Json.map("file", base + "/media/drm_" + mediaId + ".m3u8",
                "drm", Json.map("widevine", Json.map("url", base + "/drm/widevine/" + mediaId)));
        return Json.map("title", "Protected " + mediaId, "playlist", List.of(Json.map("mediaid", mediaId,
                "sources", List.of(source), "images", List.of(Json.map("src", base + "/media/drm_" + mediaId + ".png")))));
    }

    // ---------------------------------------------------------------- votes

    /** The poll, with each question's questionStatus set once this user has voted on it. */
    private static Object voting(String userId) {
        Map<String, Object> poll = Json.obj(StandInServer.readData("voting.json"));
        for (Object q : Json.arr(poll.get("question"))) {
            Map<String, Object> question = Json.obj(q);
            question.put("questionStatus", store().votedOption(userId, String.valueOf(question.get("id"))).isEmpty() ? "" : "voted");
        }
        return poll;
    }

    private static Object votingOption(String userId, String questionId) {
        Map<String, Object> all = Json.obj(StandInServer.readData("voting_option.json"));
        Object options = all.get(questionId == null ? "" : questionId);
        Map<String, Object> answer = Json.obj(options != null ? options : all.get("default"));
        answer.put("answer_id", store().votedOption(userId, questionId));
        return answer;
    }

    private static Object submitVote(String userId, Map<String, String> p) {
        if (!store().vote(userId, p.get("question_id"), p.get("option_id"))) {
            return Json.map("code", "201", "message", "You have already voted");
        }
        String base = StandInServer.base();
        return with(ok("Thank you for voting"), "result", true, "freeUrl", base + "/media/vote_free.png",
                "paidUrl", base + "/media/vote_paid.png", "count", store().voteCount(p.get("question_id"), p.get("option_id")));
    }

    // ---------------------------------------------------------------- payments

    private static Object checksum(Map<String, String> p) {
        // CHECKSUMHASH below is the hex hashCode of these parameters under a fixed MID, not a
        // signature made with a Paytm merchant key.
        String order = "ORDER" + System.currentTimeMillis();
        Map<String, Object> params = Json.map("MID", "STANDIN00000000000000", "WEBSITE", "WEBSTAGING",
                "INDUSTRY_TYPE_ID", "Retail", "CHANNEL_ID", "WAP", "ORDER_ID", order, "CUST_ID", p.getOrDefault("user_id", ""),
                "TXN_AMOUNT", p.getOrDefault("TXN_AMOUNT", ""), "CALLBACK_URL", StandInServer.base() + "/paytm/callback.php");
        return Json.map("CHECKSUMHASH", Integer.toHexString(params.hashCode()), "PARAMETERS", params);
    }

    /** Whether a Google Play purchase of the user's was confirmed (see "payment_plan"). */
    private static boolean paid(String userId) {
        synchronized (store()) {
            for (Map<String, String> r : store().payments) {
                if (userId != null && userId.equals(r.get("userId")) && "Purchased".equals(r.get("status"))
                        && !r.getOrDefault("purchaseIdentifier", "").isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The India plans, less the per cent that a redeemed promo code ends with (WELCOME10: 10%). */
    private static Object discounted(String promo) {
        Object plans = StandInServer.readData("plans_ccavenue.json");
        String digits = promo == null ? "" : promo.replaceAll("^.*?(\\d*)$", "$1");
        int off = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        for (Object o : Json.arr(Json.obj(plans).get("package"))) {
            Map<String, Object> plan = Json.obj(o);
            long price = Math.round(Double.parseDouble((String) plan.get("amount")) * (100 - off) / 100);
            plan.put("amount", String.valueOf(price));
            plan.put("display_amount", String.valueOf(price));
        }
        return plans;
    }

    private static String rsaKey;
    private static java.security.PrivateKey rsaPrivate;

    /** The RSA public key (Base64 X.509) the card payment page encrypts with; made once per run. */
    private static synchronized String rsaKey() {
        if (rsaKey == null) {
            try {
                // One key pair serves every GetRSA call of the run and exists only in memory.
                // After a restart, an enc_val made with the old key fails to decrypt and gets the
                // !ERROR! page.
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                java.security.KeyPair pair = generator.generateKeyPair();
                rsaPrivate = pair.getPrivate();
                rsaKey = java.util.Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return rsaKey;
    }

    /**
     * The card payment page (CCAvenue's initTrans): enc_val is decrypted with the key GetRSA handed
     * out; the page shows the amount and, with no gateway here, sends the customer back to
     * redirect_url as not paid.
     */
    private static String paymentPage(Map<String, String> p) {
        String amount;
        try {
            // Calling rsaKey() first makes sure rsaPrivate exists even if GetRSA was never called.
            rsaKey();
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, rsaPrivate);
            amount = new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(p.getOrDefault("enc_val", ""))),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return "<html><body><p>!ERROR! Invalid encrypted request</p></body></html>";
        }
        Map<String, String> values = new LinkedHashMap<>();
        // enc_val decrypts to a query string such as amount=499&currency=INR, which gives amount
        // "499" and currency "INR". A pair with no '=' is stored under the empty key, with its
        // whole text as the value.
        for (String pair : amount.split("&")) {
            values.put(pair.substring(0, Math.max(pair.indexOf('='), 0)), pair.substring(pair.indexOf('=') + 1));
        }
        // The only way out of this page is the Cancel form to redirect_url, whereas CCAvenue's
        // real page takes the card payment.
        return "<html><body><h3>Pay " + values.get("amount") + " " + values.get("currency") + "</h3>"
                + "<p>Order " + p.getOrDefault("order_id", "") + "</p>"
                + "<form method=\"post\" action=\"" + p.getOrDefault("redirect_url", "") + "\">"
                + "<input type=\"hidden\" name=\"order_id\" value=\"" + p.getOrDefault("order_id", "") + "\"/>"
                + "<input type=\"submit\" value=\"Cancel\"/></form></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(String message) {
        return Json.map("code", "200", "message", message);
    }

    private static Map<String, Object> with(Map<String, Object> m, Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.putAll(Json.map(keysAndValues));
        return out;
    }
}
