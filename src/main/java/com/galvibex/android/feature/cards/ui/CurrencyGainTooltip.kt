/*
 * Shows short-lived gain tooltips for a list of virtual tokens. The overlay keeps a visible flag
 * that a launched effect turns on, holds for 2500 ms and then turns off. After the 300 ms fade-out
 * it reports through onDismiss. AnimatedVisibility fades the column of tooltips in and out as the
 * flag changes. Each token is drawn by CurrencyGainTooltip, which skips any token whose whole
 * amount is below one unit.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.core.ui.compose.Tooltip
import com.galvibex.android.core.ui.compose.displayIcon
import com.galvibex.android.core.ui.compose.displayValue
import kotlinx.coroutines.delay

/**
 * Displays a tooltip showing the currency amount and icon of [token].
 * Nothing is shown when the whole amount is not positive.
 */
@Composable
fun CurrencyGainTooltip(
    token: VirtualToken,
    modifier: Modifier
) {
    // Whole units come from micro units by integer division, so 2_500_000 gives 2 and 999_999
    // gives 0. Types other than money, ticket and gems always give 0.
    val amountDisplay = when (token.getType()) {
        Token.Type.MONEY, Token.Type.TICKET, Token.Type.GEMS -> {
            (token.amountMicroToken / 1_000_000)
        }
        else -> 0L
    }
    // Returning here emits nothing, so a token below one whole unit adds no layout at all.
    if (amountDisplay <= 0L) {
        return
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Tooltip(
            text = "+${displayValue(token)}",
            position = TooltipArrowPosition.TOP,
            painter = rememberAsyncImagePainter(displayIcon(token)),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * Overlay that manages visibility/timing of the currency tooltips.
 * Shows [virtualTokens] for 2.5 seconds, fades them out and then calls [onDismiss].
 */
@Composable
fun CurrencyGainTooltipOverlay(
    virtualTokens: List<VirtualToken>?,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    var visible by remember { mutableStateOf(false) }

    // The effect is keyed on the list, so a new list cancels a running timer and starts the
    // sequence again. The second delay of 300 ms matches the fade-out tween, so onDismiss runs
    // after the tooltips are gone.
    LaunchedEffect(virtualTokens) {
        // A null or empty list never reaches onDismiss.
        if (virtualTokens.isNullOrEmpty()) {
            return@LaunchedEffect
        }
        visible = true
        delay(2500)
        visible = false
        delay(300)
        onDismiss()
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        Column(modifier = modifier) {
            virtualTokens?.forEach { token ->
                CurrencyGainTooltip(token = token, modifier = Modifier)
            }
        }
    }
}
