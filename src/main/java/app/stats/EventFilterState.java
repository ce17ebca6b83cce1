/*
 * Holds filter state for one appId: two bit sets indexed by outcome position, a map of the latest
 * timestamp per index, and a list of timestamps per index. The two-argument constructor starts
 * everything empty and marks the state defaulted. The full constructor adopts the given bit sets
 * and map and turns each stored timestamp into a one-element list. applyEvent folds one
 * FilterOutcome into these structures, dividing timestamps by 1000 and avoiding duplicate list
 * entries when DEDUPE_TIMESTAMPS is on for appId.
 */
package app.stats;

import collections.CompactMap;
import collections.CompactMapBase;

import com.google.android.gms.internal.measurement.w3_2;

import filters.FilterOutcome;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/** Contains all data bits for a filter's state. */
public final class EventFilterState {
    /**
     * Set only by the full constructor; the two-argument constructor leaves it null.
     */
    public com.google.android.gms.internal.measurement.p1_2 config;

    /**
     * Indexed by FilterOutcome.getIndex(); a bit changes only when the outcome carries a non-null
     * value for it.
     */
    public final BitSet enabledBits;

    public final BitSet setBits;

    /**
     * Maps an index to the largest divided lastTimestamp seen so far.
     */
    public final Map lastTimestamps;

    /**
     * Maps an index to a List of divided sequence timestamps.
     */
    public final CompactMap timestampLists;

    public final ConfigOwner owner;

    public final String appId;

    /**
     * True only for state built by the two-argument constructor.
     */
    public final boolean defaulted;

    public EventFilterState(ConfigOwner owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        defaulted = true;
        enabledBits = new BitSet();
        setBits = new BitSet();
        lastTimestamps = new CompactMap();
        timestampLists = new CompactMap();
    }

    public EventFilterState(ConfigOwner owner, String appId, com.google.android.gms.internal.measurement.p1_2 config, BitSet enabledBits, BitSet setBits, CompactMap lastTimestamps, CompactMap timestampLists) {
        this.owner = owner;
        this.appId = appId;
        this.enabledBits = enabledBits;
        this.setBits = setBits;
        this.lastTimestamps = lastTimestamps;
        CompactMap result = new CompactMap();
        // Each key's value is read as a Long and wrapped in a fresh list, e.g. {3: 1700} becomes
        // {3: [1700]}, so applyEvent can append to it.
        for (Integer key : (Iterable<Integer>) timestampLists.keySet()) {
            List list = new ArrayList();
            list.add((Long) timestampLists.getOrDefault(key, null));
            result.put(key, list);
        }
        this.timestampLists = result;
        defaulted = false;
        this.config = config;
    }

    public final void applyEvent(FilterOutcome event) {
        int index = event.getIndex();

        Boolean bitValue = (Boolean) event.setBitValue;

        if (bitValue != null) {
            setBits.set(index, bitValue);
        }

        bitValue = (Boolean) event.enabledBitValue;

        if (bitValue != null) {
            enabledBits.set(index, bitValue);
        }

        // The stored value is the timestamp divided by 1000 and replaces the old one only when
        // strictly larger, e.g. existing 7 and incoming 7999 gives 7, so nothing changes.
        if ((Long) event.lastTimestamp != null) {
            Integer key = index;
            Map timestamps = lastTimestamps;
            Long existingTimestamp = (Long) timestamps.get(key);
            long newTimestamp = (Long) event.lastTimestamp / 1000;
            if (existingTimestamp == null || newTimestamp > existingTimestamp) {
                timestamps.put(index, newTimestamp);
            }
        }

        if ((Long) event.sequenceTimestamp != null) {
            CompactMapBase timestamps = timestampLists;
            List list = (List) timestamps.getOrDefault(index, null);
            // The list is created on first use for this index, and later events append to the same
            // list.
            if (list == null) {
                list = new ArrayList();
                timestamps.put(index, list);
            }
            if (event.clearsSequence()) {
                list.clear();
            }
            w3_2.a();
            if (((AppMeasurementReceiverHelper) owner.delegate).config.isFlagEnabled(appId, ConfigFlags.DEDUPE_TIMESTAMPS) && event.clearsSequenceWhenFlagged()) {
                list.clear();
            }
            w3_2.a();
            // With the flag on, a value already present is skipped, e.g. list [5] and timestamp
            // 5400 stays [5]; with the flag off the list becomes [5, 5].
            if (((AppMeasurementReceiverHelper) owner.delegate).config.isFlagEnabled(appId, ConfigFlags.DEDUPE_TIMESTAMPS)) {
                long ts = (long) (Long) event.sequenceTimestamp / 1000;
                if (!list.contains(ts)) {
                    list.add(ts);
                }
            } else {
                list.add((Long) event.sequenceTimestamp / 1000);
            }
        }
    }
}
