/*
 * PlayerWrapper holds one delegate object, fixed by whichever constructor ran, and each method
 * casts that delegate to the type it needs: a CueStyle for the style methods, a Window for the
 * timeline checks, an ArrayDeque for history, an ArrayList for string collection, an
 * AppMeasurementReceiverHelper for the accessors, or an Annotations, Type or Source. A method
 * called on a wrapper whose delegate has another runtime type fails with ClassCastException, so
 * the constructor choice decides which methods are usable. The item-navigation methods are built
 * only on Player methods such as getCurrentTimeline, getCurrentMediaItemIndex, getRepeatMode and
 * seekTo. They reuse the Window delegate as the target that getWindow fills. String collection
 * runs in order: onValue appends each String, then onEnd passes the list to the subclass through
 * applyStrings.
 */
package player.base;

import util.Constants;

import checks.NullChecks;

import annotations.Annotated;
import annotations.Annotations;

import app.stats.Clock;
import app.stats.TrackGroup;
import app.stats.AppMeasurementService;
import app.stats.AppMeasurementReceiverHelper;
import app.stats.PlayerCore;
import app.stats.MediaBuffer;

import android.content.Context;
import android.content.res.TypedArray;

import com.google.android.gms.internal.gtm.zzbx;

import listeners.CueDecoder;
import listeners.Listener;

import history.HistoryEvent;

import playback.Window;
import playback.Timeline;
import playback.Player;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import strings.Logger;

import output.Output;
import output.OutputFactory;
import output.Request;
import output.Source;
import output.SourceOutput;

import models.MediaItemModel;
import metadata.Metadata;
import buffers.Buffer;
import buffers.Flags;
import types.Type;
import cues.CueStyle;
import pkg.Callbacks;
import config.Config;
import scheduling.Scheduler;

/** Base class that keeps a single delegate object and works on it depending on how it was created. */
public abstract class PlayerWrapper
    implements Annotated,
        PlayerCore,
        Listener,
        Player,
        OutputFactory,
        MediaItemModel
{

    /**
     * Set once by a constructor; its runtime type is the only thing that tells which group of
     * methods this instance supports.
     */
    public final Object delegate;

    public PlayerWrapper(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Supplied by subclasses; readStyleAttributes returns its result once the style has been
     * updated.
     */
    public abstract PlayerWrapper createCopy();

    /** Receives the string values collected by {@link #onValue(Object)}. */
    public abstract void applyStrings(String[] id);

    /**
     * Reads the styled attributes into the cue style.
     *
     * @param styledRadioGroup the styled attributes
     * @return the result of {@link #createCopy()}
     */
    public PlayerWrapper readStyleAttributes(TypedArray styledRadioGroup) {
        // Each attribute is read only when present, so absent indexes keep the CueStyle's current
        // values; because hasValue was already checked, the getter defaults are in practice not
        // used.
        CueStyle ref = (CueStyle)this.delegate;
        if (styledRadioGroup.hasValue(3)) {
            ref.clipToChildren = styledRadioGroup.getBoolean(3, ref.clipToChildren);
        }

        if (styledRadioGroup.hasValue(0)) {
            ref.autoStart = styledRadioGroup.getBoolean(0, ref.autoStart);
        }

        float minColorAlpha;
        int alphaIntValue;
        if (styledRadioGroup.hasValue(1)) {
            // The alpha is clamped to 0..1, scaled and truncated, then put in the top 8 bits while
            // the mask 16777215 keeps the low 24 colour bits; for example 0.5 gives (int) 127.5 =
            // 127.
            minColorAlpha = Math.min(1.0F, Math.max(0.0F, styledRadioGroup.getFloat(1, 0.3F)));
            alphaIntValue = (int)(minColorAlpha * 255.0F);
            ref.baseColor = ref.baseColor & 16777215 | alphaIntValue << 24;
        }

        if (styledRadioGroup.hasValue(11)) {
            // Same alpha handling as above, applied to the highlight colour.
            minColorAlpha = Math.min(1.0F, Math.max(0.0F, styledRadioGroup.getFloat(11, 1.0F)));
            alphaIntValue = (int)(minColorAlpha * 255.0F);
            ref.highlightColor = ref.highlightColor & 16777215 | alphaIntValue << 24;
        }

        long duration;
        if (styledRadioGroup.hasValue(7)) {
            // The value is read as an int and widened, and negative values throw instead of being
            // stored; zero is accepted.
            duration = styledRadioGroup.getInt(7, (int)ref.duration);
            if (duration < 0L) {
                throw new IllegalArgumentException(Logger.joinLong(duration, "Given a negative duration: "));
            } else {
                ref.duration = duration;
            }
        }

        if (styledRadioGroup.hasValue(14)) {
            ref.repeatCount = styledRadioGroup.getInt(14, ref.repeatCount);
        }

        if (styledRadioGroup.hasValue(15)) {
            // Same non-negative rule as the duration; a negative delay throws and leaves the old
            // value.
            duration = styledRadioGroup.getInt(15, (int)ref.repeatDelay);
            if (duration >= 0L) {
                ref.repeatDelay = duration;
            } else {
                throw new IllegalArgumentException(Logger.joinLong(duration, "Given a negative repeat delay: "));
            }
        }

        if (styledRadioGroup.hasValue(16)) {
            ref.repeatMode = styledRadioGroup.getInt(16, ref.repeatMode);
        }

        int value;
        if (styledRadioGroup.hasValue(5)) {
            // Only 1, 2 and 3 are kept; any other value, including negative ones, becomes 0.
            value = styledRadioGroup.getInt(5, ref.direction);
            switch (value) {
                case 1 -> ref.direction = 1;
                case 2 -> ref.direction = 2;
                case 3 -> ref.direction = 3;
                default -> ref.direction = 0;
            }
        }

        if (styledRadioGroup.hasValue(17)) {
            // Only 1 is kept as a shape; every other value becomes 0.
            value = styledRadioGroup.getInt(17, ref.shape);
            if (value != 1) {
                ref.shape = 0;
            } else {
                ref.shape = 1;
            }
        }

        float gradientRadius;
        if (styledRadioGroup.hasValue(6)) {
            // Negative dropoff throws; zero is allowed.
            gradientRadius = styledRadioGroup.getFloat(6, ref.dropoff);
            if (gradientRadius < 0.0F) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + gradientRadius);
            } else {
                ref.dropoff = gradientRadius;
            }
        }

        int length;
        if (styledRadioGroup.hasValue(9)) {
            // A negative pixel size throws; the same check applies to the height below.
            length = styledRadioGroup.getDimensionPixelSize(9, ref.fixedWidth);
            if (length < 0) {
                throw new IllegalArgumentException(Logger.joinInt(length, "Given invalid width: "));
            } else {
                ref.fixedWidth = length;
            }
        }

        if (styledRadioGroup.hasValue(8)) {
            length = styledRadioGroup.getDimensionPixelSize(8, ref.fixedHeight);
            if (length < 0) {
                throw new IllegalArgumentException(Logger.joinInt(length, "Given invalid height: "));
            } else {
                ref.fixedHeight = length;
            }
        }

        if (styledRadioGroup.hasValue(13)) {
            // Intensity and the two ratios below share one rule: a negative value throws, and zero
            // or more is stored.
            gradientRadius = styledRadioGroup.getFloat(13, ref.intensity);
            if (gradientRadius < 0.0F) {
                throw new IllegalArgumentException("Given invalid intensity value: " + gradientRadius);
            } else {
                ref.intensity = gradientRadius;
            }
        }

        if (styledRadioGroup.hasValue(19)) {
            gradientRadius = styledRadioGroup.getFloat(19, ref.widthRatio);
            if (gradientRadius < 0.0F) {
                throw new IllegalArgumentException("Given invalid width ratio: " + gradientRadius);
            } else {
                ref.widthRatio = gradientRadius;
            }
        }

        if (styledRadioGroup.hasValue(10)) {
            gradientRadius = styledRadioGroup.getFloat(10, ref.heightRatio);
            if (gradientRadius < 0.0F) {
                throw new IllegalArgumentException("Given invalid height ratio: " + gradientRadius);
            } else {
                ref.heightRatio = gradientRadius;
            }
        }

        if (styledRadioGroup.hasValue(18)) {
            // The angle has no range check, so any float is stored.
            ref.angle = styledRadioGroup.getFloat(18, ref.angle);
        }

        // The style changes are made on the delegate before the copy is created.
        return this.createCopy();
    }

    /**
     * Fills the style's colors and positions arrays in place, using four entries of each, and
     * returns the same CueStyle rather than a new one.
     */
    public CueStyle applyCueLayout() {
        CueStyle ref = (CueStyle)this.delegate;
        int[] backgroundColors = ref.colors;
        // Shape 1 puts the highlight on the first two stops and the base colour on the last two;
        // other shapes are symmetric: base, highlight, highlight, base.
        if (ref.shape == 1) {
            backgroundColors[1] = backgroundColors[0] = ref.highlightColor;
            backgroundColors[3] = backgroundColors[2] = ref.baseColor;
        } else {
            backgroundColors[0] = ref.baseColor;
            backgroundColors[2] = backgroundColors[1] = ref.highlightColor;
            backgroundColors[3] = ref.baseColor;
        }

        float[] backgroundBounds = ref.positions;
        float heightPaddingRatio = 0.001F;
        // Shape 1 example: intensity 0.5 and dropoff 0.5 give 0, 0.5, 1.0, 1.0. Other shapes,
        // intensity 0 and dropoff 0.5: 0.25, 0.4995, 0.5005, 0.75; the 0.001 padding keeps the two
        // middle stops apart even at zero intensity.
        if (ref.shape == 1) {
            backgroundBounds[0] = 0.0F;
            backgroundBounds[1] = Math.min(ref.intensity, 1.0F);
            backgroundBounds[2] = Math.min(ref.intensity + ref.dropoff, 1.0F);
            backgroundBounds[3] = 1.0F;
        } else {
            backgroundBounds[0] = Math.max((1.0F - ref.intensity - ref.dropoff) / 2.0F, 0.0F);
            backgroundBounds[1] = Math.max((1.0F - ref.intensity - heightPaddingRatio) / 2.0F, 0.0F);
            backgroundBounds[2] = Math.min((1.0F + ref.intensity + heightPaddingRatio) / 2.0F, 1.0F);
            backgroundBounds[3] = Math.min((1.0F + ref.intensity + ref.dropoff) / 2.0F, 1.0F);
        }

        return ref;
    }

    /**
     * Looks up the command's bit in the flags of getAvailableCommands.
     */
    public boolean isCommandAvailable(int command) {
        return getAvailableCommands().flags.values.get(command);
    }

    /**
     * An empty timeline gives false without reading a window; otherwise the window for the current
     * index is written into the Window delegate and then queried.
     */
    public boolean canSeekCurrentItem() {
        Timeline timeline = this.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(this.getCurrentMediaItemIndex(), (Window)this.delegate, 0L).isSeekable();
    }

    public boolean isCurrentItemDynamic() {
        Timeline timeline = this.getCurrentTimeline();
        // Same lookup as canSeekCurrentItem, reading the window's isDynamic flag instead.
        return !timeline.isEmpty() && timeline.getWindow(this.getCurrentMediaItemIndex(), (Window)this.delegate, 0L).isDynamic;
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // do nothing
    }

    @Override
    public void onBuffer(Buffer buffer, Flags flags) {
        // do nothing
    }

    @Override
    public CueDecoder getDecoder(Buffer buffer) {
        // do nothing
        return null;
    }

    /**
     * History is capped at 20 entries; once full, new events are dropped, and the oldest entries
     * are kept.
     */
    public void addToHistory(HistoryEvent event) {
        ArrayDeque<HistoryEvent> history = (ArrayDeque<HistoryEvent>) this.delegate;
        if (history.size() < 20) {
            history.offer(event);
        }
    }

    /**
     * Does nothing while the timeline is empty or an ad is playing.
     */
    public void seekToNextItem() {
        if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
            Timeline timeline = this.getCurrentTimeline();
            int key;
            if (timeline.isEmpty()) {
                key = -1;
            } else {
                key = this.getCurrentMediaItemIndex();
                int repeatMode = this.getRepeatMode();
                // Repeat mode 1 is treated as 0 for navigation, so next-item lookup uses the same
                // rules in both modes.
                int repeatModeForNavigation = repeatMode == 1 ? 0 : repeatMode;
                boolean shuffleModeEnabled = this.getShuffleModeEnabled();
                key = timeline.getNextWindowIndex(key, repeatModeForNavigation, shuffleModeEnabled);
            }

            boolean hasNext;
            Timeline timeline2;
            int floor;
            if (key != -1) {
                hasNext = true;
            } else {
                hasNext = false;
            }

            // The next index is looked up again with the same arguments, and the seek goes to that
            // item.
            if (hasNext) {
                timeline2 = this.getCurrentTimeline();
                if (timeline2.isEmpty()) {
                    floor = -1;
                } else {
                    floor = this.getCurrentMediaItemIndex();
                    int repeatMode = this.getRepeatMode();
                    int repeatModeForNavigation = repeatMode == 1 ? 0 : repeatMode;
                    boolean shuffleModeEnabled = this.getShuffleModeEnabled();
                    floor = timeline2.getNextWindowIndex(floor, repeatModeForNavigation, shuffleModeEnabled);
                }

                if (floor != -1) {
                    this.seekTo(floor, -9223372036854775807L);
                }
            } else if (this.isCurrentItemDynamic()) {
                timeline2 = this.getCurrentTimeline();
                if (!timeline2.isEmpty() && timeline2.getWindow(this.getCurrentMediaItemIndex(), (Window)this.delegate, 0L).isLive) {
                    hasNext = true;
                } else {
                    hasNext = false;
                }

                if (hasNext) {
                    this.seekTo(this.getCurrentMediaItemIndex(), -9223372036854775807L);
                }
            }
        }
    }

    /**
     * Same guard as seekToNextItem: an empty timeline or a playing ad makes this a no-op.
     */
    public void seekToPreviousItem() {
        if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
            Timeline timeline = this.getCurrentTimeline();
            int key;
            if (timeline.isEmpty()) {
                key = -1;
            } else {
                key = this.getCurrentMediaItemIndex();
                int repeatMode = this.getRepeatMode();
                int repeatModeForNavigation = repeatMode == 1 ? 0 : repeatMode;
                boolean shuffleModeEnabled = this.getShuffleModeEnabled();
                key = timeline.getPreviousWindowIndex(key, repeatModeForNavigation, shuffleModeEnabled);
            }

            boolean hasPrevious;
            Timeline timeline2;
            int floor;
            if (key != -1) {
                hasPrevious = true;
            } else {
                hasPrevious = false;
            }

            // For seekable, non-dynamic items, the previous item is chosen only within
            // the first 3000 ms; later presses restart the current item at 0.
            if (this.canSeekCurrentItem() && !this.isCurrentItemDynamic()) {
                if (hasPrevious) {
                    // With a previous item, positions at or below 3000 ms move back: 2500 ms moves
                    // to the previous item, while 4000 ms falls through and restarts the current
                    // item.
                    long positionMs = this.getCurrentPosition();
                    this.getMaxSeekToPreviousPosition();
                    if (positionMs <= 3000L) {
                        timeline2 = this.getCurrentTimeline();
                        if (timeline2.isEmpty()) {
                            floor = -1;
                        } else {
                            floor = this.getCurrentMediaItemIndex();
                            int repeatMode = this.getRepeatMode();
                            int repeatModeForNavigation = repeatMode == 1 ? 0 : repeatMode;
                            boolean shuffleModeEnabled = this.getShuffleModeEnabled();
                            floor = timeline2.getPreviousWindowIndex(floor, repeatModeForNavigation, shuffleModeEnabled);
                        }

                        if (floor != -1) {
                            this.seekTo(floor, -9223372036854775807L);
                        }

                        return;
                    }
                }

                // Reached when there is no previous item or the position is past 3000 ms; the
                // current item restarts at 0.
                this.seekTo(this.getCurrentMediaItemIndex(), 0L);
            } else {
                // An item that cannot seek, or is dynamic, always moves to the previous item when
                // one exists, and does nothing otherwise.
                if (hasPrevious) {
                    timeline2 = this.getCurrentTimeline();
                    if (timeline2.isEmpty()) {
                        floor = -1;
                    } else {
                        floor = this.getCurrentMediaItemIndex();
                        int currentMediaItemIndex = this.getRepeatMode();
                        int repeatMode = currentMediaItemIndex == 1 ? 0 : currentMediaItemIndex;
                        boolean shuffleModeEnabled = this.getShuffleModeEnabled();
                        floor = timeline2.getPreviousWindowIndex(floor, repeatMode, shuffleModeEnabled);
                    }

                    if (floor != -1) {
                        this.seekTo(floor, -9223372036854775807L);
                    }
                }
            }

        }
    }

    @Override
    public Callbacks getCallbacks() {
        return ((AppMeasurementReceiverHelper)this.delegate).callbacks;
    }

    @Override
    public Config getConfig() {
        return ((AppMeasurementReceiverHelper)this.delegate).config;
    }

    /**
     * The clock and service getters check the value with requireActive before returning it; the
     * track group and media buffer getters use requireInitialized.
     */
    @Override
    public Clock getClock() {
        Clock clock = ((AppMeasurementReceiverHelper)this.delegate).clock;
        AppMeasurementReceiverHelper.requireActive(clock);
        return clock;
    }

    @Override
    public AppMeasurementService getService() {
        AppMeasurementService service = ((AppMeasurementReceiverHelper)this.delegate).service;
        AppMeasurementReceiverHelper.requireActive(service);
        return service;
    }

    @Override
    public Context getContext() {
        return ((AppMeasurementReceiverHelper)this.delegate).context;
    }

    public TrackGroup getTrackGroup() {
        TrackGroup trackGroup = ((AppMeasurementReceiverHelper)this.delegate).trackGroup;
        AppMeasurementReceiverHelper.requireInitialized(trackGroup);
        return trackGroup;
    }

    public MediaBuffer getMediaBuffer() {
        MediaBuffer mediaBuffer = ((AppMeasurementReceiverHelper)this.delegate).mediaBuffer;
        AppMeasurementReceiverHelper.requireInitialized(mediaBuffer);
        return mediaBuffer;
    }

    public void releaseRenderer() {
        // The service is checked with requireActive before releaseRenderer is called on it.
        AppMeasurementService service = ((AppMeasurementReceiverHelper)this.delegate).service;
        AppMeasurementReceiverHelper.requireActive(service);
        service.releaseRenderer();
    }

    @Override
    public void onValue(Object object) {
        // Values that are not Strings are ignored.
        if (object instanceof String) {
            ((ArrayList<String>)this.delegate).add((String) object);
        }
    }

    @Override
    public void onEnd() {
        // Hands over the strings in arrival order; the list is not cleared, so a later onEnd call
        // passes the earlier strings again.
        this.applyStrings(((ArrayList<String>)this.delegate).toArray(new String[0]));
    }

    @Override
    public Annotations getAnnotations() {
        Annotations annotations = (Annotations)this.delegate;
        // A null delegate makes the helper throw IllegalStateException with code 1; the throw null
        // after it never runs, because the helper throws in every case.
        if (annotations == null) {
            throwNullArgumentAnnotations(1);
            throw null;
        } else {
            return annotations;
        }
    }

    @Override
    public Type getType() {
        // Same pattern as getAnnotations, using the receiver helper with code 1.
        Type type = (Type)this.delegate;
        if (type == null) {
            throwNullArgumentReceiver(1);
            throw null;
        } else {
            return type;
        }
    }

    @Override
    public Output createOutput(Request request) {
        // A new SourceOutput is built on each call around the Source delegate, with 2 as its
        // second argument; the request is not read.
        return new SourceOutput((Source)this.delegate, 2);
    }

    /**
     * Code 1 throws IllegalStateException for a null return value; any other code throws
     * IllegalArgumentException for a null constructor argument.
     */
    public static void throwNullArgumentAnnotations(int number) {
        switch (number) {
            case 1:
                throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl", "getAnnotations"));
            default:
                throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "annotations", "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl", "<init>"));
        }
    }

    /**
     * Codes 1 and 2 throw IllegalStateException for null return values; any other code throws
     * IllegalArgumentException for a null constructor argument.
     */
    public static void throwNullArgumentReceiver(int number) {
        switch (number) {
            case 1:
                throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue", "getType"));
            case 2:
                throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue", "getOriginal"));
            default:
                throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue", "<init>"));
        }
    }

    public PlayerWrapper(zzbx analytics) {
        // The scheduler and callbacks are only null-checked; the analytics object itself becomes
        // the delegate.
        Scheduler scheduler = analytics.zzd();
        Callbacks callbacks = analytics.zzr();
        NullChecks.checkNotNull(scheduler);
        new ArrayList<>();
        NullChecks.checkNotNull(callbacks);
        new HashMap<>();
        new ArrayList<>();
        this.delegate = analytics;
    }

    public PlayerWrapper(AppMeasurementReceiverHelper helper) {
        // A null helper is rejected by checkNotNull before anything is stored.
        NullChecks.checkNotNull(helper);
        this.delegate = helper;
    }

    public PlayerWrapper(Annotations annotations) {
        // Code 0 selects the IllegalArgumentException branch, so a null argument fails at
        // construction rather than later in getAnnotations.
        if (annotations == null) {
            throwNullArgumentAnnotations(0);
            throw null;
        }
        this.delegate = annotations;
    }

    public PlayerWrapper(Type type) {
        // A null type is rejected the same way, with code 0 of the receiver helper.
        if (type == null) {
            throwNullArgumentReceiver(0);
            throw null;
        }
        this.delegate = type;
    }

    /**
     * Picks the delegate by code: 4 gives a string list for onValue and onEnd, 5 a history deque,
     * 6 a Window for the timeline checks.
     */
    public PlayerWrapper(int ct) {
        switch (ct) {
            case 4: delegate = new ArrayList<String>(); break;
            case 5: {
                // Reads the shared constants so their class gets initialized.
                char[] chars = Constants.CHARS;
                // The initial capacity of 20 matches the cap that addToHistory enforces.
                delegate = new ArrayDeque<HistoryEvent>(20);
                break;
            }
            case 6: delegate = new Window(); break;
            // Any other code, 0 to 3 included, gets the CueStyle that readStyleAttributes and
            // applyCueLayout cast to.
            default: delegate = new CueStyle();
        }
    }

}
