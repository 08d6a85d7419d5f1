package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for firebase-database's ServerValue, which no registry serves: a placeholder that
 * {@link DatabaseReference#setValue(Object)} replaces with the time of the write, in
 * milliseconds.
 */
public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
