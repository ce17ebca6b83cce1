/*
 * Holds one episode of a show: its ids, paths, season and number, timing, playback and player
 * settings, and the premium and ad-title flags, all as Strings behind plain getters and setters.
 * Every field is a String, so default serialization covers the whole object; with no
 * serialVersionUID declared, the runtime derives one from the class's shape.
 */
package com.weltator.custom.model;

import java.io.Serializable;

/**
 * One episode of a show; Serializable so a list of them travels in an Intent.
 */
public class Episode implements Serializable {

    private String id;
    private String path;
    /**
     * season and episode_number are text, so sorting them as Strings puts "10" before "2"; they
     * compare as numbers only after parsing.
     */
    private String season;
    /**
     * Duration is stored as given, with no unit or format fixed here.
     */
    private String duration;
    private String description;
    private String episode_number;
    private String image;
    private String title;
    /**
     * playback and playbacktype are two separate fields, and nothing here keeps them consistent
     * with each other or with player_type.
     */
    private String playback;
    private String playbacktype;
    private String player_type;
    /**
     * date_episode is kept as a raw string; this class neither parses nor validates it.
     */
    private String date_episode;
    private String youtube_id;
    /**
     * isPremium and episode_payment_type share the names of Content_'s fields but are held per
     * episode, so an episode's values need not match those of the item that lists it.
     */
    private String isPremium;
    private String episode_payment_type;
    private String isadstitleon;
    private String ads_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(String episode_number) {
        this.episode_number = episode_number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayback() {
        return playback;
    }

    public void setPlayback(String playback) {
        this.playback = playback;
    }

    public String getPlaybacktype() {
        return playbacktype;
    }

    public void setPlaybacktype(String playbacktype) {
        this.playbacktype = playbacktype;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    public String getDate_episode() {
        return date_episode;
    }

    public void setDate_episode(String date_episode) {
        this.date_episode = date_episode;
    }

    public String getyoutube_id() {
        return youtube_id;
    }

    public void setyoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public String getEpisode_payment_type() {
        return episode_payment_type;
    }

    public void setEpisode_payment_type(String episode_payment_type) {
        this.episode_payment_type = episode_payment_type;
    }

    public String getIsadstitleon() {
        return isadstitleon;
    }

    public void setIsadstitleon(String isadstitleon) {
        this.isadstitleon = isadstitleon;
    }

    public String getAds_title() {
        return ads_title;
    }

    public void setAds_title(String ads_title) {
        this.ads_title = ads_title;
    }
}
