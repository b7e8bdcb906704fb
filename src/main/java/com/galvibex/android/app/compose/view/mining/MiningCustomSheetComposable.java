/*
 * Holds every argument of MiningCustomBottomSheetContent and replays that call on invoke. The
 * arguments are a view model, the activity, several action objects, two flags, an onboarding step
 * and two change masks. The constructor takes them in the same order the callee does. Adding or
 * moving a parameter therefore means changing the fields, the constructor and the call together.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.viewModel.MiningViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MiningCustomSheetComposable implements Function2 {
    public final boolean enabled;
    /**
     * Typed as MiningCustomCallback instead of Function0, and passed fourth, between onTrueAction
     * and enabled.
     */
    public final MiningCustomCallback onContinueAction;
    public final Function0 onFalseAction;
    public final Function0 onMaybeLaterAction;
    public final Function0 onQuaternaryAction;
    public final Function0 onQuinaryAction;
    public final Function0 onSenaryAction;
    public final Function0 onTrueAction;
    /**
     * Takes one argument, unlike the Function0 actions around it.
     */
    public final Function1 onTypeSelectedAction;
    public final MiningOnboardingStep onboardingStep;
    public final boolean showCloseButton;
    /**
     * First change mask. Only this one gets bit 0 forced before updateChangedFlags.
     */
    public final int changed;
    /**
     * Second change mask. It is passed through updateChangedFlags without setting bit 0, so the
     * force request travels only in the first mask.
     */
    public final int changedExtra;
    public final MiningViewModel viewModel;
    public final FragmentActivity activity;

    public MiningCustomSheetComposable(MiningViewModel miningViewModel, FragmentActivity fragmentActivity, Function0 onTrueAction, MiningCustomCallback miningCustomCallback, boolean enabled, Function0 onFalseAction, Function0 onMaybeLaterAction, Function0 onQuaternaryAction, Function0 onQuinaryAction, Function0 onSenaryAction, MiningOnboardingStep miningOnboardingStep, Function1 onTypeSelectedAction, boolean showCloseButton, int changed, int changedExtra) {
        this.viewModel = miningViewModel;
        this.activity = fragmentActivity;
        this.onTrueAction = onTrueAction;
        this.onContinueAction = miningCustomCallback;
        this.enabled = enabled;
        this.onFalseAction = onFalseAction;
        this.onMaybeLaterAction = onMaybeLaterAction;
        this.onQuaternaryAction = onQuaternaryAction;
        this.onQuinaryAction = onQuinaryAction;
        this.onSenaryAction = onSenaryAction;
        this.onboardingStep = miningOnboardingStep;
        this.onTypeSelectedAction = onTypeSelectedAction;
        this.showCloseButton = showCloseButton;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The getClass on the Integer that follows is only a null check, and its value is unused.
        // A null throws NullPointerException before any field is read.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedExtra);
        MiningCustomBottomSheetContentKt.MiningCustomBottomSheetContent(this.viewModel, this.activity, this.onTrueAction, this.onContinueAction, this.enabled, this.onFalseAction, this.onMaybeLaterAction, this.onQuaternaryAction, this.onQuinaryAction, this.onSenaryAction, this.onboardingStep, this.onTypeSelectedAction, this.showCloseButton, composer, updateChangedFlags, updateChangedFlagsExtra);
        return Unit.INSTANCE;
    }
}
