/*
 * Stores a selected index, a one-argument selection callback, a modifier and change bits, and when
 * invoked with a Composer and an Integer repeats a composable call chosen by kind, returning Unit.
 * Both targets receive the same arguments in the same order, modifier, callback, index, so kind
 * changes only which composable receives them.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.compose.view.profile.ProfileBottomSheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardsTabsOrProfileContent implements Function2 {
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;

    /**
     * The index comes first in this parameter list but third in the calls below, so callers must
     * not rely on matching positions.
     */
    public CardsTabsOrProfileContent(int selectedIndex, Function1 onSelect, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int updatedFlags;
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        Function1 onSelect = this.onSelect;
        Modifier modifier = this.modifier;
        // Only kind 0 calls CardsTabsKt.CardsTabs. Any other value calls ProfileBottomSheetContentKt.f.
        switch (kind) {
            case 0:
                // Both branches set bit 0 on the saved flags before updateChangedFlags in the same
                // way.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardsTabsKt.CardsTabs(modifier, onSelect, this.selectedIndex, composer, updatedFlags);
                break;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileBottomSheetContentKt.f(modifier, onSelect, this.selectedIndex, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
