/*
 * Wraps PaymentMethodUnavailableContent in a transparent Surface with rounded top corners and no
 * elevation. It passes the chosen method, which may be null, and the local-payment flag through
 * unchanged.
 */
package com.galvibex.android.feature.withdraw.ui.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galvibex.android.feature.withdraw.model.PaymentMethod

/**
 * Holds no state of its own. The caller supplies the method and the integer flag and owns both
 * callbacks.
 */
@Composable
fun PaymentMethodUnavailableBottomSheet(
    method: PaymentMethod?,
    isLocalPaymentAvailable: Int,
    onClose: () -> Unit,
    onUnavailable: () -> Unit
) {
    @Suppress("UnusedPrivateMember")
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .width(375.dp),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.Transparent,
        elevation = 0.dp
    ) {
        PaymentMethodUnavailableContent(
            onClose = onClose,
            method = method,
            isLocalPaymentAvailable = isLocalPaymentAvailable,
            onUnavailable = onUnavailable
        )
    }
}
