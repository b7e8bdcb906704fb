// Stand-in for the Prebid Mobile rendering library (org.prebid:prebid-mobile-sdk, not served here): only what the
// Prebid mediation adapter's render activity calls, under the library's shrunk member names.
package org.prebid.mobile.api.exceptions;

public class AdException extends Exception {
    /** The error's description. */
    public String a;

    public AdException(String type, String message) {
        super(type + ": " + message);
        this.a = type + ": " + message;
    }
}
