/*
 * Defers a call to one of two static helpers on b, each given the stored Function1 and b instance
 * in that order; id 0 picks a and every other id picks b, and invoke() returns that helper's
 * result unchanged.
 */
package app.deferred;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DomainFunctionAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final Function1 function;
    public final com.drabenex.xmediator.core.domain.b instance;

    public DomainFunctionAction(Function1 function, com.drabenex.xmediator.core.domain.b instance, int i) {
        this.id = i;
        this.function = function;
        this.instance = instance;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return com.drabenex.xmediator.core.domain.b.a(this.function, this.instance);
            default:
                return com.drabenex.xmediator.core.domain.b.b(this.function, this.instance);
        }
    }
}
