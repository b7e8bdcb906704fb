/*
 * Capping engine that hands each evaluate call to the rule-based engine held by ServiceContainer
 * when the capping toggle is on, and to EmptyCappingEngine otherwise.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.engine;

import android.app.Application;

import com.drabenex.xmediator.core.di.ServiceContainer;
import com.drabenex.xmediator.core.domain.capping.domain.engine.CappingEngine;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Decision;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CappingEngineRouter implements CappingEngine {

    @Override
    @NotNull
    public final Decision evaluate(@NotNull AdType adType, @Nullable String str) {
        Application application;
        CappingEngine cappingEngine;

        application = ServiceContainer.application;
        // The toggle is read on every call, so switching it changes the engine used by the next
        // evaluation; the container's engine must be a RuleBasedCappingEngine or the cast throws
        // ClassCastException.
        if (XMediatorToggles.INSTANCE.isCappingEnabled()) {
            cappingEngine = (RuleBasedCappingEngine) ServiceContainer.cappingEngine.getValue();
        } else {
            cappingEngine = EmptyCappingEngine.INSTANCE;
        }
        return cappingEngine.evaluate(adType, str);
    }
}
