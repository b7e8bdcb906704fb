// Stand-in for the AppsFlyer SDK's purchase kinds (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer;

public enum AFPurchaseType { ONE_TIME_PURCHASE }
