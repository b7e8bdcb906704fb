// Stand-in for the AppsFlyer SDK's purchase validation callback (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerInAppPurchaseValidationCallback {
    void onInAppPurchaseValidationFinished(Map<String, Object> validationResult);

    void onInAppPurchaseValidationError(Map<String, Object> validationError);
}
