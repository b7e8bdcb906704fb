/*
 * Renders a rounded gradient card that warns about a large withdrawal. It shows a close button, a
 * headline, a line with an amount, an explanation and one primary button. The amount comes from
 * RemoteConfig.getIntValue and is passed through Utility.formatUsdCents. The composable keeps no
 * state of its own: the close button calls onClose, the button calls onConfirm, and the caller
 * decides what happens after either.
 */
package com.galvibex.android.feature.withdraw.ui.step

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.utils.RemoteConfig

@Composable
internal fun HighAmountConfirmStep(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The key and the number 9999999 go to getIntValue, and its int goes to formatUsdCents with
    // true. The resulting string becomes the format argument of the second Text. Nothing is
    // remembered, so this lookup runs again on every recomposition.
    val taxAmount = Utility.formatUsdCents(
        RemoteConfig.getIntValue(
            "high_Tax_Amount_Cents",
            9999999,
        ),
        true,
    )

    // The clip comes before the background, so the gradient is cut to the 24dp rounded corners.
    // The padding comes after the background, so the gradient also fills the padded border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Brush.verticalGradient(getBottomSheetGradientColors()))
            .padding(16.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The Column centres its children, so this full-width Box is what lets the close
            // button sit at the top start instead.
            Box(modifier = Modifier.fillMaxWidth()) {
                CircleCloseButton(onClose, modifier = Modifier.align(Alignment.TopStart))
            }

            // spacedBy adds 16dp on both sides of this Spacer. The close button and the headline
            // therefore end up 16 + 24 + 16 = 56dp apart.
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.title_substantial_withdrawal),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.main_text_primary),
                textAlign = TextAlign.Center,
                style = getTextHeadline1(),
            )

            Text(
                text = stringResource(id = R.string.title_you_withdrawal_is_over_x_uds, taxAmount),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.main_text_primary),
                textAlign = TextAlign.Center,
                style = getTextBody2(),
            )

            Text(
                text = stringResource(id = R.string.description_high_amount_withdrawal_new),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.main_text_secondary),
                textAlign = TextAlign.Center,
                style = getTextBody2(),
            )

            // The two 16dp gaps around this Spacer give 16 + 8 + 16 = 40dp between the description
            // and the button.
            Spacer(modifier = Modifier.height(8.dp))

            renderButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.text_well_noted),
                type = ButtonView.Type.PRIMARY,
                state = ButtonView.State.DEFAULT,
                onClick = onConfirm,
            )
        }
    }
}
