/*
 * Lazily yields a value on demand: invoke reads the kind fixed at construction and returns the
 * result of one of thirty static calls, so nothing is built until invoke runs.
 */
package mediation;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.drabenex.xmediator.core.domain.initialization.g;
import com.drabenex.xmediator.core.infrastructure.api.d;
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.j_2;
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.k_2;
import com.drabenex.xmediator.core.infrastructure.api.networking.c;
import com.drabenex.xmediator.core.infrastructure.datastore.f;

import kotlin.jvm.functions.Function0;

public final class SdkFactory implements Function0 {
    public final int kind;

    /**
     * Kinds 0 through 28 each map to their own call, and any value outside that range, negatives
     * included, falls to the default branch.
     */
    public SdkFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No result is cached here, so each invoke repeats the call; whether the same instance
        // comes back every time depends on the called factory.
        switch (this.kind) {
            case 0:
                return d.f();
            case 1:
                return d.g();
            case 2:
                return d.h();
            case 3:
                return d.d();
            case 4:
                return d.l();
            case 5:
                return d.e();
            case 6:
                return d.j();
            case 7:
                return LocalSavedStateRegistryOwnerKt.a();
            // The kind number is the only link between an instance and its call, so renumbering a
            // case changes what every instance built with that number returns.
            case 8:
                return com.drabenex.xmediator.core.infrastructure.api.cache.b.b();
            case 9:
                return com.drabenex.xmediator.core.domain.fullscreen.b.d();
            case 10:
                return com.drabenex.xmediator.core.domain.fullscreen.b.a_2.a();
            case 11:
                return com.drabenex.xmediator.core.domain.fullscreen.b.b_2.a();
            case 12:
                return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.a_2.d();
            case 13:
                return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.a_2.b();
            case 14:
                return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.a_2.c();
            case 15:
                return j_2.b();
            case 16:
                return j_2.a();
            case 17:
                return k_2.a();
            case 18:
                return c.a();
            case 19:
                return com.drabenex.xmediator.core.domain.initialization.a_2.b();
            case 20:
                return com.drabenex.xmediator.core.domain.initialization.a_2.c();
            case 21:
                return com.drabenex.xmediator.core.domain.initialization.a_2.f();
            case 22:
                return com.drabenex.xmediator.core.domain.initialization.a_2.e();
            case 23:
                return g.c();
            case 24:
                return g.b();
            case 25:
                return g.d();
            case 26:
                return g.a();
            case 27:
                return com.drabenex.xmediator.core.domain.initialization.k_2.a();
            case 28:
                return f.c();
            // The default passes the fixed key "circuit_breaker" to f.b, while case 28 calls the
            // no-argument f.c.
            default:
                return f.b("circuit_breaker");
        }
    }
}
