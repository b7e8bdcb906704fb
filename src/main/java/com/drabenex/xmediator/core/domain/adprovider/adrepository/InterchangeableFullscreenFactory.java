/*
 * Chooses between the best cached rewarded and interstitial summaries for a fullscreen request,
 * and returns the caller's callbackValue only when both caches come back empty. There is no ad
 * type input to break ties, so equal values go to the interstitial entry.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceResultMapperKt;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import org.jetbrains.annotations.NotNull;

public final class InterchangeableFullscreenFactory {

    @NotNull
    public final AdCache rewardedCache;
    @NotNull
    public final AdCache interstitialCache;

    public InterchangeableFullscreenFactory(@NotNull AdCache rewardedCache, @NotNull AdCache interstitialCache) {
        this.rewardedCache = rewardedCache;
        this.interstitialCache = interstitialCache;
    }

    public static final String bestInstanceMessage(WaterfallInstance.InstanceSummary summary) {
        return "create promise from best instance cache = " + summary;
    }

    public static final String callbackValueMessage(WaterfallInstance.InstanceSummary summary) {
        return "create promise from callback value  = " + summary;
    }

    public final WaterfallInstance.InstanceSummary createPromise(WaterfallInstance.InstanceSummary callbackValue) {
        WaterfallInstance.InstanceSummary result;
        WaterfallInstance.InstanceSummary bestRewarded = rewardedCache.getBest();
        WaterfallInstance.InstanceSummary bestInterstitial = interstitialCache.getBest();

        // Interstitial is chosen when no rewarded entry exists, or when both exist and rewarded
        // does not beat it; e.g. values 4 and 4 pick interstitial, and 6 against 4 picks rewarded.
        // If rewarded exists but interstitial is null, the && short-circuits before getInstance is
        // called on the missing entry, and rewarded wins.
        if (bestRewarded == null || bestInterstitial != null &&
                InstanceResultMapperKt.getResultEntry(bestRewarded.getInstance()).compareTo(
                        InstanceResultMapperKt.getResultEntry(bestInterstitial.getInstance())) <= 0) {
            result = bestInterstitial;
        } else result = bestRewarded;

        if (result != null) {
            AdRepoLog.debug("InterchangeableFullscreenFactory", () -> bestInstanceMessage(result));
            return result;
        } else {
            AdRepoLog.error("InterchangeableFullscreenFactory", () -> callbackValueMessage(callbackValue));
            return callbackValue;
        }
    }

}
