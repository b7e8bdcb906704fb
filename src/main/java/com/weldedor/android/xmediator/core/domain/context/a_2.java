/*
 * Defers a call with the stored Activity to one of eight static methods on
 * TopActivitiesLifecycleCallbacks, each taking only that Activity, and returns its result. Field a
 * picks the method: 0 h, 1 f, 2 b, 3 c, 4 d, 5 e, 6 a, any other value g, so the method letters do
 * not follow the id order.
 */
package com.weldedor.android.xmediator.core.domain.context;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which body invoke() runs
    public final int a;
    /**
     * Held as a strong reference for as long as this object lives.
     */
    public final Activity b;

    public a_2(Activity activity, int i) {
        this.a = i;
        this.b = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TopActivitiesLifecycleCallbacks.h(this.b);
            case 1:
                return TopActivitiesLifecycleCallbacks.f(this.b);
            case 2:
                return TopActivitiesLifecycleCallbacks.b(this.b);
            case 3:
                return TopActivitiesLifecycleCallbacks.c(this.b);
            case 4:
                return TopActivitiesLifecycleCallbacks.d(this.b);
            case 5:
                return TopActivitiesLifecycleCallbacks.e(this.b);
            case 6:
                return TopActivitiesLifecycleCallbacks.a(this.b);
            default:
                return TopActivitiesLifecycleCallbacks.g(this.b);
        }
    }
}
