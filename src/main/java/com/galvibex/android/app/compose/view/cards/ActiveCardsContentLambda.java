/*
 * Re-invokes the ActiveCardsGrid composable with the arguments captured at construction, so
 * Compose can run it again for the same inputs when its scope recomposes. The constructor stores
 * the card list, two display flags, the layout coordinates, five callbacks, the modifier and a
 * changed mask. invoke receives the Composer and an Integer, copies every field into a local and
 * forwards them in field order, with the Composer and the adjusted mask added last. The class
 * shares no state of its own beyond what the caller passes in.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActiveCardsContentLambda implements Function2 {
    public final List cards;
    public final boolean showHeader;
    public final boolean showFooter;
    public final LayoutCoordinates layoutCoordinates;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function3 onCardPositioned;
    public final Modifier modifier;
    /**
     * Changed-flag mask recorded from the original call; the same stored value is reused on every
     * re-invoke rather than recomputed.
     */
    public final int changed;

    public ActiveCardsContentLambda(List cards, boolean showHeader, boolean showFooter, LayoutCoordinates layoutCoordinates,
            Function0 onFirstAction, Function0 onSecondAction, Function1 onSelect, Function0 onDismiss,
            Function3 onCardPositioned, Modifier modifier, int changed) {
        this.cards = cards;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.layoutCoordinates = layoutCoordinates;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onCardPositioned = onCardPositioned;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The first argument must be the Composer. The Integer second argument is cast and unboxed,
     * but its value is not passed on, so a non-Integer there throws ClassCastException and a null
     * throws NullPointerException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        List list = this.cards;
        boolean z = this.showHeader;
        boolean z2 = this.showFooter;
        LayoutCoordinates layoutCoordinates = this.layoutCoordinates;
        Function0 function0 = this.onFirstAction;
        Function0 function02 = this.onSecondAction;
        Function1 function1 = this.onSelect;
        Function0 function03 = this.onDismiss;
        Function3 function3 = this.onCardPositioned;
        Modifier modifier = this.modifier;
        // Bit 0 is ORed into the stored mask before updateChangedFlags runs, so the re-call
        // carries the force bit of Compose's changed encoding on top of whatever the first call
        // recorded. The Composer goes between the modifier and the mask.
        ActiveCardsContentKt.ActiveCardsGrid(list, z, z2, layoutCoordinates, function0, function02, function1, function03, function3, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
