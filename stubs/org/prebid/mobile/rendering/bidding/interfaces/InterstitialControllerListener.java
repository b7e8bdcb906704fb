// Stand-in for the Prebid Mobile rendering library (org.prebid:prebid-mobile-sdk, not served here): only what the
// Prebid mediation adapter's render activity calls, under the library's shrunk member names.
package org.prebid.mobile.rendering.bidding.interfaces;

import org.prebid.mobile.api.exceptions.AdException;

public interface InterstitialControllerListener {
    void onInterstitialReadyForDisplay();
    void onInterstitialClicked();
    void onInterstitialFailedToLoad(AdException exception);
    void onInterstitialDisplayed();
    void onInterstitialClosed();
}
