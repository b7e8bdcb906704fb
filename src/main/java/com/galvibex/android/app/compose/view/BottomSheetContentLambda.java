/*
 * Re-invokes one of two composables with arguments captured at construction, serving as a
 * (Composer, Integer) -> Unit restart callback. kind picks the target: 0 draws a payment method
 * card, any other value draws an expandable section header. Both targets receive the same icon,
 * label, selected flag, select callback and change flags.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.common.HowToWinCashBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {

    public final int changed;
    public final int iconRes;
    public final int kind;
    public final String label;
    public final boolean selected;

    public final Function0 onSelect;

    public BottomSheetContentLambda(int iconRes, String label, boolean selected, Function0 onSelect, int changed, int kind) {
        this.kind = kind;
        this.iconRes = iconRes;
        this.label = label;
        this.selected = selected;

        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // OR-ing in 1 sets the low bit, which Compose reads as a forced recomposition, so
                // the callee redraws even when its inputs look unchanged.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaymentMethodSelectionBottomSheetKt.paymentMethodCard(this.iconRes, this.label, this.selected, this.onSelect, composer, changed);
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HowToWinCashBottomSheetKt.ExpandableSectionHeader(this.iconRes, this.label, this.selected, this.onSelect, composer, changed);
                return Unit.INSTANCE;
            }

        }
    }
}
