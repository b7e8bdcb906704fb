/*
 * Defers one of five b static methods that take the stored b and a t result. The method runs only
 * when invoke is called, and its return value is passed back.
 */
package app.deferred3;

import com.drabenex.xmediator.core.domain.fullscreen.b;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.t;

import kotlin.jvm.functions.Function0;

public final class FullscreenWaterfallThunk implements Function0 {
    public final int caseIndex;
    public final b fullscreenAd;
    public final t result;

    public FullscreenWaterfallThunk(b fullscreenAd, t result, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fullscreenAd = fullscreenAd;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // 0 maps to b.c, 1 to b.d, 2 to b.e, 3 to b.a, and 4 or any other index to b.b.
        switch (caseIndex) {
            case 0:
                return b.c(fullscreenAd, result);
            case 1:
                return b.d(fullscreenAd, result);
            case 2:
                return b.e(fullscreenAd, result);
            case 3:
                return b.a(fullscreenAd, result);
            default:
                return b.b(fullscreenAd, result);
        }
    }
}
