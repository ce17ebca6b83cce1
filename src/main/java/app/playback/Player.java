/*
 * Contract for a controllable media player. init and load prepare it, setSource gives it a URL
 * with a start time and an autoplay flag, and the transport and track methods drive playback. The
 * JS-suffixed getters and getWebTickData report its state as floats and strings.
 */
package app.playback;

public interface Player {
    com.longtailvideo.jwplayer.player.i_2 getMediaItem();
    void destroy();

    void init(String name, String data, int id);

    void load();
    boolean supports(String mediaOrMimeType);
    void setProviderId(String providerId);
    String getProviderId();

    void setSource(String url, String drmProtected, String drmScheme, float start, boolean autoplay, float interval);
    String getWebTickData();
    String getAudioTracks();
    String getQualityLevels();
    int getTickInterval();
    float getPositionJS();
    float getDurationJS();
    float getCurrentPositionJS();
    int getCurrentAudioTrack();
    int getBufferPercentage();
    void seek(float position);
    void play();
    void pause();
    void stop();
    boolean isAudioFile();
    void volume(float volume);
    void mute(boolean toggle);
    void setCurrentAudioTrack(int index);
    void setPlaybackRate(float rate);
    void setCurrentQuality(int index);
    void setSubtitlesTrack(int index);
}
