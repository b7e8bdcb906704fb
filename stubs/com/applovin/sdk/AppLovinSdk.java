// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context context;
    private final AppLovinAdService adService;

    private AppLovinSdk(Context context) {
        this.context = context;
        this.adService = new AppLovinAdService(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context.getApplicationContext());
        return instance;
    }

    public Context getContext() { return context; }

    /** The context of the SDK made last (null before any); banner views made without a context draw with it. */
    public static synchronized Context startedContext() { return instance == null ? null : instance.context; }

    public AppLovinAdService getAdService() { return adService; }
}
