/*
 * Turns one of two static calls on g into a no-argument Kotlin function, binding the instance now
 * and making the call again on each invoke.
 */
package banner.factory;

import com.drabenex.xmediator.core.domain.banner.g;

import kotlin.jvm.functions.Function0;

public final class BannerGetterFunction implements Function0 {
    public final int caseIndex;
    public final g banner;

    public BannerGetterFunction(g banner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects b, and any other index selects a.
        switch (caseIndex) {
            case 0:  return g.b(banner);
            default: return g.a(banner);
        }
    }
}
