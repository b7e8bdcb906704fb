/*
 * Restart callback that reruns PlayButtonCashless with its captured state: enabled, loading and
 * highlighted flags, amount and maxAmount, icon, text, a StateFlow and three click callbacks. The
 * Composer comes from the first argument, and the Integer second argument is ignored. Two changed
 * masks are kept because the composable takes eleven parameters, more than one mask covers, and
 * both are adapted before the call.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final /* synthetic */ class PlayButtonCashlessContent implements Function2 {
    public final /* synthetic */ boolean isEnabled;
    public final /* synthetic */ int amount;
    public final /* synthetic */ int maxAmount;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ int iconRes;
    public final /* synthetic */ boolean isHighlighted;
    public final /* synthetic */ String text;
    public final /* synthetic */ StateFlow stateFlow;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Function0 onSecondaryClick;
    public final /* synthetic */ Function0 onInfoClick;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlagsExtra;

    /**
     * All thirteen arguments are stored as given. The StateFlow object itself is forwarded, not a
     * value read from it at construction time.
     */
    public /* synthetic */ PlayButtonCashlessContent(boolean isEnabled, int amount, int maxAmount, boolean isLoading, int iconRes, boolean isHighlighted, String text, StateFlow stateFlow, Function0 onClick, Function0 onSecondaryClick, Function0 onInfoClick, int changedFlags, int changedFlagsExtra) {
        this.isEnabled = isEnabled;
        this.amount = amount;
        this.maxAmount = maxAmount;
        this.isLoading = isLoading;
        this.iconRes = iconRes;
        this.isHighlighted = isHighlighted;
        this.text = text;
        this.stateFlow = stateFlow;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onInfoClick = onInfoClick;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is set only in the first mask, e.g. 8 becomes 9; the second mask is
        // adapted without it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
        // The argument order must match PlayButtonCashless exactly, because several neighbouring
        // parameters share the same type and a swap would still compile.
        PlayButtonCashlessKt.PlayButtonCashless(this.isEnabled, this.amount, this.maxAmount, this.isLoading, this.iconRes, this.isHighlighted, this.text, this.stateFlow, this.onClick, this.onSecondaryClick, this.onInfoClick, composer, updatedFlags, updatedFlagsExtra);
        return Unit.INSTANCE;
    }
}
