/*
 * Wraps one string so it can travel in a Parcel. writeToParcel writes the text and the Parcel
 * constructor reads it back, so the two must stay in step. CREATOR comes from a MultiParcelCreator
 * built with 2.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelableModel;
import app.parcel.MultiParcelCreator;

public final class StringParcelable implements ParcelableModel {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new MultiParcelCreator(2);
    public final String text;


    public StringParcelable(String str) {
        this.text = str;
    }

    public StringParcelable(Parcel parcel) {
        this.text = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
    }
}
