/*
 * Builds a capping message for one ad type and placement only when invoke runs, so callers can
 * hold the work as a Kotlin Function0. The kind is fixed at construction and chooses which
 * engine's message builder runs.
 */
package app.capping;

import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.EmptyCappingEngine;
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.RuleBasedCappingEngine;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import kotlin.jvm.functions.Function0;

public final class CappingEngineCall implements Function0 {
    /**
     * Set once in the constructor, so each instance always builds the same kind of message; the ad
     * type and placement pass through unchanged.
     */
    public final int kind;
    public final AdType adType;
    public final String placement;

    public CappingEngineCall(AdType adType, String placement, int kind) {
        this.kind = kind;
        this.adType = adType;
        this.placement = placement;
    }

    @Override
    public final Object invoke() {
        // kind 0 gives the rule engine's no-block message; any other value the uninitialized engine's.
        switch (kind) {
            case 0:
                return RuleBasedCappingEngine.wouldNotBlockMessage(adType, placement);
            default:
                return EmptyCappingEngine.notInitializedMessage(adType, placement);
        }
    }
}
