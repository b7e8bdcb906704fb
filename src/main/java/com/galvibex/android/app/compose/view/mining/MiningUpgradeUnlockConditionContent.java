/*
 * Reruns requiredUpgradeSection with a captured unlock-condition event, index, count and modifier,
 * passing the Composer given as the first argument. The constructor's variant only picks a switch
 * branch. Both branches make the same call, so any variant value gives the same result. The
 * Integer second argument is ignored in favour of the captured changedFlags with its lowest bit
 * set.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.model.mining.MiningUpgradeUnlockConditionMiningEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MiningUpgradeUnlockConditionContent implements Function2 {
    public final /* synthetic */ int variant;
    private final /* synthetic */ MiningUpgradeUnlockConditionMiningEvent event;
    private final /* synthetic */ int index;
    private final /* synthetic */ int count;
    private final /* synthetic */ Modifier modifier;
    private final /* synthetic */ int changedFlags;

    /**
     * The variant comes last, after the changed-flag mask i3. Swapping those two int arguments
     * still compiles but changes both the flags and the branch.
     */
    public /* synthetic */ MiningUpgradeUnlockConditionContent(MiningUpgradeUnlockConditionMiningEvent miningUpgradeUnlockConditionMiningEvent, int i, int i2, Modifier modifier, int i3, int i4) {
        this.variant = i4;
        this.event = miningUpgradeUnlockConditionMiningEvent;
        this.index = i;
        this.count = i2;
        this.modifier = modifier;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // count here resolves to the field, since invoke declares no local of that name.
                MiningUpgradeInfoBottomSheetKt.requiredUpgradeSection(this.event, this.index, count, this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MiningUpgradeInfoBottomSheetKt.requiredUpgradeSection(this.event, this.index, count, this.modifier, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
