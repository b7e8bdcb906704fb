/*
 * Repeats TooltipKt.a with a saved text, arrow position, modifier, color, icon painter and offset
 * when invoked with a Composer, returning Unit.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipContent implements Function2 {
    public final String text;
    public final TooltipArrowPosition arrowPosition;
    public final Modifier modifier;
    public final long color;
    public final Painter icon;
    public final float offset;
    public final int changedFlags;
    /**
     * Second word of change bits, forwarded unchanged, while changedFlags gets bit 0 and
     * updateChangedFlags on each invoke.
     */
    public final int changedFlags1;

    public TooltipContent(String text, TooltipArrowPosition arrowPosition, Modifier modifier, long color, Painter icon, float offset, int changedFlags, int changedFlags1) {
        this.text = text;
        this.arrowPosition = arrowPosition;
        this.modifier = modifier;
        this.color = color;
        this.icon = icon;
        this.offset = offset;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument is cast to Integer on the next line and throws if null or of another
        // type; its value is otherwise ignored.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The Composer goes after the six values and before both flag words.
        TooltipKt.a(this.text, this.arrowPosition, this.modifier, this.color, this.icon, this.offset, composer, updatedFlags, this.changedFlags1);
        return Unit.INSTANCE;
    }
}
