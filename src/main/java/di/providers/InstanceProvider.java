/*
 * Wraps thirty parameterless static factories as Function0 values selected by caseId. Cases 0 to
 * 17 call methods on a_2, and the rest call r, e, ImageLoader.Builder and Banner. invoke() returns
 * the factory's result as a plain Object and keeps no copy, so whether a repeat call yields the
 * same instance depends on the factory.
 */
package di.providers;

import coil.ImageLoader;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.di.a_2;
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.r;

import kotlin.jvm.functions.Function0;

/** Function that returns one of several provided objects, chosen by {@code caseId}. */
public final class InstanceProvider implements Function0 {
    /**
     * Values above 28, and negative ones, reach the default branch, which calls Banner.h.
     */
    public final int caseId;

    public InstanceProvider(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return a_2.o();
            case 1:
                return a_2.b1();
            case 2:
                return a_2.q0();
            case 3:
                return a_2.o1();
            case 4:
                return a_2.C0();
            case 5:
                return a_2.a();
            case 6:
                return a_2.O0();
            case 7:
                return a_2.d0();
            case 8:
                return a_2.S();
            case 9:
                return a_2.G0();
            case 10:
                return a_2.I0();
            case 11:
                return a_2.d1();
            case 12:
                return a_2.P();
            case 13:
                return a_2.c0();
            case 14:
                return a_2.h1();
            case 15:
                return a_2.f0();
            case 16:
                return a_2.n();
            case 17:
                return a_2.M0();
            case 18:
                return r.a();
            case 19:
                return r.b();
            case 20:
                return com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.e.a();
            case 21:
                // Goes through the static a() on ImageLoader.Builder, not through a Builder
                // instance.
                return ImageLoader.Builder.a();
            case 22:
                // Cases 22 to 29 each call a different static method on Banner, so the case number
                // alone fixes which Banner method runs.
                return Banner.i();
            case 23:
                return Banner.d();
            case 24:
                return Banner.a();
            case 25:
                return Banner.g();
            case 26:
                return Banner.j();
            case 27:
                return Banner.f();
            case 28:
                return Banner.c();
            default:
                return Banner.h();
        }
    }
}
