// Stand-in for the AppsFlyer SDK's ad kinds (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer;

public enum AppsFlyerAdNetworkEventType { INTERSTITIAL, REWARDED }
