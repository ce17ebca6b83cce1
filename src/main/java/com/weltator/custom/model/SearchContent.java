/*
 * Models one search result item: display text, a channel name, media paths for the general, promo
 * and music cases, player and playback type, premium and payment hints, an ad-title pair and
 * nested Promos and Episode lists. Every field has a matching getter and setter with no checks, so
 * unset values read as null.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * One search result item.
 */
public class SearchContent {

    private String id;
    private String title;
    private String image;
    /**
     * Stored as text, not a number, so sorting by it needs parsing first; null or non-numeric
     * values pass through unchanged.
     */
    private String priority;
    private String tags;
    private String description;
    private String musicPromoPath;
    private String musicEpisodePath;
    /**
     * playBackType and player_type are two separate strings; this class never derives one from the
     * other.
     */
    private String playBackType;
    /**
     * path and promopath use all-lower-case accessors (getpath, setpromopath), so callers must use
     * those exact names.
     */
    private String path;
    private String promopath;
    private String episodeTabTitle;
    private String promoTabTitle;
    private String player_type;
    /**
     * Each result carries its own channel string, null until setChannel runs.
     */
    private String channel;
    /**
     * Premium flag and payment type are plain text; no access decision is made here, callers
     * compare the values themselves.
     */
    private String isPremium;
    private String youtube_id;
    private String episode_payment_type;
    /**
     * The ad-title toggle and its text are kept as a pair of strings, as in Promos.
     */
    private String isadstitleon;
    private String ads_title;
    /**
     * The list reference is stored as given, not copied, so edits through the list that getPromos
     * returns are visible to every holder of this item.
     */
    private ArrayList<Promos> promos;
    /**
     * Same shared-reference rule as promos; null until setEpisode runs.
     */
    private ArrayList<Episode> episode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMusicPromoPath() {
        return musicPromoPath;
    }

    public void setMusicPromoPath(String musicPromoPath) {
        this.musicPromoPath = musicPromoPath;
    }

    public String getMusicEpisodePath() {
        return musicEpisodePath;
    }

    public void setMusicEpisodePath(String musicEpisodePath) {
        this.musicEpisodePath = musicEpisodePath;
    }

    public String getPlayBackType() {
        return playBackType;
    }

    public void setPlayBackType(String playBackType) {
        this.playBackType = playBackType;
    }

    public String getpath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public String getpromopath() {
        return promopath;
    }

    public void setpromopath(String promopath) {
        this.promopath = promopath;
    }

    public String getEpisodeTabTitle() {
        return episodeTabTitle;
    }

    public void setEpisodeTabTitle(String episodeTabTitle) {
        this.episodeTabTitle = episodeTabTitle;
    }

    public String getPromoTabTitle() {
        return promoTabTitle;
    }

    public void setPromoTabTitle(String promoTabTitle) {
        this.promoTabTitle = promoTabTitle;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public String getyoutube_id() {
        return youtube_id;
    }

    public void setyoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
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

    public ArrayList<Promos> getPromos() {
        return promos;
    }

    public void setPromos(ArrayList<Promos> promos) {
        this.promos = promos;
    }

    public ArrayList<Episode> getEpisode() {
        return episode;
    }

    public void setEpisode(ArrayList<Episode> episode) {
        this.episode = episode;
    }
}
