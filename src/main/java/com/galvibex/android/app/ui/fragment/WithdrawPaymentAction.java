/*
 * One-argument callback for payment method items on the withdraw screen. The argument must be a
 * PaymentMethod or the cast throws ClassCastException. Mode 0 forwards the method to the
 * fragment's selection handler. Any other mode shows the payment-method-unavailable sheet for that
 * method, with a WithdrawLambda in mode 1 as the sheet's follow-up action.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.feature.withdraw.model.PaymentMethod;
import com.galvibex.android.app.ui.bottom_sheet.PaymentMethodUnavailableBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WithdrawPaymentAction implements Function1 {
    public final int mode;
    public final WithdrawFragment fragment;

    public WithdrawPaymentAction(WithdrawFragment withdrawFragment, int i) {
        this.mode = i;
        this.fragment = withdrawFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        WithdrawFragment withdrawFragment = this.fragment;
        PaymentMethod paymentMethod = (PaymentMethod) obj;
        switch (this.mode) {
            case 0: {
                WithdrawFragment.Companion companion = WithdrawFragment.INSTANCE;
                withdrawFragment.onPaymentMethodSelected(paymentMethod);
                return Unit.INSTANCE;
            }
            default: {
                WithdrawFragment.Companion companion = WithdrawFragment.INSTANCE;
                PaymentMethodUnavailableBottomSheetFragment.Companion companion2 = PaymentMethodUnavailableBottomSheetFragment.INSTANCE;
                // requireActivity throws IllegalStateException if the fragment was detached before
                // the tap is handled.
                FragmentActivity requireActivity = withdrawFragment.requireActivity();
                // The sheet receives the same payment method that was tapped, plus a new
                // WithdrawLambda bound to this fragment on each call.
                companion2.show(requireActivity, paymentMethod, new WithdrawLambda(withdrawFragment, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
