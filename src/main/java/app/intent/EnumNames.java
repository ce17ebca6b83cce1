/*
 * Converts between small integer codes and constant names for several ad, caption, login,
 * audience, work-state and player-error sets, and answers yes/no questions about a seven-value
 * state code. Codes start at 1 in every set. Most name lookups throw NullPointerException (via
 * throw null) on an unknown code, while the OrNull variants and networkTypeName return the
 * four-character string "null" instead. The parse methods go the other way: they reject a null
 * name with NullPointerException and an unknown name with IllegalArgumentException, whose message
 * names the enum type.
 */
package app.intent;

import android.content.Intent;
import android.net.Uri;

import java.io.PrintStream;
import java.util.Locale;


public abstract class EnumNames {
    /**
     * Code 2 gives a different name here than adClientName gives for 2, so the two are not
     * interchangeable. parseAdClient inverts adClientName, not this method.
     */
    public static String adSdkName(int n) {
        switch (n) {
            case 1: {
                return "VAST";
            }
            case 2: {
                return "GOOGIMA_SDKS";
            }
            case 3: {
                return "IMA_DAI";
            }
        }
        throw null;
    }

    /**
     * Inverse of parseAdClient: codes 1, 2 and 3 map back to the names it accepts.
     */
    public static String adClientName(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    throw null;
                }
                return "IMA_DAI";
            }
            return "IMA";
        }
        return "VAST";
    }

    /**
     * Inverse of parseCaptionType.
     */
    public static String captionTypeName(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    throw null;
                }
                return "THUMBNAILS";
            }
            return "CHAPTERS";
        }
        return "CAPTIONS";
    }

    /**
     * Inverse of parseAdType; only codes 1 and 2 are valid.
     */
    public static String adTypeName(int n) {
        if (n != 1) {
            if (n != 2) {
                throw null;
            }
            return "NONLINEAR";
        }
        return "LINEAR";
    }

    /**
     * Same mapping as memberKindNameOrNull, except that an unknown code throws instead of
     * returning the string "null".
     */
    public static String memberKindName(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        throw null;
                    }
                    return "SYNTHESIZED";
                }
                return "DELEGATION";
            }
            return "FAKE_OVERRIDE";
        }
        return "DECLARATION";
    }

    /**
     * Eight codes, 1 through 8; 0 or 9 throws.
     */
    public static String mediaFormatName(int n) {
        switch (n) {
            case 1: {
                return "HLS";
            }
            case 2: {
                return "MP4";
            }
            case 3: {
                return "ISM";
            }
            case 4: {
                return "MPD";
            }
            case 5: {
                return "AAC";
            }
            case 6: {
                return "MP3";
            }
            case 7: {
                return "WEBM";
            }
            case 8: {
                return "MPEG";
            }
        }
        throw null;
    }

    /**
     * Inverse of parseDefaultAudience. Unlike audienceKey, code 1 here yields the name NONE rather
     * than a null reference.
     */
    public static String audienceName(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        throw null;
                    }
                    return "EVERYONE";
                }
                return "FRIENDS";
            }
            return "ONLY_ME";
        }
        return "NONE";
    }

    /**
     * Inverse of parseLoginBehavior, for codes 1 through 7.
     */
    public static String loginBehaviorName(int n) {
        switch (n) {
            case 1: {
                return "NATIVE_WITH_FALLBACK";
            }
            case 2: {
                return "NATIVE_ONLY";
            }
            case 3: {
                return "KATANA_ONLY";
            }
            case 4: {
                return "WEB_ONLY";
            }
            case 5: {
                return "WEB_VIEW_ONLY";
            }
            case 6: {
                return "DIALOG_ONLY";
            }
            case 7: {
                return "DEVICE_AUTH";
            }
        }
        throw null;
    }

    /**
     * Inverse of parseLoginResultCode. loginResultKey gives the lowercase form of the same three
     * codes.
     */
    public static String loginResultName(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    throw null;
                }
                return "ERROR";
            }
            return "CANCEL";
        }
        return "SUCCESS";
    }

    /**
     * Any code outside 1 to 6, including 0, returns the string "null" rather than a null
     * reference, so callers must compare with equals instead of testing for null.
     */
    public static String networkTypeName(int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 1: {
                return "NOT_REQUIRED";
            }
            case 2: {
                return "CONNECTED";
            }
            case 3: {
                return "UNMETERED";
            }
            case 4: {
                return "NOT_ROAMING";
            }
            case 5: {
                return "METERED";
            }
            case 6: {
                return "TEMPORARILY_UNMETERED";
            }
        }
    }

    /**
     * Same six names as workStateNameOrNull, but an unknown code throws.
     */
    public static String workStateName(int n) {
        switch (n) {
            case 1: {
                return "ENQUEUED";
            }
            case 2: {
                return "RUNNING";
            }
            case 3: {
                return "SUCCEEDED";
            }
            case 4: {
                return "FAILED";
            }
            case 5: {
                return "BLOCKED";
            }
            case 6: {
                return "CANCELLED";
            }
        }
        throw null;
    }

    /**
     * Lenient form of workStateName; for example, 7 returns the string "null".
     */
    public static String workStateNameOrNull(int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 1: {
                return "ENQUEUED";
            }
            case 2: {
                return "RUNNING";
            }
            case 3: {
                return "SUCCEEDED";
            }
            case 4: {
                return "FAILED";
            }
            case 5: {
                return "BLOCKED";
            }
            case 6: {
                return "CANCELLED";
            }
        }
    }

    /**
     * Codes 1 through 6; anything else throws.
     */
    public static String flushReasonName(int n) {
        switch (n) {
            case 1: {
                return "EXPLICIT";
            }
            case 2: {
                return "TIMER";
            }
            case 3: {
                return "SESSION_CHANGE";
            }
            case 4: {
                return "PERSISTED_EVENTS";
            }
            case 5: {
                return "EVENT_THRESHOLD";
            }
            case 6: {
                return "EAGER_FLUSHING_EVENT";
            }
        }
        throw null;
    }

    /**
     * Lenient form of memberKindName for codes outside 1 to 4.
     */
    public static String memberKindNameOrNull(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        return "null";
                    }
                    return "SYNTHESIZED";
                }
                return "DELEGATION";
            }
            return "FAKE_OVERRIDE";
        }
        return "DECLARATION";
    }

    /**
     * Code 6 has no body and falls through to "technicalError" after the switch. Code 0, or any
     * code above 6, throws.
     */
    public static String playerErrorName(int n) {
        switch (n) {
            default: {
                throw null;
            }
            case 1: {
                return "badConnection";
            }
            case 2: {
                return "cantLoadPlayer";
            }
            case 3: {
                return "cantPlayVideo";
            }
            case 4: {
                return "liveStreamDown";
            }
            case 5: {
                return "protectedContent";
            }
            case 6: 
        }
        return "technicalError";
    }

    /**
     * The builder keeps the appended text, so repeated calls print a growing line. For example,
     * appending "a" and then "b" prints "a" and then "ab".
     */
    public static void appendAndPrint(StringBuilder sb, String string, PrintStream printStream) {
        sb.append(string);
        printStream.println(sb.toString());
    }

    /**
     * n2 starts at 0 and case 2 has no body, so flagValue(2) returns 0. Codes 1 and 3 through 16
     * return fixed constants, and anything outside 1 to 16 throws.
     */
    public static int flagValue(int n) {
        int n2 = 0;
        switch (n) {
            case 1: {
                n2 = -1;
                break;
            }
            case 3: {
                n2 = 65536;
                break;
            }
            case 4: {
                n2 = 65792;
                break;
            }
            case 5: {
                n2 = 66048;
                break;
            }
            case 6: {
                n2 = 66304;
                break;
            }
            case 7: {
                n2 = 66560;
                break;
            }
            case 8: {
                n2 = 66561;
                break;
            }
            case 9: {
                n2 = 66562;
                break;
            }
            case 10: {
                n2 = 66816;
                break;
            }
            case 11: {
                n2 = 131072;
                break;
            }
            case 12: {
                n2 = 131328;
                break;
            }
            case 13: {
                n2 = 131584;
                break;
            }
            case 14: {
                n2 = 16777216;
                break;
            }
            case 15: {
                n2 = 33554432;
                break;
            }
            case 16: {
                n2 = 50331648;
                break;
            }
            default: {
                throw null;
            }
            case 2: 
        }
        return n2;
    }

    /**
     * True only for 1, 4 and 6. Codes 2, 3, 5 and 7 fall through with bl still false, and other
     * codes throw.
     */
    public static boolean isSupportedState(int n) {
        boolean bl = false;
        switch (n) {
            default: {
                throw null;
            }
            case 1: {
                bl = true;
                break;
            }
            case 4: {
                bl = true;
                break;
            }
            case 6: {
                bl = true;
                break;
            }
            case 2: 
            case 3: 
            case 5: 
            case 7: 
        }
        return bl;
    }

    /**
     * Unlike the other state checks, this never throws for codes outside the set; for example, 0
     * or 99 simply returns false.
     */
    public static final boolean isTerminalState(int n) {
        boolean bl = n == 3 || n == 4 || n == 6 ? true : false;
        return bl;
    }

    /**
     * Only code 7 is true. Codes 1 through 6 are false, and anything else throws.
     */
    public static boolean isDisabledState(int n) {
        boolean bl;
        switch (n) {
            default: {
                throw null;
            }
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: {
                bl = false;
                break;
            }
            case 7: {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * True for 1, 2 and 6, and false for 3, 4, 5 and 7; any code outside 1 to 7 throws.
     */
    public static boolean isRetryableState(int n) {
        boolean bl;
        switch (n) {
            default: {
                throw null;
            }
            case 1: 
            case 2: {
                bl = true;
                break;
            }
            case 3: 
            case 4: 
            case 5: 
            case 7: {
                bl = false;
                break;
            }
            case 6: {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * True only for 1 and 2, and false for 3 through 7; any other code throws.
     */
    public static boolean isActiveState(int n) {
        boolean bl;
        switch (n) {
            default: {
                throw null;
            }
            case 1: 
            case 2: {
                bl = true;
                break;
            }
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: {
                bl = false;
            }
        }
        return bl;
    }

    /**
     * True for 1, 2, 3 and 6, and false for 4, 5 and 7. Code 6 is therefore true both here and in
     * isRetryableState.
     */
    public static boolean isCompletedState(int n) {
        boolean bl;
        switch (n) {
            default: {
                throw null;
            }
            case 1: 
            case 2: 
            case 3: {
                bl = true;
                break;
            }
            case 4: 
            case 5: 
            case 7: {
                bl = false;
                break;
            }
            case 6: {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * True for 1, 4, 5 and 6, and false for 2, 3 and 7; any code outside 1 to 7 throws.
     */
    public static boolean isFailedState(int n) {
        boolean bl;
        switch (n) {
            default: {
                throw null;
            }
            case 1: 
            case 4: 
            case 5: 
            case 6: {
                bl = true;
                break;
            }
            case 2: 
            case 3: 
            case 7: {
                bl = false;
            }
        }
        return bl;
    }

    /**
     * Matching is exact and case-sensitive, so "vast" is rejected. The result is the code that
     * adClientName turns back into the name.
     */
    public static int parseAdClient(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"VAST")) {
            return 1;
        }
        if (string.equals((Object)"IMA")) {
            return 2;
        }
        if (string.equals((Object)"IMA_DAI")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.media.ads.AdClient.".concat(string));
    }

    /**
     * Returns 1 to 3, in the order the names are checked.
     */
    public static int parseAdCompanionType(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"STATIC")) {
            return 1;
        }
        if (string.equals((Object)"IFRAME")) {
            return 2;
        }
        if (string.equals((Object)"HTML")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.media.ads.AdCompanionType.".concat(string));
    }

    /**
     * A null name fails with a NullPointerException that carries a message, unlike the bare throw
     * null used for unknown codes.
     */
    public static int parseAdPauseReason(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"INTERACTION")) {
            return 1;
        }
        if (string.equals((Object)"EXTERNAL")) {
            return 2;
        }
        if (string.equals((Object)"VIEWABLE")) {
            return 3;
        }
        if (string.equals((Object)"UNKNOWN")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.events.AdPauseReason.".concat(string));
    }

    /**
     * Codes run 1 to 5 in the order checked, so INTERACTION is 2 here but 1 in parseAdPauseReason.
     * A code is only meaningful within its own set.
     */
    public static int parseAdPlayReason(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"AUTOSTART")) {
            return 1;
        }
        if (string.equals((Object)"INTERACTION")) {
            return 2;
        }
        if (string.equals((Object)"VIEWABLE")) {
            return 3;
        }
        if (string.equals((Object)"EXTERNAL")) {
            return 4;
        }
        if (string.equals((Object)"UNKNOWN")) {
            return 5;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.events.AdPlayReason.".concat(string));
    }

    /**
     * UNKNOWN is an accepted name mapping to 5, not a fallback: any unlisted name still throws.
     */
    public static int parseAdPosition(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"PRE")) {
            return 1;
        }
        if (string.equals((Object)"MID")) {
            return 2;
        }
        if (string.equals((Object)"POST")) {
            return 3;
        }
        if (string.equals((Object)"API")) {
            return 4;
        }
        if (string.equals((Object)"UNKNOWN")) {
            return 5;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.media.ads.AdPosition.".concat(string));
    }

    /**
     * Inverse of adTypeName.
     */
    public static int parseAdType(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"LINEAR")) {
            return 1;
        }
        if (string.equals((Object)"NONLINEAR")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.media.ads.AdType.".concat(string));
    }

    /**
     * Codes 1 to 4, in the order the names are checked.
     */
    public static int parseBufferReason(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"LOADING")) {
            return 1;
        }
        if (string.equals((Object)"COMPLETE")) {
            return 2;
        }
        if (string.equals((Object)"STALLED")) {
            return 3;
        }
        if (string.equals((Object)"ERROR")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.events.BufferReason.".concat(string));
    }

    /**
     * Inverse of captionTypeName.
     */
    public static int parseCaptionType(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"CAPTIONS")) {
            return 1;
        }
        if (string.equals((Object)"CHAPTERS")) {
            return 2;
        }
        if (string.equals((Object)"THUMBNAILS")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.media.captions.CaptionType.".concat(string));
    }

    /**
     * Inverse of audienceName. NONE parses to 1, which audienceKey maps to a null reference.
     */
    public static int parseDefaultAudience(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"NONE")) {
            return 1;
        }
        if (string.equals((Object)"ONLY_ME")) {
            return 2;
        }
        if (string.equals((Object)"FRIENDS")) {
            return 3;
        }
        if (string.equals((Object)"EVERYONE")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.login.DefaultAudience.".concat(string));
    }

    public static int parseEventActionType(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"CLICK")) {
            return 1;
        }
        if (string.equals((Object)"SELECTED")) {
            return 2;
        }
        if (string.equals((Object)"TEXT_CHANGED")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.".concat(string));
    }

    /**
     * Inverse of loginBehaviorName.
     */
    public static int parseLoginBehavior(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"NATIVE_WITH_FALLBACK")) {
            return 1;
        }
        if (string.equals((Object)"NATIVE_ONLY")) {
            return 2;
        }
        if (string.equals((Object)"KATANA_ONLY")) {
            return 3;
        }
        if (string.equals((Object)"WEB_ONLY")) {
            return 4;
        }
        if (string.equals((Object)"WEB_VIEW_ONLY")) {
            return 5;
        }
        if (string.equals((Object)"DIALOG_ONLY")) {
            return 6;
        }
        if (string.equals((Object)"DEVICE_AUTH")) {
            return 7;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(string));
    }

    /**
     * Inverse of loginResultName and, in lowercase form, of loginResultKey.
     */
    public static int parseLoginResultCode(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"SUCCESS")) {
            return 1;
        }
        if (string.equals((Object)"CANCEL")) {
            return 2;
        }
        if (string.equals((Object)"ERROR")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.login.LoginClient.Result.Code.".concat(string));
    }

    public static int parseMappingMethod(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals((Object)"MANUAL")) {
            return 1;
        }
        if (string.equals((Object)"INFERENCE")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.".concat(string));
    }

    public static final String adSdkNameLower(int n) {
        return EnumNames.adSdkName(n).toLowerCase(Locale.US);
    }

    /**
     * Code 2 gives "nonlinear"; invalid codes throw from adTypeName.
     */
    public static final String adTypeNameLower(int n) {
        return EnumNames.adTypeName(n).toLowerCase(Locale.US);
    }

    /**
     * Sets the data URI, then adds one string extra, and returns the same intent so that calls can
     * chain.
     */
    public static Intent intentWithUriAndExtra(String object, Intent intent, String object2, String string) {
        return intent.setData(Uri.parse((String)object)).putExtra((String)object2, string);
    }

    /**
     * Concatenates without separators; for example, ("id", 5, "_x") gives "id5_x".
     */
    public static String buildKey(String string, int n, String string2) {
        return new StringBuilder(string).append(n).append(string2).toString();
    }

    /**
     * Lowercase counterpart of loginResultName for the same three codes.
     */
    public static String loginResultKey(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    throw null;
                }
                return "error";
            }
            return "cancel";
        }
        return "success";
    }

    /**
     * Code 1 returns a null reference rather than a key, so callers must handle null. Codes 2 to 4
     * give lowercase names.
     */
    public static String audienceKey(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        throw null;
                    }
                    return "everyone";
                }
                return "friends";
            }
            return "only_me";
        }
        return null;
    }

}
