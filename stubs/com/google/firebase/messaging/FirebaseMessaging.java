// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging is not served here): the
// registration token the splash uploads. The token is made once per installation and kept in the
// stand-in's own preferences, as the real service keeps one token
// for an installation.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Application app = currentApplication();
        if (app == null) {
            return Tasks.forException(new IllegalStateException("No application to register"));
        }
        SharedPreferences prefs = app.getSharedPreferences("stand_in_fcm", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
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
