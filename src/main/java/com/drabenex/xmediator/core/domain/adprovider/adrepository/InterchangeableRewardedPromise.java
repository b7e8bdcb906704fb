/*
 * Serves an ad for a rewarded request from two caches. The best interstitial stands in when it is
 * worth more than the best rewarded ad or when no rewarded ad is cached. getSecondaryLoadable asks
 * isInterstitialBetter, pops from the matching cache via nextInstance, and loops until it finds a
 * ready Showable adapter. Each rejected instance is discarded through onReady and destroy. The
 * chosen adapter is kept in loadable, and its request, swapped for interstitials, in resultState;
 * getPrimaryLoadable and getResult return these.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.fullscreen.FullscreenAd2;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceResultMapperKt;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterchangeableRewardedPromise implements InstanceLoadables {

    @NotNull
    public final Function1<WaterfallInstance, Unit> onReady;
    @NotNull
    public final AdCache rewardedCache;
    @NotNull
    public final AdCache interstitialCache;
    /**
     * A StubAdapter until the first ready instance is found; returned as it is when the caches run
     * out.
     */
    @NotNull
    public Loadable loadable;
    @NotNull
    public WaterfallResult resultState;

    public InterchangeableRewardedPromise(@NotNull AdCache rewardedCache, @NotNull AdCache interstitialCache, @NotNull Function1<? super WaterfallInstance, Unit> onReady, @NotNull WaterfallResult resultState) {
        this.rewardedCache = rewardedCache;
        this.interstitialCache = interstitialCache;
        this.onReady = (Function1<WaterfallInstance, Unit>) onReady;
        this.loadable = new StubAdapter();
        this.resultState = resultState;
    }

    public static final String notReadyMessage(WaterfallInstance waterfallInstance) {
        waterfallInstance.refreshLoadInfo();
        waterfallInstance.refreshLoadInfo();
        return "cacheableAd " + InstanceResultMapperKt.getResultEntry(waterfallInstance.instance) + " is not ready";
    }

    public static final String interstitialAsRewardedMessage() {
        return "consume: Using interstitial as rewarded";
    }

    public static final String regularRewardedMessage() {
        return "consume: Using regular rewarded";
    }

    public static final String bestValuesMessage(InstanceValue bestRewarded, InstanceValue bestInterstitial) {
        return "bestRewarded: " + bestRewarded + ", bestInterstitial: " + bestInterstitial;
    }

    @NotNull
    @Override
    public WaterfallResult getResult() {
        return resultState;
    }

    @NotNull
    @Override
    public Loadable getPrimaryLoadable() {
        return loadable;
    }

    // Interstitials taken from the cache are wrapped so that they grant the reward.
    @NotNull
    @Override
    public Loadable getSecondaryLoadable() {
        boolean isInterstitialBetter = isInterstitialBetter();
        // The decision is made before popping, while both best entries are still in their caches.
        WaterfallInstance waterfallInstance = nextInstance(isInterstitialBetter);
        while (waterfallInstance != null) {
            Loadable candidate = waterfallInstance.adapter;
            Showable showable;
            if (candidate instanceof Showable) {
                showable = (Showable) candidate;
            } else {
                showable = null;
            }
            if (showable != null && showable.isReady()) {
                Loadable adapter = waterfallInstance.adapter;
                // The flag still names the cache this instance was popped from, so it decides both
                // the wrapping and whether the request is marked swapped.
                if (isInterstitialBetter) {
                    loadable = adapter;
                    waterfallInstance.refreshLoadInfo();
                    resultState = waterfallInstance.request.swapped();
                    return new InterstitialAsRewardedLoadable(adapter);
                }
                else {
                    loadable = adapter;
                    waterfallInstance.refreshLoadInfo();
                    resultState = waterfallInstance.request;
                    return loadable;
                }
            }
            discard(waterfallInstance);
            // Discarding removed the previous best, so the comparison is redone against what
            // remains in both caches.
            isInterstitialBetter = isInterstitialBetter();
            waterfallInstance = nextInstance(isInterstitialBetter);
        }
        // Reached when the chosen cache's popBest returns null; the last stored loadable,
        // initially the stub, is returned.
        return loadable;
    }

    @Override
    public void setListener(@Nullable FullscreenAd2.ExpirationListenerImpl listener) {
    }

    /**
     * Removes the best instance from the cache named by the caller's flag and logs which cache was
     * used.
     */
    public final WaterfallInstance nextInstance(boolean useInterstitial) {
        if (useInterstitial) {
            AdRepoLog.info("interchangeable_promise", InterchangeableRewardedPromise::interstitialAsRewardedMessage);
            return interstitialCache.popBest();
        }
        AdRepoLog.debug("interchangeable_promise", InterchangeableRewardedPromise::regularRewardedMessage);
        return rewardedCache.popBest();
    }

    /**
     * onReady is told about the rejected instance before its adapter is destroyed.
     */
    public final void discard(WaterfallInstance instance) {
        AdRepoLog.debug("interchangeable_promise", () -> notReadyMessage(instance));
        onReady.invoke(instance);
        instance.adapter.destroy();
    }

    // Without a cached rewarded ad the interstitial cache is used.
    public final boolean isInterstitialBetter() {
        // Ties and a missing interstitial keep the rewarded cache; e.g. rewarded 5 against
        // interstitial 5 returns false, and 5 against 8 returns true. With both caches empty this
        // returns true, so the interstitial cache is popped.
        WaterfallInstance.InstanceSummary best = rewardedCache.getBest();
        if(best != null) {
            WaterfallInstance.InstanceSummary bestInterstitial = interstitialCache.getBest();
            if (bestInterstitial != null) {
                final InstanceValue bestRewarded = InstanceResultMapperKt.getResultEntry(best.instance);
                final InstanceValue interstitialRewarded = InstanceResultMapperKt.getResultEntry(bestInterstitial.instance);
                AdRepoLog.debug("interchangeable_promise", () -> bestValuesMessage(bestRewarded, interstitialRewarded));
                if (interstitialRewarded.compareTo(bestRewarded) > 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

}
