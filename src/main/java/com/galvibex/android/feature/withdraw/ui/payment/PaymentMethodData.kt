/*
 * Groups a withdrawal payment method with the drawable icon and description shown for it.
 */
package com.galvibex.android.feature.withdraw.ui.payment

import androidx.annotation.DrawableRes
import com.galvibex.android.feature.withdraw.model.PaymentMethod

internal data class PaymentMethodData(
    val method: PaymentMethod,
    @DrawableRes val icon: Int,
    val description: String
)
