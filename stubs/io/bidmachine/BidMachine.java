// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): the privacy settings the Stack (BidMachine)
// mediation adapter hands over before an auction. Kept as set; the stand-in auction asks no server with them.
// initialize() starts the SDK for a seller id without a server and answers on the main thread.
package io.bidmachine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BidMachine {
    private static Boolean consentGiven, subjectToGDPR, coppa;
    private static String consentString, usPrivacyString;

    private static String sellerId;

    private BidMachine() {}

    public static void initialize(Context context, String sellerId, InitializationCallback callback) {
        BidMachine.sellerId = sellerId;
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onInitialized);
    }

    public static boolean isInitialized() { return sellerId != null; }

    public static void setConsentConfig(boolean hasConsent, String consentString) {
        consentGiven = hasConsent;
        BidMachine.consentString = consentString;
    }

    public static void setSubjectToGDPR(Boolean subject) { subjectToGDPR = subject; }

    public static void setCoppa(Boolean coppa) { BidMachine.coppa = coppa; }

    public static void setUSPrivacyString(String usPrivacyString) { BidMachine.usPrivacyString = usPrivacyString; }
}
