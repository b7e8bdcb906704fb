/*
 * Builds content lambdas for the shop bottom sheet. Variants 0 and 1 replay
 * BuyShopItemBottomSheetKt.j with a ShopItem or k with an ArrayList, using value as the changed
 * mask. Variant 2, which the (int, String) constructor sets, is composable content that draws a
 * TimerDiscountBadge inside BoxWithConstraints. For variant 2, value is badge data rather than a
 * mask, and argument must be a String.
 */
package com.galvibex.android.app.compose.view.shop;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galvibex.android.app.model.ShopItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable content for the shop sheet; {@code variant} picks the section. */
public final class WhatsIncludedSectionContent implements Function2 {
    public final int variant;
    /**
     * Holds a ShopItem for variant 0, an ArrayList for variant 1 and a String for variant 2 and
     * above; invoke casts it without any check.
     */
    public final Object argument;
    public final int value;

    public WhatsIncludedSectionContent(int value, String text) {
        this.variant = 2;
        this.value = value;
        this.argument = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ShopItem shopItem = (ShopItem) this.argument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BuyShopItemBottomSheetKt.j(shopItem, composer, RecomposeScopeImplKt.updateChangedFlags(1 | this.value));
                return Unit.INSTANCE;
            case 1:
                ArrayList arrayList = (ArrayList) this.argument;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BuyShopItemBottomSheetKt.k(arrayList, composer2, RecomposeScopeImplKt.updateChangedFlags(1 | this.value));
                return Unit.INSTANCE;
            default:
                String text = (String) this.argument;
                Composer composer3 = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The body runs when the incoming mask's low two bits differ from 2, as with 1 or
                // 3. With 2 the composer may skip, and skipToGroupEnd then leaves the earlier
                // output of this group in place.
                if (composer3.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1628853682, iIntValue, -1, "com.galvibex.android.app.compose.view.shop.TimerDiscountSection.<anonymous> (BuyShopItemBottomSheet.kt:305)");
                    }
                    // rememberComposableLambda with a fixed key keeps one lambda instance across
                    // recompositions and updates it with a new TimerDiscountBadge built from the
                    // current value and text.
                    BoxWithConstraintsKt.BoxWithConstraints(null, null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-975657976, true, new TimerDiscountBadge(this.value, text), composer3, 54), composer3, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public WhatsIncludedSectionContent(Object argument, int value, int variant) {
        this.variant = variant;
        this.argument = argument;
        this.value = value;
    }
}
