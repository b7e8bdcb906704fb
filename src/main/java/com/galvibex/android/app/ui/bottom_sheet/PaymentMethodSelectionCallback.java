package com.galvibex.android.app.ui.bottom_sheet;

import com.galvibex.android.feature.withdraw.model.PaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the PaymentMethod chosen in the sheet. Case 0 reports a selectable method, and the
 * default reports one that is unavailable.
 */
public final class PaymentMethodSelectionCallback implements Function1 {
    public final int caseIndex;
    public final PaymentMethodSelectionBottomSheetFragment fragment;

    public PaymentMethodSelectionCallback(PaymentMethodSelectionBottomSheetFragment paymentMethodSelectionBottomSheetFragment, int i) {
        this.caseIndex = i;
        this.fragment = paymentMethodSelectionBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int i = this.caseIndex;
        PaymentMethodSelectionBottomSheetFragment paymentMethodSelectionBottomSheetFragment = this.fragment;
        // The argument is cast before the switch, so a non-PaymentMethod argument fails in every
        // case.
        PaymentMethod method = (PaymentMethod) arg;
        switch (i) {
            case 0:
                PaymentMethodSelectionBottomSheetFragment.Companion companion = PaymentMethodSelectionBottomSheetFragment.Companion;
                // The callback runs while the sheet is still attached. The sheet is dismissed
                // afterwards, even when no callback is set.
                Function1 function1 = paymentMethodSelectionBottomSheetFragment.onPaymentMethodSelected;
                if (function1 != null) {
                    function1.invoke(method);
                }
                paymentMethodSelectionBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                PaymentMethodSelectionBottomSheetFragment.Companion companion2 = PaymentMethodSelectionBottomSheetFragment.Companion;
                Function1 function12 = paymentMethodSelectionBottomSheetFragment.onShowUnavailableDialog;
                if (function12 != null) {
                    function12.invoke(method);
                }
                paymentMethodSelectionBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
