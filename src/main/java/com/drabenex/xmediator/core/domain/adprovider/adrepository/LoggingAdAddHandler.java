/*
 * Adds a waterfall instance to an AdCache and logs whether the cache accepted it. The log text is
 * built inside a lambda given to the logger, so the formatting runs when the logger invokes it.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderKeys;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import org.jetbrains.annotations.NotNull;

public final class LoggingAdAddHandler implements AdAddHandler {

    @NotNull
    public final AdCache cache;

    public LoggingAdAddHandler(@NotNull AdCache cache) {
        cache.getClass();
        this.cache = cache;
    }

    private static String buildAddedMessage(LoggingAdAddHandler handler, WaterfallInstance instance, boolean isAdded) {
        // refreshLoadInfo runs before the instance is turned into text, so building the log
        // message also updates the instance.
        instance.refreshLoadInfo();
        return AdProviderKeys.format(instance.request.providerKey, null)
                + " Added instance on cache: " + isAdded + ", instance = " + instance;
    }

    @Override
    public void handleAdd(@NotNull WaterfallInstance instance) {
        instance.getClass();

        // The result is captured before logging so the message shows the cache's answer, which
        // from ObservableAdCache is false for an adapter already cached.
        boolean isAdded = cache.addInstance(instance);
        XMediatorLogger.INSTANCE.info_brL6HTI(AdRepoLog.category, () -> buildAddedMessage(this, instance, isAdded));
    }
}
