/*
 * Static helpers that translate between player codes and names. They map state names to int codes
 * 1 to 6, map int codes to event origin, source and callable-kind strings, and throw
 * NullPointerException when an int flag is 0. The throwing helpers hand each exception to
 * Checks.sanitizeStackTrace before throwing it.
 */
package player.api;

import util.Logger;

import runtime.Checks;

import strings.FileNameBuilder;

public abstract class PlayerStateUtil {
    /**
     * Matching is exact and case-sensitive. For example, "PAUSED" gives 4 and "BUFFERING" gives 2,
     * while "paused" throws IllegalArgumentException and null throws NullPointerException.
     */
    public static int playerStateOf(String name) {
        if (name != null) {
            if (name.equals("IDLE")) {
                return 1;
            } else if (name.equals("BUFFERING")) {
                return 2;
            } else if (name.equals("PLAYING")) {
                return 3;
            } else if (name.equals("PAUSED")) {
                return 4;
            } else if (name.equals("COMPLETE")) {
                return 5;
            } else if (name.equals("ERROR")) {
                return 6;
            } else {
                throw new IllegalArgumentException("No enum constant com.jwplayer.pub.api.PlayerState." + name);
            }
        } else {
            throw new NullPointerException("Name is null");
        }
    }

    /**
     * Valid codes are 1 to 8. Any other value reaches throw null, which in Java throws
     * NullPointerException. The codes agree with sourceName except that 3 is "clickthrough" here
     * and "playlist" there, and 8 is "unknown" here and "repeat" there.
     */
    public static String originName(int value) {
        switch (value) {
            case 1:
                return "external";
            case 2:
                return "interaction";
            case 3:
                return "clickthrough";
            case 4:
                return "viewable";
            case 5:
                return "settingsInteraction";
            case 6:
                return "related-interaction";
            case 7:
                return "autostart";
            case 8:
                return "unknown";
            default:
                throw null;
        }
    }

    /**
     * Valid codes are 1 to 10: 9 gives "related-auto" and 10 gives "unknown". Any other value
     * throws NullPointerException through throw null.
     */
    public static String sourceName(int value) {
        switch (value) {
            case 1:
                return "external";
            case 2:
                return "interaction";
            case 3:
                return "playlist";
            case 4:
                return "viewable";
            case 5:
                return "settingsInteraction";
            case 6:
                return "related-interaction";
            case 7:
                return "autostart";
            case 8:
                return "repeat";
            case 9:
                return "related-auto";
            case 10:
                return "unknown";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 4 give FUNCTION, PROPERTY, PROPERTY_GETTER and PROPERTY_SETTER. Every other
     * value, for example 0, returns the four-letter string "null" rather than a null reference and
     * never throws.
     */
    public static String kindName(int value) {
        String result;
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    result = value != 4 ? "null" : "PROPERTY_SETTER";
                } else {
                    result = "PROPERTY_GETTER";
                }
            } else {
                result = "PROPERTY";
            }
        } else {
            result = "FUNCTION";
        }

        return result;
    }

    /**
     * Zero stands for the null case and throws. Any nonzero value returns without effect.
     */
    public static void throwIfNull(int value) {
        if (value == 0) {
            NullPointerException e = new NullPointerException();
            Checks.sanitizeStackTrace(e, Checks.class.getName());
            throw e;
        }
    }

    public static void throwIfNullWithName(int value, String name) {
        if (value == 0) {
            // The message is built from name followed by " must not be null".
            NullPointerException exception = new NullPointerException(Logger.concat(name, " must not be null"));
            Checks.sanitizeStackTrace(exception, Checks.class.getName());
            throw exception;
        }
    }

    public static void throwIfNullParameter(int value, String parameterName) {
        if (value == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String className = Checks.class.getName();
            // skip the frames before and inside the checking class to reach its caller
            int i = 0;
            // next stays one ahead of i, so the loop stops with i on the first frame whose class
            // is Checks.
            for(int next = i + 1; !stackTrace[i].getClassName().equals(className); ++next) {
                i = next;
            }

            // This moves i past the whole run of consecutive Checks frames, leaving it on the
            // first frame outside that run.
            while(stackTrace[i].getClassName().equals(className)) {
                ++i;
            }

            StackTraceElement caller = stackTrace[i];
            // The message names the caller's class and method, then the given parameter name.
            String message = FileNameBuilder.newBuilder("Parameter specified as non-null is null: method ", caller.getClassName(), ".",
                    caller.getMethodName(), ", parameter ").append(parameterName).toString();
            NullPointerException exception = new NullPointerException(message);
            Checks.sanitizeStackTrace(exception, Checks.class.getName());
            throw exception;
        }
    }
}
