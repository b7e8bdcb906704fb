/*
 * Defers a call that takes a b and an l result, and returns the callee's value from invoke.
 */
package app.deferred3;

import com.drabenex.xmediator.core.domain.fullscreen.b;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.l;

import kotlin.jvm.functions.Function0;

public final class FullscreenResultThunk implements Function0 {
    public final int caseIndex;
    public final b fullscreenAd;
    public final l waterfallResult;

    public FullscreenResultThunk(b fullscreenAd, l waterfallResult, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fullscreenAd = fullscreenAd;
        this.waterfallResult = waterfallResult;
    }

    @Override
    public final Object invoke() {
        // Case 0 uses the top-level b.a; cases 1, 2 and the default use static methods on the
        // nested b.c, all with the same two arguments. So index 3 or above reaches b.c.c.
        switch (caseIndex) {
            case 0:
                return b.a(fullscreenAd, waterfallResult);
            case 1:
                return b.c.a(fullscreenAd, waterfallResult);
            case 2:
                return b.c.b(fullscreenAd, waterfallResult);
            default:
                return b.c.c(fullscreenAd, waterfallResult);
        }
    }
}
