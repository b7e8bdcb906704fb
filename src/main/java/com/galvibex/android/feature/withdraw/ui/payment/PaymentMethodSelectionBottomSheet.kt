/*
 * Draws the withdrawal payment-method picker: a bottom-sheet shell that owns the selected method
 * and a remote-config flag, plus a reusable card for one method. The sheet builds a Surface with
 * rounded top corners and passes its callbacks, gradient colors, flag and selection state to
 * PaymentMethodSheetContent, which renders the body. PaymentMethodCard holds no state: its caller
 * decides whether it is selected and what onClick does, and the card shows that only through its
 * border and corner marker.
 */
package com.galvibex.android.feature.withdraw.ui.payment

import androidx.annotation.DrawableRes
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.bottomSheetGradientColors
import com.galvibex.android.core.ui.theme.textBody4
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.feature.withdraw.model.PaymentMethod

/**
 * Renders one card with a fixed height of 110dp: the icon and up to three lines of description on
 * the left, and a 24dp selection marker pinned to the top-right corner.
 */
@Composable
@Suppress("FunctionMaxLength")
fun PaymentMethodCard(
    @DrawableRes icon: Int,
    description: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Padding comes after bounceClick, so taps on the padded edge still count as clicks. Selecting
    // the card thickens the border from 1dp to 2dp but keeps its color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.body_bg_3))
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = colorResource(R.color.border_1),
                shape = RoundedCornerShape(12.dp)
            )
            .bounceClick { onClick() }
            .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(80.dp)
                )

                // Long descriptions are cut off at three lines with an ellipsis so they stay
                // inside the fixed card height.
                Text(
                    text = description,
                    style = textBody4,
                    color = colorResource(R.color.main_text_secondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }

        // This Box is declared after the content Box, so Box stacks it on top, and align(TopEnd)
        // places it over the card's top-right corner.
        Box(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {
            // When selected, the filled check icon is shown. Otherwise an empty circle with a 2dp
            // ring is drawn, because RoundedCornerShape(50) rounds each corner by 50 percent.
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.ic_check_in_green_circle),
                    contentDescription = "Selected",
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent, RoundedCornerShape(50))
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

/**
 * Hosts the picker sheet. Apart from creating the selection state and reading the flag, it
 * forwards everything to the content.
 */
@Composable
fun PaymentMethodSelectionBottomSheet(
    onSelect: (PaymentMethod) -> Unit,
    onClose: () -> Unit,
    onUnavailable: () -> Unit,
) {
    // The state is remembered so the choice survives recomposition of the sheet. It starts as
    // null, with no method chosen, and is passed down as the MutableState itself rather than its
    // value.
    val selectedPayment: MutableState<PaymentMethod?> = remember { mutableStateOf<PaymentMethod?>(null) }
    // Read from RemoteConfig as an integer on each recomposition, with 0 as the second argument.
    // The raw Int, not a Boolean, is passed on.
    val isLocalPaymentAvailable =
        RemoteConfig.getIntValue("app_withdrawal_local_payment", 0)

    val colors = bottomSheetGradientColors

    // A transparent color plus a clip on the 24dp top corners leaves the visible background to the
    // content, which receives the gradient colors.
    @Suppress("UnusedPrivateMember")
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        PaymentMethodSheetContent(
            colors = colors,
            onSelect = onSelect,
            onClose = onClose,
            onUnavailable = onUnavailable,
            isLocalPaymentAvailable = isLocalPaymentAvailable,
            selectedPayment = selectedPayment
        )
    }
}
