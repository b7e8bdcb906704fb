// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): the privacy settings the Stack (BidMachine)
// mediation adapter hands over before an auction. Kept as set; the stand-in auction asks no server with them.
package io.bidmachine;

public final class BidMachine {
    private static Boolean consentGiven, subjectToGDPR, coppa;
    private static String consentString, usPrivacyString;

    private BidMachine() {}

    public static void setConsentConfig(boolean hasConsent, String consentString) {
        consentGiven = hasConsent;
        BidMachine.consentString = consentString;
    }

    public static void setSubjectToGDPR(Boolean subject) { subjectToGDPR = subject; }

    public static void setCoppa(Boolean coppa) { BidMachine.coppa = coppa; }

    public static void setUSPrivacyString(String usPrivacyString) { BidMachine.usPrivacyString = usPrivacyString; }
}
