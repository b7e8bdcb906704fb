/*
 * Repeats TimerKt.b with a saved kind, duration and modifier when invoked with a Composer,
 * returning Unit.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerContent implements Function2 {
    /**
     * Unlike the kind fields elsewhere in this package, it selects no branch here; it is passed to
     * TimerKt.b as the first argument.
     */
    public final int kind;
    public final long duration;
    public final Modifier modifier;
    public final int changedFlags;

    public TimerContent(int kind, long duration, Modifier modifier, int changedFlags) {
        this.kind = kind;
        this.duration = duration;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set on the saved flags before updateChangedFlags; the Integer argument's value
        // is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TimerKt.b(this.kind, this.duration, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
