/*
 * Saved view state that carries a map from String keys to Bundles alongside the parent state kept
 * by AbsSavedState. writeToParcel writes the parent state, then the entry count, the keys as a
 * string array and the Bundles as a typed array. The private parcel constructor reads them back in
 * that same order and rebuilds the map, and CREATOR sends both createFromParcel forms to it.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable source) {
        super(source);
        states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Reads must mirror writeToParcel exactly: count first, then keys, then Bundles; two
        // entries give count 2 and two arrays of length 2 paired by index.
        int count = source.readInt();
        String[] keys = new String[count];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[count];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int count = states.size();
        out.writeInt(count);
        String[] keys = new String[count];
        Bundle[] states = new Bundle[count];
        for (int i = 0; i < count; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public static final Creator<ExtendableSavedState> CREATOR = new ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            // With no loader given, null is passed on to the AbsSavedState constructor.
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
