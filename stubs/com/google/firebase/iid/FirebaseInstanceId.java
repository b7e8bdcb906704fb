// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid is not served here): the
// installation's messaging identity, kept where the FirebaseMessaging stand-in keeps its token.
// deleteInstanceId drops it, so the next getToken makes a new one, as after a real deletion.
package com.google.firebase.iid;

import android.app.Application;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The installation's token (the one FirebaseMessaging gives), or null without an application. */
    public String getToken() {
        return currentApplication() == null ? null
                : com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().getResult();
    }

    /** Deletes the installation's identity and the token made for it (blocking; off the main thread). */
    public void deleteInstanceId() throws IOException {
        Application app = currentApplication();
        if (app == null) {
            throw new IOException("No application to unregister");
        }
        app.getSharedPreferences("stand_in_fcm", 0).edit().remove("token").commit();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
