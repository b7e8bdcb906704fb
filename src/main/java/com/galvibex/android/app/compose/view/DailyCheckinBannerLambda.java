/*
 * Recomposes the daily check-in banner with the state, confirm and dismiss callbacks and modifier
 * captured when the lambda was built, for use as a (Composer, Integer) -> Unit restart callback.
 * Case 0 and the default case make the same call with the same arguments, so kind does not change
 * what is drawn. The composer comes from the first argument, and the second is only type-checked.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.feature.daily_checkin.ui.DailyCheckinBannerKt;
import com.galvibex.android.feature.daily_checkin.ui.DailyCheckinBannerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DailyCheckinBannerLambda implements Function2 {

    public final int changed;
    public final int kind;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final DailyCheckinBannerState state;

    public DailyCheckinBannerLambda(DailyCheckinBannerState state, Function0 onConfirm, Function0 onDismiss, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // OR-ing in 1 sets the low bit that Compose reads as a forced recomposition, then
                // updateChangedFlags adjusts the flags for the callee.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The trailing 0 is passed unchanged as the banner's last int parameter.
                DailyCheckinBannerKt.DailyCheckinBanner(this.state, this.onConfirm, this.onDismiss, this.modifier, composer, changed, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DailyCheckinBannerKt.DailyCheckinBanner(this.state, this.onConfirm, this.onDismiss, this.modifier, composer, changed, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
