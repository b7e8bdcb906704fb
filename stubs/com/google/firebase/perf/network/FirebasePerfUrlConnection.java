// Stand-in for Firebase Performance Monitoring's URL connection instrumentation
// (com.google.firebase:firebase-perf is not served here): the connection and stream are the
// plain ones of java.net; nothing is measured or reported.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** The connection itself (the real one wraps it to time the request). */
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
