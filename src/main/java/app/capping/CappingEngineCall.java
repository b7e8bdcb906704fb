package app.capping;

import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.a_2;
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.c;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import kotlin.jvm.functions.Function0;

public final class CappingEngineCall implements Function0 {
    public final int kind;
    public final AdType adType;
    public final String placement;

    /**
     * kind comes last here, unlike the field order.
     */
    public CappingEngineCall(AdType adType, String placement, int kind) {
        this.kind = kind;
        this.adType = adType;
        this.placement = placement;
    }

    @Override
    public final Object invoke() {
        // kind 0 uses a_2.b; any other value uses c.b, with the same adType and placement.
        switch (kind) {
            case 0:
                return a_2.b(adType, placement);
            default:
                return c.b(adType, placement);
        }
    }
}
