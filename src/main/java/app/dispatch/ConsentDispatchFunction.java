/*
 * Adapts three static consent handlers to a one-argument Kotlin function. The constructor fixes a
 * target and an index, and each invoke passes that target plus the incoming argument to the
 * handler the index picks.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

public final class ConsentDispatchFunction implements Function1 {

    // Selects which wrapped lambda body runs.
    public final int index;

    /**
     * Passed as the first argument to every handler, alongside the string given to invoke.
     */
    public final com.drabenex.xmediator.consent.infrastructure.d target;

    public ConsentDispatchFunction(com.drabenex.xmediator.consent.infrastructure.d target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        // Indexes 0 and 1 select fixed handlers, and any other value, such as 2 or -1, reaches the
        // default. A non-String argument throws ClassCastException at the cast, while null passes
        // it.
        switch (index) {
            case 0: return com.drabenex.xmediator.consent.infrastructure.d.a(target, (String) p);
            case 1: return com.drabenex.xmediator.consent.infrastructure.d.c(target, (String) p);
            default: return com.drabenex.xmediator.consent.infrastructure.d.b(target, (String) p);
        }
    }
}
