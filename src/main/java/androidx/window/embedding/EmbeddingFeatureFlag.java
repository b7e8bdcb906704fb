/*
 * Supplies thirty parameterless lookups through one Function0. For caseId 0 to 19, invoke() calls
 * a static boolean method on SafeActivityEmbeddingComponentProvider and boxes the answer. For
 * higher values it returns an object straight from a static factory. The instance captures nothing
 * but the case number, so its result depends only on that number and on whatever state those
 * static methods read.
 */
package androidx.window.embedding;

import androidx.window.layout.WindowInfoTracker;

import com.drabenex.xmediator.core.di.a_2;

import kotlin.jvm.functions.Function0;

/** Function that returns one of several checks or provided objects, chosen by {@code caseId}. */
public final class EmbeddingFeatureFlag implements Function0 {
    /**
     * Values 0 to 28 select one branch each; 29 and any other value, negative included, go to the
     * default branch.
     */
    public final int caseId;

    public EmbeddingFeatureFlag(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Set only by the boolean branches, which break out of the switch. The object branches
        // return directly and never reach the boxing step at the end.
        boolean z;
        switch (this.caseId) {
            case 0:
                z = SafeActivityEmbeddingComponentProvider.M();
                break;
            case 1:
                z = SafeActivityEmbeddingComponentProvider.P();
                break;
            case 2:
                z = SafeActivityEmbeddingComponentProvider.a();
                break;
            case 3:
                z = SafeActivityEmbeddingComponentProvider.p();
                break;
            case 4:
                z = SafeActivityEmbeddingComponentProvider.z();
                break;
            case 5:
                z = SafeActivityEmbeddingComponentProvider.i0();
                break;
            case 6:
                z = SafeActivityEmbeddingComponentProvider.G();
                break;
            case 7:
                z = SafeActivityEmbeddingComponentProvider.r();
                break;
            case 8:
                z = SafeActivityEmbeddingComponentProvider.Y();
                break;
            case 9:
                z = SafeActivityEmbeddingComponentProvider.m();
                break;
            case 10:
                z = SafeActivityEmbeddingComponentProvider.X();
                break;
            case 11:
                z = SafeActivityEmbeddingComponentProvider.D();
                break;
            case 12:
                z = SafeActivityEmbeddingComponentProvider.q();
                break;
            case 13:
                z = SafeActivityEmbeddingComponentProvider.B();
                break;
            case 14:
                z = SafeActivityEmbeddingComponentProvider.h0();
                break;
            case 15:
                z = SafeActivityEmbeddingComponentProvider.J();
                break;
            case 16:
                z = SafeActivityEmbeddingComponentProvider.f();
                break;
            case 17:
                z = SafeActivityEmbeddingComponentProvider.v();
                break;
            case 18:
                z = SafeActivityEmbeddingComponentProvider.W();
                break;
            case 19:
                z = SafeActivityEmbeddingComponentProvider.a0();
                break;
            case 20:
                // From here on each branch returns directly, so the result type of invoke()
                // depends on caseId: a Boolean for 0 to 19, the factory's object otherwise.
                return WindowInfoTracker.Companion.a();
            case 21:
                return com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.a_2.a();
            case 22:
                return a_2.E0();
            case 23:
                return a_2.x0();
            case 24:
                return a_2.b();
            case 25:
                return a_2.h0();
            case 26:
                return a_2.E();
            case 27:
                return a_2.c1();
            case 28:
                return a_2.v0();
            default:
                return a_2.u0();
        }
        // Boolean.valueOf hands back the shared TRUE or FALSE instance, so boxing allocates
        // nothing. For example, caseId 3 with p() returning true yields Boolean.TRUE.
        return Boolean.valueOf(z);
    }
}
