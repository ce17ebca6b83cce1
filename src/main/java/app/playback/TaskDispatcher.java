/*
 * Routes callbacks from many unrelated interfaces through one class: each method casts the shared
 * target field to the type it serves and acts on it, so an instance must be built with a target
 * that matches the interface it will be called through, or the cast throws ClassCastException. The
 * Matroska element methods (startElement, then the long, double, string and binary handlers) fill
 * in a MatroskaExtractor's current track, cue lists, seek entry and block state as elements
 * arrive. The SequenceableLoader methods combine an array of loaders, the SegmentIndex methods
 * describe a single segment, and the descriptor visitor methods build reflection function and
 * property objects for a declaration container. Purchase, network response and error callbacks
 * update screens and preferences, and the kind field picks the screen in the two methods that
 * switch on it.
 */
package app.playback;

import extractor.CryptoData;
import extractor.ExtractorInput;
import extractor.UnseekableSeekMap;

import reflect.DeclarationContainer;
import reflect.FunctionImpl;
import reflect.MutableProperty0;
import reflect.MutableProperty1;
import reflect.MutableProperty2;
import reflect.Property0;
import reflect.Property1;
import reflect.Property2;
import reflect.ReflectionError;

import source.LoadEventInfo;
import source.SequenceableLoader;

import app.settings.ProtocolIntents;
import app.settings.Sink;
import app.settings.WebDialogFragment;

import descriptors.ClassConstructorDescriptor;
import descriptors.DescriptorVisitor;
import descriptors.EnumEntryDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.PropertyDescriptor;
import descriptors.PropertyGetterDescriptor;
import descriptors.TypeAliasDescriptor;
import descriptors.TypeParameterDescriptor;
import descriptors.TypeParameterReference;
import descriptors.VariableDescriptor;

import declarations.AccessorDescriptor;
import declarations.ConstructorDescriptor;
import declarations.TypeAliasDeclaration;
import declarations.ValueParameterDescriptor;

import app.stats.LevelSwitch;
import app.stats.LogWriter;
import app.stats.MeasurementClient;
import app.stats.MeasurementService;
import app.stats.NetworkCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.media3.common.ParserException;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.location.LocationResult;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.ContentItem;
import com.weltator.custom.model.NewsItem;
import com.weltator.sharedpreferences.ApiConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.WebNewsActivity;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.footer.more.More_ForgotPasswordFragment;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;

import app.billing.callbacks.BackgroundTask;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.CustomProgress;
import app.ui.snackbar.MessageBar;
import app.player.PlayerEngine;
import app.player.TrackSelectionController;
import app.surface.SurfaceProvider;
import app.dialogs.HomeFragment;
import app.dialogs.PaymentRequest;
import app.search.SearchFragment;
import app.ui.core.CountryHolder;
import app.ui.core.OtpFormView;
import app.ui.core.TaggedHolder;
import app.parser.ContentParser;
import app.parser.SegmentParser;
import app.bundle.BundleListener;
import logging.AppLogger;
import flags.FlagValues;
import functions.Function1;
import bytes.ByteReader;
import bytes.Checks;

import upstream.LoadErrorAction;
import upstream.Loadable;
import upstream.Loader;
import upstream.LoaderCallback;
import upstream.ParsingLoadable;
import upstream.StatsDataSource;

import dash.DashMediaSource;
import dash.SegmentIndex;
import manifest.SegmentUri;
import http.BillingError;
import http.ErrorListener;
import http.ResponseListener;
import http.RetryPolicy;
import inject.Provider;
import transport.ContextProviderFactory;
import transport.ListenerRegistryBroadcastHelper;
import billing.BillingResult;
import billing.PurchasesListener;
import notifiers.Notifier;
import futures.Completer;
import futures.Resolver;
import connector.AnalyticsConnector;
import connector.AnalyticsConnectorImpl;
import helpers.LocationRequester;
import helpers.LocationUpdateListener;
import helpers.ToastHelper;
import matroska.MatroskaExtractor;
import matroska.Track;
import matroska.VarintReader;
import video.SurfacePlayer;
import player.base.PlayerWrapper;
import common.Logger;
import common.LongList;
import callbacks.ContextCallback;

import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDispatcher implements ResponseListener, DescriptorVisitor, SequenceableLoader, Provider, ErrorListener,
        Sink, LoaderCallback, SegmentIndex, PurchasesListener, Notifier, Resolver, NetworkCallback, BundleListener {
    /**
     * Set by the constructors and never changed. Only onResponseReceived and onPlaybackError
     * switch on it, and each casts target to the screen type that goes with the value; every other
     * method ignores it. The container constructor sets 5 and the database constructor sets 0.
     */
    public final int kind;
    /**
     * The single object every method acts on. Its runtime type must fit the method called: a
     * SequenceableLoader array for the loader methods, a MatroskaExtractor for the element
     * handlers, a DashMediaSource for the load callbacks and a DeclarationContainer for the
     * visitor methods. The int constructor leaves it null except for kind 13.
     */
    public Object target;

    /**
     * Used for descriptor visiting: the container becomes the owner passed to every FunctionImpl
     * and property object built by createDescriptorObject and createPropertyDescriptor.
     */
    public TaskDispatcher(DeclarationContainer container) {
        this.kind = 5;
        this.target = container;
    }

    /**
     * Mutates the passed object and then returns its JSON text. relatedFile is added only when str
     * is non-null, while onclick is set to play on every call. A JSONException is printed and
     * swallowed, so the text of whatever was put before the failure is still returned. Example: an
     * empty object and str a.mp4 give an object holding relatedFile a.mp4 and onclick play.
     */
    public static String buildPlayJson(JSONObject propertiesObj, String str) {
        try {
            if (str != null) {
                propertiesObj.put("relatedFile", str);
            }

            propertiesObj.put("onclick", "play");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return propertiesObj.toString();
    }

    /**
     * Reports the load as completed and derives elapsedRealtimeOffsetMs from the loaded result. It
     * then calls processManifest(true), so the new offset is already stored when that call runs.
     */
    @Override
    public void onDashLoadCompleted(Loadable loadable, long estimatedEndTimeMs, long startedLoadingTimeMs) {
        ParsingLoadable chunk = (ParsingLoadable) loadable;
        DashMediaSource mediaSource = (DashMediaSource) this.target;
        Object nextLoadId = LoadEventInfo.nextLoadId;
        long j = chunk.loadTaskId;
        StatsDataSource dataSource = chunk.dataSource;
        Uri uri = dataSource.lastOpenedUri;
        Map map = dataSource.lastResponseHeaders;
        // The event info is built only from the data source's last response headers. The load id,
        // task id and URI read just above are not passed into it.
        LoadEventInfo loadEventInfo = new LoadEventInfo(map);
        // getClass() only dereferences the policy, so a null loadErrorPolicy throws
        // NullPointerException before the completion event is dispatched.
        mediaSource.loadErrorPolicy.getClass();
        mediaSource.eventDispatcher.loadCompleted(loadEventInfo, chunk.type);
        // The result is unboxed as a Long, so it must be a non-null Long. Example: a result of
        // 1000500 and estimatedEndTimeMs of 1000000 give an offset of 500 ms.
        mediaSource.elapsedRealtimeOffsetMs = (Long) chunk.result - estimatedEndTimeMs;
        mediaSource.processManifest(true);
    }

    /**
     * Blocks the calling thread on the player's latch until it is counted down, then passes the
     * render view's surface to the engine. Nothing happens when the latch or the engine is null.
     * If the wait is interrupted, the stack trace is printed and no surface is set.
     */
    public void attachSurfaceWhenReady() {
        SurfacePlayer player = (SurfacePlayer) this.target;

        try {
            CountDownLatch countDownLatch = (CountDownLatch) player.surfaceLatch;
            if (countDownLatch != null) {
                countDownLatch.await();
                PlayerEngine engine = (PlayerEngine) player.engine;
                if (engine != null) {
                    // renderView is cast to View and then to SurfaceProvider, so the object must
                    // be both. getSurface2 supplies the surface that is handed to setSurface.
                    SurfaceProvider surfaceProvider = (SurfaceProvider) (View) player.renderView;
                    Surface surface = surfaceProvider.getSurface2();

                    ((TrackSelectionController) engine).setSurface(surface);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type aliases produce no object for this visitor. The other visit methods that return null do
     * the same for their descriptor kinds.
     */
    @Override
    public Object visitTypeAlias(TypeAliasDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Handles binary element bodies by id. The two block ids run a state machine kept in
     * blockState between calls: 0 means the track number is unread, 1 means the block header is
     * unread, and 2 means the header is parsed and samples remain. The other accepted ids copy or
     * skip contentSize bytes for the current track or the seek entry. Any unknown id throws
     * ParserException.
     */
    public void parseBlockElement(int id, int contentSize, ExtractorInput input) throws IOException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) this.target;
        SparseArray tracks = matroskaExtractor.tracks;
        // Counts the block header bytes held in scratch: two timecode bytes, the flags byte and
        // the lace count byte. The Xiph and EBML loops move it past each lace size byte they read,
        // so it always indexes the next unread scratch byte.
        int headerSize = 4;
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
                                    }
                                    // The new array is assigned to the track field before
                                    // readFully is called, so the field holds an array of
                                    // contentSize bytes even if the read then throws.
                                    matroskaExtractor.assertInTrackEntry(id);
                                    input.readFully(matroskaExtractor.currentTrack.projectionData = new byte[contentSize], 0,
                                            contentSize);
                                } else {
                                    matroskaExtractor.assertInTrackEntry(id);
                                    input.readFully(matroskaExtractor.currentTrack.codecPrivate = new byte[contentSize], 0,
                                            contentSize);
                                }
                            } else {
                                // The seek entry id is right-aligned in a 4-byte buffer. The
                                // buffer is zeroed, the contentSize bytes go at offset 4 -
                                // contentSize, and the whole word is read unsigned from position
                                // 0. Example: bytes 1A 2B become 00 00 1A 2B, so seekEntryId is
                                // 0x1A2B, which is 6699. Ids above 0x7FFFFFFF turn negative in the
                                // int cast.
                                ByteReader seekIdBytes = matroskaExtractor.seekEntryIdBytes;
                                Arrays.fill(seekIdBytes.data, (byte) 0);
                                input.readFully(seekIdBytes.data, 4 - contentSize, contentSize);
                                seekIdBytes.setPosition(0);
                                matroskaExtractor.seekEntryId = (int) seekIdBytes.readUnsignedInt();
                            }
                        } else {
                            // Unlike the other track fields, the key id bytes are read before
                            // assertInTrackEntry, so they are consumed from the input even when
                            // that check throws. The CryptoData is built from the key id with
                            // fixed remaining arguments.
                            byte[] keyId = new byte[contentSize];
                            input.readFully(keyId, 0, contentSize);
                            matroskaExtractor.assertInTrackEntry(id);
                            matroskaExtractor.currentTrack.cryptoData = new CryptoData(1, keyId, 0, 0);
                        }
                    } else {
                        matroskaExtractor.assertInTrackEntry(id);
                        input.readFully(matroskaExtractor.currentTrack.sampleStrippedBytes = new byte[contentSize], 0,
                                contentSize);
                    }
                } else {
                    // The bytes are kept only when the track's blockAddIdType, set earlier by
                    // setLongElement, equals one of the two listed values. For any other type the
                    // body is skipped, so the input still advances by contentSize.
                    matroskaExtractor.assertInTrackEntry(id);
                    Track track = matroskaExtractor.currentTrack;
                    int addIdType = track.blockAddIdType;
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(contentSize);
                    } else {
                        input.readFully(track.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize);
                    }
                }
            } else if (matroskaExtractor.blockState == 2) {
                Track track = (Track) tracks.get(matroskaExtractor.blockTrackNumber);
                // Keeps the data only for additional id 4 on a track whose codec id is V_VP9.
                // reset(contentSize) sizes the reader before the bytes are read into it; any other
                // combination skips the body.
                if (matroskaExtractor.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                    ByteReader additionalData = matroskaExtractor.blockAdditionalData;
                    additionalData.reset(contentSize);
                    input.readFully(additionalData.data, 0, contentSize);
                } else {
                    input.skipFully(contentSize);
                }
            }
        } else {
            // Both block ids share this header parsing. They differ only in how the samples are
            // written after it.
            int blockState = matroskaExtractor.blockState;
            ByteReader scratch = matroskaExtractor.scratch;
            if (blockState == 0) {
                // State 0 reads the track number as a varint of at most 8 bytes and records its
                // byte length, which the later size calculations subtract from contentSize.
                // blockDurationUs gets the same sentinel that getNextSegmentAvailableTimeUs
                // returns. scratch is emptied so the header bytes start at index 0.
                VarintReader varintReader = matroskaExtractor.varintReader;
                matroskaExtractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                matroskaExtractor.blockTrackNumberLength = varintReader.lastLength;
                matroskaExtractor.blockDurationUs = -9223372036854775807L;
                matroskaExtractor.blockState = 1;
                scratch.reset(0);
            }
            // A block whose track number has no track falls through to the final skip of this
            // branch, which drops the rest of the body and resets blockState to 0.
            Track track = (Track) tracks.get(matroskaExtractor.blockTrackNumber);
            if (track != null) {
                // Dereferences the track's output, so a track without one fails here, before any
                // header bytes are read for the block.
                track.output.getClass();
                if (matroskaExtractor.blockState == 1) {
                    // State 1 first reads three header bytes: a 16-bit relative timecode and then
                    // a flags byte.
                    matroskaExtractor.readScratch(input, 3);
                    // Lacing is taken from bits 1 and 2 of the flags byte. Example: flags 0x86
                    // gives 0x86 & 6 = 6, and shifting right once gives 3, EBML lacing. Flags 0x80
                    // gives 0, a single sample.
                    int lacing = (scratch.data[2] & 6) >> 1;
                    if (lacing == 0) {
                        // Without lacing the whole remaining body is one sample: contentSize minus
                        // the track number bytes minus the three header bytes. Example:
                        // contentSize 1000 with a 1-byte track number gives 996.
                        matroskaExtractor.blockSampleCount = 1;
                        // The sizes array is reused between blocks and is reallocated only when it
                        // is too short. With one sample needed, that happens only for a missing or
                        // zero-length array.
                        int[] sizes = matroskaExtractor.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[1];
                        } else if (sizes.length < 1) {
                            sizes = new int[Math.max(sizes.length * 2, 1)];
                        }
                        matroskaExtractor.blockSampleSizes = sizes;
                        sizes[0] = contentSize - matroskaExtractor.blockTrackNumberLength - 3;
                    } else {
                        // Laced blocks carry a fourth header byte that holds the sample count
                        // minus one, read unsigned: 0x02 means 3 samples and 0xFF means 256.
                        matroskaExtractor.readScratch(input, 4);
                        int sampleCount = (scratch.data[3] & 0xff) + 1;
                        matroskaExtractor.blockSampleCount = sampleCount;
                        // The array grows to the larger of double its old length and the count
                        // needed: length 4 needing 5 becomes 8, and length 4 needing 10 becomes
                        // 10. Old entries are not copied, because every slot in use is rewritten
                        // below.
                        int[] sizes = matroskaExtractor.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[sampleCount];
                        } else if (sizes.length < sampleCount) {
                            sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                        }
                        matroskaExtractor.blockSampleSizes = sizes;
                        // Lacing 2 takes the fixed-size branch at the end. Lacing 1 and 3 read the
                        // size of each sample from the header.
                        if (lacing != 2) {
                            if (lacing == 1) {
                                // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                                int sampleIndex = 0;
                                // totalSize sums the sizes of every sample except the last, whose
                                // size is whatever remains.
                                int totalSize = 0;
                                int lastIndex;
                                while (true) {
                                    lastIndex = matroskaExtractor.blockSampleCount - 1;
                                    if (sampleIndex >= lastIndex) {
                                        break;
                                    }
                                    matroskaExtractor.blockSampleSizes[sampleIndex] = 0;
                                    while (true) {
                                        // Each lace byte is read by extending scratch to next
                                        // bytes and taking the byte at the old headerSize, and
                                        // bytes of 255 keep adding to the same size. Example:
                                        // bytes 255 then 10 give a size of 265 and move headerSize
                                        // from 4 to 6.
                                        int next = headerSize + 1;
                                        matroskaExtractor.readScratch(input, next);
                                        int value = scratch.data[headerSize] & 0xff;
                                        int sampleSize = matroskaExtractor.blockSampleSizes[sampleIndex] += value;
                                        if (value != 255) {
                                            totalSize += sampleSize;
                                            sampleIndex++;
                                            headerSize = next;
                                            break;
                                        }
                                        headerSize = next;
                                    }
                                }
                                // The last sample gets what is left after the track number, every
                                // header byte and the earlier samples. Example: contentSize 1000,
                                // a 1-byte track number, headerSize 6 and totalSize 265 leave 728.
                                matroskaExtractor.blockSampleSizes[lastIndex] = contentSize
                                        - matroskaExtractor.blockTrackNumberLength - headerSize - totalSize;
                            } else {
                                if (lacing != 3) {
                                    throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing,
                                            null);
                                }
                                // EBML lacing: the first size is a varint, later ones are signed differences.
                                int sampleIndex = 0;
                                int totalSize = 0;
                                int lastIndex;
                                while (true) {
                                    lastIndex = matroskaExtractor.blockSampleCount - 1;
                                    if (sampleIndex >= lastIndex) {
                                        break;
                                    }
                                    matroskaExtractor.blockSampleSizes[sampleIndex] = 0;
                                    int next = headerSize + 1;
                                    matroskaExtractor.readScratch(input, next);
                                    // A zero first byte has no set bit to mark the varint length,
                                    // so the size cannot be decoded.
                                    if (scratch.data[headerSize] == 0) {
                                        throw ParserException.createForMalformedContainer(
                                                "No valid varint length mask found", null);
                                    }
                                    // Finds the highest set bit of the first byte. Its position
                                    // gives the varint length, which is bit + 1 bytes. The marker
                                    // bit is then cleared and the following bytes are appended
                                    // big-endian. Example: 0x81 gives bit 0 and value 1, and 0x40
                                    // 0x05 gives bit 1 and value 5.
                                    int bit = 0;
                                    long value;
                                    while (true) {
                                        if (bit >= 8) {
                                            value = 0L;
                                            headerSize = next;
                                            break;
                                        }
                                        int mask = 1 << 7 - bit;
                                        if ((scratch.data[headerSize] & mask) == 0) {
                                            bit++;
                                            continue;
                                        }
                                        int end = next + bit;
                                        matroskaExtractor.readScratch(input, end);
                                        value = scratch.data[headerSize] & 0xff & ~mask;
                                        for (; next < end; next++) {
                                            value = value << 8 | scratch.data[next] & 0xff;
                                        }
                                        if (sampleIndex > 0) {
                                            // Sizes after the first are signed differences, so the
                                            // midpoint 2^(7 * bit + 6) - 1 is subtracted. Example:
                                            // the single byte 0x81 gives 1 - 63 = -62, and any
                                            // two-byte value has 8191 subtracted.
                                            value -= (1L << bit * 7 + 6) - 1L;
                                        }
                                        headerSize = end;
                                        break;
                                    }
                                    // The decoded value must fit an int before it is narrowed;
                                    // otherwise the block is rejected as malformed.
                                    if (value < -2147483648L || value > 2147483647L) {
                                        throw ParserException.createForMalformedContainer(
                                                "EBML lacing sample size out of range.", null);
                                    }
                                    int sampleSize = (int) value;
                                    int[] laceSizes = matroskaExtractor.blockSampleSizes;
                                    // A difference is added to the previous sample's size.
                                    // Example: a first size of 500 followed by a difference of -62
                                    // gives 438.
                                    if (sampleIndex != 0) {
                                        sampleSize += laceSizes[sampleIndex - 1];
                                    }
                                    laceSizes[sampleIndex] = sampleSize;
                                    totalSize += sampleSize;
                                    sampleIndex++;
                                }
                                // As with Xiph lacing, the last sample gets the bytes left after
                                // the track number, the header and the other samples.
                                matroskaExtractor.blockSampleSizes[lastIndex] = contentSize
                                        - matroskaExtractor.blockTrackNumberLength - headerSize - totalSize;
                            }
                        } else {
                            // Fixed-size lacing: all samples share the remaining bytes equally.
                            int remaining = contentSize - matroskaExtractor.blockTrackNumberLength - 4;
                            // The remaining bytes are split by integer division, so 995 remaining
                            // bytes over 3 samples gives 331 for each.
                            int count = matroskaExtractor.blockSampleCount;
                            Arrays.fill(sizes, 0, count, remaining / count);
                        }
                    }
                    // data[0] is a signed byte, so shifting it keeps the sign and the timecode
                    // ranges from -32768 to 32767. Example: bytes 0xFF 0xFE give -256 | 254 = -2.
                    byte[] data = scratch.data;
                    int high = data[0] << 8;
                    int relativeTimecode = data[1] & 0xff | high;
                    long clusterTimecodeUs = matroskaExtractor.clusterTimecodeUs;
                    // Block time is the scaled relative timecode plus the clusterTimecodeUs held
                    // when the header is parsed, which setLongElement stores for the cluster
                    // timecode id.
                    matroskaExtractor.blockTimeUs = matroskaExtractor.scaleTimecodeToUs(relativeTimecode)
                            + clusterTimecodeUs;
                    // blockFlags is 1 for every block of a track of type 2. For other tracks it is
                    // 1 only when the element is id 163 and the top bit of the flags byte is set,
                    // and 0 in every other case.
                    matroskaExtractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128)
                            ? 0 : 1;
                    // Moving to state 2 with index 0 means a later call for the same block skips
                    // the header and goes straight to writing samples.
                    matroskaExtractor.blockState = 2;
                    matroskaExtractor.blockSampleIndex = 0;
                }
                // Each sample is written and committed at once. Its time is blockTimeUs plus the
                // sample index times defaultSampleDurationNs, converted to microseconds. Example:
                // index 2 with a 20000000 ns duration adds 40000 us. Afterwards blockState returns
                // to 0 for the next block.
                if (id == 163) {
                    while (true) {
                        int sampleIndex = matroskaExtractor.blockSampleIndex;
                        if (sampleIndex >= matroskaExtractor.blockSampleCount) {
                            break;
                        }
                        int sampleSize = matroskaExtractor.writeSampleData(input, track,
                                matroskaExtractor.blockSampleSizes[sampleIndex], false);
                        long blockTimeUs = matroskaExtractor.blockTimeUs;
                        matroskaExtractor.commitSampleToOutput(track,
                                matroskaExtractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                                matroskaExtractor.blockFlags, sampleSize, 0);
                        matroskaExtractor.blockSampleIndex++;
                    }
                    matroskaExtractor.blockState = 0;
                    return;
                }
                // For the other block id, each sample is written with the last argument true and
                // the returned size replaces the stored one. Nothing is committed here, and
                // blockState stays 2.
                while (true) {
                    int sampleIndex = matroskaExtractor.blockSampleIndex;
                    if (sampleIndex >= matroskaExtractor.blockSampleCount) {
                        return;
                    }
                    int[] sizes = matroskaExtractor.blockSampleSizes;
                    sizes[sampleIndex] = matroskaExtractor.writeSampleData(input, track, sizes[sampleIndex], true);
                    matroskaExtractor.blockSampleIndex++;
                }
            }
            // Skips the body minus the track number bytes already read, then resets to state 0 so
            // the next block starts from its track number.
            input.skipFully(contentSize - matroskaExtractor.blockTrackNumberLength);
            matroskaExtractor.blockState = 0;
        }
    }

    /**
     * Handles float elements by id. Track fields need a current track entry. sampleRate is
     * truncated to an int, so 44100.0 becomes 44100. The chromaticity, luminance and projection
     * pose values are narrowed to float. Unknown ids are accepted and ignored.
     */
    public void setDoubleElement(int id, double value) throws ParserException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) this.target;
        if (id == 181) {
            matroskaExtractor.assertInTrackEntry(id);
            matroskaExtractor.currentTrack.sampleRate = (int) value;
            return;
        }
        // durationTimecode is kept unscaled and truncated toward zero.
        if (id == 17545) {
            matroskaExtractor.durationTimecode = (long) value;
            return;
        }
        switch (id) {
            case 21969:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.primaryRChromaticityX = (float) value;
                return;
            case 21970:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.primaryRChromaticityY = (float) value;
                return;
            case 21971:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.primaryGChromaticityX = (float) value;
                return;
            case 21972:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.primaryGChromaticityY = (float) value;
                return;
            case 21973:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.primaryBChromaticityX = (float) value;
                return;
            case 21974:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.primaryBChromaticityY = (float) value;
                return;
            case 21975:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.whitePointChromaticityX = (float) value;
                return;
            case 21976:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.whitePointChromaticityY = (float) value;
                return;
            case 21977:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.maxMasteringLuminance = (float) value;
                return;
            case 21978:
                matroskaExtractor.assertInTrackEntry(id);
                matroskaExtractor.currentTrack.minMasteringLuminance = (float) value;
                return;
            default:
                switch (id) {
                    case 30323:
                        matroskaExtractor.assertInTrackEntry(id);
                        matroskaExtractor.currentTrack.projectionPoseYaw = (float) value;
                        return;
                    case 30324:
                        matroskaExtractor.assertInTrackEntry(id);
                        matroskaExtractor.currentTrack.projectionPosePitch = (float) value;
                        return;
                    case 30325:
                        matroskaExtractor.assertInTrackEntry(id);
                        matroskaExtractor.currentTrack.projectionPoseRoll = (float) value;
                        return;
                    // Unknown float ids change nothing. getClass only dereferences the extractor.
                    default:
                        matroskaExtractor.getClass();
                        return;
                }
        }
    }

    /**
     * Handles integer elements. Some ids only check header values and throw ParserException when a
     * value is unsupported. Others store into the extractor or its current track, and unknown ids
     * are ignored. Track-level ids call assertInTrackEntry first, while block, cluster and cue ids
     * write extractor state directly.
     */
    public void setLongElement(int id, long value) throws ParserException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) this.target;
        if (id != 20529) {
            // The encoding scope must be exactly 1, and the encoding order handled in the outer
            // else must be 0. Any other value stops parsing.
            if (id == 20530) {
                if (value != 1) {
                    throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported",
                            null);
                }
                return;
            }
            switch (id) {
                case 131:
                    matroskaExtractor.assertInTrackEntry(id);
                    // The type stored here decides, in parseBlockElement, whether every block of
                    // the track gets flag 1.
                    matroskaExtractor.currentTrack.type = (int) value;
                    break;
                case 136:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.flagDefault = value == 1;
                    break;
                case 155:
                    // Block duration is converted to microseconds through scaleTimecodeToUs.
                    // parseBlockElement resets it to its sentinel when each block begins.
                    matroskaExtractor.blockDurationUs = matroskaExtractor.scaleTimecodeToUs(value);
                    break;
                case 159:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.channelCount = (int) value;
                    break;
                case 176:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.width = (int) value;
                    break;
                case 179:
                    matroskaExtractor.assertInCues(id);
                    // Cue times are appended here and cue cluster positions below, as two separate
                    // lists. assertInCues is checked before each append.
                    matroskaExtractor.cueTimesUs.add(matroskaExtractor.scaleTimecodeToUs(value));
                    break;
                case 186:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.height = (int) value;
                    break;
                case 215:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.number = (int) value;
                    break;
                case 231:
                    matroskaExtractor.clusterTimecodeUs = matroskaExtractor.scaleTimecodeToUs(value);
                    break;
                case 238:
                    // blockAdditionalId is read by parseBlockElement when it decides whether to
                    // keep block additional data.
                    matroskaExtractor.blockAdditionalId = (int) value;
                    break;
                case 241:
                    // Only the first cluster position of each cue point is kept. startElement
                    // clears the flag when the next cue point begins.
                    if (!matroskaExtractor.seenClusterPositionForCuePoint) {
                        matroskaExtractor.assertInCues(id);
                        matroskaExtractor.cueClusterPositions.add(value);
                        matroskaExtractor.seenClusterPositionForCuePoint = true;
                        break;
                    }
                    break;
                case 251:
                    // Marks that the current block group has a reference block. startElement
                    // clears it when a new block group starts.
                    matroskaExtractor.blockHasReferenceBlock = true;
                    break;
                case 16871:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.blockAddIdType = (int) value;
                    break;
                case 16980:
                    if (value != 3) {
                        throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported",
                                null);
                    }
                    break;
                case 17029:
                    // The read version must be 1 or 2, so 0 and anything from 3 up are rejected.
                    if (value < 1 || value > 2) {
                        throw ParserException.createForMalformedContainer(
                                "DocTypeReadVersion " + value + " not supported", null);
                    }
                    break;
                case 17143:
                    if (value != 1) {
                        throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported",
                                null);
                    }
                    break;
                case 18401:
                    if (value != 5) {
                        throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported",
                                null);
                    }
                    break;
                case 18408:
                    if (value != 1) {
                        throw ParserException.createForMalformedContainer(
                                "AESSettingsCipherMode " + value + " not supported", null);
                    }
                    break;
                case 21420:
                    // Seek positions are relative to the segment content start recorded by
                    // startElement. Example: segment content at 40 and a value of 1000 give 1040.
                    matroskaExtractor.seekEntryPosition = matroskaExtractor.segmentContentPosition + value;
                    break;
                case 21432:
                    // Stereo mode values are remapped: 0 stays 0, 1 becomes 2, 3 becomes 1 and 15
                    // becomes 3. Any other value leaves the -1 set when the track entry started.
                    int stereoMode = (int) value;
                    matroskaExtractor.assertInTrackEntry(id);
                    if (stereoMode == 0) {
                        matroskaExtractor.currentTrack.stereoMode = 0;
                    } else if (stereoMode == 1) {
                        matroskaExtractor.currentTrack.stereoMode = 2;
                    } else if (stereoMode == 3) {
                        matroskaExtractor.currentTrack.stereoMode = 1;
                    } else if (stereoMode == 15) {
                        matroskaExtractor.currentTrack.stereoMode = 3;
                    }
                    break;
                case 21680:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.displayWidth = (int) value;
                    break;
                case 21682:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.displayUnit = (int) value;
                    break;
                case 21690:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.displayHeight = (int) value;
                    break;
                case 21930:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.flagForced = value == 1;
                    break;
                case 21998:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.maxBlockAdditionId = (int) value;
                    break;
                case 22186:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.codecDelayNs = value;
                    break;
                case 22203:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.seekPreRollNs = value;
                    break;
                case 25188:
                    matroskaExtractor.assertInTrackEntry(id);
                    matroskaExtractor.currentTrack.audioBitDepth = (int) value;
                    break;
                case 30114:
                    // Stores the discard padding for the block group. startElement resets it to 0
                    // for each new block group.
                    matroskaExtractor.blockGroupDiscardPaddingNs = value;
                    break;
                case 30321:
                    matroskaExtractor.assertInTrackEntry(id);
                    // Projection types 0 to 3 are kept as given. Other values leave the default of
                    // -1.
                    int projectionType = (int) value;
                    if (projectionType == 0) {
                        matroskaExtractor.currentTrack.projectionType = 0;
                    } else if (projectionType == 1) {
                        matroskaExtractor.currentTrack.projectionType = 1;
                    } else if (projectionType == 2) {
                        matroskaExtractor.currentTrack.projectionType = 2;
                    } else if (projectionType == 3) {
                        matroskaExtractor.currentTrack.projectionType = 3;
                    }
                    break;
                case 2352003:
                    matroskaExtractor.assertInTrackEntry(id);
                    // defaultSampleDurationNs is narrowed to int and spaces the timestamps of the
                    // samples committed for one block.
                    matroskaExtractor.currentTrack.defaultSampleDurationNs = (int) value;
                    break;
                case 2807729:
                    matroskaExtractor.timecodeScale = value;
                    break;
                default:
                    switch (id) {
                        case 21945:
                            matroskaExtractor.assertInTrackEntry(id);
                            // Color range values 1 and 2 are swapped when stored. Any other value
                            // leaves the default of -1.
                            int colorRange = (int) value;
                            if (colorRange == 1) {
                                matroskaExtractor.currentTrack.colorRange = 2;
                            } else if (colorRange == 2) {
                                matroskaExtractor.currentTrack.colorRange = 1;
                            }
                            break;
                        case 21946:
                            matroskaExtractor.assertInTrackEntry(id);
                            // The looked-up transfer is stored only when it is not -1, so an
                            // unknown input keeps the previous value.
                            int colorTransfer = androidx.media3.common.m_2.d((int) value);
                            if (colorTransfer != -1) {
                                matroskaExtractor.currentTrack.colorTransfer = colorTransfer;
                            }
                            break;
                        case 21947:
                            matroskaExtractor.assertInTrackEntry(id);
                            // hasColorInfo is set even when the color space value is unknown and
                            // colorSpace keeps its default.
                            matroskaExtractor.currentTrack.hasColorInfo = true;
                            int colorSpace = androidx.media3.common.m_2.c((int) value);
                            if (colorSpace != -1) {
                                matroskaExtractor.currentTrack.colorSpace = colorSpace;
                            }
                            break;
                        case 21948:
                            matroskaExtractor.assertInTrackEntry(id);
                            matroskaExtractor.currentTrack.maxContentLuminance = (int) value;
                            break;
                        case 21949:
                            matroskaExtractor.assertInTrackEntry(id);
                            matroskaExtractor.currentTrack.maxFrameAverageLuminance = (int) value;
                            break;
                    }
            }
        } else if (value != 0) {
            throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
        }
    }

    /**
     * Called when an element starts, with its byte offset and size, and requires the extractor
     * output to be set. Starts of a block group, track entry, cue point and seek entry reset the
     * state that later handlers fill in. Starts of a segment, cues and cluster manage positions
     * and the seek map.
     */
    public void startElement(int id, long elementOffsetBytes, long elementSize) throws ParserException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) this.target;
        Checks.checkStateNotNull(matroskaExtractor.extractorOutput);
        if (id == 160) {
            matroskaExtractor.blockHasReferenceBlock = false;
            matroskaExtractor.blockGroupDiscardPaddingNs = 0L;
            return;
        }
        if (id == 174) {
            // A new track entry starts from defaults, with -1 for unset values, and the handlers
            // for its child elements overwrite them. Other defaults are channelCount 1, sampleRate
            // 8000, flagDefault true and language eng. The new track becomes currentTrack and
            // replaces any earlier one.
            Track track = new Track();
            track.width = -1;
            track.height = -1;
            track.displayWidth = -1;
            track.displayHeight = -1;
            track.displayUnit = 0;
            track.projectionType = -1;
            track.projectionPoseYaw = 0.0f;
            track.projectionPosePitch = 0.0f;
            track.projectionPoseRoll = 0.0f;
            track.projectionData = null;
            track.stereoMode = -1;
            track.hasColorInfo = false;
            track.colorSpace = -1;
            track.colorTransfer = -1;
            track.colorRange = -1;
            track.maxContentLuminance = 1000;
            track.maxFrameAverageLuminance = 200;
            track.primaryRChromaticityX = -1.0f;
            track.primaryRChromaticityY = -1.0f;
            track.primaryGChromaticityX = -1.0f;
            track.primaryGChromaticityY = -1.0f;
            track.primaryBChromaticityX = -1.0f;
            track.primaryBChromaticityY = -1.0f;
            track.whitePointChromaticityX = -1.0f;
            track.whitePointChromaticityY = -1.0f;
            track.maxMasteringLuminance = -1.0f;
            track.minMasteringLuminance = -1.0f;
            track.channelCount = 1;
            track.audioBitDepth = -1;
            track.sampleRate = 8000;
            track.codecDelayNs = 0L;
            track.seekPreRollNs = 0L;
            track.flagDefault = true;
            track.language = "eng";
            matroskaExtractor.currentTrack = track;
            return;
        }
        if (id == 187) {
            matroskaExtractor.seenClusterPositionForCuePoint = false;
            return;
        }
        if (id == 19899) {
            matroskaExtractor.seekEntryId = -1;
            matroskaExtractor.seekEntryPosition = -1L;
            return;
        }
        if (id == 20533) {
            matroskaExtractor.assertInTrackEntry(id);
            matroskaExtractor.currentTrack.hasContentEncryption = true;
            return;
        }
        if (id == 21968) {
            matroskaExtractor.assertInTrackEntry(id);
            matroskaExtractor.currentTrack.hasColorInfo = true;
            return;
        }
        // Only one segment is accepted. The first one sets the content position and size, a repeat
        // at the same offset is allowed, and any other offset throws. Example: a first segment at
        // 40 is recorded; a second one at 40 passes, but one at 900 fails.
        if (id == 408125543) {
            long j = matroskaExtractor.segmentContentPosition;
            if (j == -1 || j == elementOffsetBytes) {
                matroskaExtractor.segmentContentPosition = elementOffsetBytes;
                matroskaExtractor.segmentContentSize = elementSize;
                return;
            } else {
                throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null);
            }
        }
        if (id == 475249515) {
            // Each cues element starts new lists for cue times and cluster positions.
            matroskaExtractor.cueTimesUs = new LongList(1);
            matroskaExtractor.cueClusterPositions = new LongList(1);
        } else if (id == 524531317 && !matroskaExtractor.sentSeekMap) {
            if (matroskaExtractor.seekForCuesEnabled && matroskaExtractor.cuesContentPosition != -1) {
                matroskaExtractor.seekForCues = true;
            } else {
                matroskaExtractor.extractorOutput.seekMap(new UnseekableSeekMap(matroskaExtractor.durationUs));
                matroskaExtractor.sentSeekMap = true;
            }
        }
    }

    /**
     * Stores the codec id, track name and language on the current track, and accepts only webm or
     * matroska as the doc type. Other ids are ignored without a track check.
     */
    public void setStringElement(int i, String value) throws ParserException {
        MatroskaExtractor matroskaExtractor = (MatroskaExtractor) this.target;
        if (i != 134) {
            if (i != 17026) {
                if (i != 21358) {
                    if (i == 2274716) {
                        matroskaExtractor.assertInTrackEntry(i);
                        matroskaExtractor.currentTrack.language = value;
                        return;
                    }
                    return;
                }
                matroskaExtractor.assertInTrackEntry(i);
                matroskaExtractor.currentTrack.name = value;
                return;
            }
            if (!"webm".equals(value) && !"matroska".equals(value)) {
                throw ParserException.createForMalformedContainer("DocType " + value + " not supported", null);
            }
            return;
        }
        matroskaExtractor.assertInTrackEntry(i);
        matroskaExtractor.currentTrack.codecId = value;
    }

    /**
     * Chooses a log writer from the level, then dispatches by the number of arguments. Level index
     * 1 is debug and 4 is info. Index 2 is error and 3 is warning; for both, isService takes
     * precedence over isInternal. Any other index is verbose. Example: index 3 with isService
     * false and isInternal true picks internalWarningLog.
     */
    public void sendTrackEvent(int level, String message, List args, boolean isService, boolean isInternal) {
        int levelIndex = LevelSwitch.levelIndex[FlagValues.ordinalOf(level)];
        PlayerWrapper playerWrapper = (MeasurementService) this.target;
        LogWriter logWriter;
        switch (levelIndex) {
            case 1:
                logWriter = playerWrapper.getLogger().debugLog;
                break;
            case 2:
                if (isService) {
                    logWriter = playerWrapper.getLogger().serviceErrorLog;
                    break;
                }
                if (!isInternal) {
                    logWriter = playerWrapper.getLogger().errorLog;
                    break;
                }
                logWriter = playerWrapper.getLogger().internalErrorLog;
                break;
            case 3:
                if (isService) {
                    logWriter = playerWrapper.getLogger().serviceWarningLog;
                    break;
                }
                if (!isInternal) {
                    logWriter = playerWrapper.getLogger().warningLog;
                    break;
                }
                logWriter = playerWrapper.getLogger().internalWarningLog;
                break;
            case 4:
                logWriter = playerWrapper.getLogger().infoLog;
                break;
            default:
                logWriter = playerWrapper.getLogger().verboseLog;
                break;
        }
        // Arguments are passed in the order each overload takes: the one-argument form puts the
        // argument before the message, the two-argument form puts the message between them, and
        // the three-argument form puts the message first. An empty list or more than three
        // arguments logs only the message.
        int size = args.size();
        if (size == 1) {
            logWriter.logWithOneArg(args.get(0), message);
            return;
        }
        if (size == 2) {
            logWriter.logWithTwoArgs(args.get(0), message, args.get(1));
        } else if (size != 3) {
            logWriter.logMessage(message);
        } else {
            logWriter.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
        }
    }

    /**
     * Property getters are not turned into objects. Functions, constructors and class descriptors
     * go through createDescriptorObject, and properties go through createPropertyDescriptor.
     */
    @Override
    public Object visitPropertyGetter(PropertyGetterDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Repeatedly loads the loaders that are furthest behind. Each round takes the combined next
     * load position, and loaders at exactly that position, or with a real position not past
     * positionUs, continue loading. Rounds stop once none made progress or no loader has a next
     * position. Example: with loaders at 5 s and 8 s and positionUs 6 s, only the first loads.
     */
    @Override
    public boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        while (true) {
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            // target must be the SequenceableLoader array. The same array backs
            // getBufferedPositionUs, getNextLoadPositionUs, isLoading and reevaluateBuffer.
            SequenceableLoader[] loaders = (SequenceableLoader[]) this.target;
            int length = loaders.length;
            boolean madeProgressThisIteration = false;
            for (int i = 0; i < length; i++) {
                SequenceableLoader loader = loaders[i];
                long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                boolean shouldLoad = loaderNextLoadPositionUs == nextLoadPositionUs
                        || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs);
                if (shouldLoad) {
                    madeProgressThisIteration |= loader.continueLoading(positionUs);
                }
            }
            // Progress accumulates across rounds, so when a later round makes no progress the
            // method still returns true if an earlier round made some.
            madeProgress |= madeProgressThisIteration;
            if (!madeProgressThisIteration) {
                return madeProgress;
            }
        }
    }

    /**
     * Functions, constructors and class descriptors all become a FunctionImpl owned by the
     * container in target.
     */
    @Override
    public Object visitFunction(AccessorDescriptor descriptor, Object data) {
        return createDescriptorObject(descriptor, data);
    }

    /**
     * Passes the chunk and both times to the media source's onLoadCanceled on every call.
     */
    @Override
    public void onDashLoadFinished(Loadable loadable, long estimatedEndTimeMs, long startedLoadingTimeMs,
            boolean wasCanceled) {
        ParsingLoadable chunk = (ParsingLoadable) loadable;
        ((DashMediaSource) this.target).onLoadCanceled(chunk, estimatedEndTimeMs, startedLoadingTimeMs);
    }

    /**
     * Hands the result to the activity returned by the fragment, then finishes that activity. The
     * result code is -1 when there is no error and 0 when there is one, and the result intent is
     * built from the launch intent, the bundle and the error.
     */
    @Override
    public void finishWithResult(Bundle bundle, com.facebook.g error) {
        Activity activity = ((WebDialogFragment) this.target).l();
        activity.setResult(error == null ? -1 : 0, ProtocolIntents.createResultIntent(activity.getIntent(), bundle, error));
        activity.finish();
    }

    /**
     * These SegmentIndex methods describe a single segment: one available segment, first and only
     * number 0, start time 0, and the target as its URL.
     */
    @Override
    public long getAvailableSegmentCount(long periodDurationUs, long timeOffsetUs) {
        return 1L;
    }

    /**
     * Returns the smallest buffered position among the loaders, ignoring any that report
     * Long.MIN_VALUE. If none report a position, including for an empty array, Long.MIN_VALUE is
     * returned. Example: 3 s, MIN_VALUE and 5 s give 3 s.
     */
    @Override
    public long getBufferedPositionUs() {
        long minPositionUs = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.target) {
            long bufferedPositionUs = loader.getBufferedPositionUs();
            if (bufferedPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, bufferedPositionUs);
            }
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    /**
     * Returns the second argument as the duration, whatever the segment number.
     */
    @Override
    public long getDurationUs(long segmentNum, long locationCount) {
        return locationCount;
    }

    @Override
    public long getFirstAvailableSegmentNum(long periodDurationUs, long availabilityStartTimeUs) {
        return 0L;
    }

    @Override
    public long getFirstSegmentNum() {
        return 0L;
    }

    /**
     * Takes the same minimum as getBufferedPositionUs, but over next load positions.
     * continueLoading relies on Long.MIN_VALUE meaning that no loader has more to load.
     */
    @Override
    public long getNextLoadPositionUs() {
        long minPositionUs = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.target) {
            long nextLoadPositionUs = loader.getNextLoadPositionUs();
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, nextLoadPositionUs);
            }
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    @Override
    public long getNextSegmentAvailableTimeUs(long periodDurationUs, long availabilityStartTimeUs) {
        // Returns the same sentinel that parseBlockElement stores in blockDurationUs, not a real
        // time.
        return -9223372036854775807L;
    }

    @Override
    public long getSegmentCount(long timeUs) {
        return 1L;
    }

    @Override
    public long getSegmentNum(long timeUs, long positionUs) {
        return 0L;
    }

    /**
     * target must be the SegmentUri this index was built with.
     */
    @Override
    public SegmentUri getSegmentUrl(long segmentNum) {
        return (SegmentUri) this.target;
    }

    @Override
    public long getTimeUs(long segmentNum) {
        return 0L;
    }

    /**
     * Reports the failed load as an error event, logs it, and still processes the manifest with
     * true, as the completed path does. Returning DONT_RETRY means the loader does not try this
     * load again.
     */
    @Override
    public LoadErrorAction onDashLoadError(Loadable loadable, long loadDurationMs, long bytesLoaded, IOException error,
            int errorCount) {
        ParsingLoadable chunk = (ParsingLoadable) loadable;
        DashMediaSource mediaSource = (DashMediaSource) this.target;
        Object nextLoadId = LoadEventInfo.nextLoadId;
        long j = chunk.loadTaskId;
        StatsDataSource dataSource = chunk.dataSource;
        Uri uri = dataSource.lastOpenedUri;
        Map map = dataSource.lastResponseHeaders;
        LoadEventInfo loadEventInfo = new LoadEventInfo(map);
        mediaSource.eventDispatcher.loadError(loadEventInfo, chunk.type, error, true);
        mediaSource.loadErrorPolicy.getClass();
        Logger.error("DashMediaSource", "Failed to resolve time offset.", error);
        mediaSource.processManifest(true);
        return Loader.DONT_RETRY;
    }

    @Override
    public Object visitTypeParameter(TypeParameterDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    /**
     * Returns true as soon as any loader is loading, and false for an empty array.
     */
    @Override
    public boolean isLoading() {
        for (SequenceableLoader loader : (SequenceableLoader[]) this.target) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the last location in the result's list, or none if the list is empty, and passes it to
     * the update listener of the requester's owner when that listener is set. The last index is
     * computed before the empty check but is used only when the list has items.
     */
    @Override
    public void onLocationResult(Object obj) {
        LocationRequester listener = (LocationRequester) obj;
        LocationResult result = (LocationResult) this.target;
        List<Location> locations = result.a_4;
        int index = locations.size() - 1;
        Location location = locations.isEmpty() ? null : locations.get(index);
        if (location != null) {
            LocationUpdateListener locationListener = listener.owner.updateListener;
            if (locationListener != null) {
                locationListener.onLocationUpdate(location);
            }
        }
    }

    @Override
    public Object visitValueParameter(ValueParameterDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Uses only the first purchase. It stores that purchase's details in preferences, derives an
     * expiry date and queues a request to the in-app purchase URL with those details. An empty
     * list only prints a message, and the billing result is not read.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        PrintStream out = System.out;
        out.println("purchase_0" + purchases.size());
        if (purchases.size() > 0) {
            out.println("purchase_0if");
            // Every [ and ] is removed from the value's text form, so the text [2] becomes 2.
            String productid = String.valueOf(((Purchase) purchases.get(0)).d()).replaceAll("\\[", "")
                    .replaceAll("\\]", "");
            HomeFragment homeFragment = (HomeFragment) this.target;
            PtcPreferences.putStringPref(homeFragment.l(), "productId", productid);
            // These fields are read with optString, optLong and optBoolean, so missing keys give
            // an empty string, 0 and false.
            String developerPayload = ((Purchase) purchases.get(0)).c.optString("developerPayload");
            PtcPreferences.putStringPref(homeFragment.l(), "developerPayload", developerPayload);
            String purchaseToken = ((Purchase) purchases.get(0)).c();
            PtcPreferences.putStringPref(homeFragment.l(), "purchaseToken", purchaseToken);
            String orderId = ((Purchase) purchases.get(0)).a();
            PtcPreferences.putStringPref(homeFragment.l(), "orderId", orderId);
            long purchaseTime = ((Purchase) purchases.get(0)).c.optLong("purchaseTime");
            PtcPreferences.putStringPref(homeFragment.l(), "purchaseTime", "" + purchaseTime);
            int purchaseState = ((Purchase) purchases.get(0)).b();
            out.println("purchaseState : " + purchaseState);
            // The amount type is INR when no preference is stored.
            String amountType = PtcPreferences.getStringPref(homeFragment.l(), "inapp_amount_type", "INR");
            boolean autoRenewing = ((Purchase) purchases.get(0)).c.optBoolean("autoRenewing");
            StringBuilder sb2 = new StringBuilder("All Payment Details");
            sb2.append("orderID : ");
            sb2.append(orderId);
            sb2.append("\nproductId : ");
            sb2.append(productid);
            sb2.append("\ndeveloperPayload : ");
            sb2.append(developerPayload);
            sb2.append("\npurchaseTime : ");
            sb2.append(purchaseTime);
            sb2.append("\nautoRenewing : ");
            sb2.append(autoRenewing);
            out.println(sb2.toString());
            String purchaseTimeText = "" + purchaseTime;
            String purchaseStateText = "" + purchaseState;
            String autoRenewingText = "" + autoRenewing;
            String purchaseUrl = ApiConstants.inAppPurchaseUrl;
            HashMap map = new HashMap<>();
            PtcPreferences.putStringPref(homeFragment.l(), "orderId", orderId);
            androidx.fragment.app.t_2 activity = homeFragment.l();
            String emptyValue = ApiConstants.emptyValue;
            homeFragment.userId = PtcPreferences.getStringPref(activity, "user_id", emptyValue);
            String amount = PtcPreferences.getStringPref(homeFragment.l(), "amount", "");
            // The purchase time goes to text and back before being formatted as year-month-day
            // hours:minutes:seconds in the device's default time zone.
            long parseLong = Long.parseLong(purchaseTimeText);
            Date date = new Date(parseLong);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String purchaseDate = format.format(date);
            out.println("\npurchase time stringDate : " + purchaseDate);
            Date now = new Date();
            // Expiry is counted from the current time, not from the purchase time.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            // Yearly products expire after a year, everything else after a month.
            if (!productid.equals("2") && !productid.equals("4")
                    && !productid.equals("com.weltator.subscription.oneyear")
                    && !productid.equals("com.weltator.12month.vod")
                    && !productid.equals("com.weltator.twoelevemonth.vod.livetv")) {
                // Calendar.add clamps the day of the month when the next month is shorter, so the
                // expiry can fall on that month's last day.
                calendar.add(Calendar.MONTH, 1);
            } else {
                calendar.add(Calendar.YEAR, 1);
            }
            Date time = calendar.getTime();
            String expiryDate = format.format(time);
            out.println("\nnow : " + time);
            out.println("\nExpiryDate : " + expiryDate);
            PtcPreferences.putStringPref(homeFragment.l(), "expires_date", expiryDate);
            String status = "" + purchaseStateText;
            // The country code from CountryHolder is used unless it equals the shared empty value,
            // in which case the stored user_country preference is used.
            String countryCode = CountryHolder.countryCode.equals(emptyValue)
                    ? PtcPreferences.getStringPref(homeFragment.l(), "user_country", emptyValue)
                    : CountryHolder.countryCode;
            map.put("user_id", homeFragment.userId);
            map.put("order_id", orderId);
            map.put("access_token", PtcPreferences.getStringPref(homeFragment.l(), "developerPayload", emptyValue));
            map.put("productId", productid);
            map.put("date", purchaseDate);
            map.put("purchaseIdentifier", purchaseToken);
            map.put("isscreen", "4");
            map.put("version", "14.03");
            // A literal .00 is removed from the stored amount, so 99.00 becomes 99 while 99.50
            // stays unchanged.
            map.put("amount", amount.replace(".00", ""));
            map.put("title", "com.weltator");
            map.put("expires_date", expiryDate);
            // Replaces the access_token entry put earlier, so the request carries the fragment's
            // accessToken.
            map.put("access_token", homeFragment.accessToken);
            // The status is Purchased only when the state text is exactly 1; any other state sends
            // Fail.
            if (status.equals("1")) {
                map.put("status", "Purchased");
            } else {
                map.put("status", "Fail");
            }
            map.put("type", "android");
            map.put("version", "14.03");
            map.put("country_code", countryCode);
            map.put("amount_type", amountType);
            map.put("autoRenewing", autoRenewingText);
            androidx.fragment.app.t_2 requestActivity = homeFragment.l();
            // The request is queued on the shared request queue, and the activity is registered as
            // a finish listener on the same queue.
            PaymentRequest request = new PaymentRequest(purchaseUrl,
                    new android.support.v4.media.session.z_2(homeFragment, requestActivity, purchaseToken),
                    new ContextCallback(requestActivity, 16), map, 0);
            CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addToRequestQueue(request);
            CustomVolleyRequestQueue.getInstance(PtcPlayApplication.appContext).addRequestFinishListener(requestActivity);
            request.retryPolicy = new RetryPolicy(1.0F, 5000, 1);
        } else {
            out.println("purchase_0else");
        }
    }

    @Override
    public Object visitConstructor(ConstructorDescriptor descriptor, Object data) {
        return createDescriptorObject(descriptor, data);
    }

    /**
     * Delegates directly to the Function1 held in target.
     */
    @Override
    public Object getSupportedValue(Completer value) {
        return ((Function1) this.target).invoke(value);
    }

    /**
     * Wraps the descriptor in a new FunctionImpl owned by the container; data is not used.
     */
    @Override
    public Object createDescriptorObject(FunctionDescriptor descriptor, Object data) {
        return new FunctionImpl((DeclarationContainer) this.target, descriptor);
    }

    /**
     * Closes the progress dialog of the screen chosen by kind. Kinds 9, 17, 18 and 23 each cast
     * target to their own screen, and any other kind, including 0 and 5, casts it to OtpFormView.
     * Kind 23 also clears the searching flag and hides the progress view.
     */
    @Override
    public void onPlaybackError(BillingError error) {
        switch (this.kind) {
            case 9:
                AppLogger.Analytics2.tag("error is ");
                TaggedHolder.stopAll();
                CustomProgress.getInstance((PtcNewsActivity) this.target).closeDialog();
                break;
            case 17:
                AppLogger.Analytics2.tag("error is ");
                Objects.toString(error);
                TaggedHolder.printAll();
                CustomProgress.getInstance((HomeShowDetailActivity) this.target).closeDialog();
                break;
            case 18:
                AppLogger.Analytics2.getClass();
                TaggedHolder.stopAll();
                CustomProgress.getInstance((More_ForgotPasswordFragment) this.target).closeDialog();
                break;
            case 23:
                AppLogger.Analytics2.tag("error is ");
                TaggedHolder.stopAll();
                SearchFragment searchFragment = (SearchFragment) this.target;
                CustomProgress.getInstance(searchFragment.hostActivity).closeDialog();
                searchFragment.isSearching = false;
                searchFragment.progressView.setVisibility(8);
                break;
            default:
                AppLogger.Analytics2.getClass();
                TaggedHolder.stopAll();
                CustomProgress.getInstance(((OtpFormView) this.target).hostActivity).closeDialog();
                break;
        }
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDeclaration descriptor, Object data) {
        return null;
    }

    /**
     * Passes the position to each loader in array order.
     */
    @Override
    public void reevaluateBuffer(long positionUs) {
        for (SequenceableLoader loader : (SequenceableLoader[]) this.target) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    /**
     * Forwards every argument unchanged to the MeasurementClient in target.
     */
    @Override
    public void onNetworkResponse(String key, int deletedItems, Throwable elapsedRealtimeMillis, byte[] cacheKey,
            Map mCacheEntry) {
        ((MeasurementClient) this.target).onNetworkResponse(key, deletedItems, elapsedRealtimeMillis, cacheKey,
                mCacheEntry);
    }

    @Override
    public Object visitClassDescriptor(ClassConstructorDescriptor descriptor, Object data) {
        return createDescriptorObject(descriptor, data);
    }

    /**
     * Logs the bundle as an event through the connector, with fixed origin and event name strings.
     */
    @Override
    public void onBundle(Bundle bundle) {
        ((AnalyticsConnectorImpl) ((AnalyticsConnector) this.target)).logEvent("clx", "_ae", bundle);
    }

    /**
     * Handles a string response for the screen chosen by kind. Kind 3 shows a web news item, 4
     * fills a slider detail screen, 10 fills a category list, and any other kind handles a payment
     * response. Each path dismisses that screen's progress dialog, and a Fail response returns
     * early after showing an error.
     */
    @Override
    public void onResponseReceived(Object response) {
        switch (this.kind) {
            case 3:
                String str = (String) response;
                WebNewsActivity webNewsActivity = (WebNewsActivity) this.target;
                if (str != null) {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.printAll();
                    try {
                        // On "Fail", this branch dismisses the progress dialog before returning.
                        // Case 4 and case 10 do the same.
                        if (str.equals("Fail")) {
                            webNewsActivity.progressBar.setVisibility(8);
                            ToastHelper.show(webNewsActivity.getApplicationContext(),
                                    webNewsActivity.getResources().getString(2132017907));
                            CustomProgress.getInstance(webNewsActivity).closeDialog();
                            return;
                        } else {
                            try {
                                webNewsActivity.progressBar.setVisibility(8);
                                // Only the first parsed item is shown. An empty list throws inside
                                // this try and is handled like a parse error, with a toast.
                                ArrayList newsList = WebNewsActivity.parseRelatedNews(str);
                                webNewsActivity.titleView.setText(((NewsItem) newsList.get(0)).title);
                                webNewsActivity.webView.loadData(((NewsItem) newsList.get(0)).content, "text/html",
                                        "UTF-8");
                            } catch (Exception parseError) {
                                webNewsActivity.progressBar.setVisibility(8);
                                ToastHelper.show(webNewsActivity.getApplicationContext(),
                                        webNewsActivity.getResources().getString(2132017907));
                            }
                        }
                    } catch (Exception error) {
                        ToastHelper.show(PtcPlayApplication.appContext,
                                webNewsActivity.getResources().getString(2132017907));
                    }
                } else {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.printAll();
                }
                // Reached for a null response and after an item was shown or failed to parse, so
                // on every path that is not Fail the dialog and progress bar end up hidden.
                CustomProgress.getInstance(webNewsActivity).closeDialog();
                webNewsActivity.progressBar.setVisibility(8);
                break;
            case 4:
                String str2 = (String) response;
                PunjabiSliderDetail punjabiSliderDetail = (PunjabiSliderDetail) this.target;
                if (str2 != null) {
                    Log.d("Your Response", str2);
                    if (str2.equals("Fail")) {
                        ToastHelper.show(punjabiSliderDetail.getApplicationContext(),
                                punjabiSliderDetail.getResources().getString(2132017907));
                        CustomProgress.getInstance(punjabiSliderDetail).closeDialog();
                        return;
                    } else {
                        try {
                            JSONObject json = new JSONObject(str2);
                            json.optString("result");
                            String code = json.optString("code");
                            json.optString("message");
                            // Code 605 sends the user to HomeActivity as a new task, clears the
                            // valid_user flag and all preferences, and finishes the screen. The
                            // parsing below still runs afterwards.
                            if (code.equals("605")) {
                                punjabiSliderDetail.startActivity(new Intent(punjabiSliderDetail.getApplicationContext(),
                                        HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                                PtcPreferences.putBooleanPref(punjabiSliderDetail.getApplicationContext(), "valid_user",
                                        false);
                                PtcPreferences.clearPreferences(punjabiSliderDetail.getApplicationContext());
                                punjabiSliderDetail.finish();
                            }
                            // The parsed segments are stored in the AppDataStore singleton, and
                            // the content list is then taken from SegmentParser.
                            AppDataStore.getInstance().data = SegmentParser.parseSegments(str2);
                            punjabiSliderDetail.contentList = SegmentParser.getAllContent();
                            // The air date view is shown only when the first item has an air date
                            // according to hasAirDate, and is hidden otherwise, including for an
                            // empty list.
                            if (punjabiSliderDetail.contentList != null && !punjabiSliderDetail.contentList.isEmpty()
                                    && SegmentParser.hasAirDate(((ContentItem) punjabiSliderDetail.contentList.get(0)).airDate)) {
                                punjabiSliderDetail.airDateView.setVisibility(0);
                            } else {
                                punjabiSliderDetail.airDateView.setVisibility(8);
                            }
                            ArrayList contentList = punjabiSliderDetail.contentList;
                            if (contentList == null || contentList.size() <= 0) {
                                // With no content, the detail and subtitle areas are hidden when
                                // their info is missing, and only the poster is loaded.
                                if (punjabiSliderDetail.detailInfo == null) {
                                    punjabiSliderDetail.detailLayout.setVisibility(8);
                                }
                                if (PunjabiSliderDetail.subtitleInfo == null) {
                                    punjabiSliderDetail.subtitleLabel.setVisibility(8);
                                    ((LinearLayout) punjabiSliderDetail.findViewById(R.id.ll_subtitle)).setVisibility(8);
                                }
                                PunjabiSliderDetail.loadPoster(punjabiSliderDetail);
                            } else {
                                // With content, the first item's video URL and payment fields are
                                // copied and paymentScreenShow is cleared, then the views are
                                // populated before the poster loads.
                                punjabiSliderDetail.videoUrl = ((ContentItem) punjabiSliderDetail.contentList.get(0)).videoUrl;
                                punjabiSliderDetail.paymentStatus =
                                        ((ContentItem) punjabiSliderDetail.contentList.get(0)).paymentStatus;
                                punjabiSliderDetail.paymentAmount =
                                        ((ContentItem) punjabiSliderDetail.contentList.get(0)).paymentAmount;
                                ((ContentItem) punjabiSliderDetail.contentList.get(0)).getClass();
                                punjabiSliderDetail.paymentScreenShow = null;
                                System.out.println("home_slider_payment_screen_show" + punjabiSliderDetail.paymentScreenShow
                                        + " " + punjabiSliderDetail.paymentStatus);
                                PunjabiSliderDetail.populateViews(punjabiSliderDetail);
                                PunjabiSliderDetail.loadPoster(punjabiSliderDetail);
                            }
                        } catch (Exception ignored) {
                            // Any exception while parsing or updating views shows the error toast.
                            // The dialog is still closed after this block.
                            ToastHelper.show(punjabiSliderDetail.getApplicationContext(),
                                    punjabiSliderDetail.getResources().getString(2132017907));
                        }
                    }
                } else {
                    Log.d("Your Response", "Data Null");
                }
                CustomProgress.getInstance(punjabiSliderDetail).closeDialog();
                break;
            case 10:
                String str4 = (String) response;
                ViewMoreActivity viewMoreActivity = (ViewMoreActivity) this.target;
                if (str4 != null) {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.printAll();
                    System.out.println("activity 3 res ".concat(str4));
                    if (str4.equals("Fail")) {
                        // isLoading is cleared on every outcome of this case: Fail, parse success,
                        // parse error and a null response.
                        viewMoreActivity.isLoading = false;
                        MessageBar.make(viewMoreActivity.rootView, viewMoreActivity.getResources().getString(2132017907), 0)
                                .show();
                        CustomProgress.getInstance(viewMoreActivity).closeDialog();
                        return;
                    } else {
                        try {
                            JSONObject json = new JSONObject(str4);
                            String code = json.optString("code");
                            String message = json.optString("message");
                            // Code 605 clears the session and finishes the screen. As in the
                            // slider case, the list parsing below still runs.
                            if (code.equals("605")) {
                                viewMoreActivity.startActivity(new Intent(viewMoreActivity, HomeActivity.class));
                                PtcPreferences.putBooleanPref(viewMoreActivity, "valid_user", false);
                                PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                                MessageBar.make(viewMoreActivity.rootView, message, 0).show();
                                viewMoreActivity.finish();
                            }
                            viewMoreActivity.progressBar.setVisibility(8);
                            viewMoreActivity.isLoading = false;
                            viewMoreActivity.categories = ContentParser.parseCategoryList(str4);
                            // An empty parsed list shows No records found!! instead of updating
                            // the adapter.
                            if (viewMoreActivity.categories.size() != 0) {
                                viewMoreActivity.adapter.setItems(viewMoreActivity.categories);
                            } else {
                                MessageBar.make(viewMoreActivity.rootView, "No records found!!", 0).show();
                            }
                        } catch (Exception error) {
                            // The exception's own text is what the message bar shows.
                            viewMoreActivity.isLoading = false;
                            MessageBar.make(viewMoreActivity.rootView, error.toString(), 0).show();
                        }
                    }
                } else {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.printAll();
                }
                CustomProgress.getInstance(viewMoreActivity).closeDialog();
                viewMoreActivity.isLoading = false;
                break;
            default:
                String str5 = (String) response;
                PaymentWebViewActivity paymentWebViewActivity = (PaymentWebViewActivity) this.target;
                // The progress dialog is dismissed before the response is examined, so every
                // branch below runs with it already closed.
                CustomProgress.getInstance(paymentWebViewActivity).closeDialog();
                // A null or empty response shows "No response". The response (the RSA key) is
                // stored in accessCode, which BackgroundTask mode 1 reads, before the check, so a
                // response containing "!ERROR!" is shown as the error, and any other response goes
                // to a background task.
                if (str5 == null || str5.equals("")) {
                    paymentWebViewActivity.showErrorDialog("No response");
                } else {
                    paymentWebViewActivity.accessCode = str5;
                    if (str5.contains("!ERROR!")) {
                        paymentWebViewActivity.showErrorDialog(paymentWebViewActivity.accessCode);
                    } else {
                        new BackgroundTask(paymentWebViewActivity, 1).execute(new Void[0]);
                    }
                }
                break;
        }
    }

    /**
     * Chooses a property class by mutability and receiver count. fieldsCount is 1 for a dispatch
     * receiver plus 1 for an extension receiver, so it ranges from 0 to 2. var properties get
     * MutableProperty0 to 2 and the rest get Property0 to 2. Example: a val with only an extension
     * receiver becomes Property1.
     */
    @Override
    public Object createPropertyDescriptor(PropertyDescriptor visitor, Object data) {
        int fieldsCount = (visitor.getDispatchReceiverParameter() != null ? 1 : null) != null ? 1 : 0;
        if ((visitor.getExtensionReceiverParameter() != null ? 1 : null) != null) {
            fieldsCount++;
        }
        DeclarationContainer container = (DeclarationContainer) this.target;
        if (visitor.isVar()) {
            if (fieldsCount == 0) {
                return new MutableProperty0(container, visitor);
            }
            if (fieldsCount == 1) {
                return new MutableProperty1(container, visitor);
            }
            if (fieldsCount == 2) {
                return new MutableProperty2(container, visitor);
            }
        } else {
            if (fieldsCount == 0) {
                return new Property0(container, visitor);
            }
            if (fieldsCount == 1) {
                return new Property1(container, visitor);
            }
            if (fieldsCount == 2) {
                return new Property2(container, visitor);
            }
        }
        throw new ReflectionError("Unsupported property: " + visitor, 0);
    }

    @Override
    public Object visitEnumEntry(EnumEntryDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitTypeParameterReference(TypeParameterReference visitor, Object data) {
        return null;
    }

    @Override
    public Object visitVariable(VariableDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Builds a new ListenerRegistryBroadcastHelper on each call from the context held by the
     * factory in target. A null context throws NullPointerException instead of returning.
     */
    @Override
    public Object provideContext() {
        Context context = (Context) ((ContextProviderFactory) (Provider) this.target).contextSource.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new ListenerRegistryBroadcastHelper(context);
    }

    /**
     * General constructor. kind chooses the branch in the callbacks that switch on it, and obj
     * must have the type that branch casts to.
     */
    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Sets kind 0 with the database as target, and constructs a SpanListener from the database and
     * 3 without keeping a reference to it.
     */
    public TaskDispatcher(WorkDatabase database) {
        this.kind = 0;
        this.target = database;
        new SpanListener(database, 3);
    }

    /**
     * Only kind 13 gets a target here, an empty HashSet. Every other kind starts with a null
     * target.
     */
    public TaskDispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 13:
                this.target = new HashSet<>();
                return;
            default:
                return;
        }
    }
}
