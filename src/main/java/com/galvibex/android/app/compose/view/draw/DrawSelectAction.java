/*
 * Handles a tap on a Draw. A locked draw only raises the locked-draw flag, while an unlocked one
 * runs $onSelected and then raises the sub-draw-selected flag. Neither flag is ever set back to
 * false here.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.model.Draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DrawSelectAction implements Function0 {
    public final Draw $draw;
    public final Function0 $onSelected;
    public final MutableState<Boolean> $showLockedDraw$delegate;
    public final MutableState<Boolean> $showSubDrawSelected$delegate;

    public DrawSelectAction(Draw draw, Function0 onSelected, MutableState showLockedDraw, MutableState showSubDrawSelected) {
        this.$draw = draw;
        this.$onSelected = onSelected;
        this.$showLockedDraw$delegate = showLockedDraw;
        this.$showSubDrawSelected$delegate = showSubDrawSelected;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.$draw.isLocked()) {
            this.$showLockedDraw$delegate.setValue(Boolean.TRUE);
        } else {
            // The callback runs before the state write, so $onSelected still sees the sub-draw
            // flag at its old value.
            this.$onSelected.invoke();
            this.$showSubDrawSelected$delegate.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
