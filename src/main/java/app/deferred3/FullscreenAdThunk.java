/*
 * Wraps a deferred call as a Kotlin Function0, so it fits where a no-argument lambda is expected.
 * invoke hands the stored ad and k_2.c result to one of two static methods and returns that
 * method's value.
 */
package app.deferred3;

import com.drabenex.xmediator.core.domain.fullscreen.a_2$a;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.k_2;

import kotlin.jvm.functions.Function0;

public final class FullscreenAdThunk implements Function0 {
    public final int caseIndex;
    public final com.drabenex.xmediator.core.domain.fullscreen.a_2 ad;
    public final k_2.c result;

    public FullscreenAdThunk(com.drabenex.xmediator.core.domain.fullscreen.a_2 ad, k_2.c result, int caseIndex) {
        this.caseIndex = caseIndex;
        this.ad = ad;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // caseIndex 0 calls a_2.a; every other value calls the nested a_2$a.a with the same two
        // arguments.
        switch (caseIndex) {
            case 0:
                return com.drabenex.xmediator.core.domain.fullscreen.a_2.a(ad, result);
            default:
                return a_2$a.a(ad, result);
        }
    }
}
