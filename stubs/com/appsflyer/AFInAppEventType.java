// Stand-in for the AppsFlyer SDK's event names (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer;

public final class AFInAppEventType {
    public static final String COMPLETE_REGISTRATION = "af_complete_registration";
    public static final String LOGIN = "af_login";
    public static final String AD_CLICK = "af_ad_click";
    public static final String AD_VIEW = "af_ad_view";
    public static final String PURCHASE = "af_purchase";

    private AFInAppEventType() {}
}
