/*
 * Holds one action and options pair and calls one of five static methods on m with that pair when
 * invoke runs; the kind set at construction picks the method.
 */
package app.delayed;

import com.drabenex.xmediator.core.domain.waterfall.actions.m;
import com.drabenex.xmediator.core.domain.waterfall.actions.z;

import kotlin.jvm.functions.Function0;

public final class ActionCall implements Function0 {
    public final int kind;
    public final m action;
    public final z options;

    public ActionCall(m action, z options, int kind) {
        this.kind = kind;
        this.action = action;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 call c, d, b and a in that order. Any other value, including a negative
        // one, falls through to e, so an out-of-range kind never throws here.
        switch (kind) {
            case 0:
                return m.c(action, options);
            case 1:
                return m.d(action, options);
            case 2:
                return m.b(action, options);
            case 3:
                return m.a(action, options);
            default:
                return m.e(action, options);
        }
    }
}
