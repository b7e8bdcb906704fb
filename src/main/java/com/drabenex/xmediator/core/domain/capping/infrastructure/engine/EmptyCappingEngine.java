/*
 * Capping engine that never blocks: each evaluate returns a Decision with an empty rule list, and
 * logs a warning if the capping toggle reports capping enabled while this engine is used.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.engine;

import com.drabenex.xmediator.core.domain.capping.domain.entities.Decision;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import app.capping.CappingEngineCall;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyCappingEngine implements com.drabenex.xmediator.core.domain.capping.domain.engine.CappingEngine {

    /**
     * Stateless shared instance; CappingEngineRouter uses it when capping is disabled.
     */
    @NotNull
    public static final EmptyCappingEngine INSTANCE = new EmptyCappingEngine();

    public static final String notInitializedMessage(AdType adType, String adSpace) {
        return "Engine not initialized, but trying to check capping of " + adType + ", adSpace " + adSpace;
    }

    @Override
    @NotNull
    public final Decision evaluate(@NotNull AdType adType, @Nullable String adSpace) {
        if (XMediatorToggles.INSTANCE.isCappingEnabled()) {
            XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, new CappingEngineCall(adType, adSpace, 1));
        }
        // A new Decision is built on each call; an empty list of matching rule ids means no rule
        // blocks the request.
        return new Decision(CollectionsKt.emptyList());
    }
}
