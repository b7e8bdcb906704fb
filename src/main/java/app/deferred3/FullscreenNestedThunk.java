/*
 * Wraps one of four b.c static methods as a Function0 over a stored nested object and returns
 * whatever that method returns.
 */
package app.deferred3;

import com.drabenex.xmediator.core.domain.fullscreen.b;

import kotlin.jvm.functions.Function0;

public final class FullscreenNestedThunk implements Function0 {
    public final int caseIndex;
    public final b.c nestedAd;

    public FullscreenNestedThunk(b.c nestedAd, int caseIndex) {
        this.caseIndex = caseIndex;
        this.nestedAd = nestedAd;
    }

    @Override
    public final Object invoke() {
        // 0 runs b.c.a, 1 runs b.c.d, 2 runs b.c.b, and any other value, for example 3, runs
        // b.c.c.
        switch (caseIndex) {
            case 0:
                return b.c.a(nestedAd);
            case 1:
                return b.c.d(nestedAd);
            case 2:
                return b.c.b(nestedAd);
            default:
                return b.c.c(nestedAd);
        }
    }
}
