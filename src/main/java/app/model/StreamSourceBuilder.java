/*
 * Holds five public fields whose types depend on the role the object is put in. The HTTP-response
 * constructors store a status code, body bytes, a header map and an ordered header list, deriving
 * the map from the list or the list from the map. The Context constructor instead stores the
 * application context, a table of initial bitrate estimates picked by country, and a time source.
 * As a TextDecoder it runs a one-input-buffer state machine: statusCode 0 means the input is free,
 * 1 handed out, 2 queued, and secure marks the decoder released.
 */
package app.model;

import app.bandwidth.BandwidthEstimates;
import app.cues.TimedCueList;
import app.http.HttpHeader;
import app.text.CueBundleReader;
import app.text.TextCue;
import app.text.TextDecoder;
import app.text.TextInputBuffer;
import app.text.TextOutputBuffer;
import app.util.AndroidBuildInfo;
import app.util.BundleListUtil;
import app.util.MediaAssertions;
import app.util.TimeSource;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableList;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class StreamSourceBuilder implements TextDecoder {
    public Object method;
    public Object url;
    public boolean secure;
    public int statusCode;
    public Object headers;

    /**
     * The application context is kept rather than the one passed in; a null context stays null.
     */
    public StreamSourceBuilder(Context context) {
        Context context2;
        if (context == null) {
            context2 = null;
        } else {
            context2 = context.getApplicationContext();
        }
        this.method = context2;
        int i = AndroidBuildInfo.SDK_INT;
        TelephonyManager telephonyManager;
        String networkCountryIso;
        // Country from the network if known, otherwise from the default locale
        String str = (context == null || (telephonyManager = (TelephonyManager) context.getSystemService("phone")) == null || TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) ? Ascii.toUpperCase(Locale.getDefault().getCountry()) : Ascii.toUpperCase(networkCountryIso);
        // The country group gives one index per estimate table, read in order from indices[0] to
        // indices[5].
        int[] indices = BandwidthEstimates.countryGroupIndices(str);
        HashMap bitrates = new HashMap(8);
        // Key 0 gets a fixed 1000000; keys 2, 3, 4, 5, 10 and 9 take the entry at the matching
        // index of their table, and key 7 reuses the type 2 entry at indices[0].
        bitrates.put(0, 1000000L);
        bitrates.put(2, (Long) BandwidthEstimates.TYPE_2_ESTIMATES.get(indices[0]));
        bitrates.put(3, (Long) BandwidthEstimates.TYPE_3_ESTIMATES.get(indices[1]));
        bitrates.put(4, (Long) BandwidthEstimates.TYPE_4_ESTIMATES.get(indices[2]));
        bitrates.put(5, (Long) BandwidthEstimates.TYPE_5_ESTIMATES.get(indices[3]));
        bitrates.put(10, (Long) BandwidthEstimates.TYPE_10_ESTIMATES.get(indices[4]));
        bitrates.put(9, (Long) BandwidthEstimates.TYPE_9_ESTIMATES.get(indices[5]));
        bitrates.put(7, (Long) BandwidthEstimates.TYPE_2_ESTIMATES.get(indices[0]));
        this.url = bitrates;
        this.statusCode = 2000;
        this.headers = TimeSource.DEFAULT;
        this.secure = true;
    }

    @Override
    public void queueInputBuffer(TextInputBuffer inputBuffer) {
        // Queueing needs a live decoder in state 1 and the very buffer dequeueInputBuffer handed
        // out; it then moves to state 2.
        MediaAssertions.checkState(!this.secure);
        MediaAssertions.checkState(this.statusCode == 1);
        MediaAssertions.checkArgument((TextInputBuffer) this.url == inputBuffer);
        this.statusCode = 2;
    }

    @Override
    public Object dequeueInputBuffer() {
        MediaAssertions.checkState(!this.secure);
        // Null while the single input buffer is out (1) or queued (2).
        if (this.statusCode != 0) {
            return null;
        }
        this.statusCode = 1;
        return (TextInputBuffer) this.url;
    }

    @Override
    public Object dequeueOutputBuffer() {
        MediaAssertions.checkState(!this.secure);
        // Null until an input is queued and a free output buffer waits in the deque.
        if (this.statusCode != 2 || ((ArrayDeque) this.headers).isEmpty()) {
            return null;
        }
        TextOutputBuffer outputBuffer = (TextOutputBuffer) ((ArrayDeque) this.headers).removeFirst();
        TextInputBuffer input = (TextInputBuffer) this.url;
        // An input carrying flag 4 passes that flag to the output and skips decoding.
        if (input.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            long timeUs = input.timeUs;
            ByteBuffer byteBuffer = input.data;
            // These getClass calls act as null checks, throwing NullPointerException if the data
            // or the reader is null.
            byteBuffer.getClass();
            byte[] bytes = byteBuffer.array();
            ((CueBundleReader) this.method).getClass();
            // The input bytes hold a marshalled Bundle with the cue list under "c"
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // readBundle.
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
            parcel.recycle();

            ArrayList parcelableArrayList = bundle.getParcelableArrayList("c");
            // Throws NullPointerException if the bundle has no "c" list.
            parcelableArrayList.getClass();
            ImmutableList list = BundleListUtil.fromBundleList(TextCue.FROM_BUNDLE, parcelableArrayList);
            TimedCueList cues = new TimedCueList(timeUs, list, 3);
            outputBuffer.setContent(input.timeUs, cues, 0L);
        }
        // Clearing the input and going back to state 0 lets dequeueInputBuffer hand the same
        // buffer out again.
        input.clear();
        this.statusCode = 0;
        return outputBuffer;
    }

    @Override
    public void flush() {
        // Drops any queued input and returns to state 0; output buffers already handed out stay
        // with the caller.
        MediaAssertions.checkState(!this.secure);
        ((TextInputBuffer) this.url).clear();
        this.statusCode = 0;
    }

    @Override
    public void release() {
        // Only sets the flag, after which every call guarded by checkState(!secure) throws.
        this.secure = true;
    }

    /**
     * Ignored; cue times come only from each input's timeUs.
     */
    @Override
    public void setPositionUs(long positionUs) {
    }

    /**
     * The body bytes go into method and the map into headers; url gets an unmodifiable view of
     * order, or null.
     */
    public StreamSourceBuilder(int statusCode, byte[] data, Map headers, List order, boolean secure) {
        this.statusCode = statusCode;
        this.method = data;
        this.headers = headers;
        if (order == null) {
            this.url = null;
        } else {
            this.url = Collections.unmodifiableList(order);
        }
        this.secure = secure;
    }

    public StreamSourceBuilder(int statusCode, byte[] data, boolean secure, long contentLength, List order) {
        // contentLength is not stored; the header map is built from the list.
        this(statusCode, data, caseInsensitiveMap(order), order, secure);
    }

    public StreamSourceBuilder(byte[] data, Map headers) {
        // Status 200, not secure, with the ordered list rebuilt in the map's iteration order.
        this(200, data, headers, entryList(headers), false);
    }

    /**
     * Leaves every field null, false or 0 for callers to set directly.
     */
    public StreamSourceBuilder() {
    }

    /**
     * Null gives null and an empty list gives an immutable empty map, so the two stay distinct.
     * With Content-Type then content-type, one entry remains, keeping the first name's casing and
     * the second value.
     */
    private static Map caseInsensitiveMap(List httpHeaders) {
        if (httpHeaders == null) {
            return null;
        } else if (httpHeaders.isEmpty()) {
            return Collections.emptyMap();
        } else {
            TreeMap headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (HttpHeader header : (List<HttpHeader>) httpHeaders) {
                headers.put(header.name, header.value);
            }
            return headers;
        }
    }

    /**
     * Null gives null and an empty map an immutable empty list; each entry becomes one HttpHeader.
     */
    private static List entryList(Map headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyList();
        } else {
            ArrayList httpHeaders = new ArrayList(headers.size());
            for (Map.Entry<String, String> e : ((Map<String, String>) headers).entrySet()) {
                httpHeaders.add(new HttpHeader(e.getKey(), e.getValue()));
            }
            return httpHeaders;
        }
    }
}
