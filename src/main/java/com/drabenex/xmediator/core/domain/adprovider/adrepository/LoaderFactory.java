/*
 * Builds one AdRepositoryHelper per provider config. All helpers share the same cache and
 * AdRequest key, but each gets its own new retry timer built from the config's retry policy. A
 * global toggle is read on every call: SingleIncrementRetryTimer is used when it is enabled,
 * RetryTimer otherwise.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import org.jetbrains.annotations.NotNull;

public final class LoaderFactory {

    @NotNull
    public final AdCache cache;
    @NotNull
    public final AdRequest adapterKey;

    public LoaderFactory(@NotNull AdCache cache,
                         @NotNull AdRequest adapterKey) {
        // Each getClass call throws NullPointerException at once for a null argument.
        cache.getClass();
        adapterKey.getClass();
        this.cache = cache;
        this.adapterKey = adapterKey;
    }

    @NotNull
    public final AdRepositoryHelper createLoader(@NotNull AdProviderConfig config) {
        config.getClass();

        return new AdRepositoryHelper(config, this.cache, this.adapterKey, XMediatorToggles.INSTANCE.getRetryTimeSupplierSingleIncrementEnabled()
                ? new SingleIncrementRetryTimer(config.retryPolicy)
                : new RetryTimer(config.retryPolicy));
    }
}
