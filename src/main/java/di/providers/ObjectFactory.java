/*
 * Turns thirty parameterless a_2 methods into Function0 values. The constructor stores only the
 * case number, and each invoke() calls the matching method again and returns its result as an
 * Object without keeping it. One instance can therefore be invoked any number of times.
 */
package di.providers;

import com.drabenex.xmediator.core.di.a_2;

import kotlin.jvm.functions.Function0;

/** Function that returns one of several provided objects, chosen by {@code caseId}. */
public final class ObjectFactory implements Function0 {
    /**
     * Only values 0 to 28 have their own branch; 29 and any other int, including negative ones,
     * call K through the default.
     */
    public final int caseId;

    public ObjectFactory(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return a_2.l1();
            case 1:
                return a_2.Q0();
            case 2:
                return a_2.F();
            case 3:
                return a_2.v();
            case 4:
                return a_2.d();
            case 5:
                return a_2.J();
            case 6:
                return a_2.A();
            case 7:
                return a_2.m1();
            case 8:
                return a_2.n1();
            case 9:
                return a_2.c();
            case 10:
                return a_2.U();
            case 11:
                return a_2.F0();
            case 12:
                return a_2.l();
            case 13:
                return a_2.f();
            case 14:
                return a_2.D0();
            case 15:
                return a_2.e();
            case 16:
                return a_2.k();
            case 17:
                return a_2.H();
            case 18:
                return a_2.T();
            case 19:
                return a_2.s();
            case 20:
                return a_2.j();
            case 21:
                return a_2.m();
            case 22:
                return a_2.h();
            case 23:
                return a_2.Z0();
            case 24:
                return a_2.a1();
            case 25:
                return a_2.J0();
            case 26:
                return a_2.W0();
            case 27:
                return a_2.y();
            case 28:
                return a_2.Y0();
            default:
                return a_2.K();
        }
    }
}
