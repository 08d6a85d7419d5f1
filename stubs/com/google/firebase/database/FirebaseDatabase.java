package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Stand-in for firebase-database's FirebaseDatabase, which no registry serves: one in-memory tree
 * for the whole process, with no network and no persistence. Each write replaces the maps along
 * its path, so a snapshot keeps the value it was taken with. Listeners are called on the main
 * looper, as Firebase calls them on the main thread.
 */
public class FirebaseDatabase {
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;

    /** null, or a String, Long, Double, Boolean, or a non-empty map of children in key order. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private long pushCount;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * For tests only: the next {@link #getInstance()} starts an empty tree with no listeners.
     * References taken before keep the old tree.
     */
    public static synchronized void resetForTests() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /**
     * The value at a path ("a/b") as it is now. For the stand-in server, which serves the chat
     * functions from this tree in the same process; it holds this instance's lock to read and then
     * write with no other write between.
     */
    public synchronized DataSnapshot snapshot(String path) {
        String[] segments = Values.segments(path);
        return new DataSnapshot(segments.length == 0 ? null : segments[segments.length - 1], read(segments));
    }

    synchronized Object read(String[] path) {
        return nodeAt(root, path);
    }

    synchronized void write(String[] path, Object node) {
        root = put(root, path, 0, node);
        for (Registration registration : registrations) {
            if (registration.single)
                continue;
            Object value = nodeAt(root, registration.path);
            if (!Objects.equals(value, registration.last)) {
                registration.last = value;
                post(registration, value);
            }
        }
    }

    synchronized void listen(String[] path, ValueEventListener listener, boolean single) {
        Registration registration = new Registration(path, listener, single);
        registration.last = nodeAt(root, path);
        registrations.add(registration);
        post(registration, registration.last);
    }

    synchronized void stopListening(String[] path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && Arrays.equals(registration.path, path)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    /** A key that no other push of this process has, and that sorts after every earlier one. */
    synchronized String nextPushKey() {
        lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
        return encode(lastPushTime, 8) + encode(pushCount++, 12);
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value & 63));
            value >>>= 6;
        }
        return new String(chars);
    }

    private void post(Registration registration, Object value) {
        String key = registration.path.length == 0 ? null : registration.path[registration.path.length - 1];
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!registration.active)
                    return;
                if (registration.single) {
                    registration.active = false;
                    registrations.remove(registration);
                }
            }
            registration.listener.onDataChange(new DataSnapshot(key, value));
        });
    }

    static Object nodeAt(Object node, String[] path) {
        for (String segment : path) {
            if (!(node instanceof Map))
                return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    private static Object put(Object node, String[] path, int index, Object value) {
        if (index == path.length)
            return value;
        SortedMap<String, Object> children = new TreeMap<>(Values.KEY_ORDER);
        if (node instanceof Map)
            children.putAll(Values.children(node));
        Object child = put(children.get(path[index]), path, index + 1, value);
        if (child == null)
            children.remove(path[index]);
        else
            children.put(path[index], child);
        return children.isEmpty() ? null : children;
    }

    private static final class Registration {
        final String[] path;
        final ValueEventListener listener;
        final boolean single;
        Object last;
        boolean active = true;

        Registration(String[] path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }
}
