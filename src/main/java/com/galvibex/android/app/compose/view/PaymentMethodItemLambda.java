/*
 * Draws one cell of a lazy payment method grid. For the given index it looks up the method data,
 * marks the cell selected when it matches the shared selection state, and shows a card whose
 * select callback is cached across recompositions.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.compose.lambda.DeferredCallbackAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class PaymentMethodItemLambda implements Function4 {

    public final List methods;
    public final MutableState selectedMethod;

    public PaymentMethodItemLambda(List methods, MutableState selectedMethod) {
        this.methods = methods;
        this.selectedMethod = selectedMethod;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) p0;
        int index = (Integer) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        lazyGridItemScope.getClass();
        // Bits 16 and 32 describe the index; when neither is set the composer is asked, adding 32
        // if the index changed and 16 if not.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // Skip the item when its index is unchanged and no recomposition is forced.
        boolean shouldExecute = (changed & 145) != 144;
        // Example: changed 144 gives 144 & 145 = 144, so the flag is false and, with bit 1 clear,
        // the cell is skipped; changed 160 gives 128, so it runs.
        if (composer.shouldExecute(shouldExecute, changed & 1)) {
            // Trace start and traceEventEnd below run only while a trace is active and must stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1332521839, changed, -1, "com.galvibex.android.app.compose.view.PaymentMethodSelectionBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaymentMethodSelectionBottomSheet.kt:212)");
            }
            PaymentMethodData methodData = (PaymentMethodData) this.methods.get(index);
            int iconRes = methodData.iconRes;
            String title = methodData.title;
            State selectedState = this.selectedMethod;
            PaymentMethod currentValue = (PaymentMethod) selectedState.getValue();
            // Compares by identity, so the card is selected only when the state holds the same
            // object as this item's method.
            boolean isSelected = currentValue == methodData.method;
            boolean invalid = composer.changed(methodData);
            Object onSelect = composer.rememberedValue();
            // The callback is rebuilt only when this item's data changed or nothing was remembered
            // yet, so the card keeps one instance across recompositions.
            if (invalid || onSelect == Composer.Companion.getEmpty()) {
                onSelect = new DeferredCallbackAction(29, methodData, selectedState);
                composer.updateRememberedValue(onSelect);
            }
            PaymentMethodSelectionBottomSheetKt.paymentMethodCard(iconRes, title, isSelected, (Function0) onSelect, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
