/*
 * Defers a call on AutoLoadingFullscreen with the stored instance: id 0 calls its static
 * a(instance), and any other id calls b(instance, "will retry").
 */
package com.weldedor.android.xmediator.core.fullscreen;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which body invoke() runs
    public final int a;
    public final AutoLoadingFullscreen b;

    public a_2(AutoLoadingFullscreen autoLoadingFullscreen, int i) {
        this.a = i;
        this.b = autoLoadingFullscreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AutoLoadingFullscreen.a(this.b);
            default:
                return AutoLoadingFullscreen.b(this.b, "will retry");
        }
    }
}
