/*
 * Holds five personal-detail strings, each starting at AppConstants.emptyConstant, so a fresh
 * instance has no null fields.
 */
package com.weltator.custom.model;

import com.weltator.sharedpreferences.AppConstants;

public final class PersonModel {
    public String firstName = AppConstants.emptyConstant;
    public String lastName = AppConstants.emptyConstant;
    public String dateOfBirth = AppConstants.emptyConstant;
    public String gender = AppConstants.emptyConstant;
    public String nationality = AppConstants.emptyConstant;
}
