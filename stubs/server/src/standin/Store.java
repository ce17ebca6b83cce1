// Stand-in server (stubs/server): the server's state, in memory for the life of the JVM: users and
// their passwords, OTPs and access tokens, votes per option, redeemed promo codes, device codes,
// payment records (never confirmed), playback records, UGC submissions and uploaded files.
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    /** One account. The mobile is stored as sent: dial code and number with no separator. */
    public static final class User {
        public String id;
        public String name;
        public String email;
        public String mobile;
        public String password;
        public String countryCode = "IN";
        public String language = "en";
        public String address = "";
        public String socialId = "";
        public boolean verified;
        public String otp = "";
        public String token = "";
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> votes = new HashMap<>();
    private final Map<String, Integer> voteCounts = new HashMap<>();
    private final List<String> promoCodes = new ArrayList<>();
    private final Map<String, String> redeemedPromos = new HashMap<>();
    private final Map<String, String> deviceCodes = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    public final List<Map<String, String>> payments = new ArrayList<>();
    public final List<Map<String, String>> playbacks = new ArrayList<>();
    public final List<Map<String, String>> submissions = new ArrayList<>();
    /**
     * The promotion ("isPromotin") and popup ("popup") the operator has switched on, added to every
     * home answer; empty, none runs. Values are JSON as Json writes it (Map, List, String...).
     */
    public final Map<String, Object> campaign = new LinkedHashMap<>();
    private int nextId = 101;

    Store(Object seedUsers, Object promos, Object devices) {
        for (Object o : Json.arr(Json.obj(seedUsers).get("users"))) {
            Map<String, Object> u = Json.obj(o);
            User user = add((String) u.get("name"), (String) u.get("email"), (String) u.get("mobile"), (String) u.get("password"));
            user.verified = true;
        }
        for (Object o : Json.arr(Json.obj(promos).get("codes"))) {
            promoCodes.add(((String) o).toUpperCase());
        }
        for (Object o : Json.arr(Json.obj(devices).get("codes"))) {
            deviceCodes.put((String) o, "");
        }
    }

    synchronized User add(String name, String email, String mobile, String password) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.name = name;
        u.email = email;
        u.mobile = mobile;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    public synchronized User byId(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User byEmail(String email) {
        for (User u : users.values()) {
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    /** Matches the whole stored mobile or its last digits, so a number with or without dial code works. */
    public synchronized User byMobile(String mobile) {
        if (mobile == null || mobile.replaceAll("\\D", "").length() < 6) return null;
        String digits = mobile.replaceAll("\\D", "");
        for (User u : users.values()) {
            String mine = u.mobile == null ? "" : u.mobile.replaceAll("\\D", "");
            if (!mine.isEmpty() && (mine.equals(digits) || mine.endsWith(digits) || digits.endsWith(mine))) return u;
        }
        return null;
    }

    synchronized User bySocialId(String socialId) {
        for (User u : users.values()) {
            if (socialId != null && !socialId.isEmpty() && socialId.equals(u.socialId)) return u;
        }
        return null;
    }

    /** A fresh 4-digit OTP, kept on the user until it is used. */
    synchronized String issueOtp(User u) {
        u.otp = String.valueOf(1000 + random.nextInt(9000));
        return u.otp;
    }

    /** The OTP last sent to this user (what the SMS would carry), for tests. */
    public synchronized String otpFor(String mobileOrId) {
        User u = users.containsKey(mobileOrId) ? users.get(mobileOrId) : byMobile(mobileOrId);
        return u == null ? null : u.otp;
    }

    synchronized boolean useOtp(User u, String otp) {
        if (u == null || u.otp.isEmpty() || !u.otp.equals(otp)) return false;
        u.otp = "";
        return true;
    }

    /** A new access token; the user's previous one becomes stale. */
    synchronized String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    synchronized boolean tokenValid(String userId, String token) {
        User u = byId(userId);
        return u != null && token != null && !token.isEmpty() && token.equals(u.token);
    }

    /** Records a vote once per user and question; false when the user already voted on it. */
    synchronized boolean vote(String userId, String questionId, String optionId) {
        String key = userId + "/" + questionId;
        if (votes.containsKey(key)) return false;
        votes.put(key, optionId);
        voteCounts.merge(questionId + "/" + optionId, 1, Integer::sum);
        return true;
    }

    public synchronized String votedOption(String userId, String questionId) {
        String v = votes.get(userId + "/" + questionId);
        return v == null ? "" : v;
    }

    public synchronized int voteCount(String questionId, String optionId) {
        return voteCounts.getOrDefault(questionId + "/" + optionId, 0);
    }

    synchronized boolean promoValid(String code) {
        return code != null && promoCodes.contains(code.trim().toUpperCase());
    }

    synchronized void redeemPromo(String userId, String code) {
        redeemedPromos.put(userId, code.trim().toUpperCase());
    }

    public synchronized String redeemedPromo(String userId) {
        return redeemedPromos.get(userId);
    }

    /** Binds a device code to the user; false for an unknown or already used code. */
    synchronized boolean authDevice(String code, String userId) {
        if (code == null || !"".equals(deviceCodes.get(code.trim()))) return false;
        deviceCodes.put(code.trim(), userId);
        return true;
    }

    synchronized void upload(String key, byte[] bytes) {
        uploads.put(key, bytes);
    }

    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    synchronized void record(List<Map<String, String>> list, Map<String, String> params) {
        list.add(new LinkedHashMap<>(params));
    }
}
