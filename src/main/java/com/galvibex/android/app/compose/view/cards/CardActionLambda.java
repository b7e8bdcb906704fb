/*
 * Re-invokes one of four composables, chosen by classId, that all take a changed mask, the
 * Composer, a modifier and a click callback, in that order. One constructor fixes classId to 1 and
 * the other takes it as a parameter, so the same stored fields feed every target.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.compose.view.mining.MiningBoosterBottomSheetKt;
import com.galvibex.android.app.compose.view.play.CashlessPanelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardActionLambda implements Function2 {
    /**
     * 0 selects ActivateCardPlaceholder, 1 BurnCardAnimation, 2 closeButton, and any other value
     * RewardsCentrumButton.
     */
    public final int classId;
    public final Modifier modifier;
    public final Function0<Unit> onClick;
    public final int changed;

    // Always the burn card animation.
    public CardActionLambda(Modifier modifier, Function0 onClick, int changed) {
        this.classId = 1;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For all four targets the adjusted mask is the first argument and the Composer the
        // second, followed by the modifier and the callback.
        switch (this.classId) {
            case 0:
                ActiveCardsContentKt.ActivateCardPlaceholder(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 1:
                BurnCardAnimationKt.BurnCardAnimation(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 2:
                MiningBoosterBottomSheetKt.closeButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            default:
                CashlessPanelKt.RewardsCentrumButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes classId last; passing 1 gives the same result as the other constructor.
     */
    public CardActionLambda(Function0 onClick, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }
}
