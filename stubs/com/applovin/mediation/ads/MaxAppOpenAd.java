// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): only what the MAX mediation adapters call.
// An app-open ad is shown over whatever screen is on top: the stand-in starts its ad screen from the SDK's context.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;

public class MaxAppOpenAd extends StandInMaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId) { super(adUnitId, MaxAdFormat.APP_OPEN); }

    public void showAd() { show(null, sdkContext()); }
    public void showAd(String placement) { show(placement, sdkContext()); }
}
