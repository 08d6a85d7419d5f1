package com.google.firebase.perf.network;

import java.io.IOException;
import java.net.URL;

/**
 * Stand-in for Firebase Performance Monitoring's URL connection wrapper (firebase-perf needs
 * libraries no registry here serves): the calls go straight to the connection, and nothing is
 * measured or sent.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /**
     * The content of the URL. As on Android, where no content handler is installed, that is the
     * connection's input stream.
     */
    public static Object getContent(URL url) throws IOException {
        return url.openConnection().getInputStream();
    }

    /**
     * Returns the connection itself, unwrapped.
     */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
