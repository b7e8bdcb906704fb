/*
 * Keeps the arguments of ButtonKt.b and repeats that call when invoked with a Composer, returning
 * Unit.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.view.button.ButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final ButtonView.Type type;
    public final ButtonView.Size size;
    public final ButtonView.State state;
    public final float alpha;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Second word of change bits, passed to ButtonKt.b unchanged; only changedFlags gets bit 0 set
     * and goes through updateChangedFlags.
     */
    public final int changedFlags1;

    public ButtonContent(ButtonView.Type type, ButtonView.Size size, ButtonView.State state, float alpha, boolean enabled, Function0 onClick, int changedFlags, int changedFlags1) {
        this.type = type;
        this.size = size;
        this.state = state;
        this.alpha = alpha;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 of the first word is forced on before adjustment; the Integer argument's value is
        // never read, it only has to be a non-null Integer.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ButtonKt.b(this.type, this.size, this.state, this.alpha, this.enabled, this.onClick, composer, updatedFlags, this.changedFlags1);
        return Unit.INSTANCE;
    }
}
