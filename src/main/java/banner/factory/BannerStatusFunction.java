/*
 * Packages four static calls that take a p instance as a no-argument Kotlin function whose target
 * is bound once at construction. Three calls are on p and one is on its nested class p$a.
 */
package banner.factory;

import com.drabenex.xmediator.core.domain.banner.p;
import com.drabenex.xmediator.core.domain.banner.p$a;

import kotlin.jvm.functions.Function0;

public final class BannerStatusFunction implements Function0 {
    public final int caseIndex;
    public final p banner;

    public BannerStatusFunction(p banner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 call c, b and a in that order, and any other index calls p$a.a.
        switch (caseIndex) {
            case 0:  return p.c(banner);
            case 1:  return p.b(banner);
            case 2:  return p.a(banner);
            default: return p$a.a(banner);
        }
    }
}
