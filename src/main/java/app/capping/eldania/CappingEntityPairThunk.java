/*
 * Captures a k_2 target with b and h arguments. Only when invoke runs does it pass all three, in
 * that order, to g.a for kind 0 or to g.b for any other kind, returning that call's result.
 */
package app.capping.eldania;

import com.drabenex.xmediator.core.domain.capping.domain.entities.b;
import com.drabenex.xmediator.core.domain.capping.domain.entities.h;
import com.drabenex.xmediator.core.domain.capping.domain.entities.k_2;
import com.drabenex.xmediator.core.domain.capping.infrastructure.g;

import kotlin.jvm.functions.Function0;

// Deferred call on three capping entities; kind selects the target.

    public final class CappingEntityPairThunk implements Function0 {
    public final k_2 target;
    public final b pairArg;
    public final h thirdArg;
    public final int kind;

    public CappingEntityPairThunk(
            k_2 target,
            b pairArg,
            h thirdArg,
            int    kind
    ) {
        this.kind = kind;
        this.target = target;
        this.pairArg = pairArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public Object invoke() {
        // Any kind except 0, negatives included, takes the default branch, so only two targets can
        // ever run.
        switch (kind) {
            case 0:
                return g.a(this.target, pairArg, thirdArg);
            default:
                return g.b(this.target, pairArg, thirdArg);
        }
    }
}
