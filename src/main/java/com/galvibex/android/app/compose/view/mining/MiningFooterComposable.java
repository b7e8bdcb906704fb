/*
 * Re-runs either the mining card button (kind 0) or the premium pass footer (any other kind). Both
 * receive the captured flag, the captured Function0 and a mask with bit 0 forced.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.seasonProgress.PremiumPassFooterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MiningFooterComposable implements Function2 {
    public final int changed;
    public final Function0 callback;
    public final boolean premiumUnlocked;
    public final int kind;

    /**
     * kind comes last in the constructor but is stored first. premiumUnlocked and callback keep
     * the same order in both targets' calls.
     */
    public MiningFooterComposable(boolean premiumUnlocked, Function0 callback, int changed, int kind) {
        this.kind = kind;
        this.premiumUnlocked = premiumUnlocked;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        int changed = this.changed;
        Function0 callback = this.callback;
        boolean premiumUnlocked = this.premiumUnlocked;
        // The unboxing that follows discards its value and only throws NullPointerException on a
        // null argument.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0: {
                MutableState<Boolean> cardState = MiningCardKt.miningCardState;
                MiningCardKt.MiningCardButton(premiumUnlocked, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default:
                // Reached by every kind except 0, including negative values.
                PremiumPassFooterKt.PremiumPassFooter(premiumUnlocked, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
