/*
 * Captures what a directional tooltip needs (text, modifier, text color, painter and a rotation in
 * degrees) plus change flags and a variant. When invoked, it calls one of four TooltipKt
 * composables again with the same arguments. Variant 0 is tooltipTop, 1 is tooltipStart, 2 is
 * tooltipBottom, and any other value is tooltipEnd.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipWrapperLambda implements Function2 {
    public final int $$default;
    public final String $text;
    public final Modifier $modifier;
    public final long $textColor;
    public final Painter $painter;
    public final float $rotationDegrees;
    public final int $$changed;

    /**
     * The variant comes last here, after the flags; the captured values come first, in the order
     * the tooltip composables take them.
     */
    public TooltipWrapperLambda(String text, Modifier modifier, long textColor, Painter painter, float rotationDegrees, int changed, int $$default) {
        this.$$default = $$default;
        this.$text = text;
        this.$modifier = modifier;
        this.$textColor = textColor;
        this.$painter = painter;
        this.$rotationDegrees = rotationDegrees;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // Selects which tooltip composable to recompose
        switch ($$default) {
            case 0: {
                // Setting bit 0 means a zero $$changed never reaches updateChangedFlags as 0; it
                // arrives as 1.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipTop($text, $modifier, $textColor, $painter, $rotationDegrees, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipStart($text, $modifier, $textColor, $painter, $rotationDegrees, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipBottom($text, $modifier, $textColor, $painter, $rotationDegrees, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Catches variant 3 and any other value, such as 7 or -1, so an unknown variant draws
            // the end-side tooltip rather than failing.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipEnd($text, $modifier, $textColor, $painter, $rotationDegrees, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
