/*
 * Defers handling of a stored Throwable by passing it as the only argument to one static helper
 * picked by field a: 0 TopActivitiesLifecycleCallbacks.a, 1 the infrastructure k_2.a, 2 and 3
 * HelperMethodsKt.a and b, 4 d$d.a, and any other value the mediation k_2.a. Nothing here throws
 * the Throwable.
 */
package com.weldedor.android.xmediator.core.domain.context;

import com.drabenex.xmediator.core.domain.banner.d$d;
import com.drabenex.xmediator.core.infrastructure.repositories.k_2;
import com.drabenex.xmediator.core.utils.HelperMethodsKt;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    // Selects which body invoke() runs
    public final int a;
    public final Throwable b;

    public b(Throwable th, int i) {
        this.a = i;
        this.b = th;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TopActivitiesLifecycleCallbacks.a(this.b);
            case 1:
                return k_2.a(this.b);
            case 2:
                return HelperMethodsKt.a(this.b);
            case 3:
                return HelperMethodsKt.b(this.b);
            case 4:
                return d$d.a(this.b);
            default:
                // Written in full because k_2 is already imported from the infrastructure
                // repositories package.
                return com.drabenex.xmediator.core.domain.mediation.k_2.a(this.b);
        }
    }
}
