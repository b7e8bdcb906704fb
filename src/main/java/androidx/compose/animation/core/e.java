/*
 * Packs two no-argument lambda bodies into one Function0; invoke() hands the single captured
 * object to one static helper and returns that helper's result.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class e implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public e(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return InfiniteTransition$run$1$1.c((CoroutineScope) this.b);
            default:
                // Any index but 0 lands here, so b must then be a SeekableTransitionState.
                return SeekableTransitionState.a((SeekableTransitionState) this.b);
        }
    }
}
