/*
 * Records the outcome of one payment or purchase as a data object that Gson reads from and writes
 * to JSON. Each field has a @SerializedName equal to its JSON key, a chaining setter and a plain
 * getter. The one boolean starts false and every String starts at AppConstants.emptyConstant. So a
 * fresh instance, or one Gson builds through the default constructor from JSON that lacks some
 * keys, holds those defaults rather than nulls. Nothing validates or converts values: amounts,
 * dates and codes stay text.
 */
package com.weltator.custom.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.weltator.sharedpreferences.AppConstants;

import java.io.Serializable;

@Keep
public class LocalPaymentStatusModel implements Serializable {

    /**
     * Primitive, so never null. It reads false until setPaymentstatus(true) is called or JSON
     * supplies true.
     */
    @SerializedName("paymentstatus")
    boolean paymentstatus;

    /**
     * Fields are package-private: classes in this package can assign them directly, bypassing the
     * setters, while code elsewhere must use the accessors.
     */
    @SerializedName("requestFrom")
    String requestFrom = AppConstants.emptyConstant;

    @SerializedName("orderId")
    String orderId = AppConstants.emptyConstant;

    @SerializedName("purchaseTime")
    String purchaseTime = AppConstants.emptyConstant;

    @SerializedName("purchaseToken")
    String purchaseToken = AppConstants.emptyConstant;

    @SerializedName("purchaseState")
    String purchaseState = AppConstants.emptyConstant;

    @SerializedName("productId")
    String productId = AppConstants.emptyConstant;

    @SerializedName("amount_type")
    String amount_type = AppConstants.emptyConstant;

    @SerializedName("autoRenewing")
    String autoRenewing = AppConstants.emptyConstant;

    @SerializedName("payment_gateway")
    String payment_gateway = AppConstants.emptyConstant;

    @SerializedName("txnid")
    String txnid = AppConstants.emptyConstant;

    @SerializedName("subs_id")
    String subs_id = AppConstants.emptyConstant;

    @SerializedName("status")
    String status = AppConstants.emptyConstant;

    @SerializedName("loadReceipt")
    String loadReceipt = AppConstants.emptyConstant;

    @SerializedName("bank_name")
    String bank_name = AppConstants.emptyConstant;

    @SerializedName("mid")
    String mid = AppConstants.emptyConstant;

    @SerializedName("respcode")
    String respcode = AppConstants.emptyConstant;

    @SerializedName("paymentmode")
    String paymentmode = AppConstants.emptyConstant;

    @SerializedName("banktxnid")
    String banktxnid = AppConstants.emptyConstant;

    @SerializedName("gatewayname")
    String gatewayname = AppConstants.emptyConstant;

    @SerializedName("respmsg")
    String respmsg = AppConstants.emptyConstant;

    @SerializedName("checksum")
    String checksum = AppConstants.emptyConstant;

    /**
     * Kept as text: a JSON value "100.50" is stored as the string "100.50", with no parsing or
     * rounding here.
     */
    @SerializedName("txn_amount")
    String txn_amount = AppConstants.emptyConstant;

    @SerializedName("txn_date")
    String txn_date = AppConstants.emptyConstant;

    /**
     * Gson matches keys exactly, so only a key spelled responce_code fills this field. Any other
     * spelling leaves the default.
     */
    @SerializedName("responce_code")
    String responce_code = AppConstants.emptyConstant;

    @SerializedName("currency")
    String currency = AppConstants.emptyConstant;

    /**
     * The same exact-match rule applies: only the key expiartdate fills this field.
     */
    @SerializedName("expiartdate")
    String expiartdate = AppConstants.emptyConstant;

    @SerializedName("si_ref_no")
    String si_ref_no = AppConstants.emptyConstant;

    @SerializedName("si_created")
    String si_created = AppConstants.emptyConstant;

    @SerializedName("si_status")
    String si_status = AppConstants.emptyConstant;

    @SerializedName("si_mar_ref_no")
    String si_mar_ref_no = AppConstants.emptyConstant;

    /**
     * JSON keys not listed in this class are ignored on reading. On writing, Gson emits every
     * field, leaving out null values by default.
     */
    @SerializedName("ccavenue_status")
    String ccavenue_status = AppConstants.emptyConstant;


    /**
     * Each setter assigns its argument without checks and returns this, so calls chain: new
     * LocalPaymentStatusModel().setOrderId(id).setStatus(s) gives one object with both set.
     * Passing null replaces the default with null.
     */
    public LocalPaymentStatusModel setAmount_type(String amount_type) {
        this.amount_type = amount_type;
        return this;
    }

    public LocalPaymentStatusModel setAutoRenewing(String autoRenewing) {
        this.autoRenewing = autoRenewing;
        return this;
    }

    public LocalPaymentStatusModel setBank_name(String bank_name) {
        this.bank_name = bank_name;
        return this;
    }

    public LocalPaymentStatusModel setBanktxnid(String banktxnid) {
        this.banktxnid = banktxnid;
        return this;
    }

    public LocalPaymentStatusModel setCcavenue_status(String ccavenue_status) {
        this.ccavenue_status = ccavenue_status;
        return this;
    }

    public LocalPaymentStatusModel setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public LocalPaymentStatusModel setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public LocalPaymentStatusModel setExpiartdate(String expiartdate) {
        this.expiartdate = expiartdate;
        return this;
    }

    public LocalPaymentStatusModel setGatewayname(String gatewayname) {
        this.gatewayname = gatewayname;
        return this;
    }

    public LocalPaymentStatusModel setLoadReceipt(String loadReceipt) {
        this.loadReceipt = loadReceipt;
        return this;
    }

    public LocalPaymentStatusModel setMid(String mid) {
        this.mid = mid;
        return this;
    }

    /**
     * Identifiers are stored exactly as given, with no uniqueness or format rule applied here.
     */
    public LocalPaymentStatusModel setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public LocalPaymentStatusModel setPayment_gateway(String payment_gateway) {
        this.payment_gateway = payment_gateway;
        return this;
    }

    public LocalPaymentStatusModel setPaymentmode(String paymentmode) {
        this.paymentmode = paymentmode;
        return this;
    }

    /**
     * The only setter taking a primitive, so unlike the String setters it cannot store null.
     */
    public LocalPaymentStatusModel setPaymentstatus(boolean paymentstatus) {
        this.paymentstatus = paymentstatus;
        return this;
    }

    public LocalPaymentStatusModel setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public LocalPaymentStatusModel setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
        return this;
    }

    public LocalPaymentStatusModel setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
        return this;
    }

    public LocalPaymentStatusModel setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    public LocalPaymentStatusModel setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
        return this;
    }

    public LocalPaymentStatusModel setRespcode(String respcode) {
        this.respcode = respcode;
        return this;
    }

    public LocalPaymentStatusModel setRespmsg(String respmsg) {
        this.respmsg = respmsg;
        return this;
    }

    public LocalPaymentStatusModel setResponce_code(String responce_code) {
        this.responce_code = responce_code;
        return this;
    }

    public LocalPaymentStatusModel setSi_created(String si_created) {
        this.si_created = si_created;
        return this;
    }

    public LocalPaymentStatusModel setSi_mar_ref_no(String si_mar_ref_no) {
        this.si_mar_ref_no = si_mar_ref_no;
        return this;
    }

    public LocalPaymentStatusModel setSi_ref_no(String si_ref_no) {
        this.si_ref_no = si_ref_no;
        return this;
    }

    public LocalPaymentStatusModel setSi_status(String si_status) {
        this.si_status = si_status;
        return this;
    }

    public LocalPaymentStatusModel setStatus(String status) {
        this.status = status;
        return this;
    }

    public LocalPaymentStatusModel setSubs_id(String subs_id) {
        this.subs_id = subs_id;
        return this;
    }

    /**
     * No numeric check: setTxn_amount("abc") is stored as is.
     */
    public LocalPaymentStatusModel setTxn_amount(String txn_amount) {
        this.txn_amount = txn_amount;
        return this;
    }

    public LocalPaymentStatusModel setTxn_date(String txn_date) {
        this.txn_date = txn_date;
        return this;
    }

    public LocalPaymentStatusModel setTxnid(String txnid) {
        this.txnid = txnid;
        return this;
    }


    /**
     * The boolean getter uses the is prefix. Every other getter uses get.
     */
    public boolean isPaymentstatus() {
        return paymentstatus;
    }

    /**
     * Each getter returns the field as stored: the default if never set, the deserialized value,
     * or null if a setter was given null. In that last case, calling a method on the result throws
     * NullPointerException.
     */
    public String getRequestFrom() {
        return requestFrom;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPurchaseState() {
        return purchaseState;
    }

    public String getProductId() {
        return productId;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public String getAutoRenewing() {
        return autoRenewing;
    }

    public String getPayment_gateway() {
        return payment_gateway;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getSubs_id() {
        return subs_id;
    }

    public String getStatus() {
        return status;
    }

    public String getLoadReceipt() {
        return loadReceipt;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getMid() {
        return mid;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getPaymentmode() {
        return paymentmode;
    }

    public String getBanktxnid() {
        return banktxnid;
    }

    public String getGatewayname() {
        return gatewayname;
    }

    public String getRespmsg() {
        return respmsg;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    /**
     * Returns the date text unparsed, in whatever format the setter or JSON supplied.
     */
    public String getTxn_date() {
        return txn_date;
    }

    public String getResponce_code() {
        return responce_code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExpiartdate() {
        return expiartdate;
    }

    public String getSi_ref_no() {
        return si_ref_no;
    }

    public String getSi_created() {
        return si_created;
    }

    public String getSi_status() {
        return si_status;
    }

    public String getSi_mar_ref_no() {
        return si_mar_ref_no;
    }

    /**
     * Gson reads and writes the fields directly and skips these accessors, so logic added to a
     * getter or setter does not run during JSON conversion.
     */
    public String getCcavenue_status() {
        return ccavenue_status;
    }
}
