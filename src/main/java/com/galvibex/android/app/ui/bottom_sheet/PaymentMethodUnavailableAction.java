package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions for the unavailable-method sheet. Case 0 only closes the sheet, and any other index
 * offers the PayPal route first.
 */
public final class PaymentMethodUnavailableAction implements Function0 {
    public final int caseIndex;
    public final PaymentMethodUnavailableBottomSheetFragment fragment;

    public PaymentMethodUnavailableAction(PaymentMethodUnavailableBottomSheetFragment paymentMethodUnavailableBottomSheetFragment, int i) {
        this.caseIndex = i;
        this.fragment = paymentMethodUnavailableBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        PaymentMethodUnavailableBottomSheetFragment paymentMethodUnavailableBottomSheetFragment = this.fragment;
        switch (i) {
            case 0:
                PaymentMethodUnavailableBottomSheetFragment.Companion companion = PaymentMethodUnavailableBottomSheetFragment.Companion;
                paymentMethodUnavailableBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                // The callback is optional, and the sheet is dismissed after it whether or not it
                // was set.
                Function0<Unit> function0 = paymentMethodUnavailableBottomSheetFragment.onWithdrawWithPayPal;
                if (function0 != null) {
                    function0.invoke();
                }
                paymentMethodUnavailableBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
