/*
 * Runs a metric call that needs both an entity and its definition only when invoke runs. The kind
 * set at construction decides which of two metrics classes handles it.
 */
package app.metrics;

import com.drabenex.xmediator.core.domain.capping.domain.entities.d;
import com.drabenex.xmediator.core.domain.capping.domain.entities.e;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.h;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.i;

import kotlin.jvm.functions.Function0;

public final class MetricsDefinitionCall implements Function0 {
    public final int kind;
    public final e entity;
    public final d definition;

    public MetricsDefinitionCall(e entity, d definition, int kind) {
        this.kind = kind;
        this.entity = entity;
        this.definition = definition;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects h. Every other kind, including a negative one, goes to i, so every int
        // value maps to a call.
        switch (kind) {
            case 0:
                return h.a(entity, definition);
            default:
                return i.a(entity, definition);
        }
    }
}
