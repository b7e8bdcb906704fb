/*
 * Exposes thirty parameterless a_2 methods as Function0 values: each instance remembers only a
 * case number, and invoke() calls the matching a_2 method and returns its object unchanged.
 * ObjectFactory, ServiceProvider and InstanceProvider share this layout, but a case number means
 * something only within its own class.
 */
package di.providers;

import com.drabenex.xmediator.core.di.a_2;

import kotlin.jvm.functions.Function0;

/** Function that returns one of several provided objects, chosen by {@code caseId}. */
public final class DependencyProvider implements Function0 {
    /**
     * 0 to 28 select a branch each; 29 and all other values, negative ones too, reach the default
     * branch calling p0.
     */
    public final int caseId;

    public DependencyProvider(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return a_2.X0();
            case 1:
                return a_2.u();
            case 2:
                return a_2.U0();
            case 3:
                return a_2.V();
            case 4:
                return a_2.X();
            case 5:
                return a_2.Y();
            case 6:
                return a_2.W();
            case 7:
                return a_2.w0();
            case 8:
                return a_2.j1();
            case 9:
                return a_2.N();
            case 10:
                return a_2.G();
            case 11:
                return a_2.P0();
            case 12:
                return a_2.p();
            case 13:
                return a_2.V0();
            case 14:
                return a_2.B();
            case 15:
                return a_2.j0();
            case 16:
                return a_2.i0();
            case 17:
                return a_2.S0();
            case 18:
                return a_2.R0();
            case 19:
                return a_2.o0();
            case 20:
                return a_2.k1();
            case 21:
                return a_2.w();
            case 22:
                return a_2.L0();
            case 23:
                return a_2.I();
            case 24:
                return a_2.Z();
            case 25:
                return a_2.H0();
            case 26:
                return a_2.O();
            case 27:
                return a_2.p1();
            case 28:
                return a_2.K0();
            default:
                return a_2.p0();
        }
    }
}
