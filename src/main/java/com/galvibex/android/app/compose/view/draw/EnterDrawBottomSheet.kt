/*
 * Renders a bottom sheet where the user picks a token amount to put into a draw and confirms it.
 * EnterDrawBottomSheet holds the amount and the alert flag as Compose state. InputSection only
 * shows that amount and reports typed values, quick adds and max taps back through callbacks, and
 * the sheet applies them with its own clamping. On each recomposition, isAmountValid decides
 * whether the confirm button is enabled, and the same balance and entry-fee rules pick the
 * ErrorAlert text. The rules depend on whether the user already holds tokens in the draw: if so,
 * any positive amount up to the balance is accepted; if not, the entry fee is the minimum.
 */
package com.galvibex.android.app.compose.view.draw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextButton2
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import com.galvibex.android.app.view.button.ButtonView

/**
 * Takes the draw, the user's token balance and two callbacks: onEnter fires from the header
 * ButtonView, and onAmountChange receives the chosen amount when confirm is pressed. The amount
 * lives here, not in the caller, so the caller sees it only through that confirm callback.
 */
@Composable
fun EnterDrawBottomSheet(
        draw: Draw,
        token: VirtualToken,
        activity: FragmentActivity?,
        onEnter: () -> Unit,
        onAmountChange: (Int) -> Unit
) {
    // Set once the amount is edited; shows the error alert until closed
    var isAmountInputValid by remember { mutableStateOf(false) }

    // A positive amountMicroToken in myInputVirtualToken means the user is already in this draw,
    // which lifts the entry-fee minimum everywhere below.
    val hasMyInput = draw.myInputVirtualToken.amountMicroToken > 0

    // A returning participant starts at 1 because any positive top-up is allowed. A new one starts
    // at the entry fee, the smallest amount isAmountValid accepts for them.
    val defaultAmount = if (hasMyInput) 1 else draw.entryFeeVirtualToken.tokenInt
    // remember has no key, so the starting amount comes from the first composition only. Later
    // changes to draw do not reset it.
    var amount by remember { mutableIntStateOf(defaultAmount) }

    // Recomputed on every recomposition from the current amount, so the confirm button's state
    // follows each edit without extra state.
    val isAmountValid = isAmountValid(draw, hasMyInput, token, amount)

    // The outer box paints the vertical three-colour gradient with only the top corners rounded,
    // as a sheet edge, and leaves 40dp at the bottom.
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .background(
                                    brush =
                                            Brush.verticalGradient(
                                                    colors =
                                                            listOf(
                                                                    colorResource(
                                                                            R.color.nav_bg_top_bar
                                                                    ),
                                                                    colorResource(
                                                                            R.color.nav_bg_center_color
                                                                    ),
                                                                    colorResource(
                                                                            R.color.nav_bg_tab_bar
                                                                    )
                                                            )
                                            ),
                                    shape =
                                            RoundedCornerShape(
                                                    topStart = 24.dp,
                                                    topEnd = 24.dp,
                                            )
                            )
                            .padding(bottom = 40.dp),
            contentAlignment = TopStart
    ) {
        // A fixed 64dp header strip. zIndex 1 keeps it drawn above the content column, which is
        // placed later in the same Box and would otherwise cover it where they overlap.
        Box(
                modifier = Modifier.fillMaxWidth().height(64.dp).padding(top = 4.dp).zIndex(1f),
                contentAlignment = TopStart
        ) {
            // The factory runs only when the view is first created. The click listener therefore
            // calls the onEnter captured at that moment.
            AndroidView(
                    factory = {
                        ButtonView(it, null).apply {
                            setOnClickListener { onEnter() }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
            )
        }

        // The 64dp top padding matches the header height, so the title starts just below the
        // ButtonView strip.
        Column(
                modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = CenterHorizontally
        ) {
            Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = CenterHorizontally
            ) {
                TitleSection(draw)

                // Every path that changes the amount here also sets isAmountInputValid, so the
                // error alert can reappear after the user has closed it.
                InputSection(
                        draw = draw,
                        amount = amount,
                        token = token,
                        onAmountChange = { newAmount ->
                            amount = newAmount
                            isAmountInputValid = true
                        },
                        onQuickAdd = { value ->
                            amount += value

                            if (hasMyInput.not() && amount > token.tokenInt) {
                                // The clamp applies only to new participants. Example: with
                                // balance 5,000 and amount 4,500, a +1,000 tap gives 5,500, which
                                // is cut back to 5,000. A returning participant keeps 5,500 and
                                // sees the insufficient-balance alert instead.
                                amount = token.tokenInt
                            }
                            isAmountInputValid = true
                        },
                        onMax = {
                            amount = token.tokenInt
                            isAmountInputValid = true
                        }
                )
            }

            // Gap between the input block and the confirm button, separate from the 24dp spacing
            // inside the inner column.
            Spacer(Modifier.height(16.dp))

            // The button gets its state from isAmountValid and passes the current amount to
            // onAmountChange on click.
            Button(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    text = stringResource(R.string.text_confirm),
                    type = ButtonView.Type.GOLD,
                    size = ButtonView.Size.DEFAULT,
                    state =
                            if (isAmountValid) {
                                ButtonView.State.DEFAULT
                            } else {
                                ButtonView.State.DISABLED
                            },
                    onClick = { onAmountChange(amount) }
            )

            // An alert is considered only after an edit and only for a positive amount. Clearing
            // the field to 0 therefore hides any alert without closing it.
            when {
                isAmountInputValid && amount > 0 -> {
                    val message =
                            when {
                                // Over-balance is checked first, so an amount that is both too
                                // high and below the fee shows only the balance message.
                                amount > token.tokenInt -> {
                                    stringResource(R.string.text_insufficient_balance)
                                }
                                // The minimum-amount message names the entry-fee currency and its
                                // value, and appears only for users not yet in the draw.
                                hasMyInput.not() && amount < draw.entryFeeVirtualToken.tokenInt -> {
                                    stringResource(
                                            R.string.text_the_minimum_amount_of_x_is_x,
                                            draw.entryFeeVirtualToken.currency.nameText,
                                            draw.entryFeeVirtualToken.getValue()
                                    )
                                }
                                else -> null
                            }

                    // When no rule fails, nothing is shown. Closing the alert clears the flag
                    // until the next edit sets it again.
                    message?.let { ErrorAlert(message = it, { isAmountInputValid = false }) }
                }
            }
        }
    }
}

/**
 * Pure check shared with the sheet. It is true only for an amount that is positive, at least the
 * entry fee unless the user already has input, and no more than the balance.
 */
fun isAmountValid(
        draw: Draw,
        hasMyInput: Boolean,
        token: VirtualToken,
        amount: Int
): Boolean {
    // Example with fee 100 and balance 500: a new user's 50 fails, 100 and 500 pass, and 600
    // fails. With prior input, 1 passes.
    return amount > 0 &&
            (amount >= draw.entryFeeVirtualToken.tokenInt || hasMyInput) &&
            amount <= token.tokenInt
}

/**
 * A dismissible warning row. It has no state of its own, so the caller decides when it shows and
 * clears its flag in onClose.
 */
@Composable
fun ErrorAlert(message: String, onClose: () -> Unit) {
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color(0xFF31110B))
                            .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = TopStart
    ) {
        // The message takes weight 1f, so it fills the width left by the icons and wraps instead
        // of pushing the close button off the row.
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // warning icon
            Image(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
            )
            // text
            Text(
                    text = message,
                    color = Color(0xFFF15032),
                    style = getTextBody4(),
                    modifier = Modifier.weight(1f)
            )
            // The 32dp circle is the tap area for closing, larger than the 24dp icon inside it.
            Box(
                    modifier =
                            Modifier.size(32.dp)
                                    .clip(CircleShape)
                                    .clickable(onClick = onClose),
                    contentAlignment = Alignment.Center
            ) {
                Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}

/**
 * A stateless editor for the amount. It only displays amount and forwards edits through its three
 * callbacks, leaving clamping and validation to the caller.
 */
@Composable
fun InputSection(
        draw: Draw,
        amount: Int,
        token: VirtualToken,
        onAmountChange: (Int) -> Unit,
        onQuickAdd: (Int) -> Unit,
        onMax: () -> Unit
) {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
    ) {
        // Input Field
        Box(
                modifier =
                        Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(colorResource(R.color.main_bg_1))
                                .border(
                                        width = 2.dp,
                                        color =
                                                if (amount > token.tokenInt) {
                                                    // The border switches to this colour once the amount
                                                    // exceeds the balance.
                                                    colorResource(R.color.body_text_12)
                                                } else {
                                                    colorResource(R.color.stroke_outline_1)
                                                },
                                        shape = RoundedCornerShape(16.dp)
                                )
                                .padding(16.dp)
        ) {
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = CenterVertically
            ) {
                Row(
                        verticalAlignment = CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Token Icon
                    Image(
                            painter =
                                    rememberAsyncImagePainter(
                                            model = draw.entryFeeVirtualToken.currency.icon
                                    ),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                    )

                    // A zero amount is shown as an empty field instead of "0". Text that
                    // toIntOrNull cannot parse, including an empty field or a number beyond Int
                    // range, is reported as 0.
                    BasicTextField(
                            value = if (amount == 0) "" else amount.toString(),
                            onValueChange = {
                                onAmountChange(
                                        it.toIntOrNull()
                                                ?: 0,
                                )
                            },
                            textStyle =
                                    getTextHeadline3()
                                            .copy(color = colorResource(R.color.body_text_1)),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true
                    )
                }

                // Clear Button
                Image(
                        painter = painterResource(id = R.drawable.ic_trash),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).clickEffect { onAmountChange(0) },
                        colorFilter = ColorFilter.tint(colorResource(R.color.icon_6))
                )
            }
        }

        // Quick Add Buttons
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
        ) {
            // The quick-add buttons and MaxButton are enabled only while the amount is below the
            // balance. For a returning participant the amount can still pass the balance through
            // one quick add, after which all three buttons turn off.
            QuickAddButton(
                    "+1,000",
                    amount < token.tokenInt,
                    { onQuickAdd(1_000) },
                    modifier = Modifier.weight(1f)
            )
            QuickAddButton(
                    "+10,000",
                    amount < token.tokenInt,
                    { onQuickAdd(10_000) },
                    modifier = Modifier.weight(1f)
            )
            // MaxButton sends onMax unchanged, and the sheet sets the amount to the full balance.
            MaxButton(
                    modifier = Modifier.weight(1f),
                    onMax = onMax,
                    enabled = amount < token.tokenInt
            )
        }
    }
}

/**
 * Shares its enabled rule with the quick-add buttons. When disabled, it drops to half alpha and
 * ignores taps.
 */
@Composable
fun MaxButton(modifier: Modifier, onMax: () -> Unit, enabled: Boolean) {
    Box(
            modifier =
                    modifier.height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                    brush =
                                            Brush.verticalGradient(
                                                    listOf(
                                                                    Color(
                                                                            0xFF4A5BFF
                                                                    ),
                                                                    Color(
                                                                            0xFF1526D1
                                                                    )
                                                            )
                                                            .let { colors ->
                                                                if (enabled) {
                                                                    colors
                                                                } else {
                                                                    // Halving the alpha of both gradient stops dims the
                                                                    // whole fill while keeping the gradient's direction.
                                                                    colors.map {
                                                                        it.copy(alpha = 0.5f)
                                                                    }
                                                                }
                                                            }
                                            )
                            )
                            .then(if (enabled) Modifier.clickable(onClick = onMax) else Modifier),
            contentAlignment = Alignment.Center
    ) {
        // The label dims to half alpha together with the background when disabled.
        Text(
                text = stringResource(R.string.text_max),
                color =
                        if (enabled) {
                            colorResource(R.color.cta_text_5)
                        } else {
                            colorResource(R.color.cta_text_5).copy(alpha = 0.5f)
                        },
                style = getTextButton2(),
                textAlign = TextAlign.Center
        )
    }
}

/**
 * The caller passes modifier so the row can give each button an equal weight.
 */
@Composable
fun QuickAddButton(text: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // The clickable modifier is added only when enabled, so a disabled button does not react to
    // taps at all instead of just looking faded.
    Box(
            modifier =
                    modifier.height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                    if (enabled) {
                                        Color(0xFFEAEBEB)
                                    } else {
                                        Color(0xFFEAEBEB).copy(alpha = 0.5f)
                                    }
                            )
                            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier),
            contentAlignment = Alignment.Center
    ) {
        Text(
                text = text,
                color =
                        if (enabled) {
                            colorResource(R.color.cta_text_4)
                        } else {
                            colorResource(R.color.cta_text_4).copy(alpha = 0.5f)
                        },
                style = getTextButton2(),
                textAlign = TextAlign.Center
        )
    }
}

/**
 * Static title and description centred above the input; draw is accepted but not read here.
 */
@Composable
fun TitleSection(draw: Draw) {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = CenterHorizontally
    ) {
        Text(
                text = stringResource(R.string.button_enter_draw),
                color = colorResource(R.color.primary),
                style = getTextHeadline1(),
                textAlign = TextAlign.Center
        )

        Text(
                text = stringResource(R.string.description_enter_draw_new2),
                color = colorResource(R.color.primary),
                style = getTextBody2(),
                textAlign = TextAlign.Center
        )
    }
}

/**
 * The full-width, centred "max" label, a composable lambda value that can be passed wherever a
 * composable slot is expected. Its string and text style come from the core UI module, its colour
 * from the app's resources.
 */
val maxLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(com.galvibex.android.core.ui.R.string.text_max),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        color = colorResource(R.color.cta_text_5),
        textAlign = TextAlign.Center,
        style = com.galvibex.android.core.ui.theme.getTextButton2()
    )
}
