/*
 * Captures the arguments of PlayButtonCashlessKt.SideBubble so that invoking it with a Composer
 * runs SideBubble again with the same amount, flags, click handler and default mask. The second
 * argument is only unboxed and then ignored.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayButtonCashlessLambda implements Function2 {
    public final /* synthetic */ int $amount;
    public final /* synthetic */ boolean $isCashless;
    public final /* synthetic */ boolean $isEnabled;
    public final /* synthetic */ boolean $isLoading;
    public final /* synthetic */ Function0 $onClick;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;

    public PlayButtonCashlessLambda(int amount, boolean isEnabled, boolean isCashless, boolean isLoading, Function0 onClick, int changed, int defaultFlags) {
        this.$amount = amount;
        this.$isEnabled = isEnabled;
        this.$isCashless = isCashless;
        this.$isLoading = isLoading;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored mask before normalizing it, so 6 becomes 7; $$default
        // goes through untouched.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PlayButtonCashlessKt.SideBubble(this.$amount, this.$isEnabled, this.$isCashless, this.$isLoading, this.$onClick, composer, updatedChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
