/*
 * Holds the builder's payload as a String, so that payload must be a String or null, or the cast
 * throws. Writing to a parcel stores one serialized string built from the whole object.
 */
package app.serialization;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.PayloadCreator;

import payment.PaymentPageHelper;

public final class StringPayload extends PlayerController implements Parcelable {

    public static final Parcelable.Creator<StringPayload> CREATOR = new  PayloadCreator(3);
    public final String text;

    public StringPayload(ConfigBuilder settings) {
        super(settings);
        text = (String) settings.payload;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(PaymentPageHelper.getInstance().serialize(this).toString());
    }
}
