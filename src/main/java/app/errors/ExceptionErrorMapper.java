/*
 * Associates exception classes from Media3, the Android framework, the JDK and the app's own
 * data-source, decoder and text packages with the ErrorCode that names them. The table is a single
 * static HashMap keyed by Class objects. It is filled once when the class initialises and holds
 * exactly one entry for each of the 34 ErrorCode constants. A lookup with exception.getClass()
 * matches only classes listed here exactly. Subclasses and superclasses are distinct keys, so a
 * class missing from the table yields null rather than a broader code.
 */
package app.errors;

import android.media.MediaCodec;

import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.ParserException;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.hls.SampleQueueMappingException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import java.io.IOException;
import java.util.HashMap;

import app.datasource.AssetDataSourceException;
import app.datasource.CleartextNotPermittedException;
import app.datasource.ContentDataSourceException;
import app.datasource.FileDataSourceException;
import app.datasource.HttpDataSourceException;
import app.datasource.InvalidContentTypeException;
import app.datasource.InvalidResponseCodeException;
import app.datasource.RawResourceDataSourceException;
import app.decoder.AudioDecoderException;
import app.text.SubtitleDecoderException;

/**
 * Abstract and without instance members, so the class exists only to hold the static map.
 */
public abstract class ExceptionErrorMapper {
    // Error code for each known exception class.
    public static final HashMap errorCodes = new HashMap<>();

    static {
        // Insertion order has no effect on a HashMap, so InvalidResponseCodeException and
        // HttpDataSourceException keep their own codes whatever their type relationship. Each put
        // uses a distinct key, so no entry overwrites an earlier one.
        errorCodes.put(InvalidResponseCodeException.class, ErrorCode.HttpInvalidResponseCodeException);
        errorCodes.put(HttpDataSourceException.class, ErrorCode.HttpDataSourceException);
        errorCodes.put(CleartextNotPermittedException.class, ErrorCode.ClearTextNotPermitted);
        errorCodes.put(InvalidContentTypeException.class, ErrorCode.InvalidContentTypeException);
        errorCodes.put(AssetDataSourceException.class, ErrorCode.AssetDataSourceException);
        errorCodes.put(ContentDataSourceException.class, ErrorCode.ContentDataSourceException);
        errorCodes.put(FileDataSourceException.class, ErrorCode.FileDataSourceException);
        errorCodes.put(RawResourceDataSourceException.class, ErrorCode.RawResourceDataSourceException);
        // MediaCodecRenderer.DecoderInitializationException and
        // MediaCodecUtil.DecoderQueryException are separate nested keys, giving the codes with
        // ordinals 8 and 9.
        errorCodes.put(MediaCodecRenderer.DecoderInitializationException.class, ErrorCode.DecoderInitializationException);
        errorCodes.put(MediaCodecUtil.DecoderQueryException.class, ErrorCode.DecoderQueryException);
        // The framework's MediaCodec.CryptoException is grouped with the DRM codes as
        // DrmCryptoException, ordinal 10, which ErrorCodeIndexMap turns into case 12.
        errorCodes.put(MediaCodec.CryptoException.class, ErrorCode.DrmCryptoException);
        errorCodes.put(DefaultDrmSessionManager.MissingSchemeDataException.class, ErrorCode.DrmMissingSchemeDataException);
        errorCodes.put(DrmSession.DrmSessionException.class, ErrorCode.DrmSessionException);
        errorCodes.put(KeysExpiredException.class, ErrorCode.DrmKeysExpiredException);
        errorCodes.put(UnsupportedDrmException.class, ErrorCode.UnsupportedDrmException);
        // AudioDecoderException comes from the app's decoder package, not Media3. Its code has
        // ordinal 15, the one that ErrorCodeIndexMap numbers out of sequence as case 11.
        errorCodes.put(AudioDecoderException.class, ErrorCode.AudioDecoderException);
        errorCodes.put(AudioProcessor.UnhandledAudioFormatException.class, ErrorCode.AudioProcessorUnhandledFormatException);
        errorCodes.put(AudioSink.ConfigurationException.class, ErrorCode.AudioSinkConfigurationException);
        errorCodes.put(AudioSink.InitializationException.class, ErrorCode.AudioSinkInitializationException);
        errorCodes.put(AudioSink.WriteException.class, ErrorCode.AudioSinkWriteException);
        errorCodes.put(DefaultAudioSink.InvalidAudioTrackTimestampException.class, ErrorCode.InvalidAudioTrackTimestampException);
        // SubtitleDecoderException is likewise the app's own text type, mapped to ordinal 21.
        errorCodes.put(SubtitleDecoderException.class, ErrorCode.SubtitleDecoderException);
        errorCodes.put(SampleQueueMappingException.class, ErrorCode.HlsSampleQueueMappingException);
        errorCodes.put(HlsPlaylistTracker.PlaylistResetException.class, ErrorCode.HlsPlaylistResetException);
        errorCodes.put(HlsPlaylistTracker.PlaylistStuckException.class, ErrorCode.HlsPlaylistStuckException);
        errorCodes.put(SsManifestParser.MissingFieldException.class, ErrorCode.SsMissingFieldException);
        errorCodes.put(DashManifestStaleException.class, ErrorCode.DashManifestStaleException);
        errorCodes.put(BehindLiveWindowException.class, ErrorCode.BehindLiveWindowException);
        errorCodes.put(UnrecognizedInputFormatException.class, ErrorCode.UnrecognizedInputFormatException);
        errorCodes.put(IllegalSeekPositionException.class, ErrorCode.IllegalSeekPositionException);
        errorCodes.put(ParserException.class, ErrorCode.ParserException);
        // The last three keys are broad library types. Because matching is by exact class,
        // IllegalArgumentException and IOException are found only when thrown as those classes
        // themselves, and ExoPlaybackException only for that exact type.
        errorCodes.put(IllegalArgumentException.class, ErrorCode.IllegalArgumentException);
        errorCodes.put(IOException.class, ErrorCode.IOException);
        errorCodes.put(ExoPlaybackException.class, ErrorCode.ExoPlaybackException);
    }
}
