/*
 * Picks which cached fullscreen ad to hand out by comparing the result values of the best rewarded
 * entry and the best interstitial entry. createPromise reads both caches with getBest and compares
 * the two entries. It falls back to the caller's callbackValue only when both caches report
 * nothing. The adType field settles ties, so the requested format wins when the values are equal.
 * It logs at debug level when a cached entry is used and at error level when the fallback is
 * taken.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceResultMapperKt;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import org.jetbrains.annotations.NotNull;

public final class InterchangeableFullscreenAdTypeFactory {

    @NotNull
    public final AdCache rewardedCache;
    @NotNull
    public final AdCache interstitialCache;
    @NotNull
    public final AdType adType;

    public InterchangeableFullscreenAdTypeFactory(@NotNull AdCache rewardedCache, @NotNull AdCache interstitialCache, @NotNull AdType adType) {
        this.rewardedCache = rewardedCache;
        this.interstitialCache = interstitialCache;
        this.adType = adType;
    }

    public static final String bestInstanceMessage(WaterfallInstance.InstanceSummary summary) {
        return "create promise from best instance cache = " + summary;
    }

    public static final String callbackValueMessage(WaterfallInstance.InstanceSummary summary) {
        return "create promise from callback value  = " + summary;
    }

    /**
     * Returns the winning cached summary, or callbackValue when neither cache yields one;
     * callbackValue is returned without any check.
     */
    public final WaterfallInstance.InstanceSummary createPromise(WaterfallInstance.InstanceSummary callbackValue) {
        final WaterfallInstance.InstanceSummary rewardedAd = rewardedCache.getBest();
        final WaterfallInstance.InstanceSummary interstitialAd = interstitialCache.getBest();

        final WaterfallInstance.InstanceSummary result;
        if (rewardedAd != null && interstitialAd != null) {
            InstanceValue rewardedAdValue = InstanceResultMapperKt.getResultEntry(rewardedAd.getInstance());
            InstanceValue interstitialAdValue = InstanceResultMapperKt.getResultEntry(interstitialAd.getInstance());

            // compareTo is tested in both directions, so a strict win either way is decided by
            // value; e.g. rewarded 5 against interstitial 3 picks rewarded, and 3 against 5 picks
            // interstitial.
            if (rewardedAdValue.compareTo(interstitialAdValue) > 0) {
                result = rewardedAd;
            } else if (interstitialAdValue.compareTo(rewardedAdValue) > 0) {
                result = interstitialAd;
            } else {
                // On equal values adType breaks the tie: REWARDED takes the rewarded entry and any
                // other type takes the interstitial one.
                result = adType == AdType.REWARDED ? rewardedAd : interstitialAd;
            }
        } else {
            // At most one cache has an entry here; rewarded is preferred, and result stays null
            // when both are empty.
            result = rewardedAd != null ? rewardedAd : interstitialAd;
        }

        if (result != null) {
            AdRepoLog.debug("InterchangeableFullscreenFactory", () -> bestInstanceMessage(result));
            return result;
        } else {
            AdRepoLog.error("InterchangeableFullscreenFactory", () -> callbackValueMessage(callbackValue));
            return callbackValue;
        }
    }
}
