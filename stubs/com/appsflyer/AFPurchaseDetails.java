// Stand-in for the AppsFlyer SDK's purchase details (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer;

public class AFPurchaseDetails {
    public final AFPurchaseType purchaseType;
    public final String purchaseToken;
    public final String productId;

    public AFPurchaseDetails(AFPurchaseType purchaseType, String purchaseToken, String productId) {
        this.purchaseType = purchaseType;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }
}
