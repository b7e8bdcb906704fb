// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served here): the attribution calls
// the app makes. Events and revenue are recorded
// nowhere, and a purchase validation is answered as failed, since no validation server exists here.
package com.appsflyer;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
    }

    public void start(Context context) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
    }

    public void validateAndLogInAppPurchase(AFPurchaseDetails details, Map<String, String> additionalParameters,
                                            AppsFlyerInAppPurchaseValidationCallback callback) {
        if (callback != null) {
            callback.onInAppPurchaseValidationError(
                    Collections.<String, Object>singletonMap("error", "no validation server"));
        }
    }
}
