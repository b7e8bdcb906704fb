/*
 * Captures the arguments of SignpostDialogKt.CustomProgressBar so the call can be repeated when
 * its recompose scope restarts. invoke ignores the value of the incoming Integer and calls the
 * composable again with the same modifier, two ints and flag.
 */
package com.galvibex.android.app.compose.view.signpost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the sign post progress bar. */
public final class CustomProgressBarContent implements Function2 {
    public final Modifier modifier;
    public final int firstValue;
    public final int secondValue;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public CustomProgressBarContent(Modifier modifier, int firstValue, int secondValue, boolean flag, int changed, int defaults) {
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the changed mask is altered, to updateChangedFlags(changed | 1); defaults is passed
        // through untouched.
        SignpostDialogKt.CustomProgressBar(this.modifier, this.firstValue, this.secondValue, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
