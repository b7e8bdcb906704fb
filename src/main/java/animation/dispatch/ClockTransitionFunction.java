/*
 * Wraps one of two static PreviewAnimationClock helpers as a Kotlin one-argument function. The
 * transition and clock are captured at construction, and the invoked value is passed through
 * without a cast.
 */
package animation.dispatch;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;

import kotlin.jvm.functions.Function1;

public final class ClockTransitionFunction implements Function1 {
    public final int caseIndex;
    public final PreviewAnimationClock clock;
    public final Transition transition;

    public ClockTransitionFunction(Transition transition, PreviewAnimationClock clock, int caseIndex) {
        this.caseIndex = caseIndex;
        this.transition=transition;
        this.clock=clock;
    }

    @Override
    public final Object invoke(Object value) {
        // Only index 0 selects a, and every other index, not just 1, falls through to f.
        switch (caseIndex) {
            case 0:  return PreviewAnimationClock.a(transition, clock, value);
            default: return PreviewAnimationClock.f(transition, clock, value);
        }
    }
}
