/*
 * The caller supplies kind directly. Kind 0 casts receiver to
 * InfiniteTransition.TransitionAnimationState for Utils_androidKt.b, and every other kind casts it
 * to String for b.a; each receives arg1 then arg2.
 */
package app.deferred2;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.ui.tooling.animation.clock.Utils_androidKt;

import com.drabenex.xmediator.core.infrastructure.api.cache.b;

import kotlin.jvm.functions.Function0;

// Deferred call taking a receiver and two long arguments; kind selects the target.
public final class DeferredTransitionCall implements Function0 {
    public final Object receiver;
    public final long arg1;
    public final long arg2;
    public final int kind;

    /**
     * No check ties receiver to kind here, so a mismatch surfaces as a ClassCastException only
     * when invoke runs.
     */
    public DeferredTransitionCall(int kind, long arg1, long arg2, Object receiver) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Utils_androidKt.b((InfiniteTransition.TransitionAnimationState) receiver, arg1, arg2);
            default: return b.a((String) receiver, arg1, arg2);
        }
    }
}
