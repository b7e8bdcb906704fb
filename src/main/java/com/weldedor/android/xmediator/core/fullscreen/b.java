/*
 * Defers a call on FullscreenEventNotifier that takes a notifier and a FullscreenListener, both
 * fixed at construction; id 0 calls the static a(notifier, listener) and any other id b(notifier,
 * listener), returning that result unchanged.
 */
package com.weldedor.android.xmediator.core.fullscreen;

import com.weldedor.android.xmediator.core.api.FullscreenListener;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    // Selects which body invoke() runs
    public final int a;
    public final FullscreenEventNotifier b;
    public final FullscreenListener c;

    public b(FullscreenEventNotifier fullscreenEventNotifier, FullscreenListener fullscreenListener, int i) {
        this.a = i;
        this.b = fullscreenEventNotifier;
        this.c = fullscreenListener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return FullscreenEventNotifier.a(this.b, this.c);
            default:
                return FullscreenEventNotifier.b(this.b, this.c);
        }
    }
}
