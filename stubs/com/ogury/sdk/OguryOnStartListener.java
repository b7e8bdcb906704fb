// Stand-in for the Ogury SDK (com.ogury:ogury-sdk, not served here): only what the Ogury mediation adapter calls.
package com.ogury.sdk;

import com.ogury.core.OguryError;

public interface OguryOnStartListener {
    void onStarted();
    void onFailed(OguryError error);
}
