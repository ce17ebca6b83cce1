/*
 * Models one content item of a channel feed segment: identity, display text, media paths for
 * episodes, promos and music, player and payment hints, and nested lists of Promos and Episode
 * items. Every field is a plain string or list, set and read through matching accessors with no
 * validation, so anything not set stays null. The artist has a setter but no getter.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * One content item of a channel feed segment.
 */
public class PunjabiContent {

    private String id;
    private String title;
    private String image;
    /**
     * Stored as text, not a number, so any sorting by it must parse it first; a null or
     * non-numeric value is passed through untouched.
     */
    private String priority;
    private String tags;
    private String description;
    private String article_id;
    /**
     * Music items carry their own promo and episode paths next to the general path and promo_path
     * below; this class keeps all four separate and never falls back from one to another.
     */
    private String musicPromoPath;
    private String musicEpisodePath;
    private String genre;
    private String path;
    private String promo_path;
    private String episodeTabTitle;
    private String promoTabTitle;
    private String type;
    private String player_type;
    private String youtube_id;
    /**
     * Premium flag and payment type are free text; this class decides no access and only carries
     * the values for callers to compare.
     */
    private String isPremium;
    private String episode_payment_type;
    /**
     * The list reference is stored as given, not copied, so changes made through the list that
     * getPromos returns are seen by every holder of this item.
     */
    private ArrayList<Promos> promos;
    /**
     * Same as promos: one shared list reference, null until setEpisode runs.
     */
    private ArrayList<Episode> episode;
    private String artist;
    /**
     * The ad-title toggle and its text travel as a pair of strings, matching the same pair in
     * Promos.
     */
    private String isadstitleon;
    private String ads_title;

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

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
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

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPromo_path() {
        return promo_path;
    }

    public void setPromo_path(String promo_path) {
        this.promo_path = promo_path;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    /**
     * These accessors put the lower-case field name straight after get and set, unlike the others
     * here, so callers must use these exact names.
     */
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

    public void setArtist(String artist) {
        this.artist = artist;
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
