// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android, not served here): only what the Vungle mediation adapter calls.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
    void onError(String placementId, VungleException exception);
}
