/*
 * Exposes four static calls on one o instance as a no-argument Kotlin function: three are on o
 * itself and one is on its nested class o$a.
 */
package banner.factory;

import com.drabenex.xmediator.core.domain.banner.o;
import com.drabenex.xmediator.core.domain.banner.o$a;

import kotlin.jvm.functions.Function0;

public final class BannerOptionFunction implements Function0 {
    public final int caseIndex;
    public final o banner;

    public BannerOptionFunction(o banner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 2 map to b, a and c in that order, and every other value reaches the
        // nested-class call.
        switch (caseIndex) {
            case 0:  return o.b(banner);
            case 1:  return o.a(banner);
            case 2:  return o.c(banner);
            default: return o$a.a(banner);
        }
    }
}
