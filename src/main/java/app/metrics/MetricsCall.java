/*
 * Runs a metric computation over a cap and an entity only when invoke runs, so callers can hold it
 * as a Function0. The kind picks one of three metrics classes, and each takes the same two
 * arguments through a static method named a.
 */
package app.metrics;

import com.drabenex.xmediator.core.domain.capping.domain.entities.e;
import com.drabenex.xmediator.core.domain.capping.domain.entities.h;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.g;

import kotlin.jvm.functions.Function0;

public final class MetricsCall implements Function0 {
    public final int kind;
    public final h cap;
    public final e entity;

    public MetricsCall(h cap, e entity, int kind) {
        this.kind = kind;
        this.cap = cap;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.a_2.a(cap, entity);
            case 1:
                return g.a(cap, entity);
            default:
                // Written fully qualified because the simple name h already names the imported cap
                // entity type. Any kind other than 0 or 1 ends up here.
                return com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.h.a(cap, entity);
        }
    }
}
