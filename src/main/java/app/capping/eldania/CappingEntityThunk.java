/*
 * Captures one k_2 entity so that a later invoke passes it to g.a when kind is 0 or to g.b for
 * every other kind, returning the result; nothing runs at construction, and each invoke repeats
 * the call.
 */
package app.capping.eldania;

import com.drabenex.xmediator.core.domain.capping.domain.entities.k_2;
import com.drabenex.xmediator.core.domain.capping.infrastructure.g;

import kotlin.jvm.functions.Function0;

// Deferred call on a capping entity; kind selects the target.

    public final class CappingEntityThunk implements Function0 {
    public final k_2 target;
    public final int kind;

    public CappingEntityThunk(
            k_2 entity,
            int kind
    ) {
        this.kind = kind;
        this.target = entity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return g.a(this.target);
            default:
                return g.b(this.target);
        }
    }
}
