/*
 * Defines a closed set of states for a withdrawal flow. Objects without data mark phases such as
 * loading, sign-up, picking a method, submitting and confirming. Data classes carry an error
 * message, the balance view, a form state, an unavailable method or a pair of PayPal URLs.
 */
package com.galvibex.android.feature.withdraw.state

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.feature.withdraw.model.LastWithdrawal
import com.galvibex.android.feature.withdraw.model.PaymentMethod

/**
 * Because the class is sealed, a `when` expression over a WithdrawStep is exhaustive only if it
 * handles every subtype listed here.
 */
sealed class WithdrawStep {
    data object Loading : WithdrawStep()

    data class Error(val message: String) : WithdrawStep()

    data object SignUpRequired : WithdrawStep()

    /**
     * As a data class, two Balance values are equal when all fields match, including the contents
     * of the history list.
     */
    data class Balance(
        val cash: VirtualToken,
        val usdBalanceCents: Int,
        val showUsdConversion: Boolean,
        val paypalConnected: Boolean,
        val paypalAccountName: String?,
        val banned: Boolean,
        val history: List<LastWithdrawal>,
        val showTooltip: Boolean,
        val tooltipText: String?,
        val showLocalPaymentButtons: Boolean,
        val showUpiButton: Boolean,
    ) : WithdrawStep()

    data object UnsupportedCountry : WithdrawStep()

    data object PaymentMethodPick : WithdrawStep()

    /** [method] is the payment method that is not available. */
    data class PaymentMethodUnavailable(val method: PaymentMethod) : WithdrawStep()

    data class Form(val formState: WithdrawFormState) : WithdrawStep()

    data object Submitting : WithdrawStep()

    data object HighAmountConfirm : WithdrawStep()

    data object Submitted : WithdrawStep()

    /** PayPal connect step: [authorizeUrl] is loaded, [redirectUrl] marks the return. */
    data class PayPalConnect(val authorizeUrl: String, val redirectUrl: String) : WithdrawStep()
}
