package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays ParticipantsRow with the captured $count. The second argument is ignored, and the
 * captured $$changed, with bit 0 set, goes through updateChangedFlags.
 */
public final class DrawIntLambda implements Function2 {
    public final int $count;
    public final int $$changed;

    public DrawIntLambda(int count, int changed) {
        this.$count = count;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        DrawBottomSheetContentKt.ParticipantsRow($count, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
