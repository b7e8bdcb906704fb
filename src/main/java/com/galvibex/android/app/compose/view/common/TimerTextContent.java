/*
 * Serves two unrelated composable calls through one class, and the constructor used fixes kind.
 * The constructor taking a TextStyle sets kind 0; on invoke it repeats TimerKt.a after setting bit
 * 0 on the saved flags and passing them through updateChangedFlags. The constructor taking an i
 * sets kind 1 and hands all the other fields, the raw saved flags and the incoming Integer to m.a
 * in the adrenderer compose package, returning what it returns.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerTextContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int size;
    public final long color;
    /**
     * Holds a TextStyle for kind 0 and an i for kind 1; the cast in invoke relies on that pairing.
     */
    public final Object style;
    public final boolean enabled;
    public final int changedFlags;

    public TimerTextContent(boolean enabled, i style, Modifier modifier, long color, int size, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.style = style;
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                TextStyle textStyle = (TextStyle) this.style;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TimerKt.a(this.modifier, this.size, this.color, textStyle, this.enabled, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                i style = (i) this.style;
                Composer composer2 = (Composer) composerObj;
                // Unboxed here, so a null second argument throws NullPointerException; only this
                // branch forwards the value.
                int changed = (Integer) changedObj;
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m.a(this.enabled, style, this.modifier, this.color, this.size, this.changedFlags, composer2, changed);
        }
    }

    public TimerTextContent(Modifier modifier, int size, long color, TextStyle style, boolean enabled, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.style = style;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }
}
