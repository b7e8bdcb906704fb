/*
 * Function1 that writes a MiningOnboardingStep into a MutableState, so composables reading that
 * state recompose. Both kind branches are identical.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.compose.view.mining.MiningOnboardingStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MiningStepStateSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    public MiningStepStateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object stepArg) {
        MiningOnboardingStep it = (MiningOnboardingStep) stepArg;
        switch (this.kind) {
            case 0:
                // getClass throws on a null step, so a null argument never reaches the state.
                it.getClass();
                this.state.setValue(it);
                return Unit.INSTANCE;
            default:
                it.getClass();
                this.state.setValue(it);
                return Unit.INSTANCE;
        }
    }
}
