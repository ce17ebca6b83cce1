/*
 * Holds six address strings as public mutable fields, each starting at AppConstants.emptyConstant,
 * so none is null until code assigns one.
 */
package com.weltator.custom.model;

import com.weltator.sharedpreferences.AppConstants;

public final class AddressModel {
    public String streetLine = AppConstants.emptyConstant;
    public String postalCode = AppConstants.emptyConstant;
    public String regionName = AppConstants.emptyConstant;
    public String houseNumber = AppConstants.emptyConstant;
    public String apartment = AppConstants.emptyConstant;
    public String cityName = AppConstants.emptyConstant;
}
