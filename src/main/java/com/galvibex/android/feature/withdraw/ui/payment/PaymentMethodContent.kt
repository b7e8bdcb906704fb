/*
 * Two sheet bodies for choosing a withdrawal method. PaymentMethodSheetContent builds the method
 * list from isLocalPaymentAvailable and shows it as a two-column grid of cards. The chosen card is
 * held in selectedPayment, which the caller owns, so taps and the Continue button share one value.
 * PaymentMethodUnavailableContent shows a method's name in its title and offers a button wired to
 * onUnavailable.
 */
package com.galvibex.android.feature.withdraw.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.feature.withdraw.model.PaymentMethod

/**
 * The payment methods the user can withdraw with: PayPal always, the local methods when the
 * remote level enables them (level 1 or more). The chosen card is kept in [selectedPayment];
 * Continue hands it to [onSelect]. The link at the bottom asks for the withdraw tutorial.
 */
@Composable
internal fun PaymentMethodSheetContent(
    colors: List<Color>,
    onSelect: (PaymentMethod) -> Unit,
    onClose: () -> Unit,
    onUnavailable: () -> Unit,
    isLocalPaymentAvailable: Int,
    selectedPayment: MutableState<PaymentMethod?>,
) {
    // The list is rebuilt on each composition, always in the order PayPal, UPI, Paytm. At level 0
    // it holds only PayPal; at level 1 or above it holds all three.
    val methods = buildList {
        add(PaymentMethodData(PaymentMethod.PAYPAL, R.drawable.paypal_icon, stringResource(R.string.text_paypal_method_description)))
        // Any value of 1 or more turns on both local methods together; 0 or a negative value hides
        // both.
        if (isLocalPaymentAvailable >= 1) {
            add(PaymentMethodData(PaymentMethod.UPI, R.drawable.upi_icon, stringResource(R.string.text_upi_method_description)))
            add(PaymentMethodData(PaymentMethod.PAYTM, R.drawable.paytm_icon, stringResource(R.string.text_paytm_method_description)))
        }
    }
    // The background gradient uses the caller's colors, and nothing here clips it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(colors))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The full-width Box pins the close button to the top-left corner instead of the column's
        // centre.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            CircleCloseButton(onClose)
        }
        Text(
            text = stringResource(R.string.text_choose_payment_method),
            style = getTextHeadline1(),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
        )
        // Two fixed columns are used. With three methods, Paytm sits alone in the second row.
        // heightIn caps the grid at 360dp, so a longer list scrolls inside the grid rather than
        // stretching the sheet.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A card counts as selected when its method equals the stored one. A tap writes that
            // method into the shared state, which recomposes the cards and the Continue button.
            items(methods) { data ->
                PaymentMethodCard(
                    icon = data.icon,
                    description = data.description,
                    selected = selectedPayment.value == data.method,
                    onClick = { selectedPayment.value = data.method },
                )
            }
        }
        // The button is disabled while nothing is chosen, and onClick also checks for null, so
        // onSelect only ever gets a real method.
        renderButton(
            text = stringResource(R.string.text_continue),
            type = ButtonView.Type.PRIMARY,
            state = if (selectedPayment.value == null) ButtonView.State.DISABLED else ButtonView.State.DEFAULT,
            onClick = { selectedPayment.value?.let(onSelect) },
        )
        // Tapping this bottom text calls onUnavailable, the same callback the caller passed in for
        // unavailable methods.
        Text(
            text = stringResource(R.string.text_how_to_withdraw_cash),
            style = getTextCaption1(),
            color = colorResource(R.color.main_text_secondary),
            modifier = Modifier
                .clickable(onClick = onUnavailable)
                .padding(8.dp),
        )
    }
}

/**
 * Tells that [method] can't be used yet and offers PayPal instead ([onUnavailable] goes on with
 * PayPal, [onClose] only closes). The local-payment level is handed on by the sheet as it is.
 */
@Composable
internal fun PaymentMethodUnavailableContent(
    onClose: () -> Unit,
    method: PaymentMethod?,
    isLocalPaymentAvailable: Int,
    onUnavailable: () -> Unit,
) {
    // This name goes into the title. Both null and PAYPAL fall to the else branch and show
    // "PayPal".
    val name = when (method) {
        PaymentMethod.UPI -> "UPI"
        PaymentMethod.PAYTM -> "Paytm"
        else -> "PayPal"
    }
    // Unlike the method sheet, this body takes its gradient from the shared bottom-sheet colors
    // rather than from a parameter.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(com.galvibex.android.core.ui.compose.getBottomSheetGradientColors()))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            CircleCloseButton(onClose)
        }
        // The method name fills the placeholder of the title's format string.
        Text(
            text = stringResource(R.string.text_payment_method_unavailable_x, name),
            style = getTextHeadline1(),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.text_payment_method_unavailable_description),
            style = getTextBody2(),
            color = colorResource(R.color.main_text_secondary),
            textAlign = TextAlign.Center,
        )
        // The button always calls onUnavailable; onClose is reached only through the close button.
        renderButton(
            text = stringResource(R.string.text_withdraw_with_paypal),
            type = ButtonView.Type.PRIMARY,
            onClick = onUnavailable,
        )
    }
}
