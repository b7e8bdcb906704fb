// Stand-in for Firebase Performance Monitoring's app start trace (com.google.firebase:firebase-perf,
// not served here): keeps when the launcher screen was created, started and resumed (the marks
// the older screens set); nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class AppStartTrace {

    private static final Map<String, Long> marks = new HashMap<>();

    private static synchronized void mark(String stage, String activity) {
        marks.put(activity + "#" + stage, SystemClock.elapsedRealtime());
    }

    public static void setLauncherActivityOnCreateTime(String activity) {
        mark("onCreate", activity);
    }

    public static void setLauncherActivityOnStartTime(String activity) {
        mark("onStart", activity);
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
        mark("onResume", activity);
    }
}
