package com.weltator.custom.model;

import com.weltator.sharedpreferences.AppConstants;

/**
 * Holds title, subtitle, image URL, link and description strings, each starting at
 * AppConstants.emptyConstant rather than null.
 */
public final class LinkCardModel {
    public String title = AppConstants.emptyConstant;
    public String subtitle = AppConstants.emptyConstant;
    public String imageUrl = AppConstants.emptyConstant;
    public String link = AppConstants.emptyConstant;
    public String description = AppConstants.emptyConstant;
}
