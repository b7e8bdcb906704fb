/*
 * Defers one of four static calls on a stored report object until invoke() runs, so the call can
 * be passed around as a Kotlin Function0. The variant chosen at construction selects the call, and
 * invoke() returns whatever that call returns.
 */
package app.errors.tracking;

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.a_2;
import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.e;

import kotlin.jvm.functions.Function0;

public final class ErrorTrackingThunk implements Function0 {
    // Selects which deferred call invoke() makes.
    public final int variant;
    public final a_2 report;

    public ErrorTrackingThunk(a_2 errorReport, int i) {
        this.variant = i;
        this.report = errorReport;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return e.a(this.report);
            case 1:
                return com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.e.c(this.report);
            case 2:
                return com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.e.a(this.report);
            // Covers variant 3 and every value not matched by 0, 1 or 2, including negatives.
            default:
                return com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.e.b(this.report);
        }
    }
}
