/*
 * A no-argument callback whose result depends on kind: 0 and 1 both return the current progress of
 * a LottieAnimatable, and any other value runs the onClick of an UnlockedFeature and returns Unit.
 */
package com.galvibex.android.app.compose.view.common;

import com.airbnb.lottie.compose.LottieAnimatable;
import com.galvibex.android.app.compose.view.progress.UnlockedFeature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressOrFeatureAction implements Function0 {
    public final int kind;
    /**
     * Must fit kind, a LottieAnimatable for 0 and 1 and an UnlockedFeature otherwise, or the cast
     * in invoke throws.
     */
    public final Object target;

    public ProgressOrFeatureAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((LottieAnimatable) this.target).getProgress();
            case 1:
                return ((LottieAnimatable) this.target).getProgress();
            default:
                ((UnlockedFeature) this.target).getOnClick().invoke();
                return Unit.INSTANCE;
        }
    }
}
