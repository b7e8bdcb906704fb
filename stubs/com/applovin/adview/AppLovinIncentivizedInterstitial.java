// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// A rewarded zone ad: preload loads it without a server (network name "applovin"), show opens the stand-in ad screen;
// closing it after it was shown counts as fully watched and verifies the reward.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Collections;

import adnetwork.stub.StandInAds;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd ad;

    public AppLovinIncentivizedInterstitial(String zoneId) { this.zoneId = zoneId; }

    public void preload(AppLovinAdLoadListener listener) {
        StandInAds.load("applovin", zoneId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                ad = new AppLovinAd(null, zoneId);
                if (listener != null) listener.adReceived(ad);
            }

            public void onFailed(int code, String message) { if (listener != null) listener.failedToReceiveAd(code); }
        });
    }

    public boolean isAdReadyToDisplay() { return ad != null; }

    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        StandInAds.show(context, new StandInAds.Session("applovin")
                .shown(() -> {
                    if (displayListener != null) displayListener.adDisplayed(shown);
                    if (playbackListener != null) playbackListener.videoPlaybackBegan(shown);
                })
                .clicked(() -> { if (clickListener != null) clickListener.adClicked(shown); })
                .reward(() -> {
                    if (playbackListener != null) playbackListener.videoPlaybackEnded(shown, 100.0, true);
                    if (rewardListener != null) rewardListener.userRewardVerified(shown, Collections.emptyMap());
                })
                .closed(() -> { if (displayListener != null) displayListener.adHidden(shown); }));
    }
}
