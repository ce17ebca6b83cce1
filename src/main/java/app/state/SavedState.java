/*
 * Base parcelable state that wraps a parent state and uses the shared EMPTY instance to mark an
 * absent parent.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.components.CreatorFactory;

public abstract class SavedState implements Parcelable {
    public static final EmptySavedState EMPTY = new EmptySavedState();
    public static final Parcelable.Creator<SavedState> CREATOR = new CreatorFactory(3);
    public final Parcelable superState;

    public SavedState() {
        this.superState = null;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public SavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY is stored as null, so such a state writes a null parcelable and reads back with
        // EMPTY as its parent.
        this.superState = parcelable == EMPTY ? null : parcelable;
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // A null read becomes EMPTY, so superState is never null after unparcelling.
        this.superState = readParcelable == null ? EMPTY : readParcelable;
    }
}
