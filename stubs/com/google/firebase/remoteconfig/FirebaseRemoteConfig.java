// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): the members
// the app's RemoteConfig calls. Values published with publish() (what the console would hold) become
// active on fetchAndActivate(); until then every key reads as the empty default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, String> published = new HashMap<>();

    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Sets a value on the stand-in's server side; a null value removes the key. */
    public static synchronized void publish(String key, String value) {
        if (value == null) published.remove(key); else published.put(key, value);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Activates what is published; the result is true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (FirebaseRemoteConfig.class) {
            boolean changed = !active.equals(published);
            active.clear();
            active.putAll(published);
            return Tasks.forResult(changed);
        }
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public double getDouble(String key) {
        String value = getString(key);
        if (value.isEmpty()) return 0.0;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.");
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
