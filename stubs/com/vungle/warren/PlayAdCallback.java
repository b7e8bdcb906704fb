// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android, not served here): only what the Vungle mediation adapter calls.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void creativeId(String creativeId);
    void onAdStart(String placementId);
    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);
    void onAdEnd(String placementId);
    void onAdClick(String placementId);
    void onAdRewarded(String placementId);
    void onAdLeftApplication(String placementId);
    void onError(String placementId, VungleException exception);
    void onAdViewed(String placementId);
}
