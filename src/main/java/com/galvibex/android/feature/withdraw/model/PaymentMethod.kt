/*
 * Lists three payout methods: PayPal, UPI and Paytm.
 */
package com.galvibex.android.feature.withdraw.model

enum class PaymentMethod {
    PAYPAL,
    UPI,
    PAYTM
}
