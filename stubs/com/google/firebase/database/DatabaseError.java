package com.google.firebase.database;

/**
 * Stand-in for firebase-database's DatabaseError, which no registry serves. The in-memory
 * {@link FirebaseDatabase} has no server that could refuse a read, so it cancels no listener.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
