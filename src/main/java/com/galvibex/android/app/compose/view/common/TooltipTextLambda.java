/*
 * Serves two unrelated composables through one class. The first constructor fixes variant 0 and
 * stores text, color, painter and padding for TooltipKt.tooltipBubble. The second fixes variant 1
 * and stores modifier, padding, list and color for DrawUnderLuckyMultiplierKt.multiplierItems. The
 * two Object fields change meaning with the variant, and invoke casts them back by that same
 * variant.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.galvibex.android.app.compose.view.draw.DrawUnderLuckyMultiplierKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TooltipTextLambda implements Function2 {
    public final int $$default$0;
    public final long $backgroundColor;
    /**
     * Holds the String in variant 0 and the Modifier in variant 1; storing any other type here
     * makes the cast in invoke throw ClassCastException.
     */
    public final Object $content;
    /**
     * Holds the Painter in variant 0 and the List in variant 1, under the same cast rule as
     * $content.
     */
    public final Object $data;
    public final float $padding;
    public final int $$changed;

    public TooltipTextLambda(String text, long backgroundColor, Painter painter, float padding, int changed) {
        this.$$default$0 = 0;
        this.$content = text;
        this.$backgroundColor = backgroundColor;
        this.$data = painter;
        this.$padding = padding;
        this.$$changed = changed;
    }

    /**
     * Takes its arguments in a different order from the first constructor, matching the parameter
     * order of multiplierItems.
     */
    public TooltipTextLambda(Modifier modifier, float padding, List list, long backgroundColor, int changed) {
        this.$$default$0 = 1;
        this.$content = modifier;
        this.$padding = padding;
        this.$data = list;
        this.$backgroundColor = backgroundColor;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch ($$default$0) {
            case 0: {
                String text = (String) this.$content;
                long backgroundColor = this.$backgroundColor;
                Painter painter = (Painter) this.$data;
                float padding = this.$padding;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                TooltipKt.tooltipBubble(text, backgroundColor, painter, padding, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Only variant 1 reaches here, since the two constructors set nothing but 0 or 1.
            default: {
                Modifier modifier = (Modifier) this.$content;
                float padding = this.$padding;
                List list = (List) this.$data;
                long backgroundColor = this.$backgroundColor;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                DrawUnderLuckyMultiplierKt.multiplierItems(modifier, padding, list, backgroundColor, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
