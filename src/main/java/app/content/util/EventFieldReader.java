/*
 * Low-level helpers shared by unrelated callers. They decode protobuf wire-format fields from byte
 * arrays, map ad JSON fields to integer codes, look up annotations and build signature keys,
 * lazily load the VR core package context and its creator binder, and assemble a started request
 * queue. The decoding methods all take a Y1 holder that receives the decoded value, and each
 * returns the offset just past what it consumed, so callers chain them by feeding each returned
 * offset into the next call. The static fields cache the VR core context, its API version and the
 * creator interface. getVrCreator relies on getVrCoreContext to fill that cache first.
 */
package app.content.util;

import app.intent.EnumNames;

import app.playback.AppDataStore;
import app.playback.PairModel;
import app.playback.PairSource;

import app.stats.MediaSourceJson;
import app.stats.SubmitErrorListener;

import app.vr.loader.LoaderStubBase;
import app.vr.loader.NativeLoaderInterface;
import app.vr.loader.NativeLoaderProxy;

import app.cache.ParcelReader;

import breaks.ClassCastTarget;

import reflect.ReflectClassIds;
import reflect.TypeDescriptor;

import names.AnnotationSourceElement;
import names.Buffer;
import names.Flags;

import metadata.NameTable;

import members.AdBreakParser;

import checks.Checks;

import signatures.FieldSignature;
import signatures.MethodSignature;

import keys.SignatureKey;

import errors.UnmatchedBranchException;

import network.Dispatcher;
import network.RequestQueue;

import transport.BaseNetwork;

import vrcore.VrCoreException;

import viewtags.ViewTag;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.Y1;
import com.google.android.gms.internal.play_billing.E_2;
import com.google.android.gms.internal.play_billing.F_2;
import com.google.android.gms.internal.play_billing.J_2;
import com.google.android.gms.internal.play_billing.M_2;
import com.google.android.gms.internal.play_billing.c0_2;
import com.google.android.gms.internal.play_billing.k0_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.vr.vrcore.base.api.VrCoreUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventFieldReader {

    /**
     * Set once by getVrCoreContext and returned unchanged by every later call. The version check
     * is not repeated once this is non-null.
     */
    public static Context vrContext;
    /**
     * Written only when vrContext is first created, with the client API version that passed the
     * minimum check.
     */
    public static int vrCoreApiVersion;
    /**
     * Filled lazily by getVrCreator. If no binder was produced it stays null, so the next call
     * tries the load again.
     */
    public static NativeLoaderInterface vrCreator;

    /**
     * Expects the field's tag to be already consumed, so it reads the first value at offset. It
     * then keeps reading tag/value pairs while the next tag equals tag. Each value goes into the
     * list through F_2.i. The list must actually be an F_2 or the cast fails.
     */
    public static int parseRepeatedVarint(int tag, byte[] buffer, int offset, int limit, J_2 list, Y1 result) {
        F_2 typedList = (F_2) list;
        offset = readVarint32(buffer, offset, result);
        typedList.i(result.a);
        while (offset < limit) {
            int next = readVarint32(buffer, offset, result);
            // On a different tag, offset is left before that tag rather than after it, so the
            // caller re-reads it as the start of the next field.
            if (tag != result.a) {
                break;
            }
            offset = readVarint32(buffer, next, result);
            typedList.i(result.a);
        }
        return offset;
    }

    /**
     * Fast path for one-byte varints. A byte from 0 to 127 is the whole value, for example 0x05
     * gives 5 and returns offset+1. A set high bit hands the rest to readVarint32Slow.
     */
    public static int readVarint32(byte[] buffer, int offset, Y1 result) {
        int pos = offset + 1;
        byte b = buffer[offset];
        if (b >= 0) {
            result.a = b;
            return pos;
        } else {
            return readVarint32Slow(b, buffer, pos, result);
        }
    }

    /**
     * Decodes a varint of up to 64 bits into result.b. For the bytes 0xAC 0x02, value is -84, so
     * the slow branch takes 0x2C = 44 and ORs in 2<<7 to give 300. The loop is skipped because
     * 0x02 has no continuation bit, and the method returns offset+2.
     */
    public static int readVarint64(byte[] buffer, int offset, Y1 result) {
        long value = buffer[offset];
        int pos = offset + 1;
        if (value >= 0L) {
            result.b = value;
            return pos;
        } else {
            byte b = buffer[pos];
            pos = offset + 2;
            long accumulated = value & 0x7FL;
            long longVal = accumulated | ((long) (b & 0x7F) << 7);
            int shift = 7;
            // Each further byte is shifted 7 bits higher than the previous one, and the loop stops
            // at the first byte whose high bit is clear. There is no byte-count limit, so the
            // buffer index bounds the loop.
            while (b < 0) {
                b = buffer[pos];
                shift += 7;
                longVal |= (long) (b & 0x7F) << shift;
                pos++;
            }
            result.b = longVal;
            return pos;
        }
    }

    /**
     * Little-endian read of four bytes. Masking with 0xFF stops sign extension, so the bytes 01 00
     * 00 00 give 1 and FF FF FF FF give -1.
     */
    public static int readFixed32(int offset, byte[] buffer) {
        int b0 = buffer[offset] & 0xFF;
        int b1 = buffer[offset + 1] & 0xFF;
        int b2 = buffer[offset + 2] & 0xFF;
        int b3 = buffer[offset + 3] & 0xFF;
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    /**
     * Same as readFixed32 with long masks, so shifts of 32 bits and more keep their bits instead
     * of wrapping.
     */
    public static long readFixed64(int offset, byte[] buffer) {
        long b0 = buffer[offset] & 0xFFL;
        long b1 = buffer[offset + 1] & 0xFFL;
        long b2 = buffer[offset + 2] & 0xFFL;
        long b3 = buffer[offset + 3] & 0xFFL;
        long b4 = buffer[offset + 4] & 0xFFL;
        long b5 = buffer[offset + 5] & 0xFFL;
        long b6 = buffer[offset + 6] & 0xFFL;
        long b7 = buffer[offset + 7] & 0xFFL;
        return b0
                | (b1 << 8)
                | (b2 << 16)
                | (b3 << 24)
                | (b4 << 32)
                | (b5 << 40)
                | (b6 << 48)
                | (b7 << 56);
    }

    /**
     * Delegates the whole parse to the schema's t method, passing tag through, and stores the
     * filled message in result.c. The schema must be a c0_2 at runtime.
     */
    public static int readMessageInto(Object message, k0_2 schema, byte[] buffer,
                                      int offset, int limit, int tag, Y1 result) {
        int end = ((c0_2) schema).t(message, buffer, offset, limit, tag, result);
        result.c = message;
        return end;
    }

    /**
     * org.json's optString returns an empty string for a missing key, so both a missing and an
     * empty "client" map to 1.
     */
    public static int parseClientType(JSONObject json) {
        String client = json.optString("client");
        if (TextUtils.isEmpty(client)) return 1;
        return EnumNames.parseAdClientLoose(client);
    }

    /**
     * Falls back from "adposition" to "offset". Strings that EnumNames does not accept are then
     * classified by hand: a trailing "%" or a positive number gives 2, zero or a negative number
     * gives 1, and any other text gives 5.
     */
    public static int parseAdPosition(JSONObject json) {
        String position = json.optString("adposition");
        if (position.isEmpty()) position = json.optString("offset");
        boolean hasAdposition = json.has("adposition");
        // Both values empty and no "adposition" key at all, for example a JSON object with neither
        // key, gives 1.
        if (position.isEmpty() && !hasAdposition) return 1;
        // Reached only when "adposition" exists but it and "offset" are both empty, which gives 5.
        if (position.isEmpty()) return 5;
        try {
            return EnumNames.parseAdPosition(position.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Only runs after EnumNames rejects the upper-cased text. For example "25%" gives 2 if
            // rejected, and "0" parses to 0.0 and gives 1.
            boolean isPercent = position.endsWith("%");
            if (!isPercent) {
                try {
                    double pct = Double.parseDouble(position);
                    if (pct > 0.0) isPercent = true;
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                    return 5;
                }
            }
            return isPercent ? 2 : 1;
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void checkNonNegative(int value) {
        if (value < 0) throw new IllegalArgumentException();
    }

    /**
     * Reads the varint length prefix inline and hands the bytes [pos, pos+length) to schema.h. It
     * returns that end offset, so the caller resumes right after the embedded message.
     */
    public static int readLengthDelimitedMessage(Object message, k0_2 schema, byte[] buffer,
                                                 int offset, int limit, Y1 result) throws M_2 {
        int length;
        int pos = offset + 1;
        length = buffer[offset];
        // A negative first byte means the continuation bit is set, so the slow decoder finishes
        // the length.
        if (length < 0) {
            pos = readVarint32Slow(length, buffer, pos, result);
            length = result.a;
        }
        // A negative decoded length can only come from a varint of 2^31 or more. Both it and a
        // length running past limit raise the error from M_2.d() before any bytes are parsed.
        if (length < 0 || length > limit - pos) throw M_2.d();
        int end = pos + length;
        schema.h(message, buffer, pos, end, result);
        result.c = message;
        return end;
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    /**
     * Linear scan that compares the fully qualified name of each annotation's class with fqName.
     * The first match is wrapped in a TypeDescriptor, and null comes back when none matches or the
     * array is empty.
     */
    public static final TypeDescriptor tryGetAnnotation(Annotation[] annotations, AnnotationSourceElement fqName) {
        Checks.checkNotNull(annotations, "<this>");
        Checks.checkNotNull(fqName, "fqName");
        int length = annotations.length;
        for (int i = 0; i < length; i++) {
            Annotation annotation = annotations[i];
            if (Checks.areEqual(ReflectClassIds.classIdOf(ParcelReader.toJavaClass(ParcelReader.annotationType(annotation))).toFqName(), fqName)) {
                return new TypeDescriptor(annotation);
            }
        }
        return null;
    }

    /**
     * Method keys are name followed directly by descriptor, for example "get" and "()I" give
     * "get()I". Field keys put "#" between them, for example "count#I". Any other AdBreakParser
     * subtype throws UnmatchedBranchException.
     */
    public static SignatureKey toSignatureKey(AdBreakParser adBreakParser) {
        SignatureKey signatureKey;
        if (adBreakParser instanceof MethodSignature) {
            MethodSignature method = (MethodSignature) adBreakParser;
            StringBuilder sb = new StringBuilder();
            String name = method.name;
            Checks.checkNotNull(name, "name");
            sb.append(name);
            String desc = method.desc;
            Checks.checkNotNull(desc, "desc");
            sb.append(desc);
            signatureKey = new SignatureKey(sb.toString());
        } else {
            if (!(adBreakParser instanceof FieldSignature)) {
                throw new UnmatchedBranchException();
            }
            FieldSignature field = (FieldSignature) adBreakParser;
            StringBuilder fieldBuilder = new StringBuilder();
            String fieldName = field.name;
            Checks.checkNotNull(fieldName, "name");
            fieldBuilder.append(fieldName);
            fieldBuilder.append("#");
            String fieldDesc = field.desc;
            Checks.checkNotNull(fieldDesc, "desc");
            fieldBuilder.append(fieldDesc);
            signatureKey = new SignatureKey(fieldBuilder.toString());
        }
        return signatureKey;
    }

    public static final PairModel toPairModel(PairSource source) {
        Checks.checkNotNull(source, "<this>");
        return new PairModel(source.id, source.version);
    }

    /**
     * Wraps each annotation in order. The list is presized to the array length, and an empty array
     * yields an empty list.
     */
    public static final ArrayList wrapAnnotations(Annotation[] annotationArr) {
        Checks.checkNotNull(annotationArr, "<this>");
        ArrayList list = new ArrayList<>(annotationArr.length);
        int index = 0;
        for (int count = annotationArr.length; index < count; ++index) {
            list.add(new TypeDescriptor(annotationArr[index]));
        }
        return list;
    }

    /**
     * Returns a fresh Calendar for locale at the same instant. Calendar.getInstance uses the
     * default time zone, so field values such as the hour can differ from the input's. A null
     * input yields the current time.
     */
    public static Calendar copyCalendar(Calendar calendar, Locale locale) {
        if (calendar == null) return Calendar.getInstance(locale);
        long timeMillis = calendar.getTimeInMillis();
        Calendar copy = Calendar.getInstance(locale);
        copy.setTimeInMillis(timeMillis);
        return copy;
    }

    /**
     * Reads a varint length and then that many bytes, returning the offset after them. Length is
     * checked against the end of the whole array, and zero length stores t_2.c instead of calling
     * t_2.n.
     */
    public static int readBytes(byte[] buffer, int offset, Y1 result) throws M_2 {
        int length;
        offset = readVarint32(buffer, offset, result);
        length = result.a;
        if (length < 0) throw M_2.b();
        if (length > buffer.length - offset) throw M_2.d();
        if (length == 0) {
            result.c = t_2.c;
            return offset;
        } else {
            result.c = t_2.n(buffer, offset, length);
            return offset + length;
        }
    }

    /**
     * Combines the qualified name and the local flag stored at the same index into one Buffer.
     */
    public static final Buffer getClassId(NameTable nameResolver, int index) {
        Checks.checkNotNull(nameResolver, "<this>");
        return Buffer.fromString(nameResolver.qualifiedNameAt(index), nameResolver.localFlagAt(index));
    }

    public static final Flags getNameAt(NameTable nameResolver, int index) {
        Checks.checkNotNull(nameResolver, "<this>");
        return Flags.fromString(nameResolver.stringAt(index));
    }

    /**
     * The first successful call needs a client API version of at least 9 and an installed VR core
     * package. It fails with VrCoreException(4) or VrCoreException(1) otherwise. Nothing is cached
     * on failure, so later calls try again.
     */
    public static Context getVrCoreContext(Context context) {
        try {
            if (vrContext == null) {
                int version = VrCoreUtils.getVrCoreClientApiVersion(context);
                if (version < 9) {
                    throw new VrCoreException(4);
                }
                try {
                    vrContext = context.createPackageContext("com.google.vr.vrcore", 3);
                    vrCoreApiVersion = version;
                } catch (PackageManager.NameNotFoundException e) {
                    throw new VrCoreException(1);
                }
            }
            return vrContext;
        } catch (Throwable thrown) {
            // Anything thrown inside, including the VrCoreException raised above, propagates
            // unchanged through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the creator class through the VR core package context's class loader and builds it
     * with its no-argument constructor, which must yield an IBinder. Each reflective failure
     * becomes an IllegalStateException naming the class.
     */
    public static NativeLoaderInterface getVrCreator(Context context) {
        if (vrCreator == null) {
            Context apkContext = getVrCoreContext(context);
            ClassLoader classLoader = apkContext.getClassLoader();
            String className = "com.google.vr.vrcore.library.VrCreator";
            IBinder remoteBinder;
            try {
                Class<?> remoteClass = classLoader.loadClass(className);
                remoteBinder = (IBinder) remoteClass.newInstance();
            } catch (ClassNotFoundException e) {
                String msg = className.length() != 0 ? "Unable to find dynamic class ".concat(className) : new String("Unable to find dynamic class ");
                throw new IllegalStateException(msg);
            } catch (InstantiationException e2) {
                String msg = className.length() != 0 ? "Unable to instantiate the remote class ".concat(className) : new String("Unable to instantiate the remote class ");
                throw new IllegalStateException(msg);
            } catch (IllegalAccessException e3) {
                String msg = className.length() != 0 ? "Unable to call the default constructor of ".concat(className) : new String("Unable to call the default constructor of ");
                throw new IllegalStateException(msg);
            }

            // Reading the static field makes sure the stub class is initialized.
            int staticVersion = LoaderStubBase.version;

            NativeLoaderInterface loaderInterface = null;
            if (remoteBinder != null) {
                String desc = "com.google.vr.vrcore.library.api.IVrCreator";
                // A binder in the same process returns its own NativeLoaderInterface, which is
                // used directly. Any other binder is wrapped in a NativeLoaderProxy that uses the
                // same descriptor.
                IInterface localInterface = remoteBinder.queryLocalInterface(desc);
                if (localInterface instanceof NativeLoaderInterface) {
                    loaderInterface = (NativeLoaderInterface) localInterface;
                } else {
                    loaderInterface = new NativeLoaderProxy(remoteBinder, desc);
                }
            }
            vrCreator = loaderInterface;
        }
        return vrCreator;
    }

    /**
     * Stores tag under a fixed resource key, so readers must call View.getTag with that same key
     * to get it back.
     */
    public static final void setViewTag(View view, ViewTag tag) {
        Checks.checkNotNull(view, "<this>");
        view.setTag(2131428989, tag);
    }

    // Decodes the remaining bytes of a varint whose first byte had the continuation bit set.
    public static int readVarint32Slow(int firstByte, byte[] buffer, int offset, Y1 result) {
        int pos;
        byte tmp;
        tmp = buffer[offset];
        pos = offset + 1;
        // Example with the bytes 0xAC 0x02: firstByte & 0x7F is 44, and the next byte 0x02 ends
        // the varint with 44 | (2<<7) = 300 at offset+1. Each deeper branch adds 7 more bits in
        // the same way.
        int result0 = firstByte & 0x7F;
        if (tmp >= 0) {
            result.a = result0 | (tmp << 7);
            return pos;
        } else {
            result0 |= (tmp & 0x7F) << 7;
            tmp = buffer[pos];
            pos = offset + 2;
            if (tmp >= 0) {
                result.a = result0 | (tmp << 14);
                return pos;
            } else {
                result0 |= (tmp & 0x7F) << 14;
                tmp = buffer[pos];
                pos = offset + 3;
                if (tmp >= 0) {
                    result.a = result0 | (tmp << 21);
                    return pos;
                } else {
                    result0 |= (tmp & 0x7F) << 21;
                    tmp = buffer[pos];
                    pos = offset + 4;
                    if (tmp >= 0) {
                        result.a = result0 | (tmp << 28);
                        return pos;
                    } else {
                        // Only the low four bits of the fifth byte fit in an int. The bytes after
                        // it are consumed for position only, so a ten-byte negative varint yields
                        // its low 32 bits.
                        result0 |= (tmp & 0x7F) << 28;
                        // Skip the upper bytes of an over-long varint.
                        while (true) {
                            if (buffer[pos++] >= 0) {
                                result.a = result0;
                                return pos;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any non-zero input type counts, whatever its class or flags.
     */
    public static boolean hasInputType(EditText rootView) {
        return !(rootView.getInputType() == 0);
    }

    /**
     * Builds the cache, network and main-looper delivery first, then fills every queue field with
     * four dispatcher slots. start() is called last, so callers receive a queue that is already
     * running.
     */
    public static RequestQueue newRequestQueue(Context context) {
        AppDataStore stack = new AppDataStore(new MediaSourceJson(10));

        Context applicationContext = context.getApplicationContext();
        K1_2 listenerRegistry = new K1_2(applicationContext, 21);
        BaseNetwork mBaseNetwork = new BaseNetwork(listenerRegistry);
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        SubmitErrorListener mDelivery = new SubmitErrorListener(handler);
        RequestQueue requestQueue = new RequestQueue();

        requestQueue.sequence = new AtomicInteger();
        requestQueue.currentRequests = new HashSet<>();
        requestQueue.cacheQueue = new PriorityBlockingQueue<>();
        requestQueue.networkQueue = new PriorityBlockingQueue<>();
        requestQueue.finishedListeners = new ArrayList<>();
        requestQueue.eventListeners = new ArrayList<>();
        requestQueue.network = mBaseNetwork;
        requestQueue.cache = stack;
        requestQueue.dispatchers = new Dispatcher[4];
        requestQueue.delivery = mDelivery;
        requestQueue.start();
        return requestQueue;
    }

    /**
     * A missing or mistyped key raises JSONException, which is printed and swallowed, so the
     * method always returns normally.
     */
    public static ClassCastTarget parseBreakTags(JSONObject json) {
        ArrayList<String> rawTags = new ArrayList<>();
        try {
            int item = json.getInt("item");
            String breakId = json.getString("breakid");
            JSONArray tagsArray = json.getJSONArray("tags");
            String pos = json.getString("offset");
            for (int i = 0; i < tagsArray.length(); i++) {
                rawTags.add(tagsArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ClassCastTarget(4);
    }

    /**
     * Creates a new instance through schema.a(), fills it through readMessageInto with the given
     * tag, and calls schema.d on it after parsing. result.c ends up holding that instance.
     */
    public static int parseSingleMessage(k0_2 schema, byte[] buffer, int offset, int limit,
                                         int tag, Y1 result) {
        E_2 parsed = schema.a();
        offset = readMessageInto(parsed, schema, buffer, offset, limit, tag, result);
        schema.d(parsed);
        result.c = parsed;
        return offset;
    }

    /**
     * Like parseRepeatedVarint, but each element is a length-delimited message. Each message is
     * created, parsed and passed to schema.d before it is added to list, and the loop stops,
     * without consuming it, at the first tag that differs.
     */
    public static int parseRepeatedMessage(k0_2 schema, int tag, byte[] buffer, int offset, int limit,
                                           J_2 list, Y1 result) throws M_2 {
        E_2 parsed = schema.a();
        offset = readLengthDelimitedMessage(parsed, schema, buffer, offset, limit, result);
        schema.d(parsed);
        result.c = parsed;
        list.add(parsed);
        while (offset < limit) {
            int next = readVarint32(buffer, offset, result);
            if (tag != result.a) {
                break;
            }
            E_2 nextParsed = schema.a();
            offset = readLengthDelimitedMessage(nextParsed, schema, buffer, next, limit, result);
            schema.d(nextParsed);
            result.c = nextParsed;
            list.add(nextParsed);
        }
        return offset;
    }

    /**
     * Packed encoding: a byte-length varint followed by back-to-back varints. For example, the
     * length 3 with the bytes 01 96 01 adds 1 and 150, and offset lands exactly on end.
     */
    public static int parsePackedVarint(byte[] buffer, int offset, J_2 list, Y1 result) throws M_2 {
        F_2 typedList = (F_2) list;
        offset = readVarint32(buffer, offset, result);
        int end = result.a + offset;
        while (offset < end) {
            offset = readVarint32(buffer, offset, result);
            typedList.i(result.a);
        }
        // A last varint that runs past the declared length leaves offset beyond end, which raises
        // the error from M_2.d().
        if (offset != end) throw M_2.d();
        return offset;
    }

    /**
     * Reads one field's value according to its wire type and records it in sink under the full
     * tag. It returns the offset after the value, so unknown fields can be kept while the caller
     * moves on.
     */
    public static int parseField(int tag, byte[] buffer, int offset, int limit,
                                 n0_2 sink, Y1 result) throws M_2 {
        // Field number zero is not allowed in the wire format, so it is rejected before the wire
        // type is looked at.
        if (tag >>> 3 == 0) {
            throw new M_2("Protocol message contained an invalid tag (zero).");
        }
        int length;
        int endGroupTag;
        int fieldTag;
        int fixedValue;
        n0_2 group;
        long value;
        int pos;
        // The low three bits of the tag hold the wire type.
        switch (tag & 7) {
            case 0:
                // Wire type 0 is a varint, decoded as 64 bits so that int64 and uint64 values keep
                // their upper bits.
                pos = readVarint64(buffer, offset, result);
                sink.c(tag, result.b);
                return pos;
            case 1:
                value = readFixed64(offset, buffer);
                sink.c(tag, value);
                return offset + 8;
            case 2:
                pos = readVarint32(buffer, offset, result);
                length = result.a;
                if (length < 0) throw M_2.b();
                // The length is bounded by the array end rather than limit. Zero length records
                // the shared t_2.c value.
                if (length > buffer.length - pos) throw M_2.d();
                if (length == 0) {
                    sink.c(tag, t_2.c);
                } else {
                    sink.c(tag, t_2.n(buffer, pos, length));
                }
                return pos + length;
            case 3:
                // A group runs until the matching end-group tag.
                endGroupTag = tag & -8 | 4;
                fieldTag = 0;

                // Each inner tag is read and, unless it is the end tag, parsed recursively into
                // the new group. Nested groups therefore recurse to any depth.
                for (group = n0_2.b(); offset < limit; offset = parseField(fieldTag, buffer, offset, limit, group, result)) {
                    offset = readVarint32(buffer, offset, result);
                    fieldTag = result.a;
                    if (fieldTag == endGroupTag) {
                        break;
                    }
                }

                // Reaching limit without seeing the matching end tag raises the error from
                // M_2.c().
                if (offset > limit || fieldTag != endGroupTag) {
                    throw M_2.c();
                }

                sink.c(tag, group);
                return offset;
            case 5:
                fixedValue = readFixed32(offset, buffer);
                sink.c(tag, fixedValue);
                return offset + 4;
            default:
                // Covers wire types 4, 6 and 7. An end-group tag with no open group arrives here.
                throw new M_2("Protocol message contained an invalid tag (zero).");
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is rethrown as is. It
        // never returns; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(x)".
        throw (T) thrown;
    }

}
