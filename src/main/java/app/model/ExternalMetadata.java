/*
 * Immutable record of an id with start and end times in seconds or other units the caller chooses,
 * parcelled as one JSON string and read back through the shared ParcelCreator.
 */
package app.model;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExternalMetadata implements Parcelable {
    public static final Creator<ExternalMetadata> CREATOR = new ParcelCreator(16);
    public final int id;
    public final double startTime;
    public final double endTime;

    public ExternalMetadata(int id, double startTime, double endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException, which org.json raises for a NaN or infinite double, is only printed, so
        // the parcel still gets whatever keys were added before it.
        try {
            jsonObject.putOpt("startTime", this.startTime);
            jsonObject.putOpt("id", this.id);
            jsonObject.putOpt("endTime", this.endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dest.writeString(jsonObject.toString());
    }
}
