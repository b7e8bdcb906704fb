/*
 * Coroutine scope that takes its context directly from the scope passed in. Coroutines launched on
 * it therefore share that scope's job and are cancelled along with it. It also keeps the OM
 * partner and a mutable sessionManager field.
 */
package com.draratix.android.sdk.om;

import com.draratix.android.sdk.network.NetworkController;
import com.iab.omid.library.jungroup.adsession.k_2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class OmSessionScope implements CoroutineScope {

    public final k_2 partner;
    public final CoroutineScope scope;
    public OmAdSessionManager sessionManager;

    public OmSessionScope(k_2 partner,
                          NetworkController omIntegration,
                          CoroutineScope coroutineScope,
                          CoroutineDispatcher dispatcher) {
        this.partner = partner;
        this.scope = coroutineScope;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Delegating here, rather than building a new context, ties cancellation to the outer
        // scope.
        return scope.getCoroutineContext();
    }
}
