/*
 * Holds a video's id, page details, thumbnail, tag and comment lists, counts and descriptive text
 * as public mutable fields. It is Serializable, so an instance can be passed in a Bundle.
 */
package com.weltator.custom.model;

import com.weltator.sharedpreferences.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoModel implements Serializable {
    public String videoId = AppConstants.emptyConstant;
    /**
     * pageTitle, pageUrl and pageSlug start null. Every other string starts at
     * AppConstants.emptyConstant.
     */
    public String pageTitle;
    public String channelName = AppConstants.emptyConstant;
    public String pageUrl;
    public String pageSlug;
    public String thumbnailUrl = AppConstants.emptyConstant;
    /**
     * Raw ArrayLists that start empty. Java serialization of the model succeeds only if every
     * element added is itself Serializable.
     */
    public ArrayList tagList = new ArrayList();
    public ArrayList commentList = new ArrayList();
    /**
     * Counts and duration are kept as text and never parsed here.
     */
    public String likeCount = AppConstants.emptyConstant;
    public String viewCount = AppConstants.emptyConstant;
    public String durationText = AppConstants.emptyConstant;
    public String uploadDate = AppConstants.emptyConstant;
    public String ratingValue = AppConstants.emptyConstant;
    public String categoryName = AppConstants.emptyConstant;
    public String descriptionText = AppConstants.emptyConstant;
    public String authorName = AppConstants.emptyConstant;
    public String licenseName = AppConstants.emptyConstant;
    public String languageCode = AppConstants.emptyConstant;
    public String captionUrl = AppConstants.emptyConstant;
}
