/*
 * Gathers an order's payment, customer, card, refund, merchant and session details as public
 * mutable fields, with no logic.
 */
package com.weltator.custom.model;

import com.weltator.sharedpreferences.AppConstants;

import java.util.ArrayList;

public final class OrderModel {
    public String orderId = AppConstants.emptyConstant;
    public String amount = AppConstants.emptyConstant;
    public String currencyCode = AppConstants.emptyConstant;
    public String transactionDate = AppConstants.emptyConstant;
    public String transactionStatus = AppConstants.emptyConstant;
    public String responseMessage = AppConstants.emptyConstant;

    /**
     * customerName, customerEmail and customerPhone have no initializer and start null, as do
     * merchantId and deviceId. Every other string starts at AppConstants.emptyConstant.
     */
    public String customerName;
    public String customerEmail;
    public String customerPhone;

    /**
     * Raw ArrayLists that start empty rather than null. Their element types are not checked at
     * compile time.
     */
    public ArrayList itemList = new ArrayList();
    public ArrayList historyList = new ArrayList();

    public String bankName = AppConstants.emptyConstant;
    public String paymentMode = AppConstants.emptyConstant;
    public String cardNumber = AppConstants.emptyConstant;
    public String cardType = AppConstants.emptyConstant;
    public String expiryDate = AppConstants.emptyConstant;
    public String authCode = AppConstants.emptyConstant;

    public String refundId = AppConstants.emptyConstant;
    public String refundStatus = AppConstants.emptyConstant;

    public String merchantId;
    public String callbackUrl = AppConstants.emptyConstant;
    public String returnUrl = AppConstants.emptyConstant;
    public String signature = AppConstants.emptyConstant;

    public String deviceId;
    public String sessionId = AppConstants.emptyConstant;
    public String locale = AppConstants.emptyConstant;

    public String gatewayResponse = AppConstants.emptyConstant;
}
