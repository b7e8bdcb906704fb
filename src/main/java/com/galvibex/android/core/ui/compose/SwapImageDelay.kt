/*
 * Shows one image that switches from the start drawable to the target drawable about 140 ms after
 * it first enters composition. A remembered flag, set by a one-shot coroutine, picks which image
 * to draw.
 */
package com.galvibex.android.core.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay

@Composable
 fun SwapImageDelay(
    @DrawableRes initialRes: Int,
    @DrawableRes targetRes: Int,
    dimmed: Boolean,
    modifier: Modifier
) {
    var show by remember { mutableStateOf(false) }
    val alpha = if (dimmed) 0.32f else 1f

    // Keyed on Unit, so recomposition with new resources does not restart the delay; leaving
    // composition cancels it and resets the flag.
    LaunchedEffect(Unit) {
        delay(140)
        show = true
    }

    if (show) {
        // The target keeps the dimmed alpha only when it equals the start image, so dimmed with
        // different resources draws it at 1f.
        Image(
            painter = painterResource(id = targetRes),
            contentDescription = null,
            modifier = modifier,
            alpha = if (initialRes == targetRes) alpha else 1f
        )
    } else {
        Image(
            painter = painterResource(id = initialRes),
            contentDescription = null,
            modifier = modifier,
            alpha = alpha
        )
    }
}
