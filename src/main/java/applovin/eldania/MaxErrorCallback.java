/*
 * Holds an owner, a MaxError and a selector so that a call into w.b can be deferred as a
 * no-argument Kotlin function. The kind decides which of two methods receives the error when
 * invoke runs.
 */
package applovin.eldania;

import com.applovin.mediation.MaxError;

import com.drabenex.xmediator.mediation.applovin.internal.w;

import kotlin.jvm.functions.Function0;

public final class MaxErrorCallback implements Function0 {
    /**
     * Zero selects b; every other value selects a, so only 0 is special.
     */
    public final int kind;
    public final w owner;
    public final MaxError error;

    public MaxErrorCallback(w owner, MaxError maxError, int i) {
        this.kind = i;
        this.owner = owner;
        this.error = maxError;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // w.b's methods are reached through a null receiver of that type
        switch (this.kind) {
            case 0:
                return ((w.b) null).b(this.owner, this.error);
            default:
                return ((w.b) null).a(this.owner, this.error);
        }
    }
}
