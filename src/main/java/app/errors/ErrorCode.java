/*
 * Enumerates 34 failure categories, one for each exception kind that ExceptionErrorMapper
 * recognises, in a fixed order that ErrorCodeIndexMap depends on.
 */
package app.errors;

public enum ErrorCode {
    /**
     * ErrorCodeIndexMap writes to array slots by literal ordinal, so inserting, removing or
     * reordering constants here shifts which code each slot means; any change here needs matching
     * edits in both mapping classes.
     */
    HttpDataSourceException,
    HttpInvalidResponseCodeException,
    ClearTextNotPermitted,
    InvalidContentTypeException,
    AssetDataSourceException,
    ContentDataSourceException,
    FileDataSourceException,
    RawResourceDataSourceException,
    DecoderInitializationException,
    DecoderQueryException,
    DrmCryptoException,
    DrmMissingSchemeDataException,
    DrmSessionException,
    DrmKeysExpiredException,
    UnsupportedDrmException,
    AudioDecoderException,
    AudioProcessorUnhandledFormatException,
    AudioSinkConfigurationException,
    AudioSinkInitializationException,
    AudioSinkWriteException,
    InvalidAudioTrackTimestampException,
    SubtitleDecoderException,
    HlsSampleQueueMappingException,
    HlsPlaylistResetException,
    HlsPlaylistStuckException,
    SsMissingFieldException,
    DashManifestStaleException,
    BehindLiveWindowException,
    UnrecognizedInputFormatException,
    IllegalSeekPositionException,
    ParserException,
    IllegalArgumentException,
    IOException,
    ExoPlaybackException
}
