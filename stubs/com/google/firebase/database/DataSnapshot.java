package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for firebase-database's DataSnapshot, which no registry serves: the value of one
 * location of the in-memory {@link FirebaseDatabase} at the time it was read.
 */
public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    /** A String, Long, Double, Boolean, Map or List (a map whose keys are mostly 0..n-1); null if absent. */
    @Nullable
    public Object getValue() {
        return Values.toPlain(node);
    }

    /** The value as the given type; a bean is made with its no-argument constructor and filled by setters or fields. */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Values.convert(node, valueType);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        String[] segments = Values.segments(path);
        return segments.length == 0 ? this : new DataSnapshot(segments[segments.length - 1], FirebaseDatabase.nodeAt(node, segments));
    }

    /** The children in key order. */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : Values.children(node).entrySet())
            children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
        return children;
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    public long getChildrenCount() {
        return Values.children(node).size();
    }
}
