package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.media.MediaMetadata;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import appcompat.TwilightState;

import audio.AudioFormat;
import audio.AudioProcessor;
import audio.SilenceSkipper;
import audio.SpeedProcessor;

import backend.AutoValue_BackendRequest;

import billing.PurchaseAckParams;

import binder.BinderProxy;

import bitmap.RecyclableStream;

import callbacks.LoadCallback;

import cast.CastSession;

import castclient.CastClient;
import castclient.CastServiceProxy;

import checks.ParameterChecks;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.google.android.gms.internal.measurement.K1_2;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import common.ArgChecks;
import common.SampleBuffer;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;

import encoding.StreamEncoder;

import exoextractor.SampleQueue;
import exoextractor.TrackFactory;

import exoformat.Format;
import exoformat.FormatBuilder;

import exoutil.AndroidBuildInfo;
import exoutil.ExoChecks;
import exoutil.PositionTracker;

import extractor.ExtractorOutput;
import extractor.TrackOutput;

import factory.EntryFactory;

import gmsbase.NullChecks;
import gmsbase.ServiceClient;

import app.dialogs.HomeFragment;

import jobs.LoadJob;
import jobs.LoadListener;

import app.billing.callbacks.LoadingDialogHelper;

import logging.AppLogger;

import lookup.EntrySource;

import media.MediaCompat;
import media.MediaItem;

import mediautil.AndroidBuildInfoCompat;
import mediautil.ByteReader;
import mediautil.MediaChecks;
import mediautil.TimestampAdjuster;

import parsers.ImageParser;

import payload.TrackParams;

import pools.ArrayPool;

import app.ui.core.TaggedHolder;

import ranges.IndexRange;

import app.ui.snackbar.MessageBar;

import tasks.TaskCompletionSource;

import toast.ToastHelper;

import transport.Priority;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor fixes kind and decides what owner, source and target hold. A method is only
 * meaningful for the kind whose constructor stored the types it casts to.
 */
public final class z_2 implements listeners.ErrorListener, payload.TrackSetupCallback, bitmap.ImageDecoder, samples.SampleWriter, imagetype.ImageTypeProvider {
    // Selects which of the combined behaviours this instance serves.
    public final int kind;
    public Object owner;
    public Object source;
    public Object target;

    public static z_2 sInstance;
    public static int sMediaButtonWidth;

    /**
     * The bundle is given this class's loader so the parcelables inside it can be unmarshalled. A
     * null bundle is ignored.
     */
    public static void ensureClassLoader(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(z_2.class.getClassLoader());
        }
    }

    public static PlaybackStateCompat withUpdatedPosition(PlaybackStateCompat playbackStateCompat, MediaMetadataCompat mediaMetadataCompat) {
        if (playbackStateCompat == null || playbackStateCompat.b == -1) {
            return playbackStateCompat;
        }
        int playbackState = playbackStateCompat.a;
        // The state is only extrapolated when a is 3, 4 or 5 (playing, fast-forwarding or
        // rewinding in PlaybackStateCompat) and h is a positive timestamp. Any other state is
        // returned unchanged, as is a b of -1 (checked above).
        if (!(playbackState == 3 || playbackState == 4 || playbackState == 5) || playbackStateCompat.h <= 0) {
            return playbackStateCompat;
        }
        long currentTime = SystemClock.elapsedRealtime();
        // The new position is b advanced by d times the milliseconds since h. For example, with b
        // = 5000, d = 1.0 and h set 2000 ms ago, the result is 7000. A d of 2.0 over the same
        // interval gives 9000, and a negative d moves the position backwards.
        long position = ((long) (playbackStateCompat.d * (currentTime - playbackStateCompat.h))) + playbackStateCompat.b;
        long duration = (mediaMetadataCompat == null || !mediaMetadataCompat.a.containsKey("android.media.metadata.DURATION")) ? -1 : mediaMetadataCompat.a.getLong("android.media.metadata.DURATION", 0);
        // If the metadata has no DURATION key, the duration is -1 and only the lower bound
        // applies. Otherwise the position is clamped to [0, duration]. For example, 7000 with a
        // duration of 6000 becomes 6000.
        if (duration >= 0 && position > duration) {
            position = duration;
        } else if (position < 0) {
            position = 0;
        }
        // The custom actions are copied into a new list, so the returned state does not share its
        // list with the input.
        ArrayList customActions = new ArrayList<>();
        if (playbackStateCompat.i != null) {
            customActions.addAll(playbackStateCompat.i);
        }
        // The current time replaces h, so a later call extrapolates from this moment instead of
        // adding the same interval twice.
        return new PlaybackStateCompat(playbackStateCompat.a, position, playbackStateCompat.c, playbackStateCompat.d, playbackStateCompat.e, playbackStateCompat.f, playbackStateCompat.g, currentTime, customActions, playbackStateCompat.j, playbackStateCompat.k);
    }

    public static Bundle unparcelSafely(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        try {
            ensureClassLoader(bundle);
            // isEmpty() forces the Bundle to unparcel now. A BadParcelableException therefore
            // surfaces here, where it is caught, rather than at a later read by the caller.
            bundle.isEmpty();
            return bundle;
        } catch (BadParcelableException e) {
            Log.e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }

    /**
     * Kind 18 builds a Format with name as its MIME type. Every other kind stores name in a media3
     * builder instead.
     */
    public z_2(String name, int i) {
        this.kind = i;
        switch (i) {
            case 18: {
                FormatBuilder builder = new FormatBuilder();
                builder.mimeType = name;
                this.owner = new Format(builder);
                return;
            }
            default: {
                androidx.media3.common.u_2 builder = new androidx.media3.common.u_2();
                builder.k = name;
                this.owner = new androidx.media3.common.v_2(builder);
                return;
            }
        }
    }

    public z_2(Runnable callback) {
        this.kind = 3;
        this.source = new CopyOnWriteArrayList<>();
        this.target = new HashMap<>();
        this.owner = callback;
    }

    public z_2(LoadJob job, LoadCallback callback, LoadListener listener) {
        this.kind = 11;
        this.target = job;
        this.source = callback;
        this.owner = listener;
    }

    @Override
    public void sendMessage(Object hybrid, Object callback) {
        ServiceClient serviceClient = (CastClient) hybrid;
        TaskCompletionSource completionSource = (TaskCompletionSource) callback;
        CastSession castSession = (CastSession) this.owner;
        // This throws unless connectionState is 2, so nothing is sent to the service otherwise.
        NullChecks.check("Not connected to device", castSession.connectionState == 2);
        BinderProxy service = (CastServiceProxy) serviceClient.getService();
        Parcel parcel = service.obtainParcel();
        parcel.writeString((String) this.source);
        parcel.writeString((String) this.target);
        com.google.android.gms.internal.cast.u_2.c(parcel, null);
        service.sendParcel(14, parcel);
        // The request parcel (code 14) is sent first. Then, under resultLock, any task still
        // pending is failed with 2477 and replaced, so at most one task waits for a result.
        synchronized (castSession.resultLock) {
            if (castSession.pendingTask != null) {
                castSession.failPendingTask(2477);
            }
            castSession.pendingTask = completionSource;
        }
    }

    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.owner = backendName;
    }

    @Override
    public void setupTrack(PositionTracker positionTracker, TrackFactory trackFactory, TrackParams trackParams) {
        this.source = positionTracker;
        trackParams.begin();
        trackParams.end();
        // Track type 5 is requested, and the format is pushed right away so the output holds a
        // format before the first sample arrives.
        this.target = trackFactory.createTrack(trackParams.trackId, 5);
        ((SampleQueue) this.target).format((Format) this.owner);
    }

    @Override
    public void writeSampleBuffer(SampleBuffer sampleBuffer) {
        ExoChecks.checkStateNotNull((PositionTracker) this.source);
        int sdkInt = AndroidBuildInfo.sdkInt;
        PositionTracker positionTracker = (PositionTracker) this.source;
        long positionUs;
        synchronized (positionTracker) {
            positionUs = positionTracker.lastUnadjustedUs;
            // -9223372036854775807 is Long.MIN_VALUE + 1, the "time unset" sentinel. The last
            // position and the offset are read together under the tracker's lock, so they belong
            // to the same adjustment.
            if (positionUs != -9223372036854775807L) {
                positionUs += positionTracker.timestampOffsetUs;
            } else {
                positionUs = positionTracker.getFirstSampleTimestampUs();
            }
        }
        long durationUs = ((PositionTracker) this.source).getTimestampOffsetUs();
        // Nothing is written while either the sample position or the timestamp offset is still
        // unset. Samples arriving before then are dropped, not queued.
        if (positionUs != -9223372036854775807L) {
            if (durationUs != -9223372036854775807L) {
                // When the timestamp offset changes, a rebuilt format carrying the new offset is
                // sent to the track before the sample. The sample is then always paired with the
                // current offset.
                if (durationUs != ((Format) this.owner).offsetUs) {
                    FormatBuilder builder = ((Format) this.owner).buildUpon();
                    builder.offsetUs = durationUs;
                    this.owner = new Format(builder);
                    ((SampleQueue) this.target).format((Format) this.owner);
                }
                int size = sampleBuffer.remaining();
                ((SampleQueue) this.target).sampleData(size, sampleBuffer);
                ((SampleQueue) this.target).sampleMetadata(positionUs, 1, size, 0, null);
            }
        }
    }

    @Override
    public void onResponse(Object str) {
        switch (this.kind) {
            case 4: {
                String response = (String) str;
                if (response != null) {
                    AppLogger.instance.log("Your Response");
                    TaggedHolder.reset();
                    HomeFragment homeFragment = (HomeFragment) this.target;
                    if (response.equals("Fail")) {
                        System.out.println("Payment response fail".concat(response));
                        ToastHelper.show(homeFragment.getViewContext(), ((androidx.fragment.app.t_2) this.owner).getResources().getString(2132017907));
                    } else {
                        PrintStream out = System.out;
                        out.println(response);
                        out.println("Payment response res".concat(response));
                        try {
                            // A literal "null" in isPackage becomes "", which parseBoolean reads
                            // as false. Only a case-insensitive "true" marks the payment as a
                            // package.
                            boolean isPackage = Boolean.parseBoolean(new JSONObject(response).getString("isPackage").replaceAll("null", ""));
                            if (isPackage) {
                                if (!AppConstants.userPhoneValue.isEmpty()) {
                                    ToastHelper.showMessage(homeFragment.getViewContext(), AppConstants.userPhoneValue);
                                }
                                PtcPreferences.putBooleanPref(homeFragment.getAppContext(), "isPayment", isPackage);
                                String purchaseToken = (String) this.source;
                                // The purchase token is only required on the isPackage path. This
                                // IllegalArgumentException is not a JSONException, so it escapes
                                // the catch below.
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                PurchaseAckParams ackParams = new PurchaseAckParams();
                                ackParams.purchaseToken = purchaseToken;
                                homeFragment.billingClient.acknowledgePurchase(ackParams, null);
                                out.println("Payment response acknowledgePurchaseacknowledgePurchase");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("Payment response JSONException " + e);
                        }
                    }
                } else {
                    AppLogger.instance.log("Your Response");
                    TaggedHolder.reset();
                    System.out.println("Payment response Data NullData Null");
                }
                return;
            }
            default: {
                String response = (String) str;
                System.out.println("response : " + response);
                SignIn signIn = (SignIn) this.target;
                if (response.equals("Fail")) {
                    signIn.snackbar = MessageBar.make(signIn.loginLayout, signIn.getResources().getString(2132017907), 0);
                    signIn.snackbar.show();
                    signIn.emailPasswordSignInButton.setEnabled(true);
                    signIn.forgotPassword.setEnabled(true);
                } else if (response.equals("Email id or password doesn't match with our database")) {
                    signIn.snackbar = MessageBar.make(signIn.loginLayout, signIn.getResources().getString(2132017340), 0);
                    signIn.snackbar.show();
                    signIn.emailPasswordSignInButton.setEnabled(true);
                    signIn.forgotPassword.setEnabled(true);
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        signIn.token = json.getString("message");
                        String code = json.getString("code");
                        boolean result = json.getBoolean("result");
                        boolean isPayment = json.getBoolean("isPayment");
                        // Login proceeds only when code is "200", result is true and message
                        // contains "Success". Every other outcome shows the message and re-enables
                        // both buttons so the user can retry.
                        if (code.equals("200")) {
                            if (result) {
                                signIn.snackbar = MessageBar.make(signIn.loginLayout, signIn.token, 0);
                                signIn.snackbar.show();
                                if (signIn.token.contains("Success")) {
                                    // The third argument concatenates owner, which the kind 8
                                    // constructor sets to "0", then source, then googleId.
                                    SignIn.handleLoginResponse(signIn, json, isPayment, (String) this.owner + (String) this.source + signIn.googleId);
                                } else {
                                    signIn.snackbar = MessageBar.make(signIn.loginLayout, signIn.token, 0);
                                    signIn.snackbar.show();
                                    signIn.emailPasswordSignInButton.setEnabled(true);
                                    signIn.forgotPassword.setEnabled(true);
                                }
                            } else {
                                signIn.snackbar = MessageBar.make(signIn.loginLayout, signIn.token, 0);
                                signIn.snackbar.show();
                                signIn.emailPasswordSignInButton.setEnabled(true);
                                signIn.forgotPassword.setEnabled(true);
                            }
                        } else {
                            signIn.snackbar = MessageBar.make(signIn.loginLayout, signIn.token, 0);
                            signIn.snackbar.show();
                            signIn.emailPasswordSignInButton.setEnabled(true);
                            signIn.forgotPassword.setEnabled(true);
                        }
                    } catch (Exception e) {
                        signIn.snackbar = MessageBar.make(signIn.loginLayout, signIn.token, 0);
                        signIn.snackbar.show();
                        signIn.emailPasswordSignInButton.setEnabled(true);
                        signIn.forgotPassword.setEnabled(true);
                    }
                    LoadingDialogHelper.getInstance(signIn).dismissProgressDialog();
                }
                return;
            }
        }
    }

    @Override
    public void setupTrackWithFormat(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackParams trackParams) {
        this.source = timestampAdjuster;
        trackParams.begin();
        trackParams.end();
        this.target = extractorOutput.track(trackParams.trackId, 5);
        ((TrackOutput) this.target).format((androidx.media3.common.v_2) this.owner);
    }

    @Override
    public void writeSamples(ByteReader data) {
        MediaChecks.checkStateNotNull((TimestampAdjuster) this.source);
        int sdkInt = AndroidBuildInfoCompat.sdkInt;
        TimestampAdjuster timestampAdjuster = (TimestampAdjuster) this.source;
        long positionUs;
        synchronized (timestampAdjuster) {
            positionUs = timestampAdjuster.lastUnadjustedUs;
            if (positionUs != -9223372036854775807L) {
                positionUs += timestampAdjuster.timestampOffsetUs;
            } else {
                positionUs = timestampAdjuster.getFirstSampleTimestampUs();
            }
        }
        long durationUs = ((TimestampAdjuster) this.source).getTimestampOffsetUs();
        if (positionUs != -9223372036854775807L) {
            if (durationUs != -9223372036854775807L) {
                // This is the same offset rule as writeSampleBuffer, applied to the media3 format
                // and TrackOutput. A changed offset causes the format to be re-sent before the
                // data.
                if (durationUs != ((androidx.media3.common.v_2) this.owner).p) {
                    androidx.media3.common.u_2 builder = ((androidx.media3.common.v_2) this.owner).a();
                    builder.o = durationUs;
                    this.owner = new androidx.media3.common.v_2(builder);
                    ((TrackOutput) this.target).format((androidx.media3.common.v_2) this.owner);
                }
                int size = data.remaining();
                ((TrackOutput) this.target).sampleData(data, size);
                ((TrackOutput) this.target).sampleMetadata(positionUs, 1, size, 0, null);
            }
        }
    }

    @Override
    public void release() {
    }

    public AutoValue_BackendRequest build() {
        String missing;
        if ((String) this.owner == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if ((Priority) this.target == null) {
            missing = missing.concat(" priority");
        }
        // All absent properties are reported in one message. For example, neither being set gives
        // "Missing required properties: backendName priority". The source bytes are optional.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new AutoValue_BackendRequest((String) this.owner, (byte[]) this.source, (Priority) this.target);
    }

    public void setPriority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.target = priority;
    }

    public void setCallback(r_2 mediaSessionCallback, Handler handler) {
        t_2 mediaSessionImpl = (t_2) this.owner;
        // A null callback clears the session callback. A null handler defaults to one on the
        // calling thread's looper.
        if (mediaSessionCallback == null) {
            mediaSessionImpl.f(null, null);
            return;
        }
        if (handler == null) {
            handler = new Handler();
        }
        mediaSessionImpl.f(mediaSessionCallback, handler);
    }

    public void setMetadata(MediaMetadataCompat mediaMetadataCompat) {
        t_2 mediaSessionImpl = (t_2) this.owner;
        mediaSessionImpl.h = mediaMetadataCompat;
        if (mediaMetadataCompat.b == null) {
            Parcel parcel = Parcel.obtain();
            mediaMetadataCompat.writeToParcel(parcel, 0);
            // The parcel is rewound after writing so that createFromParcel reads from the start.
            // The converted MediaMetadata is cached on the compat object, so the round trip runs
            // only once per instance.
            parcel.setDataPosition(0);
            mediaMetadataCompat.b = MediaMetadata.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        mediaSessionImpl.a.setMetadata(mediaMetadataCompat.b);
    }

    public void setActive(boolean z) {
        ((t_2) this.owner).a.setActive(z);
        Iterator it = ((ArrayList) this.target).iterator();
        if (it.hasNext()) {
            ((MediaItem) it.next()).getClass();
            throw null;
        }
    }

    @Override
    public int getOrientation() throws IOException {
        com.bumptech.glide.load.data.i_2 fileDescriptorFetcher = (com.bumptech.glide.load.data.i_2) this.target;
        ArrayPool arrayPool = (ArrayPool) this.owner;
        List list = (List) this.source;
        int size = list.size();
        int i = 0;
        while (i < size) {
            ImageParser imageParser = (ImageParser) list.get(i);
            RecyclableStream stream = null;
            int orientation;
            try {
                stream = new RecyclableStream(new FileInputStream(fileDescriptorFetcher.e().getFileDescriptor()), arrayPool);
                orientation = imageParser.getOrientation(stream, arrayPool);
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                fileDescriptorFetcher.e();
                throw th;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            fileDescriptorFetcher.e();
            // Parsers are tried in list order, each on a newly opened stream, and the first answer
            // other than -1 wins. An empty list, or no parser knowing the orientation, yields -1.
            // Stream close failures are ignored on both paths.
            if (orientation != -1) {
                return orientation;
            }
            i++;
        }
        return -1;
    }

    public void encodeTo(Object value, ByteArrayOutputStream ostream) throws IOException {
        Map encoders = (Map) this.owner;
        StreamEncoder streamEncoder = new StreamEncoder(ostream, encoders, (Map) this.source, (ObjectEncoder) this.target);
        if (value != null) {
            // A null value writes nothing. Encoders are looked up by the value's exact class, so a
            // subclass needs its own map entry.
            Encoder encoder = (ObjectEncoder) encoders.get(value.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
            }
            encoder.encode(value, streamEncoder);
        }
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.i_2) this.target).e().getFileDescriptor(), null, options);
    }

    @Override
    public ImageType getImageType() throws IOException {
        com.bumptech.glide.load.data.i_2 fileDescriptorFetcher = (com.bumptech.glide.load.data.i_2) this.target;
        ArrayPool arrayPool = (ArrayPool) this.owner;
        List list = (List) this.source;
        int size = list.size();
        int i = 0;
        while (i < size) {
            ImageParser imageParser = (ImageParser) list.get(i);
            RecyclableStream stream = null;
            ImageType type;
            try {
                stream = new RecyclableStream(new FileInputStream(fileDescriptorFetcher.e().getFileDescriptor()), arrayPool);
                type = imageParser.getType(stream);
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                fileDescriptorFetcher.e();
                throw th;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            fileDescriptorFetcher.e();
            // This is the same first-match rule as getOrientation. UNKNOWN from every parser, or
            // an empty list, returns UNKNOWN.
            if (type != ImageType.UNKNOWN) {
                return type;
            }
            i++;
        }
        return ImageType.UNKNOWN;
    }

    public z_2(int i) {
        this.kind = i;
    }

    public z_2(Object owner, int i, Object source, Object target) {
        this.kind = i;
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    public z_2(EntrySource entrySource, EntryFactory entryFactory) {
        this.kind = 5;
        this.owner = entrySource;
        this.source = entryFactory;
        this.target = new ConcurrentHashMap<>();
    }

    public z_2() {
        this.kind = 7;
        this.owner = new androidx.leanback.widget.s_2(1);
        // source and target refer to the same object.
        this.target = this.source = new androidx.leanback.widget.s_2(0);
    }

    public z_2(IndexRange argumentRange, List[] unboxMethods, Method boxMethod) {
        this.kind = 2;
        ParameterChecks.checkNotNullParameter(argumentRange, "argumentRange");
        this.owner = argumentRange;
        this.source = unboxMethods;
        this.target = boxMethod;
    }

    public z_2(Context context, LocationManager locationManager) {
        this.kind = 10;
        this.target = new TwilightState();
        this.owner = context;
        this.source = locationManager;
    }

    public z_2(ParcelFileDescriptor descriptor, List list, ArrayPool arrayPool) {
        this.kind = 14;
        // Null arguments are rejected before anything is stored.
        ArgChecks.checkNotNull(arrayPool, "Argument must not be null");
        this.owner = arrayPool;
        ArgChecks.checkNotNull(list, "Argument must not be null");
        this.source = list;
        this.target = new com.bumptech.glide.load.data.i_2(descriptor);
    }

    public z_2(AudioProcessor[] processors) {
        this.kind = 12;
        SilenceSkipper silenceSkipper = new SilenceSkipper();
        SpeedProcessor speedProcessor = new SpeedProcessor();
        // A speed and pitch of 1.0 leave audio unchanged until they are set otherwise. Every
        // format starts as NOT_SET and every buffer as the shared empty buffer.
        speedProcessor.speed = 1.0F;
        speedProcessor.pitch = 1.0F;
        AudioFormat notSet = AudioFormat.NOT_SET;
        speedProcessor.pendingInputFormat = notSet;
        speedProcessor.pendingOutputFormat = notSet;
        speedProcessor.inputFormat = notSet;
        speedProcessor.outputFormat = notSet;
        ByteBuffer emptyBuffer = AudioProcessor.EMPTY_BUFFER;
        speedProcessor.buffer = emptyBuffer;
        speedProcessor.shortBuffer = emptyBuffer.asShortBuffer();
        speedProcessor.outputBuffer = emptyBuffer;
        speedProcessor.pendingOutputSampleRate = -1;
        // Caller's processors followed by the silence skipper and the speed processor.
        AudioProcessor[] chain = new AudioProcessor[processors.length + 2];
        this.owner = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.source = silenceSkipper;
        this.target = speedProcessor;
        // The chain is the caller's processors followed by these two. With 2 processors the array
        // length is 4, the silence skipper sits at index 2 and the speed processor at index 3.
        chain[processors.length] = silenceSkipper;
        chain[processors.length + 1] = speedProcessor;
    }

    public z_2(Context context, ComponentName name, PendingIntent intent) {
        this.kind = 0;
        this.target = new ArrayList<>();
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty("CastMediaSession")) {
            throw new IllegalArgumentException("tag must not be null or empty");
        }
        if (name == null) {
            int mediaSdkInt = MediaCompat.sdkInt;
            Intent queryIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            queryIntent.setPackage(context.getPackageName());
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(queryIntent, 0);
            // Only a single receiver for MEDIA_BUTTON in this package is accepted. Zero or several
            // leave the name null, and no button intent is built.
            if (receivers.size() == 1) {
                ActivityInfo activityInfo = receivers.get(0).activityInfo;
                name = new ComponentName(activityInfo.packageName, activityInfo.name);
            } else {
                if (receivers.size() > 1) {
                    Log.w("MediaButtonReceiver",
                            "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
                }
                name = null;
            }
            if (name == null) {
                Log.w("MediaSessionCompat",
                        "Couldn't find a unique registered media button receiver in the given context.");
            }
        }
        if (name != null && intent == null) {
            Intent buttonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            buttonIntent.setComponent(name);
            // On API 31 and later, 33554432 is PendingIntent.FLAG_MUTABLE. Those releases reject a
            // PendingIntent with no explicit mutability flag.
            intent = PendingIntent.getBroadcast(context, 0, buttonIntent, Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // The session implementation is picked by SDK level with thresholds of 29, 28 and 22.
        // Older releases fall through to t_2, which setCallback and setMetadata cast owner to.
        if (sdkInt >= 29) {
            this.owner = new w_2(context);
        } else if (sdkInt >= 28) {
            this.owner = new v_2(context);
        } else if (sdkInt >= 22) {
            this.owner = new u_2(context);
        } else {
            this.owner = new t_2(context);
        }
        // Callbacks run on the constructing thread's looper, or on the main looper if that thread
        // has none.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        setCallback(new p_2(), handler);
        ((t_2) this.owner).h(intent);
        this.source = new K1_2(context, this);
        if (sMediaButtonWidth == 0) {
            // Unit 1 is dip, so 320 dp is converted to pixels and rounded once for the whole
            // process. For example, at density 2.0 this gives 640.
            sMediaButtonWidth = (int) (TypedValue.applyDimension(1, 320.0F, context.getResources().getDisplayMetrics()) + 0.5F);
        }
    }

    public z_2(SignIn signIn, String source) {
        this.kind = 8;
        this.target = signIn;
        this.owner = "0";
        this.source = source;
    }

    public z_2(HomeFragment homeFragment, androidx.fragment.app.t_2 activity, String purchaseToken) {
        this.kind = 4;
        this.target = homeFragment;
        this.owner = activity;
        this.source = purchaseToken;
    }
}
