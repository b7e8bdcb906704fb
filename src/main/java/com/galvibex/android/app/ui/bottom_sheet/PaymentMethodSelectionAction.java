/*
 * Runs one of three actions from the payment method sheet, picked by caseIndex: 0 and 1 both just
 * dismiss the sheet, and any other value calls onHowToWithdraw.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentMethodSelectionAction implements Function0 {
    public final int caseIndex;
    public final PaymentMethodSelectionBottomSheetFragment fragment;

    public PaymentMethodSelectionAction(PaymentMethodSelectionBottomSheetFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                // The callback is optional; when it is unset nothing happens, and in either case
                // this branch leaves the sheet open.
                Function0<Unit> onHowToWithdraw = this.fragment.onHowToWithdraw;
                if (onHowToWithdraw != null) {
                    onHowToWithdraw.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
