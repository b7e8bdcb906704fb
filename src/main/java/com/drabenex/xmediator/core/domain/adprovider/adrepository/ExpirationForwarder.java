/*
 * Request callback owned by one ObservableAdCache. When an instance invokes it, the instance goes
 * to that cache's onInstanceExpired, which removes it and notifies observers only if it was still
 * cached.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.RequestCallback;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

public final class ExpirationForwarder implements RequestCallback {
    public final ObservableAdCache cache;

    public ExpirationForwarder(ObservableAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void onRequest(WaterfallInstance instance) {
        instance.getClass();
        this.cache.onInstanceExpired(instance);
    }
}
