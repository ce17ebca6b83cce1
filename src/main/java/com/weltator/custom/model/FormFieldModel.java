/*
 * Describes one form field as public mutable state: label, code, type and value, limits, a regex,
 * option and rule lists, and display texts. No logic runs here.
 */
package com.weltator.custom.model;

import com.weltator.sharedpreferences.AppConstants;

import java.util.ArrayList;

public final class FormFieldModel {
    /**
     * label, code, type, value, unit, format, formatted and iconUrl have no initializer and start
     * null. Every other string starts at AppConstants.emptyConstant.
     */
    public String label;
    public String code;
    public String type;
    public String value;
    public String unit;
    public String format;
    public String formatted;
    public String minValue = AppConstants.emptyConstant;
    public String maxValue = AppConstants.emptyConstant;
    public String defaultValue = AppConstants.emptyConstant;
    public String regex = AppConstants.emptyConstant;
    /**
     * Raw ArrayLists, so element types are unchecked. Both start empty, not null.
     */
    public ArrayList options = new ArrayList();
    public ArrayList rules = new ArrayList();
    public String errorMessage = AppConstants.emptyConstant;
    public String successMessage = AppConstants.emptyConstant;
    public String warningMessage = AppConstants.emptyConstant;
    public String infoMessage = AppConstants.emptyConstant;
    public String hint = AppConstants.emptyConstant;
    public String tooltip = AppConstants.emptyConstant;
    public String placeholder = AppConstants.emptyConstant;
    public String footer = AppConstants.emptyConstant;
    public String header = AppConstants.emptyConstant;
    public String prefix = AppConstants.emptyConstant;
    public String suffix = AppConstants.emptyConstant;
    public String separator = AppConstants.emptyConstant;
    public String iconUrl;
}
