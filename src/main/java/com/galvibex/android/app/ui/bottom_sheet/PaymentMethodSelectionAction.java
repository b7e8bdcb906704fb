package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Cases 0 and 1 both only dismiss the sheet. The default case forwards to onHowToWithdraw instead.
 */
public final class PaymentMethodSelectionAction implements Function0 {
    public final int caseIndex;
    public final PaymentMethodSelectionBottomSheetFragment fragment;

    public PaymentMethodSelectionAction(PaymentMethodSelectionBottomSheetFragment paymentMethodSelectionBottomSheetFragment, int i) {
        this.caseIndex = i;
        this.fragment = paymentMethodSelectionBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        PaymentMethodSelectionBottomSheetFragment paymentMethodSelectionBottomSheetFragment = this.fragment;
        switch (i) {
            case 0:
                PaymentMethodSelectionBottomSheetFragment.Companion companion = PaymentMethodSelectionBottomSheetFragment.Companion;
                paymentMethodSelectionBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                PaymentMethodSelectionBottomSheetFragment.Companion companion2 = PaymentMethodSelectionBottomSheetFragment.Companion;
                paymentMethodSelectionBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                // The callback is optional. Unlike the other cases, the sheet stays open here, so
                // with no callback set the click has no effect.
                Function0<Unit> function0 = paymentMethodSelectionBottomSheetFragment.onHowToWithdraw;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
