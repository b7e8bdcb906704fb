/*
 * Wraps a query on one entity as a Function0, with the kind choosing one of five static methods
 * spread over four metrics classes. Nothing runs at construction, and each call to invoke repeats
 * the chosen call.
 */
package app.metrics;

import com.drabenex.xmediator.core.domain.capping.domain.entities.e;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.a_2;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.g;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.h;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.i;

import kotlin.jvm.functions.Function0;

public final class MetricsQueryCall implements Function0 {
    public final int kind;
    public final e entity;

    public MetricsQueryCall(e entity, int kind) {
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        // Class i is used twice: kind 3 calls its b method and the default calls a. So any kind
        // outside 0 to 3 ends at i.a.
        switch (kind) {
            case 0:
                return a_2.a(entity);
            case 1:
                return g.a(entity);
            case 2:
                return h.a(entity);
            case 3:
                return i.b(entity);
            default:
                return i.a(entity);
        }
    }
}
