/*
 * Re-runs one of three mining composables, each taking only the captured Mining and a change mask.
 * Kind 0 runs the card title, kind 1 runs the card content, and any other kind runs RewardSection
 * from the claim sheet.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.model.mining.Mining;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MiningCardComposable implements Function2 {
    public final int changed;
    public final int kind;
    public final Mining mining;

    public MiningCardComposable(Mining mining, int changed, int kind) {
        this.kind = kind;
        this.mining = mining;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Fields are copied into locals before the switch. Every branch forces bit 0 of the same
        // mask.
        int kind = this.kind;
        int changed = this.changed;
        Mining mining = this.mining;
        // The unboxing that follows throws NullPointerException on a null argument. Otherwise the
        // value is ignored.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0: {
                MutableState<Boolean> cardState = MiningCardKt.miningCardState;
                MiningCardKt.MiningCardTitle(mining, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState<Boolean> cardState = MiningCardKt.miningCardState;
                MiningCardKt.MiningCardContent(mining, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default:
                // Negative kinds and kinds above 1 both land here.
                MiningClaimBottomSheetKt.RewardSection(mining, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
