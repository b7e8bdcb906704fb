/*
 * Re-invokes one of two composables, ReadyToActivateSection or ReadyToActivateCardsGrid, with the
 * same captured card list, enabled flag, two selection callbacks, modifier and changed mask.
 * classId picks the target: 0 gives the section, and every other value gives the grid.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActiveCardsListLambda implements Function2 {
    /**
     * Only 0 is matched explicitly; any other value, including a negative one, falls to the grid
     * branch.
     */
    public final int classId;
    public final List cards;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function1 onLongSelect;
    public final Modifier modifier;
    public final int changed;

    /**
     * classId is the last constructor parameter although it is the first field, so callers must
     * pass it after the changed mask.
     */
    public ActiveCardsListLambda(List cards, boolean enabled, Function1 onSelect, Function1 onLongSelect, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.cards = cards;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onLongSelect = onLongSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches set bit 0 of the stored mask and pass it through
                // updateChangedFlags. The Integer second argument is unboxed only as a type check.
                ActiveCardsContentKt.ReadyToActivateSection(this.cards, this.enabled, this.onSelect, this.onLongSelect, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ActiveCardsContentKt.ReadyToActivateCardsGrid(this.cards, this.enabled, this.onSelect, this.onLongSelect, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
