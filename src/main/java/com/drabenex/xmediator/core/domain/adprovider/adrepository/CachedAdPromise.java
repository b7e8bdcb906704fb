/*
 * Stands in for a waterfall result whose ads come from a shared ad cache. It starts with a
 * placeholder adapter as its primary loadable and with the result it was given. Each call for the
 * secondary loadable pops the best cached instance and replaces both the loadable and the result
 * with that instance's. After that call, the result that callers read is the popped instance's
 * request, not the original one.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.fullscreen.FullscreenAd2.ExpirationListenerImpl;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CachedAdPromise
implements InstanceLoadables {
    @NotNull
    public final AdCache cache;
    @NotNull
    public WaterfallResult promiseValue;
    @NotNull
    public Loadable loadable;
    public static final String emptyCacheMessage() {
        return "ban(adPromise) Cache is empty when consuming";
    }

    public CachedAdPromise(@NotNull AdCache adCache, @NotNull WaterfallResult waterfallResult) {
        adCache.getClass();
        waterfallResult.getClass();
        this.cache = adCache;
        this.promiseValue = waterfallResult;
        // This placeholder stays the loadable until a cached instance is taken.
        this.loadable = new PromiseEmbeddableAdapter();
    }

    @Override
    public final void setListener(@Nullable ExpirationListenerImpl expirationListener) {
    }

    @Override
    @NotNull
    public final WaterfallResult getResult() {
        return this.promiseValue;
    }

    @Override
    @NotNull
    public final Loadable getPrimaryLoadable() {
        return this.loadable;
    }

    // Takes the best cached instance, if any, and makes it the current loadable and result.
    @Override
    @NotNull
    public final Loadable getSecondaryLoadable() {
        // This removes the instance from the cache, so repeated calls consume successive
        // instances.
        WaterfallInstance waterfallInstance = this.cache.popBest();
        if (waterfallInstance != null) {
            this.loadable = waterfallInstance.adapter;
            waterfallInstance.refreshLoadInfo();
            this.promiseValue = waterfallInstance.request;
        } else {
            XMediatorLogger.INSTANCE.warning_brL6HTI(AdRepoLog.category, () -> emptyCacheMessage());
        }
        return this.loadable;
    }
}
