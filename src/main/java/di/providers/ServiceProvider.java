/*
 * Exposes thirty parameterless a_2 methods through one Function0 type: each instance holds just a
 * case number, and invoke() dispatches on it to the matching a_2 method and returns its result. At
 * every case number, including the default, this class calls a different a_2 method than
 * ObjectFactory and DependencyProvider do.
 */
package di.providers;

import com.drabenex.xmediator.core.di.a_2;

import kotlin.jvm.functions.Function0;

/** Function that returns one of several provided objects, chosen by {@code caseId}. */
public final class ServiceProvider implements Function0 {
    /**
     * Values 0 to 28 map one to one onto branches; every other value runs B0 in the default
     * branch.
     */
    public final int caseId;

    public ServiceProvider(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return a_2.Q();
            case 1:
                return a_2.R();
            case 2:
                return a_2.q();
            case 3:
                return a_2.D();
            case 4:
                return a_2.T0();
            case 5:
                return a_2.b0();
            case 6:
                return a_2.y0();
            case 7:
                return a_2.z0();
            case 8:
                return a_2.n0();
            case 9:
                return a_2.z();
            case 10:
                return a_2.N0();
            case 11:
                return a_2.t();
            case 12:
                return a_2.g();
            case 13:
                return a_2.l0();
            case 14:
                return a_2.m0();
            case 15:
                return a_2.C();
            case 16:
                return a_2.A0();
            case 17:
                return a_2.i();
            case 18:
                return a_2.r();
            case 19:
                return a_2.L();
            case 20:
                return a_2.g1();
            case 21:
                return a_2.t0();
            case 22:
                return a_2.M();
            case 23:
                return a_2.f1();
            case 24:
                return a_2.e1();
            case 25:
                return a_2.i1();
            case 26:
                return a_2.x();
            case 27:
                return a_2.a0();
            case 28:
                return a_2.k0();
            default:
                return a_2.B0();
        }
    }
}
