/*
 * Serves a fullscreen ad by draining two caches, rewarded and interstitial, and lets either format
 * stand in for the requested primaryType. getSecondaryLoadable calls nextCandidate, which compares
 * the best entries, picks a cache and pops from it, until it finds an adapter that is Showable and
 * ready. Each rejected instance goes through discard, which reports it via onReady and destroys
 * its adapter. The chosen adapter is stored in loadable, and its request, marked swapped when the
 * format differs, in resultState, so getPrimaryLoadable and getResult reflect the last successful
 * pick. An interstitial served in place of another format is wrapped in
 * InterstitialAsRewardedLoadable so that showing it grants a reward.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.fullscreen.FullscreenAd2;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceResultMapperKt;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterchangeableFullscreenPromise implements InstanceLoadables {

    @NotNull
    public final Function1<WaterfallInstance, Unit> onReady;
    @NotNull
    public final AdCache rewardedCache;
    @NotNull
    public final AdCache interstitialCache;
    @NotNull
    public final AdType primaryType;
    /**
     * Starts as a StubAdapter and is replaced by each successful pick; getSecondaryLoadable also
     * returns it when no ready candidate is found.
     */
    @NotNull
    public Loadable loadable;
    /**
     * Starts as the constructor's result and is overwritten with the chosen instance's request, or
     * its swapped() form when the served format differs from primaryType.
     */
    @NotNull
    public WaterfallResult resultState;

    public InterchangeableFullscreenPromise(@NotNull AdCache rewardedCache, @NotNull AdCache interstitialCache, @NotNull AdType primaryType, @NotNull Function1<? super WaterfallInstance, Unit> onReady, @NotNull WaterfallResult resultState) {
        this.rewardedCache = rewardedCache;
        this.interstitialCache = interstitialCache;
        this.primaryType = primaryType;
        this.onReady = (Function1<WaterfallInstance, Unit>) onReady;
        this.loadable = new StubAdapter();
        this.resultState = resultState;
    }

    public static final String notReadyMessage(WaterfallInstance waterfallInstance) {
        waterfallInstance.refreshLoadInfo();
        waterfallInstance.refreshLoadInfo();
        return "cacheableAd " + InstanceResultMapperKt.getResultEntry(waterfallInstance.instance) + " is not ready";
    }

    public static final String rewardedAsInterstitialMessage() {
        return "Using REWARDED ad as INTERSTITIAL (swapped)";
    }

    public static final String originalRewardedMessage() {
        return "Using REWARDED ad in original format";
    }

    public static final String originalInterstitialMessage() {
        return "Using INTERSTITIAL ad in original format";
    }

    public static final String interstitialAsRewardedMessage() {
        return "Using INTERSTITIAL ad as REWARDED (swapped)";
    }

    public static final String comparingMessage(InstanceValue bestRewarded, InstanceValue bestInterstitial, InterchangeableFullscreenPromise promise) {
        return "Comparing ads - Rewarded: " + bestRewarded + ", Interstitial: " + bestInterstitial + ", Primary: " + promise.primaryType;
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

    @NotNull
    @Override
    public Loadable getSecondaryLoadable() {
        // Each pass pops one instance, so the loop ends once nextCandidate returns null; instances
        // that are not ready are discarded, not put back.
        WaterfallInstance waterfallInstance = nextCandidate();
        while (waterfallInstance != null) {
            Loadable candidate = waterfallInstance.adapter;
            Showable showable;
            // An adapter that is not Showable cannot be shown, so it is treated the same as one
            // that is not ready.
            if (candidate instanceof Showable) {
                showable = (Showable) candidate;
            } else {
                showable = null;
            }
            if (showable != null && showable.isReady()) {
                waterfallInstance.refreshLoadInfo();
                final AdType actualAdType = waterfallInstance.request.adType;
                // swapped is true when the instance's request type differs from primaryType; e.g.
                // primaryType REWARDED with an INTERSTITIAL request takes the wrapping branch.
                final boolean swapped = actualAdType != this.primaryType;

                if (actualAdType == AdType.INTERSTITIAL && swapped) {
                    return interstitialAsRewardedLoadable(waterfallInstance);
                }
                if (actualAdType == AdType.INTERSTITIAL) {
                    return originalInterstitialLoadable(waterfallInstance);
                }
                // A rewarded ad standing in for another format gets no wrapper; only resultState
                // records the swap.
                if (actualAdType == AdType.REWARDED && swapped) {
                    return swappedRewardedLoadable(waterfallInstance);
                }
                return originalRewardedLoadable(waterfallInstance);
            }
            discard(waterfallInstance);
            waterfallInstance = nextCandidate();
        }
        // Every candidate was discarded or none existed, so the previous loadable, initially the
        // stub, is returned unchanged.
        return loadable;
    }

    @Override
    public void setListener(@Nullable FullscreenAd2.ExpirationListenerImpl listener) {
    }

    /**
     * Picks the cache by what is present: only interstitial means INTERSTITIAL, only rewarded
     * means REWARDED, both means chooseType, and neither falls back to primaryType, leaving the
     * result to what popBest returns for that cache. popBest then removes the entry, and any type
     * other than REWARDED or INTERSTITIAL yields null.
     */
    public final WaterfallInstance nextCandidate() {
        WaterfallInstance.InstanceSummary rewardedAd = rewardedCache.getBest();
        WaterfallInstance.InstanceSummary interstitialAd = interstitialCache.getBest();

        final AdType effectiveAdType;
        if (rewardedAd == null && interstitialAd != null) {
            effectiveAdType = AdType.INTERSTITIAL;
        } else if (interstitialAd == null && rewardedAd != null) {
            effectiveAdType = AdType.REWARDED;
        } else if (rewardedAd != null && interstitialAd != null) {
            effectiveAdType = chooseType(rewardedAd, interstitialAd);
        } else {
            effectiveAdType = primaryType;
        }

        switch (effectiveAdType) {
            case REWARDED:
                return rewardedCache.popBest();
            case INTERSTITIAL:
                return interstitialCache.popBest();
            default:
                return null;
        }
    }

    // On equal values the primary type wins.
    public final AdType chooseType(WaterfallInstance.InstanceSummary rewardedAd, WaterfallInstance.InstanceSummary interstitialAd) {
        // Example: rewarded 2 against interstitial 7 returns INTERSTITIAL, and 7 against 2 returns
        // REWARDED.
        AdType result;
        final InstanceValue bestRewarded = InstanceResultMapperKt.getResultEntry(rewardedAd.instance);
        final InstanceValue bestInterstitial = InstanceResultMapperKt.getResultEntry(interstitialAd.instance);

        AdRepoLog.debug("interchangeable_promise", () -> comparingMessage(bestRewarded, bestInterstitial, this));

        if (bestRewarded.compareTo(bestInterstitial) > 0) {
            result = AdType.REWARDED;
        } else if( bestInterstitial.compareTo(bestRewarded) > 0) {
            result = AdType.INTERSTITIAL;
        } else {
            result = primaryType;
        }
        return result;
    }

    /**
     * Used when the picked instance is an interstitial and primaryType differs. loadable keeps the
     * raw adapter while the caller receives a wrapper that grants the reward, and resultState
     * holds the swapped request.
     */
    public final InterstitialAsRewardedLoadable interstitialAsRewardedLoadable(WaterfallInstance waterfallInstance) {
        final Loadable adapter = waterfallInstance.adapter;
        AdRepoLog.info("interchangeable_promise", InterchangeableFullscreenPromise::interstitialAsRewardedMessage);
        loadable = adapter;
        waterfallInstance.refreshLoadInfo();
        resultState = waterfallInstance.request.swapped();
        return new InterstitialAsRewardedLoadable(adapter);
    }

    /**
     * No swap, so loadable and resultState take the instance's adapter and request as they are.
     */
    public final Loadable originalInterstitialLoadable(WaterfallInstance waterfallInstance) {
        final Loadable adapter = waterfallInstance.adapter;
        AdRepoLog.debug("interchangeable_promise", InterchangeableFullscreenPromise::originalInterstitialMessage);
        loadable = adapter;
        waterfallInstance.refreshLoadInfo();
        resultState = waterfallInstance.request;
        return loadable;
    }

    /**
     * Returns the rewarded adapter unwrapped; only resultState marks the swap.
     */
    public final Loadable swappedRewardedLoadable(WaterfallInstance waterfallInstance) {
        final Loadable adapter = waterfallInstance.adapter;
        AdRepoLog.info("interchangeable_promise", InterchangeableFullscreenPromise::rewardedAsInterstitialMessage);
        loadable = adapter;
        waterfallInstance.refreshLoadInfo();
        resultState = waterfallInstance.request.swapped();
        return adapter;
    }

    public final Loadable originalRewardedLoadable(WaterfallInstance waterfallInstance) {
        final Loadable adapter = waterfallInstance.adapter;
        AdRepoLog.debug("interchangeable_promise", InterchangeableFullscreenPromise::originalRewardedMessage);
        loadable = adapter;
        waterfallInstance.refreshLoadInfo();
        resultState = waterfallInstance.request;
        return loadable;
    }

    /**
     * onReady receives the instance before its adapter is destroyed.
     */
    public final void discard(WaterfallInstance instance) {
        AdRepoLog.debug("interchangeable_promise", () -> notReadyMessage(instance));
        onReady.invoke(instance);
        instance.adapter.destroy();
    }
}
