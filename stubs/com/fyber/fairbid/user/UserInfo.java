// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// Kept as set; the stand-in asks no server with them.
package com.fyber.fairbid.user;

import android.content.Context;

public final class UserInfo {
    private static String userId, iabUsPrivacyString;

    private UserInfo() {}

    public static void setUserId(String userId) { UserInfo.userId = userId; }

    public static void setIabUsPrivacyString(String privacyString, Context context) { iabUsPrivacyString = privacyString; }
}
