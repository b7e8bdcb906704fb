// Stand-in for the Prebid Mobile rendering library (org.prebid:prebid-mobile-sdk, not served here): only what the
// Prebid mediation adapter's render activity calls, under the library's shrunk member names.
package org.prebid.mobile.configuration;

public class AdUnitConfiguration {
    /** Whether the ad unit is rewarded. */
    public boolean a;
}
