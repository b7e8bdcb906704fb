/*
 * Captures a Draw, change flags and a variant, and when invoked with a Composer and an Int it
 * calls one Draw-based section again with those captured values; the Int is unboxed and dropped.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.model.Draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays one Draw-based section: 0 is PrizesSection, 1 is EnteredBadge and any other value is
 * TitleSection from EnterDrawBottomSheetKt.
 */
public final class DrawContentLambda implements Function2 {
    public final int $$default$0;
    /**
     * The same Draw reference is handed to whichever section the variant picks.
     */
    public final Draw $draw;
    public final int $$changed;

    public DrawContentLambda(Draw draw, int changed, int variant) {
        this.$$default$0 = variant;
        this.$draw = draw;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Each branch ORs 1 into the captured flags before updateChangedFlags, so 4 becomes 5, and
        // a variant such as 2 or -1 reaches the default.
        switch ($$default$0) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                DrawBottomSheetContentKt.PrizesSection($draw, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                DrawBottomSheetContentKt.EnteredBadge($draw, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                EnterDrawBottomSheetKt.TitleSection($draw, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
