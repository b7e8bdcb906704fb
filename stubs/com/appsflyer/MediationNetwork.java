// Stand-in for the AppsFlyer SDK's mediation network names (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer;

public enum MediationNetwork { CUSTOM_MEDIATION }
