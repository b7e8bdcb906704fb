/*
 * AdProvider for the manual waterfall path. loadAd logs an info line, then hands the load params
 * and continuation to the WaterfallAdLoader and returns whatever it returns, including a suspended
 * marker. logLine ignores its message, and the stored request is used only to build log text.
 */
package com.drabenex.xmediator.core.domain.adprovider;

import app.dispatch2.SwitchingInvoker;

public final class WaterfallAdProvider implements com.drabenex.xmediator.core.domain.adprovider.AdProvider
{
    @org.jetbrains.annotations.NotNull()
    public final com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallAdLoader loader;
    @org.jetbrains.annotations.NotNull()
    public final com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest request;
    
    public WaterfallAdProvider(@org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallAdLoader loader, @org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest request) {
        super();
        this.loader = loader;
        this.request = request;
    }
    
    /**
     * Empty body, so log lines sent to this provider are dropped.
     */
    @java.lang.Override()
    public final void logLine(@org.jetbrains.annotations.NotNull()
    java.lang.String description) {
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object loadAd(@org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdLoadRequest params, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.drabenex.xmediator.core.domain.core.Either<? extends com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess, ? extends com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables>> block) {
        // SwitchingInvoker with kind 0 receives this provider and the params, and the empty path
        // adds no prefix.
        AdProviderLogger.info("", new SwitchingInvoker(0, this, params));
        // The continuation goes straight to the loader, so both suspension and the Either result
        // come from it.
        return loader.load(params, block);
    }
    
    /**
     * Builds text of the form "<request> ad manual load - <id>" from the request's string form and
     * the params id.
     */
    public static final java.lang.String describeLoad(com.drabenex.xmediator.core.domain.adprovider.WaterfallAdProvider provider, com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdLoadRequest params) {
        return provider.request + " ad manual load - " + params.id;
    }
}
