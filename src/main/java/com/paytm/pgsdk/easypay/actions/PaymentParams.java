/*
 * Holds one raw map of payment values with no behaviour around it.
 */
package com.paytm.pgsdk.easypay.actions;

import java.util.Map;

public final class PaymentParams {
    public Map values;
}
