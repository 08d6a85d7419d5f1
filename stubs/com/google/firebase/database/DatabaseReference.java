package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Stand-in for firebase-database's DatabaseReference, which no registry serves: a location in the
 * in-memory {@link FirebaseDatabase}, read and written in place.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    /** The location at a relative path below this one; "a/b" goes two levels down. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        String[] added = Values.segments(pathString);
        String[] segments = Arrays.copyOf(path, path.length + added.length);
        System.arraycopy(added, 0, segments, path.length, added.length);
        return new DatabaseReference(database, segments);
    }

    /** A new child whose key sorts after the keys of all earlier pushes. */
    @NonNull
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /**
     * Stores the value here, replacing what was here: a Map, List, String, Number, Boolean or a
     * bean (its public getters and fields). null removes the location.
     */
    public void setValue(@Nullable Object value) {
        database.write(path, Values.toNode(value, System.currentTimeMillis()));
    }

    /** The last part of the path; null at the root. */
    @Nullable
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }
}
