/*
 * Captures LocalPaymentStatusModel as a Gson Type for getPaymentStatus's fromJson call.
 */
package com.weltator.sharedpreferences;

import com.google.gson.reflect.TypeToken;
import com.weltator.custom.model.LocalPaymentStatusModel;

class PaymentStatusTypeToken extends TypeToken<LocalPaymentStatusModel> {

}
