package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Stand-in for firebase-database's Query, which no registry serves: listens to one location of
 * the in-memory {@link FirebaseDatabase}.
 */
public class Query {
    final FirebaseDatabase database;
    final String[] path;

    Query(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** Calls the listener with the current value, then again each time the value changes. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    /** Calls the listener once, with the current value. */
    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.stopListening(path, listener);
    }
}
