/*
 * Parses a compact string into an immutable map from keys to TokenType values. parse consumes
 * top-level segments, and parseSegment reads text up to the next code character and pushes it,
 * reversed, on a deque shared with its callers. For nesting codes, parseSegment recurses until a
 * child segment is followed by '?' or ','. The deque holds one reversed segment per open level, so
 * each key is the whole path read backwards.
 */
package app.text;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;

import java.util.ArrayDeque;

public abstract class CodeParser {

    /**
     * Example: "ab:c??" yields "ba" mapped to the ':' token and "cba" mapped to the '?' token; a
     * repeated key makes buildOrThrow throw IllegalArgumentException.
     */
    public static ImmutableMap parse(String scheduleEvent) {
        ImmutableMap.Builder localImmutableMapBuilder = ImmutableMap.builder();
        int length = scheduleEvent.length();
        int index = 0;
        while (index < length) {
            // Each top-level call gets a fresh deque, so keys never carry text from an earlier
            // top-level segment.
            index += parseSegment(Queues.newArrayDeque(), scheduleEvent, index, localImmutableMapBuilder);
        }
        return localImmutableMapBuilder.buildOrThrow();
    }

    public static int parseSegment(ArrayDeque deque, String scheduleEvent, int upField, ImmutableMap.Builder localImmutableMapBuilder) {
        char c = 0;
        int length = scheduleEvent.length();
        int index = upField;
        // Stops at the first of '?', '&', ',', '!' or ':', or at the end of the string, leaving c
        // as the last character examined.
        while (index < length) {
            c = scheduleEvent.charAt(index);
            switch (c) {
                case '?':
                case '&':
                case ',':
                case '!':
                case ':':
                    break;
                default:
                    index++;
                    continue;
            }
            break;
        }
        // Reversed so that joining the deque, newest entry first, spells the full path backwards,
        // e.g. parent "ab" then child "c" join as "cba".
        deque.push(new StringBuilder(scheduleEvent.subSequence(upField, index)).reverse());
        // The joined, reversed segments form the key of the entry ending at this code character
        found:
        switch (c) {
            case '?':
            case ',':
            case '!':
            case ':':
                String str = joiner.join(deque);
                // An empty key, such as one from two code characters in a row, adds no entry.
                if (str.length() > 0) {
                    for (TokenType tokenType : TokenType.values()) {
                        // The first TokenType whose symbol or altSymbol equals c wins; if none
                        // matches, the loop falls through to the exception.
                        if (tokenType.symbol == c || tokenType.altSymbol == c) {
                            localImmutableMapBuilder.put(str, tokenType);
                            break found;
                        }
                    }
                    throw new IllegalArgumentException(new StringBuilder(38)
                            .append("No enum corresponding to given code: ").append(c).toString());
                }
                break;
        }
        // Steps past the code character; the returned distance tells the caller how far to
        // advance.
        index++;
        // '?' and ',' close a level, while '&', '!' and ':' open one whose children are parsed
        // here, with '&' adding no entry for its own text.
        if (c != '?') {
            if (c != ',') {
                while (index < length) {
                    index += parseSegment(deque, scheduleEvent, index, localImmutableMapBuilder);
                    // After each child, a '?' or ',' at the new index closes this level and is
                    // consumed, e.g. the second '?' in "ab:c??".
                    if (scheduleEvent.charAt(index) == '?' || scheduleEvent.charAt(index) == ',') {
                        index++;
                        break;
                    }
                }
            }
        }
        // Popping restores the deque to the caller's path before returning.
        deque.pop();
        return index - upField;
    }

    public static final Joiner joiner = Joiner.on("");

}
