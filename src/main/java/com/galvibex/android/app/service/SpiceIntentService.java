package com.galvibex.android.app.service;

import android.app.IntentService;

import com.galvibex.android.app.client.LegacyApi;

/**
 * Base of the older background jobs that send old REST requests: spiceManager runs them (the
 * reply reaches the listener on the main thread) from the service's start to its end, when the
 * calls still running are dropped.
 */
public abstract class SpiceIntentService extends IntentService {

    protected LegacyApi spiceManager;

    public SpiceIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        spiceManager = new LegacyApi(this);
    }

    @Override
    public void onDestroy() {
        spiceManager.close();
        super.onDestroy();
    }
}
