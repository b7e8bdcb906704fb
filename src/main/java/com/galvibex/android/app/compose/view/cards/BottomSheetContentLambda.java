/*
 * Re-invokes one of seven composables, chosen by classId, with the same captured dismiss callback
 * and changed mask. The targets sit in several screen packages, but they all take the arguments
 * callback, Composer and mask, so one class serves them all. Values 0 to 5 each name a target, and
 * any other value, for example 9, reaches HowWeMakeCashScreen.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.common.WelcomeGiftBottomSheetKt;
import com.galvibex.android.app.compose.view.mining.MiningClaimBottomSheetKt;
import com.galvibex.android.app.compose.view.profile.ProfileBottomSheetContentKt;
import com.galvibex.android.app.compose.view.tutorial.HowToWithdrawCashScreenKt;
import com.galvibex.android.app.compose.view.tutorial.HowWeMakeCashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {
    // Selects which composable is recomposed.
    public final int classId;
    /**
     * Passed unchanged to whichever target runs; it is read into a local before the switch.
     */
    public final Function0<Unit> onDismiss;
    public final int changed;

    /**
     * The constructor order is changed, classId, onDismiss, which differs from the field order.
     */
    public BottomSheetContentLambda(int changed, int classId, Function0 onDismiss) {
        this.classId = classId;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0<Unit> function0 = this.onDismiss;
        Composer composer = (Composer) obj;
        // The second argument is cast before the switch, so a non-Integer throws
        // ClassCastException before classId is even checked; each branch then unboxes it.
        Integer num = (Integer) obj2;
        switch (this.classId) {
            case 0:
                num.intValue();
                // Every branch ORs bit 0 into the stored mask and normalizes it with
                // updateChangedFlags, so a new case needs the same pattern to behave like the
                // others.
                HowCardWorksBottomSheetKt.HowCardWorksBottomSheet(function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                WelcomeGiftBottomSheetKt.topBarSection(function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                MiningClaimBottomSheetKt.CTASection(function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                ProfileBottomSheetContentKt.ProfileSheetPrimaryAction(function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                ProfileBottomSheetContentKt.ProfileSheetSecondaryAction(function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                HowToWithdrawCashScreenKt.HowToWithdrawCashScreen(function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                HowWeMakeCashScreenKt.HowWeMakeCashScreen(function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
