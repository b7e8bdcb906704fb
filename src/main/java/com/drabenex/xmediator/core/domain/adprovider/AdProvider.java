/*
 * Contract for an ad source: logLine takes a message string, and loadAd is a Kotlin suspend
 * function whose continuation receives an Either of AdLoadSuccess or InstanceLoadables.
 */
package com.drabenex.xmediator.core.domain.adprovider;

public abstract interface AdProvider {
    
    public abstract void logLine(@org.jetbrains.annotations.NotNull()
    java.lang.String message);
    
    /**
     * May return the coroutine-suspended marker instead of a value, in which case the result
     * arrives later through the continuation.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object loadAd(@org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdLoadRequest params, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.drabenex.xmediator.core.domain.core.Either<? extends com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess, ? extends com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables>> continuation);
}
