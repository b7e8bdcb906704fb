/*
 * Chooses the instance summary that a promise is created from: the cached one when present,
 * otherwise the one received from a callback. The cache case is logged at debug level and the
 * callback case at error level.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import org.jetbrains.annotations.NotNull;

public final class PromiseFactory {
    @NotNull
    public final AdCache cache;
    @NotNull
    public final AdRequest key;

    public static final String cacheMessage(WaterfallInstance.InstanceSummary instanceSummary) {
        return "create promise from best instance cache " + instanceSummary;
    }

    public static final String callbackMessage(WaterfallInstance.InstanceSummary instanceSummary) {
        return "create promise from callback value " + instanceSummary;
    }

    /**
     * Both arguments must be non-null, or getClass throws.
     */
    public PromiseFactory(@NotNull AdCache adCache, @NotNull AdRequest adRequest) {
        adCache.getClass();
        adRequest.getClass();
        this.cache = adCache;
        this.key = adRequest;
    }

    // Prefers the cached instance; falls back to the callback value.
    public static WaterfallInstance.InstanceSummary selectPromiseSource(WaterfallInstance.InstanceSummary cachedSummary, WaterfallInstance.InstanceSummary instanceSummary) {
        // A non-null cached summary wins even when the callback summary is also set. With a null
        // cached summary, the callback summary is returned as it is, even if it is null.
        if (cachedSummary != null) {
            AdRepoLog.debug("", () -> cacheMessage(cachedSummary));
            return cachedSummary;
        }
        AdRepoLog.error("", () -> callbackMessage(instanceSummary));
        return instanceSummary;
    }

}
