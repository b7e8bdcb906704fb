/*
 * Holds a prebid object and initialization data and calls one of three static methods on j_2 with
 * them when invoke runs.
 */
package app.prebid;

import com.drabenex.xmediator.core.domain.initialization.entities.i;
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.j_2;

import kotlin.jvm.functions.Function0;

public final class PrebidStepCall implements Function0 {
    public final int kind;
    public final j_2 prebid;
    public final i init;

    public PrebidStepCall(j_2 prebid, i init, int kind) {
        this.kind = kind;
        this.prebid = prebid;
        this.init = init;
    }

    @Override
    public final Object invoke() {
        // 0 calls b, 1 calls c, and every other kind, not only 2, calls a.
        switch (kind) {
            case 0:
                return j_2.b(prebid, init);
            case 1:
                return j_2.c(prebid, init);
            default:
                return j_2.a(prebid, init);
        }
    }
}
