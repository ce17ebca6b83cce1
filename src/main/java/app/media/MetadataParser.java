/*
 * Gathers static helpers for media playback and downloads: lazily created process-wide singletons,
 * argument checks, SQLite argument binding, type and unit conversions, and JSON serialisation of
 * track formats. The database provider, clock, download directory and cache are each created on
 * the first call to their synchronized getter and then reused. getDownloadManager builds its cache
 * inside the directory from getDownloadDirectory, using the provider from getDatabaseProvider.
 * fromJson reads the same keys and frame type tags that toJson writes, so it reads back the fields
 * toJson stores.
 */
package app.media;

import app.intent.CacheInitializer;
import app.intent.ControlbarCallback;
import app.intent.DownloadProvider;
import app.intent.EnumNames;
import app.intent.NoOpSpanListener;

import resolve.Scope;

import errors.NoWhenBranchException;

import id3.MetadataFrame;
import id3.ByteArrayFrame;
import id3.GeneralObjectFrame;
import id3.PrivateFrame;
import id3.TextFrame;

import app.controls.ChangeListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.common.collect.ImmutableList;

import typing.TypeDescriptor;
import typing.PrimitiveTypeDescriptor;
import typing.TypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import decoding.Defaults;
import decoding.Decoder;
import decoding.DecoderType;
import decoding.Impl0;
import decoding.Impl1;
import decoding.Impl2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import flags.FlagValues;

import sqlite.Statement;

import timing.TimeSource;
import timing.SystemTimeSource;

import database.DatabaseHelper;
import database.DatabaseSource;

import functions.ValueFactory;

import app.webcache.WebCacheUtils;

import app.annotation.model.AnnotationResolver;
import app.callbacks.AnnotatedFlow;

import text.FileNameBuilder;

import util.StringUtils;

import format.TrackFormat;
import format.TrackFormatBuilder;

import time.TimeUnitHolder;

import naming.ClassKey;
import naming.JvmClassMapping;

import attributes.ContextImpl;

import filters.Filter;

import sources.AnnotationSource;

import com.facebook.l_2;
import com.facebook.m_2;

import com.google.android.gms.internal.play_billing.t_2;

public abstract class MetadataParser {
    /**
     * Filled lazily by getDatabaseProvider; read it through that getter so the null check runs
     * under the class lock.
     */
    public static DatabaseHelper databaseProvider;
    public static SystemTimeSource clock;
    /**
     * Set by the first call to getDownloadDirectory; later calls return it without checking
     * storage again.
     */
    public static File downloadDirectory;
    /**
     * Holds the cache built by the first call to getDownloadManager.
     */
    public static CacheInitializer downloadManager;
    public static ControlbarCallback downloadFactory;

    public static final int DEFAULT_FLAGS = 0;

    public abstract String getName();

    /**
     * The helper is built from the application context so the shared instance keeps no short-lived
     * context. The first caller's context decides which application that is; later calls ignore
     * their argument.
     */
    public static synchronized DatabaseSource getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new DatabaseHelper(context.getApplicationContext(), "exoplayer_internal.db", null, 1);
        }
        return databaseProvider;
    }

    /**
     * Same lazy pattern as getDatabaseProvider; the class-wide lock of a synchronized static
     * method keeps two threads from creating two clocks.
     */
    public static synchronized TimeSource getClock() {
        if (clock == null) {
            clock = new SystemTimeSource();
        }
        return clock;
    }

    /**
     * Calls onChanged(enabled) on each element in list order. Every element must be a
     * ChangeListener; otherwise the cast throws ClassCastException when that element is reached,
     * after the earlier listeners have already been notified.
     */
    public static void setEnabledForAll(List list, boolean enabled) {
        for (ChangeListener listener : (List<ChangeListener>) list) {
            listener.onChanged(enabled);
        }
    }

    /**
     * Returns 1 for "m3u8" or "application/x-mpegurl" in any letter case; "M3U8", for example,
     * gives 1 without reaching the loop. Otherwise it returns the first value from
     * FlagValues.getFlags(8) whose EnumNames.mediaFormatName matches ext ignoring case, and 0 when
     * none matches. A null ext matches nothing and gives 0.
     */
    public static int getContentType(String ext) {
        if (!"m3u8".equalsIgnoreCase(ext)) {
            if (!"application/x-mpegurl".equalsIgnoreCase(ext)) {
                for (int i : FlagValues.getFlags(8)) {
                    if (EnumNames.mediaFormatName(i).equalsIgnoreCase(ext)) {
                        return i;
                    }
                }
                return 0;
            }
        }
        return 0x1;
    }

    /**
     * A null argv binds nothing. Argument k of argv goes to position k+1, so {null, "a", 5, true}
     * binds NULL at 1, the string at 2, 5 at 3 and 1 at 4. A value of any other type throws
     * IllegalArgumentException, and the positions before it stay bound.
     */
    public static void bindArguments(Statement statement, Object[] argv) {
        if (argv == null) {
            return;
        }
        int i = 0;
        for (Object o : argv) {
            // bind indexes start at 1
            i = i + 1;
            if (o == null) {
                statement.bindNull(i);
            } else {
                if (o instanceof byte[]) {
                    statement.bindBlob(i, (byte[]) o);
                } else {
                    if (o instanceof Float) {
                        // A Float is widened to double, so Float and Double values both go through
                        // bindDouble.
                        statement.bindDouble(i, ((Number) o).floatValue());
                    } else {
                        if (o instanceof Double) {
                            statement.bindDouble(i, ((Number) o).doubleValue());
                        } else {
                            if (o instanceof Long) {
                                statement.bindLong(i, ((Number) o).longValue());
                            } else {
                                if (o instanceof Integer) {
                                    // Integer, Short and Byte are widened to long, so every
                                    // whole-number type goes through bindLong.
                                    statement.bindLong(i, ((Number) o).intValue());
                                } else {
                                    if (o instanceof Short) {
                                        statement.bindLong(i, ((Number) o).shortValue());
                                    } else {
                                        if (o instanceof Byte) {
                                            statement.bindLong(i, ((Number) o).byteValue());
                                        } else {
                                            if (o instanceof String) {
                                                statement.bindString(i, (String) o);
                                            } else {
                                                if (o instanceof Boolean) {
                                                    // true binds 1 and false binds 0.
                                                    long j = ((boolean) o)?0x1:0x0;
                                                    statement.bindLong(i, j);
                                                } else {
                                                    throw new IllegalArgumentException("Cannot bind " + o + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The value is replaced only when primitive is true and it is a PrimitiveTypeDescriptor with a
     * non-null classId. In that case the class name is mapped with JvmClassMapping, its internal
     * name is taken, and TypeUtils.fromInternalName builds the result. Every other case returns
     * the argument unchanged. With primitive true, the argument must be a TypeDescriptor, or the
     * cast throws ClassCastException.
     */
    public static final Object toInternalType(Object possiblyPrimitiveType, boolean primitive) {
        if (primitive) {
            TypeDescriptor type = (TypeDescriptor) possiblyPrimitiveType;
            if (type instanceof PrimitiveTypeDescriptor) {
                ClassKey classId = ((PrimitiveTypeDescriptor) type).classId;
                if (classId != null) {
                    String internalName = JvmClassMapping.mapJavaClass(classId.getClassName()).getInternalName();
                    return TypeUtils.fromInternalName(internalName);
                }
            }
        }
        return possiblyPrimitiveType;
    }

    /**
     * Creates the cache once, in a "downloads" folder under getDownloadDirectory, with a
     * NoOpSpanListener and the shared database provider. The nested getters take the same class
     * lock, which Java lets the holding thread re-enter.
     */
    public static synchronized DownloadProvider getDownloadManager(Context context) {
        CacheInitializer cacheInitializer;
        if (downloadManager == null) {
            File cacheDir = new File(getDownloadDirectory(context), "downloads");
            downloadManager = new CacheInitializer(cacheDir, new NoOpSpanListener(), getDatabaseProvider(context));
        }
        cacheInitializer = downloadManager;
        return cacheInitializer;
    }

    /**
     * Delegates to the target holder's unit, so the value is converted from the source unit into
     * the target unit.
     */
    public static final long convertDuration(long value, TimeUnitHolder sourceUnit, TimeUnitHolder targetUnit) {
        return targetUnit.unit.convert(value, sourceUnit.unit);
    }

    /**
     * The choice is made once: if external storage was missing on the first call, internal storage
     * stays in use even after external storage becomes available.
     */
    public static synchronized File getDownloadDirectory(Context context) {
        // external app files first, internal files when external storage is unavailable
        if (downloadDirectory == null && (downloadDirectory = context.getExternalFilesDir(null)) == null) {
            downloadDirectory = context.getFilesDir();
        }
        return downloadDirectory;
    }

    /**
     * Builds a VIEW intent for url with the DEFAULT and BROWSABLE categories and asks the package
     * manager which activities handle it. The result is true only when at least one activity
     * resolves and every one of them is com.facebook.CustomTabActivity in this app's package; the
     * first other handler returns false at once. A missing package manager or an empty result
     * gives false, and a null context throws NullPointerException from checkNotNull.
     */
    public static boolean canOpenInCustomTab(Context context, String url) {
        List<ResolveInfo> queryIntentActivities;
        boolean found = false;
        checkNotNull(context, "context");
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(Uri.parse(url));
            queryIntentActivities = packageManager.queryIntentActivities(intent, 64);
        } else {
            queryIntentActivities = null;
        }
        if (queryIntentActivities != null) {
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo.name.equals("com.facebook.CustomTabActivity")
                        && activityInfo.packageName.equals(context.getPackageName())) {
                    found = true;
                } else {
                    return false;
                }
            }
        }
        return found;
    }

    /**
     * Picks the implementation by the ordinal of decoderType, so reordering DecoderType's
     * constants changes which decoder each one gets. Ordinal 0 passes the factory to Impl0's
     * constructor. Ordinals 1 and 2 set the factory, plus Defaults.INSTANCE as value, on a new
     * Impl1 or Impl2. Any other ordinal throws NoWhenBranchException.
     */
    public static Decoder createDecoder(final DecoderType decoderType, final ValueFactory factory) {
        switch (decoderType.ordinal()) {
            case 0:
                return new Impl0(factory);
            case 1:
                Impl1 impl1 = new Impl1();
                impl1.factory = factory;
                impl1.value = Defaults.INSTANCE;
                return impl1;
            case 2:
                Impl2 impl2 = new Impl2();
                impl2.factory = factory;
                impl2.value = Defaults.INSTANCE;
                return impl2;
            default:
                throw new NoWhenBranchException();
        }
    }

    /**
     * Null elements are checked first. A collection holding a null throws NullPointerException; an
     * empty one passes the loop and then throws IllegalArgumentException. A null collection fails
     * on iteration with NullPointerException.
     */
    public static void checkRequestsNotEmpty(final Collection requests) {
        for (final Object next : requests) {
            if (next == null) {
                throw new NullPointerException("Container 'requests' cannot contain null values");
            }
        }
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("Container 'requests' cannot be empty");
        }
    }

    /**
     * Names the argument in the message; for example, checkNotNull(null, "context") reports
     * Argument 'context' cannot be null.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(FileNameBuilder.concat("Argument '", str, "' cannot be null"));
        }
    }

    /**
     * The first argument is the checked value and the second is its name for the message; whatever
     * StringUtils.isEmpty counts as empty throws IllegalArgumentException.
     */
    public static void checkNotEmpty(String str, String str2) {
        if (StringUtils.isEmpty(str)) {
            throw new IllegalArgumentException(FileNameBuilder.concat("Argument '", str2, "' cannot be null or empty"));
        }
    }

    /**
     * The video object, the audio object and the id3 array are required. If any of them is
     * missing, or a frame lacks a field its type needs, the JSONException is printed and null is
     * returned. Missing numeric fields become -1, and missing strings become the empty string
     * through optString. Frames of an unknown type are logged and skipped, so the result may hold
     * fewer frames than the array.
     */
    public static TrackFormat fromJson(JSONObject json) {
        TrackFormatBuilder trackFormatBuilder = new TrackFormatBuilder();
        try {
            JSONObject video = json.getJSONObject("video");
            trackFormatBuilder.videoBitrate = video.optInt("bitrate", -1);
            trackFormatBuilder.videoMimeType = video.optString("mimeType");
            trackFormatBuilder.frameRate = (float) video.optDouble("frameRate", -1.0d);
            trackFormatBuilder.droppedFrames = video.optInt("droppedFrames", -1);
            trackFormatBuilder.videoId = video.optString("id");
            trackFormatBuilder.width = video.optInt("width", -1);
            trackFormatBuilder.height = video.optInt("height", -1);
            JSONObject audio = json.getJSONObject("audio");
            trackFormatBuilder.channels = audio.optInt("channels", -1);
            trackFormatBuilder.audioBitrate = audio.optInt("bitrate", -1);
            trackFormatBuilder.samplingRate = audio.optInt("samplingRate", -1);
            trackFormatBuilder.audioMimeType = audio.optString("mimeType");
            trackFormatBuilder.audioId = audio.optString("id");
            trackFormatBuilder.language = audio.optString("language");
            ArrayList list = new ArrayList();
            JSONArray id3Array = json.getJSONArray("id3");
            for (int i = 0; i < id3Array.length(); i++) {
                JSONObject frame = id3Array.getJSONObject(i);
                String type = frame.getString("type");
                switch (type) {
                    case "BYTE_ARRAY":
                        // Binary fields are Base64 text decoded with flags 0, as toJson encodes
                        // them. Malformed Base64 throws IllegalArgumentException, which this catch
                        // does not handle.
                        byte[] data = Base64.decode(frame.getString("data"), 0);
                        list.add(new ByteArrayFrame(frame.getString("id"), data));
                        break;
                    case "PRIV":
                        byte[] privateData = Base64.decode(frame.getString("privateData"), 0);
                        list.add(new PrivateFrame(frame.getString("owner"), privateData));
                        break;
                    case "GEOB":
                        byte[] objectData = Base64.decode(frame.getString("data"), 0);
                        list.add(new GeneralObjectFrame(frame.getString("mimeType"), frame.getString("filename"), frame.getString("description"), objectData));
                        break;
                    case "TIF":
                        // A text frame carries a single value, wrapped here as a one-element list.
                        list.add(new TextFrame(frame.getString("id"), frame.getString("description"), ImmutableList.of(frame.getString("value"))));
                        break;
                    default:
                        Log.e("Metadata", "Unsupported metadata type: ".concat(type));
                        break;
                }
            }
            trackFormatBuilder.id3Data = list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return new TrackFormat(trackFormatBuilder);
    }

    public static final AnnotatedFlow wrapAnnotations(AnnotationSource annotationSource, AnnotationResolver annotationsOwner) {
        return new AnnotatedFlow(annotationSource, annotationsOwner, false);
    }

    public static void checkSdkInitialized() {
        if (!l_2.e()) {
            throw new m_2("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
    }

    // each set bit of mask makes the matching argument fall back to its default
    public static ContextImpl createContext$default(Scope scope, boolean firstOption, boolean secondOption, Filter filter, int mask) {
        Set set;
        if ((mask & 1) != 0) {
            firstOption = false;
        }
        if ((mask & 2) != 0) {
            secondOption = false;
        }
        if ((mask & 4) != 0) {
            filter = null;
        }
        // The filter is converted with WebCacheUtils.toSet; when there is no filter, whether none
        // was given or bit 4 reset it, a null set is passed. For example, mask 5 resets
        // firstOption and filter but keeps secondOption.
        if (filter != null) {
            set = WebCacheUtils.toSet(filter);
        } else {
            set = null;
        }
        // ContextImpl receives secondOption before firstOption.
        return new ContextImpl(scope, secondOption, firstOption, set, 0x22);
    }

    /**
     * Writes the video and audio fields into two nested objects, and each supported ID3 frame into
     * the id3 array with a type tag that fromJson recognises. Only the first value of a text frame
     * is written, and frames of other classes are logged and left out. On a JSONException the
     * stack trace is printed and the object built so far is returned, never null.
     */
    public static JSONObject toJson(TrackFormat trackFormat) {
        JSONObject json = new JSONObject();
        try {
            JSONObject video = new JSONObject();
            video.put("bitrate", trackFormat.videoBitrate);
            video.put("mimeType", trackFormat.videoMimeType);
            video.put("id", trackFormat.videoId);
            video.put("frameRate", trackFormat.frameRate);
            video.put("droppedFrames", trackFormat.droppedFrames);
            video.put("width", trackFormat.width);
            video.put("height", trackFormat.height);
            json.put("video", video);
            JSONObject audio = new JSONObject();
            audio.put("bitrate", trackFormat.audioBitrate);
            audio.put("mimeType", trackFormat.audioMimeType);
            audio.put("id", trackFormat.audioId);
            audio.put("channels", trackFormat.channels);
            audio.put("samplingRate", trackFormat.samplingRate);
            audio.put("language", trackFormat.language);
            json.put("audio", audio);
            JSONArray id3Array = new JSONArray();
            for (MetadataFrame id3Frame : (List<MetadataFrame>) trackFormat.id3Data) {
                JSONObject frameJson;
                if (id3Frame instanceof TextFrame) {
                    frameJson = new JSONObject();
                    TextFrame textFrame = (TextFrame) id3Frame;
                    frameJson.put("type", "TIF");
                    frameJson.put("id", textFrame.id);
                    frameJson.put("description", textFrame.description);
                    frameJson.put("value", textFrame.values.get(0));
                } else if (id3Frame instanceof PrivateFrame) {
                    frameJson = new JSONObject();
                    PrivateFrame privateFrame = (PrivateFrame) id3Frame;
                    frameJson.put("type", "PRIV");
                    frameJson.put("owner", privateFrame.owner);
                    // Binary data is stored as Base64 text with flags 0, which fromJson decodes
                    // the same way.
                    frameJson.put("privateData", Base64.encodeToString(privateFrame.privateData, 0));
                } else if (id3Frame instanceof GeneralObjectFrame) {
                    frameJson = new JSONObject();
                    GeneralObjectFrame objectFrame = (GeneralObjectFrame) id3Frame;
                    frameJson.put("type", "GEOB");
                    frameJson.put("mimeType", objectFrame.mimeType);
                    frameJson.put("filename", objectFrame.filename);
                    frameJson.put("description", objectFrame.description);
                    frameJson.put("data", Base64.encodeToString(objectFrame.data, 0));
                } else if (id3Frame instanceof ByteArrayFrame) {
                    frameJson = new JSONObject();
                    ByteArrayFrame byteArrayFrame = (ByteArrayFrame) id3Frame;
                    frameJson.put("type", "BYTE_ARRAY");
                    frameJson.put("id", byteArrayFrame.id);
                    frameJson.put("data", Base64.encodeToString(byteArrayFrame.data, 0));
                } else {
                    Log.e("Metadata", "Unsupported id3Frame type: " + id3Frame.getClass());
                    frameJson = null;
                }
                if (frameJson != null) {
                    id3Array.put(frameJson);
                }
            }
            json.put("id3", id3Array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Double quote, single quote and backslash get a leading backslash; bytes 7 to 13 get their
     * letter escapes; printable bytes 32 to 126 are copied; every other byte becomes a backslash
     * and three octal digits. The loop runs i from 0 up to bytes.g(), the same value that sets the
     * builder's starting capacity, and reads each byte with bytes.e(i).
     */
    public static String escapeBytes(t_2 bytes) {
        StringBuilder sb = new StringBuilder(bytes.g());
        for (int i = 0; i < bytes.g(); i++) {
            byte value = bytes.e(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                sb.append("\\a");
                                continue;
                            case 8:
                                sb.append("\\b");
                                continue;
                            case 12:
                                sb.append("\\f");
                                continue;
                            case 10:
                                sb.append("\\n");
                                continue;
                            case 13:
                                sb.append("\\r");
                                continue;
                            case 9:
                                sb.append("\\t");
                                continue;
                            case 11:
                                sb.append("\\v");
                                continue;
                        }
                        // Java bytes are signed, so values from 0x80 up arrive negative and land
                        // here. Widening sign-extends them, but the masks keep only the digits of
                        // the low eight bits. For example, 27 gives \033, and -1 gives \377
                        // because (-1 >>> 6) & 3 is 3.
                        if (value < 32 || value > 126) {
                            // non-printable bytes become a three-digit octal escape
                            sb.append('\\');
                            // Adding 48 turns each digit 0 to 7 into the characters '0' to '7';
                            // the top digit needs only two bits because a byte has eight.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                        } else {
                            sb.append((char) value);
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }
}
