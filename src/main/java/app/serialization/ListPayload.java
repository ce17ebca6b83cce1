/*
 * Wraps a List taken from a builder's payload as a Parcelable. writeToParcel stores the whole
 * object as one serialized string, and CREATOR, built with argument 2, serves the Parcelable
 * reading side.
 */
package app.serialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.PayloadCreator;

import payment.PaymentPageHelper;

public final class ListPayload extends PlayerController implements Parcelable {

    public static final Parcelable.Creator<ListPayload> CREATOR = new PayloadCreator(2);
    public final List items;

    public ListPayload(ConfigBuilder settings) {
        super(settings);
        items = (List) settings.payload;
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
