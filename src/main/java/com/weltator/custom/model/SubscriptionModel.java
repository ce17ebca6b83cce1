/*
 * Holds subscription, plan, billing, trial and user details as public strings. It is Serializable,
 * so an instance can go into a Bundle or Intent extra.
 */
package com.weltator.custom.model;

import com.weltator.sharedpreferences.AppConstants;

import java.io.Serializable;

public final class SubscriptionModel implements Serializable {
    /**
     * The fifteen fields from subscriptionId through discountCode start null. Dates, amounts and
     * day counts are plain strings that nothing here parses.
     */
    public String subscriptionId;
    public String productId;
    public String planName;
    public String startDate;
    public String endDate;
    public String subscriptionStatus;
    public String planPeriod;

    public String productName;
    public String renewalStatus;
    public String billingAmount;
    public String nextBillingDate;
    public String cancelReason;
    public String cancelDate;
    public String trialDays;
    public String trialEndDate;
    public String discountCode;

    /**
     * The eight user fields start at AppConstants.emptyConstant instead of null.
     */
    public String userId = AppConstants.emptyConstant;
    public String userName = AppConstants.emptyConstant;
    public String userEmail = AppConstants.emptyConstant;
    public String userPhone = AppConstants.emptyConstant;
    public String userAddress = AppConstants.emptyConstant;
    public String userCity = AppConstants.emptyConstant;
    public String userState = AppConstants.emptyConstant;
    public String userCountry = AppConstants.emptyConstant;
}
