package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Stand-in for firebase-database's ValueEventListener, which no registry serves: receives the
 * value at a location of the in-memory {@link FirebaseDatabase}.
 */
public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
