/*
 * Handles the two actions of the unavailable payment method sheet: caseIndex 0 only closes it, and
 * any other value first calls onWithdrawWithPayPal, if set, then closes it.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentMethodUnavailableAction implements Function0 {
    public final int caseIndex;
    public final PaymentMethodUnavailableBottomSheetFragment fragment;

    public PaymentMethodUnavailableAction(PaymentMethodUnavailableBottomSheetFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                Function0<Unit> onWithdrawWithPayPal = this.fragment.onWithdrawWithPayPal;
                if (onWithdrawWithPayPal != null) {
                    onWithdrawWithPayPal.invoke();
                }
                // The sheet closes after the callback returns, and also when the callback is
                // unset.
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
