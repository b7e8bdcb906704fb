// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// Shows a loaded zone ad as the stand-in ad screen and reports displayed / clicked / hidden.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

import adnetwork.stub.StandInAds;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    AppLovinInterstitialAdDialog() {}

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { displayListener = listener; }
    public void setAdClickListener(AppLovinAdClickListener listener) { clickListener = listener; }

    public void showAndRender(AppLovinAd ad) {
        StandInAds.show(ad.getContext(), new StandInAds.Session("applovin")
                .shown(() -> { if (displayListener != null) displayListener.adDisplayed(ad); })
                .clicked(() -> { if (clickListener != null) clickListener.adClicked(ad); })
                .closed(() -> { if (displayListener != null) displayListener.adHidden(ad); }));
    }
}
