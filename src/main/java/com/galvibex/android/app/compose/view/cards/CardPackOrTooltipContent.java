/*
 * Holds a list, a click callback, a modifier and change bits, and on invoke hands them to one of
 * two composables chosen by kind: CardPackClaimingScreenKt.c for 0 and CurrencyGainTooltipKt.b for
 * any other value. Both branches set bit 0 on the saved flags, pass them through
 * updateChangedFlags and return Unit.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardPackOrTooltipContent implements Function2 {
    public final List items;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Fixed at construction; 0 selects the card-pack call, and every other value, negative ones
     * included, falls to the tooltip call.
     */
    public final int kind;

    public CardPackOrTooltipContent(List items, Function0 onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int updatedFlags;
        int kind = this.kind;
        // The second argument is only cast to Integer just below, which throws on null or another
        // type; its value is never read.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        List items = this.items;
        switch (kind) {
            case 0:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardPackClaimingScreenKt.c(items, onClick, modifier, composer, updatedFlags);
                break;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CurrencyGainTooltipKt.b(items, onClick, modifier, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
