/*
 * Restarts one of two bottom sheets that each take a dismiss and a confirm callback: kind 0
 * recomposes the streak explanation sheet, and any other kind recomposes the feedback thanks
 * sheet. The composer and stored change flags are forwarded, and the incoming Integer is only
 * type-checked.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.rating.FeedbackBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetPairLambda implements Function2 {
    public final int changed;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final int kind;

    public BottomSheetPairLambda(Function0 onDismiss, Function0 onConfirm, int changed, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags( this.changed | 1);
                HowStreakWorksBottomSheetKt.HowStreakWorksBottomSheet(this.onDismiss, this.onConfirm, composer, changed);
                return Unit.INSTANCE;
            default:

                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Unlike the streak sheet, this call takes one more int, which is passed here as
                // 0.
                FeedbackBottomSheetKt.FeedbackThanksBottomSheet(this.onDismiss, this.onConfirm, composer, changed2, 0);
                return Unit.INSTANCE;
        }
    }
}
