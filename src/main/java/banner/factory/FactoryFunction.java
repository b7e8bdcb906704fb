/*
 * Provides a no-argument Kotlin function that calls one of thirty static factory methods, chosen
 * by a fixed index and needing no captured state. The targets span banner, impression tracking,
 * ad-opportunity and batch tracking, cache and capping packages, plus one Compose tooling clock
 * class. Each invoke makes a fresh call and nothing here keeps the result, so whether repeated
 * calls return the same object depends on the target method.
 */
package banner.factory;

import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;

import com.drabenex.xmediator.core.domain.banner.h;
import com.drabenex.xmediator.core.domain.banner.impressiontracking.l;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.b;
import com.drabenex.xmediator.core.domain.tracking.batch.f;
import com.drabenex.xmediator.core.domain.tracking.batch.f$b;

import kotlin.jvm.functions.Function0;

public final class FactoryFunction implements Function0 {
    /**
     * Values 0 to 28 select the listed factories, and anything outside that range, negatives
     * included, selects the capping e.b call.
     */
    public final int caseIndex;

    public FactoryFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Several classes contribute more than one case, so adjacent indexes on the same class are
        // not interchangeable. For example, 15 to 20 each call a different method on cache.d.
        switch (caseIndex) {
            case 0: return h.c();
            case 1: return h.d();
            case 2: return b.a();
            case 3: return InfiniteTransitionClock.a();
            case 4: return com.drabenex.xmediator.core.domain.banner.impressiontracking.c.e();
            case 5: return com.drabenex.xmediator.core.domain.banner.impressiontracking.c.d();
            case 6: return com.drabenex.xmediator.core.domain.banner.impressiontracking.c.f();
            case 7: return com.drabenex.xmediator.core.domain.banner.impressiontracking.d.e();
            case 8: return com.drabenex.xmediator.core.domain.banner.impressiontracking.d.k();
            case 9: return com.drabenex.xmediator.core.domain.banner.impressiontracking.d.i();
            case 10: return l.g();
            case 11: return l.e();
            case 12: return l.b();
            case 13: return f.a();
            case 14: return f$b.a();
            case 15: return com.drabenex.xmediator.core.domain.cache.d.e();
            case 16: return com.drabenex.xmediator.core.domain.cache.d.f();
            case 17: return com.drabenex.xmediator.core.domain.cache.d.a();
            case 18: return com.drabenex.xmediator.core.domain.cache.d.c();
            case 19: return com.drabenex.xmediator.core.domain.cache.d.d();
            case 20: return com.drabenex.xmediator.core.domain.cache.d.b();
            case 21: return com.drabenex.xmediator.core.domain.cache.f.b();
            case 22: return com.drabenex.xmediator.core.domain.cache.f.c();
            case 23: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.c();
            case 24: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.f();
            case 25: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.a();
            case 26: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.d();
            case 27: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.e();
            case 28: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.b();
            default: return com.drabenex.xmediator.core.domain.capping.infrastructure.e.b();
        }
    }
}
