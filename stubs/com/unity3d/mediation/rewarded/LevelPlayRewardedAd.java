// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// A rewarded ad of an ad unit: a load asks no server (adnetwork.stub.StandInAds, network name "levelplay") and fills at a
// CPM of 1.0 unless the ad unit's price floor (IronSource) is above it; a shown ad is the stand-in ad screen,
// reported displayed (with an impression to IronSource's impression listeners), clicked, rewarded and closed.
package com.unity3d.mediation.rewarded;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.UUID;

import adnetwork.stub.StandInAds;

public class LevelPlayRewardedAd {
    /** Revenue of one stand-in impression in dollars (a CPM of 1.0). */
    static final double REVENUE = 0.001;
    static final int NO_FILL = 509;
    static final int NOT_READY = 630;

    private final String adUnitId;
    private LevelPlayRewardedAdListener listener;
    private LevelPlayAdInfo loaded;

    public LevelPlayRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(LevelPlayRewardedAdListener listener) { this.listener = listener; }

    public boolean isAdReady() { return loaded != null; }

    public void loadAd() {
        Double floor = IronSource.priceFloorOf(IronSource.AD_UNIT.REWARDED_VIDEO);
        StandInAds.load("levelplay", adUnitId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (floor != null && floor > REVENUE * 1000) {
                    onFailed(NO_FILL, "No fill above the price floor " + floor);
                    return;
                }
                loaded = new LevelPlayAdInfo(adUnitId, UUID.randomUUID().toString(), "StandIn", REVENUE);
                if (listener != null) listener.onAdLoaded(loaded);
            }

            public void onFailed(int code, String message) {
                if (listener != null) listener.onAdLoadFailed(new LevelPlayAdError(adUnitId, NO_FILL, message));
            }
        });
    }

    public void showAd(Activity activity, String placementName) {
        LevelPlayAdInfo info = loaded;
        if (info == null) {
            if (listener != null) listener.onAdDisplayFailed(new LevelPlayAdError(adUnitId, NOT_READY, "Ad is not ready"), new LevelPlayAdInfo(adUnitId, "", "", 0));
            return;
        }
        loaded = null;
        StandInAds.show(activity, new StandInAds.Session("levelplay")
                .shown(() -> {
                    if (listener != null) listener.onAdDisplayed(info);
                    IronSource.reportImpression(new ImpressionData("rewarded_video", info.getAuctionId(), info.getAdNetwork(), placementName, info.getRevenue()));
                })
                .clicked(() -> { if (listener != null) listener.onAdClicked(info); })
                .reward(() -> { if (listener != null) listener.onAdRewarded(new LevelPlayReward("reward", 1), info); })
                .closed(() -> { if (listener != null) listener.onAdClosed(info); }));
    }
}
