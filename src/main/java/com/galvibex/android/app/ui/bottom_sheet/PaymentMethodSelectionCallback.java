/*
 * Receives the payment method chosen on the selection sheet and passes it to one of the fragment's
 * two optional callbacks, selected by caseIndex, before closing the sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import com.galvibex.android.feature.withdraw.model.PaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodSelectionCallback implements Function1 {
    public final int caseIndex;
    public final PaymentMethodSelectionBottomSheetFragment fragment;

    public PaymentMethodSelectionCallback(PaymentMethodSelectionBottomSheetFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // The cast runs before the switch, so every case fails on a non-PaymentMethod argument.
        PaymentMethod method = (PaymentMethod) arg;
        switch (this.caseIndex) {
            case 0:
                Function1 onPaymentMethodSelected = this.fragment.onPaymentMethodSelected;
                if (onPaymentMethodSelected != null) {
                    onPaymentMethodSelected.invoke(method);
                }
                // Dismissal comes after the callback and happens even when no callback is set.
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                Function1 onShowUnavailableDialog = this.fragment.onShowUnavailableDialog;
                if (onShowUnavailableDialog != null) {
                    onShowUnavailableDialog.invoke(method);
                }
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
