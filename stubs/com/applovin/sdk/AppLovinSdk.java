// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context context;
    private final AppLovinAdService adService;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String sdkKey;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(Context context) {
        this.context = context;
        this.adService = new AppLovinAdService(context);
    }

    /** One SDK per application: a new application (as each test's) gets its own. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new AppLovinSdk(app);
        return instance;
    }

    /** The context of the SDK made last (null before any); banner views made without a context draw with it. */
    public static synchronized Context startedContext() { return instance == null ? null : instance.context; }

    public AppLovinAdService getAdService() { return adService; }

    public AppLovinSdkSettings getSettings() { return settings; }

    /** The key the SDK was started with (null before). */
    public String getSdkKey() { return sdkKey; }

    public boolean isInitialized() { return initialized; }

    /** Starts without a server and reports on the main thread; test mode is on when test devices are named. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        sdkKey = configuration.sdkKey;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration(
                    configuration.sdkKey, configuration.mediationProvider, !configuration.testDeviceAdvertisingIds.isEmpty()));
        });
    }

    // The mediation debugger is AppLovin's own screen; the stand-in only keeps that it was asked for.
    public static volatile int mediationDebuggerShown;
    public void showMediationDebugger() { mediationDebuggerShown++; }
}
