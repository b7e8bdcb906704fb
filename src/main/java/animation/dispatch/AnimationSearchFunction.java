/*
 * Adapts eight static helpers of AnimationSearch to the Kotlin one-argument function type, so one
 * class can stand in for several callbacks chosen by an index fixed at construction. The bound
 * search instance is always passed first to the chosen helper, and invoke casts its argument to
 * the type that helper expects.
 */
package animation.dispatch;

import androidx.compose.animation.core.DecayAnimation;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.AnimationSearch;

import kotlin.jvm.functions.Function1;

public final class AnimationSearchFunction implements Function1 {
    public final int caseIndex;
    public final AnimationSearch search;

    public AnimationSearchFunction(AnimationSearch search, int caseIndex) {
        this.caseIndex = caseIndex;
        this.search = search;
    }

    @Override
    public final Object invoke(Object o) {
        // Indexes 0 to 6 pick a specific helper, and any other value, negatives included, falls to
        // the default branch. If the argument's runtime type does not match the cast for that
        // index, invoke throws ClassCastException.
        switch (caseIndex) {
            case 0:  return AnimationSearch.a(search, o);
            case 1:  return AnimationSearch.e(search, (TargetBasedAnimation) o);
            case 2:  return AnimationSearch.f(search, (DecayAnimation) o);
            case 3:  return AnimationSearch.c(search, (Transition) o);
            case 4:  return AnimationSearch.h(search, (Transition) o);
            case 5:  return AnimationSearch.d(search, (Transition) o);
            case 6:  return AnimationSearch.i(search, (AnimationSearch.AnimateXAsStateSearchInfo) o);
            default: return AnimationSearch.b(search, (AnimationSearch.InfiniteTransitionSearchInfo) o);
        }
    }
}
