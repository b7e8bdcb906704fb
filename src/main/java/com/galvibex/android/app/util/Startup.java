package com.galvibex.android.app.util;

import android.content.Context;

import com.galvibex.android.app.task.StartupTask;

/**
 * The older screens' start work by name: {@link #init} when a start screen opens and {@link #refresh} after a
 * purchase changed what the server holds both run {@link StartupTask} (the app's configuration from the old REST
 * service).
 */
public final class Startup {

    private Startup() {}

    public static void init(Context context) {
        new StartupTask().execute();
    }

    public static void refresh(Context context) {
        new StartupTask().execute();
    }
}
