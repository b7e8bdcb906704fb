/*
 * Defers a call with a notifier and a String, each made as (notifier, text): id 0 calls
 * FullscreenEventNotifier.c, 1 calls a, 2 calls b, and any other id calls
 * FullscreenEventNotifierKt.a. That last one belongs to a separate class from
 * FullscreenEventNotifier.
 */
package com.weldedor.android.xmediator.core.fullscreen;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    // Selects which body invoke() runs
    public final int a;
    public final FullscreenEventNotifier b;
    public final String c;

    public c(FullscreenEventNotifier fullscreenEventNotifier, String str, int i) {
        this.a = i;
        this.b = fullscreenEventNotifier;
        this.c = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return FullscreenEventNotifier.c(this.b, this.c);
            case 1:
                return FullscreenEventNotifier.a(this.b, this.c);
            case 2:
                return FullscreenEventNotifier.b(this.b, this.c);
            default:
                return FullscreenEventNotifierKt.a(this.b, this.c);
        }
    }
}
