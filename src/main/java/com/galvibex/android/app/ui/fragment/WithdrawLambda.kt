/*
 * Runs one of two actions on a withdraw fragment by kind: 0 clicks the how-to-withdraw button, and
 * any other kind selects PayPal as the payment method.
 */
package com.galvibex.android.app.ui.fragment

import com.galvibex.android.feature.withdraw.model.PaymentMethod

class WithdrawLambda(
    private val fragment: WithdrawFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.binding.howToWithdrawBtn.performClick()
            }
            else -> {
                fragment.selectPaymentMethod(PaymentMethod.PAYPAL)
            }
        }
    }
}
