/*
 * Exposes eight no-argument calls on a b instance through one Function0 type. invoke runs the call
 * chosen by caseIndex and returns its result as an Object.
 */
package app.deferred3;

import com.drabenex.xmediator.core.domain.fullscreen.b;

import kotlin.jvm.functions.Function0;

public final class FullscreenAdThunk2 implements Function0 {
    public final int caseIndex;
    public final b fullscreenAd;

    public FullscreenAdThunk2(b fullscreenAd, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fullscreenAd = fullscreenAd;
    }

    @Override
    public final Object invoke() {
        // The mapping runs 0 to h, 1 to c, 2 to b, 3 to e, 4 to f, 5 to g and 6 to a; 7, or any
        // other value outside 0–6, runs d.
        switch (caseIndex) {
            case 0:
                return b.h(fullscreenAd);
            case 1:
                return b.c(fullscreenAd);
            case 2:
                return b.b(fullscreenAd);
            case 3:
                return b.e(fullscreenAd);
            case 4:
                return b.f(fullscreenAd);
            case 5:
                return b.g(fullscreenAd);
            case 6:
                return b.a(fullscreenAd);
            default:
                return b.d(fullscreenAd);
        }
    }
}
