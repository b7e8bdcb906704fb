/*
 * Shows a row of gain tooltips, one per virtual token, that fades in, stays for a while, fades out
 * and then reports dismissal. CurrencyGainTooltipOverlay owns the visibility state and the timing.
 * CurrencyGainTooltip decides for each token whether anything is drawn at all.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken

import kotlinx.coroutines.delay

@Composable
fun CurrencyGainTooltipOverlay(
    virtualTokens: List<VirtualToken>?,
    onDismiss: () -> Unit,
    modifier: Modifier?,
) {
    // Starts hidden so that the fade-in animation can run once the effect below sets it to true.
    var visible by remember { mutableStateOf(false) }

    // Show the tooltip for a while, fade it out, then notify the caller
    LaunchedEffect(virtualTokens) {
        // A null or empty list never shows the tooltip and never calls onDismiss. A new list
        // restarts the effect and cancels any timer that is still running.
        if (!virtualTokens.isNullOrEmpty()) {
            visible = true
            delay(2500)
            visible = false
            // Waits for the 300 ms fade-out to finish, so onDismiss runs only after the tooltip is
            // gone, 2800 ms after it appeared.
            delay(300)
            onDismiss()
        }
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        Box(
            modifier = (modifier ?: Modifier).fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterStart)
            ) {
                // Skipped tokens emit no node, so only the shown tooltips share the row width
                // equally.
                virtualTokens?.forEach { token ->
                    CurrencyGainTooltip(
                        virtualToken = token,
                        modifier = Modifier.weight(1f)
                            .padding(horizontal = 6.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun CurrencyGainTooltip(
    virtualToken: VirtualToken,
    modifier: Modifier,
) {
    // Money is checked in cents, and tickets and gems in whole units. Any other type gives 0,
    // which hides the tooltip, as does a zero or negative amount.
    val amount = when (virtualToken.type) {
        Token.Type.MONEY -> virtualToken.tokenCentsInt
        Token.Type.TICKET -> virtualToken.tokenInt
        Token.Type.GEMS -> virtualToken.tokenInt
        else -> 0
    }

    if (amount > 0) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Tooltip(
                text = "+${virtualToken.getValue()}",
                arrowPosition = TooltipArrowPosition.TOP,
                painter = rememberAsyncImagePainter(virtualToken.icon),
            )
        }
    }
}
