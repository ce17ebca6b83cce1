/*
 * Saved state of a coordinator layout that keeps one Parcelable per child in a SparseArray with
 * int keys. writeToParcel writes the superclass state, then the count, the keys and the values in
 * that order. The Parcel constructor reads them back in the same order.
 */
package widget.coordinator;

import app.ui.components.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SavedState extends app.state.SavedState {
    public SparseArray childStates;
    public static final Parcelable.Creator<SavedState> CREATOR = new CreatorFactory(14);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        SparseArray states = this.childStates;
        // A null childStates is written as size 0, so restoring it gives an empty array, not null.
        int size = states != null ? states.size() : 0;
        out.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] childStates = new Parcelable[size];

        for(int i = 0; i < size; ++i) {
            keys[i] = this.childStates.keyAt(i);
            childStates[i] = (Parcelable)this.childStates.valueAt(i);
        }

        out.writeIntArray(keys);
        out.writeParcelableArray(childStates, flags);
    }

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        // The keys array is sized from the stored count, which must match the length readIntArray
        // finds in the parcel.
        int[] keys = new int[size];
        in.readIntArray(keys);
        Parcelable[] childStates = in.readParcelableArray(loader);
        this.childStates = new SparseArray(size);

        for(int i = 0; i < size; ++i) {
            this.childStates.append(keys[i], childStates[i]);
        }

    }

    /**
     * childStates stays null here until the caller fills it before saving.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }
}
