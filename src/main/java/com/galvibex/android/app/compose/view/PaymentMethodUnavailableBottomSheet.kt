/*
 * Wraps PaymentMethodUnavailableContent in a surface with 24dp rounded top corners and no fill of
 * its own, and passes the method and both callbacks straight through, nulls included.
 */
package com.galvibex.android.app.compose.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun PaymentMethodUnavailableBottomSheet(
    method: PaymentMethod?,
    onOk: (() -> Unit)?,
    onDismiss: (() -> Unit)?
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .width(375.dp),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.Transparent
    ) {
       // The arguments are positional, so their order must match the content's parameters: method,
       // then onOk, then onDismiss.
       PaymentMethodUnavailableContent(
           method,
           onOk,
           onDismiss
        )
    }
}
