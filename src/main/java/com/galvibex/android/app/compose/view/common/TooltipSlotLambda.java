/*
 * Captures one packed color long, change flags and a variant, and when invoked it calls a single
 * composable again with that color. Variants 0 to 3 select the top, bottom, start and end tooltip
 * arrows from TooltipKt. Every other variant draws DrawBottomSheetContentKt.sheetDivider instead,
 * so a caller that wants the divider can pass 4 or any other out-of-range number.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.draw.DrawBottomSheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipSlotLambda implements Function2 {
    public final int $$default$0;
    /**
     * Passed through unchanged as the long color argument of whichever composable the variant
     * selects.
     */
    public final long $backgroundColor;
    public final int $$changed;

    public TooltipSlotLambda(long backgroundColor, int changed, int variant) {
        this.$$default$0 = variant;
        this.$backgroundColor = backgroundColor;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the captured $$changed feeds the flags: for example, 0 becomes 1 after the OR and
        // then goes through updateChangedFlags, while the Int argument is unboxed and dropped.
        switch ($$default$0) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipArrowTop($backgroundColor, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipArrowBottom($backgroundColor, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipArrowStart($backgroundColor, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipArrowEnd($backgroundColor, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                DrawBottomSheetContentKt.sheetDivider($backgroundColor, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
