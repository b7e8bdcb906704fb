/*
 * Repeats a composable call that shows a VirtualToken with a modifier: CurrencyGainTooltipKt.a
 * when kind is 0, ClaimingRewardViewKt.a for every other kind. The second invoke argument is only
 * cast to Integer, and before each call the saved flags get bit 0 set and pass through
 * updateChangedFlags.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.compose.view.common.ClaimingRewardViewKt;
import com.galvibex.android.app.model.VirtualToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TokenRewardContent implements Function2 {
    public final VirtualToken token;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Set once in the constructor; every field is final, so repeated invocations always make the
     * same call.
     */
    public final int kind;

    public TokenRewardContent(VirtualToken token, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.token = token;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int updatedFlags;
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (kind) {
            case 0:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CurrencyGainTooltipKt.a(this.token, this.modifier, composer, updatedFlags);
                break;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ClaimingRewardViewKt.a(this.token, this.modifier, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
