/*
 * Holds the arguments of a shop item composable so Compose can call it again when its scope
 * restarts. invoke takes the Composer and an Integer, ignores the Integer's value, and calls
 * BuyShopItemBottomSheetKt.h for variant 0 or BuyShopItemBottomSheetKt.e for any other variant.
 */
package com.galvibex.android.app.compose.view.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of two shop item composables; {@code variant} picks which. */
public final class IncludedItemContent implements Function2 {
    public final int variant;
    public final int value;
    public final String text;
    public final Modifier modifier;
    public final int changed;

    public IncludedItemContent(int value, String text, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches set the lowest bit of the captured mask and normalize it, so the
                // callee gets updateChangedFlags(changed | 1) rather than the raw captured mask.
                // The second invoke argument must be an Integer, or the cast throws.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | changed);
                BuyShopItemBottomSheetKt.h(value, text, this.modifier, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1 | changed);
                BuyShopItemBottomSheetKt.e(value, text, this.modifier, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
