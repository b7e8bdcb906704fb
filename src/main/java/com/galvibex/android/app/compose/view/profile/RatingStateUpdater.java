/*
 * Receives a RiveAnimationView and publishes it through a MutableState so composables can read it.
 * It then sets the numeric input "rating" of "State Machine 1" to the captured rating.
 */
package com.galvibex.android.app.compose.view.profile;

import androidx.compose.runtime.MutableState;

import app.rive.runtime.kotlin.RiveAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingStateUpdater implements Function1 {
    public final /* synthetic */ int $i;
    public final /* synthetic */ MutableState $viewState;
    public final /* synthetic */ int $rating;

    public RatingStateUpdater(MutableState mutableState, int rating, int variant) {
        this.$i = variant;
        this.$viewState = mutableState;
        this.$rating = rating;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object viewArg) {
        RiveAnimationView view = (RiveAnimationView) viewArg;
        // The 0 branch and the default branch run the same steps in the same order.
        switch (this.$i) {
            case 0:
                view.getClass();
                // Stores the view before changing its input, so readers of $viewState see the
                // instance that got the rating. A null view fails at the getClass check first.
                this.$viewState.setValue(view);
                view.setNumberState("State Machine 1", "rating", this.$rating);
                return Unit.INSTANCE;
            default:
                view.getClass();
                this.$viewState.setValue(view);
                view.setNumberState("State Machine 1", "rating", this.$rating);
                return Unit.INSTANCE;
        }
    }
}
