/*
 * Wraps a message and an exception in a Kotlin Function0 so that one of several static calls runs
 * later, when invoke() is called. The variant given to the constructor picks the call, and each
 * branch receives the same stored message and exception. Case 4 passes them in reversed order,
 * exception first.
 */
package app.errors.mediation;

import com.drabenex.xmediator.core.domain.mediation.c;
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.r;
import com.drabenex.xmediator.mediation.levelplay.utils.AdapterDisabler;

import kotlin.jvm.functions.Function0;

public final class MediationErrorThunk implements Function0 {
    // Selects which deferred call invoke() makes.
    public final int variant;
    public final String message;
    public final Exception exception;

    public MediationErrorThunk(String str, Exception exc, int i) {
        this.variant = i;
        this.message = str;
        this.exception = exc;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return r.a(this.message, this.exception);
            case 1:
                return r.b(this.message, this.exception);
            case 2:
                return com.drabenex.xmediator.core.domain.segmentation.stats.repository.room.a_2.a(this.message, this.exception);
            case 3:
                return com.drabenex.xmediator.mediation.applovin.internal.a_2.a(this.message, this.exception);
            case 4:
                return AdapterDisabler.b(this.exception, this.message);
            default:
                // Reached for variant 5 and for any value outside 0 to 4, including negative
                // numbers.
                return c.a(this.message, this.exception);
        }
    }
}
