/*
 * Replays one of three composables on recomposition, reusing the same fields with a different
 * meaning per variant. For variants 0 and 1, target is a MiniMission, secondValue is the changed
 * mask and thirdValue is passed through as the last argument. For variant 2, target is a Modifier,
 * firstValue and secondValue are data for SwapImageDelay, and thirdValue is the mask.
 */
package com.galvibex.android.app.compose.view.signpost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.core.ui.compose.SwapImageDelayKt;
import com.galvibex.android.core.model.MiniMission;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes a mini mission item (variants 0 and 1) or a swapping image (variant 2). */
public final class MiniMissionDotContent implements Function2 {
    public final int variant;
    public final int firstValue;
    public final boolean flag;
    public final Object target;
    public final int secondValue;
    public final int thirdValue;

    /**
     * Always builds variant 2, so target holds the Modifier and thirdValue serves as the mask.
     */
    public MiniMissionDotContent(int firstValue, int secondValue, boolean flag, Modifier modifier, int thirdValue) {
        this.variant = 2;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
        this.target = modifier;
        this.thirdValue = thirdValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Worked example: secondValue = 4 reaches MiniMissionDot2 as
                // updateChangedFlags(5), and thirdValue is forwarded unchanged.
                MiniMissionViewKt.MiniMissionDot2((MiniMission) this.target, this.flag, this.firstValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondValue | 1), this.thirdValue);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SignpostDialogKt.MiniMissionDot((MiniMission) this.target, this.flag, this.firstValue, composer2, RecomposeScopeImplKt.updateChangedFlags(this.secondValue | 1), this.thirdValue);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SwapImageDelayKt.SwapImageDelay(this.firstValue, this.secondValue, this.flag, (Modifier) this.target, composer3, RecomposeScopeImplKt.updateChangedFlags(this.thirdValue | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Variants 0 and 1 match this constructor's fields. With variant 2, invoke would cast this
     * MiniMission to Modifier, which throws unless it is null.
     */
    public MiniMissionDotContent(MiniMission miniMission, boolean flag, int firstValue, int secondValue, int thirdValue, int variant) {
        this.variant = variant;
        this.target = miniMission;
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
}
