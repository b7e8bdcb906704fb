/*
 * Replays BuyShopItemBottomSheetKt.f with the captured PurchaseStatus and Modifier whenever
 * Compose restarts its scope. invoke copies the fields into locals, then unboxes the incoming
 * Integer without using it. It passes changed | 1, normalized by updateChangedFlags, as the
 * callee's mask, discards the callee's result and returns Unit.INSTANCE.
 */
package com.galvibex.android.app.compose.view.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the purchase status composable; every variant does the same. */
public final class PurchaseStatusIndicatorContent implements Function2 {
    public final int variant;
    public final PurchaseStatus status;
    public final Modifier modifier;
    public final int changed;

    public PurchaseStatusIndicatorContent(PurchaseStatus purchaseStatus, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.status = purchaseStatus;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 have explicit cases; other values, negatives included, fall to default.
        int i = this.variant;
        int i2 = this.changed;
        Modifier modifier = this.modifier;
        PurchaseStatus purchaseStatus = this.status;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Worked example: with changed = 0 the callee receives updateChangedFlags(1); with
                // changed = 6 it receives updateChangedFlags(7), since 1 | 6 = 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | i2);
                BuyShopItemBottomSheetKt.f(purchaseStatus, modifier, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1 | i2);
                BuyShopItemBottomSheetKt.f(purchaseStatus, modifier, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1 | i2);
                BuyShopItemBottomSheetKt.f(purchaseStatus, modifier, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
