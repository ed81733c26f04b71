/*
 * Writes a parent state and a set of string-keyed Bundles into one Parcel. The superclass writes
 * its part first, then this class appends the entry count, all keys, then all bundles. Anything
 * that reads this data back must consume the parts in that same order.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that carries additional named bundles alongside the superclass state.
 */
public class ExtendableSavedState extends AbsSavedState {
    /**
     * Keys and values are read by index with keyAt and valueAt, so the key and bundle at position
     * i always belong together.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        // The map starts empty, so a state that nobody adds to writes a count of 0, an empty key
        // array and an empty bundle array.
        this.states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        in.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public String toString() {
        // Adds the identity hash in hex so two instances with equal contents still print
        // differently.
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part has to come first, because a reader consumes the Parcel strictly in
        // the order it was written.
        super.writeToParcel(dest, flags);

        // For two entries ("a", b1) and ("b", b2), the loop builds keys = ["a","b"] and bundles =
        // [b1,b2]. The Parcel then holds 2, the key array and the bundle array.
        int N = states.size();
        dest.writeInt(N);
        String[] keys = new String[N];
        Bundle[] bundles = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = states.keyAt(i);
            bundles[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(bundles, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

}
