/*
 * Stores the full argument list of MiningBottomButton and repeats that call each time Compose
 * invokes this object. The list includes the Mining, an int, several actions, a Modifier, two
 * layout flags, an onboarding step and two change masks. Constructor, fields and call share one
 * order, so any change to the callee's signature must be mirrored in all three.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.model.mining.Mining;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MiningCustomSheetLayoutComposable implements Function2 {
    public final boolean enabled;
    /**
     * This flag and forceNormalHeight go to the callee with height first and bottom padding
     * second, even though the fields are declared the other way round.
     */
    public final boolean forceNormalBottomPadding;
    public final boolean forceNormalHeight;
    public final Modifier modifier;
    public final Function0 onFalseAction;
    public final Function0 onMaybeLaterAction;
    public final Function0 onQuaternaryAction;
    public final Function0 onTrueAction;
    /**
     * Passed as the second argument, straight after mining. Nothing here reads or checks its
     * value.
     */
    public final int prime;
    public final MiningOnboardingStep onboardingStep;
    public final Mining mining;
    public final int changed;
    public final int changedExtra;

    public MiningCustomSheetLayoutComposable(Mining mining, int prime, boolean enabled, Function0 onTrueAction, Function0 onFalseAction, Function0 onMaybeLaterAction, Function0 onQuaternaryAction, Modifier modifier, boolean forceNormalHeight, boolean forceNormalBottomPadding, MiningOnboardingStep miningOnboardingStep, int changed, int changedExtra) {
        this.mining = mining;
        this.prime = prime;
        this.enabled = enabled;
        this.onTrueAction = onTrueAction;
        this.onFalseAction = onFalseAction;
        this.onMaybeLaterAction = onMaybeLaterAction;
        this.onQuaternaryAction = onQuaternaryAction;
        this.modifier = modifier;
        this.forceNormalHeight = forceNormalHeight;
        this.forceNormalBottomPadding = forceNormalBottomPadding;
        this.onboardingStep = miningOnboardingStep;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on the first mask only. The second mask passes through
        // updateChangedFlags as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedExtra);
        MiningCustomBottomSheetContentKt.MiningBottomButton(this.mining, this.prime, this.enabled, this.onTrueAction, this.onFalseAction, this.onMaybeLaterAction, this.onQuaternaryAction, this.modifier, this.forceNormalHeight, this.forceNormalBottomPadding, this.onboardingStep, composer, updateChangedFlags, updateChangedFlagsExtra);
        return Unit.INSTANCE;
    }
}
