/*
 * Builds the payment-method picker shown in a bottom sheet, and the tappable card used for each
 * method. PaymentMethodSelectionBottomSheet keeps the current choice in remembered state, reads a
 * count from RemoteConfig and resolves three gradient colors. It hands all of these, with
 * null-tolerant callbacks, to PaymentMethodSelectionContentDotsCenter, and that call's return
 * value becomes the new choice. PaymentMethodCard draws a fixed-height card with an icon, a label
 * and a round indicator that shows either a check image or an empty ring, depending on its
 * selected flag.
 */
package com.galvibex.android.app.compose.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.ui.common.button.clickEffect

/**
 * Any callback may be null; each is wrapped so that a null one makes the matching tap do nothing,
 * and the content always gets non-null lambdas.
 */
@Composable
fun PaymentMethodSelectionBottomSheet(
    onCardClick: ((PaymentMethod) -> Unit)?,
    onApplePayClick: ((PaymentMethod) -> Unit)?,
    onGooglePayClick: (() -> Unit)?,
    onPayPalClick: (() -> Unit)?
) {
    // Starts as null, meaning nothing is chosen yet, and keeps its value across recompositions
    // because it is remembered.
    var selectedMethod by remember { mutableStateOf<PaymentMethod?>(null) }
    // Read on every recomposition rather than remembered, and passed on unchanged as
    // availableMethodsNumber.
    val availableMethodsNumber = RemoteConfig.getIntValue("app_withdrawal_local_payment", 0)

    // Resolved inside composition in top-bar, center, tab-bar order, and passed on in that same
    // order.
    val gradientColors = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_center_color),
        colorResource(R.color.nav_bg_tab_bar)
    )

    // Clipping only the top corners to 24dp rounds the upper edge of the sheet, and the
    // transparent color means the Surface paints no fill of its own.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        // The content returns the method to keep as selected; writing it to selectedMethod feeds
        // it back in as selectedMethod on the next recomposition.
        selectedMethod = PaymentMethodSelectionContentDotsCenter(
            selectedMethod = selectedMethod,
            availableMethodsNumber = availableMethodsNumber,
            gradientColors = gradientColors,
            onCardClick = { onCardClick?.invoke(it) },
            onGooglePayClick = { onGooglePayClick?.invoke() },
            onApplePayClick = { onApplePayClick?.invoke(it) },
            onPayPalClick = { onPayPalClick?.invoke() },
        )
    }
}

/**
 * Holds no state of its own, so the check mark changes only when the caller passes a new selected
 * value.
 */
@Composable
fun PaymentMethodCard(
    iconRes: Int,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    // clickEffect comes before padding, so the whole 110dp card, padding included, reacts to taps,
    // while the content is inset 12dp horizontally and 8dp vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .shadow(2.dp, shape)
            .clip(shape)
            .background(colorResource(R.color.main_bg_3))
            // Border: selected = 2.dp, unselected = 1.dp
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = colorResource(R.color.border_1),
                shape = shape
            )
            .clickEffect { onClick() }
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Stacks the icon and label with 4dp gaps; the icon is 80dp wide, and a long label
            // stops at three lines with an ellipsis.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Icon
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(80.dp)
                )

                // Label
                Text(
                    text = label,
                    style = getTextBody4(),
                    color = colorResource(R.color.secondary),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // Selection indicator at top end
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.TopStart
            ) {
                // Both branches fill the same 24dp box at the top end, so toggling selection swaps
                // the indicator without moving the layout. RoundedCornerShape(50) means 50 percent
                // corners, which is 12dp on a 24dp side and gives a full circle.
                if (selected) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_check_in_green_circle),
                        contentDescription = "Selected",
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    // Empty circle with border for unselected state
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = Color.Transparent,
                                shape = RoundedCornerShape(50)
                            )
                            .border(
                                width = 2.dp,
                                color = colorResource(R.color.border_1),
                                shape = RoundedCornerShape(50)
                            )
                    )
                }
            }
        }
    }
}
