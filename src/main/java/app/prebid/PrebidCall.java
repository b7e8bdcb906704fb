/*
 * Holds a prebid value and initialization data and calls one of two static methods on c with them
 * when invoke runs, returning whatever that method returns.
 */
package app.prebid;

import com.drabenex.xmediator.core.domain.initialization.entities.i;
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.c;

import kotlin.jvm.functions.Function0;

public final class PrebidCall implements Function0 {
    public final int kind;
    public final c prebid;
    public final i initData;

    public PrebidCall(c prebid, i initData, int kind) {
        this.kind = kind;
        this.prebid = prebid;
        this.initData = initData;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects c.a; every other kind, including a negative one, uses c.b.
        switch (kind) {
            case 0:
                return c.a(prebid, initData);
            default:
                return c.b(prebid, initData);
        }
    }
}
