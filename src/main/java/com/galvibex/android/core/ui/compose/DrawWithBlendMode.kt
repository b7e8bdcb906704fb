/*
 * Draws an endlessly rotating glow over the whole available area by loading two drawable bitmaps
 * and handing them, with the current rotation angle and four on/off flags, to
 * drawGlowWithHolesMask inside a Canvas. The angle runs linearly from 0 to 360 degrees every 6000
 * ms and then restarts, so the canvas is redrawn with a new angle on each animation frame.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import com.galvibex.android.core.ui.R

@Composable
fun DrawWithBlendMode(
    enableGemsCounterGlow: Boolean,
    enableGemsCounterGlowBorder: Boolean,
    enableGemsCounterGlowBackground: Boolean,
    enableGemsCounterGlowInnerShadow: Boolean,
) {
    val glowBitmap = ImageBitmap.imageResource(LocalContext.current.resources, R.drawable.glow)
    val maskBitmap = ImageBitmap.imageResource(LocalContext.current.resources, R.drawable.img_black_80_percent)

    val infiniteTransition = rememberInfiniteTransition(label = "glow")
    // At 6000 ms per full turn the angle advances 0.06 degrees per millisecond, e.g. 90 degrees
    // after 1500 ms, and jumps back to 0 at 360.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 6000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            // Alpha below 1 draws the canvas into its own offscreen layer
            .graphicsLayer(alpha = 0.99f)
    ) {
        // The four flags are passed in the reverse of this function's parameter order: inner
        // shadow first, then background, border, and glow last.
        drawGlowWithHolesMask(
            glowBitmap,
            maskBitmap,
            rotation,
            enableGemsCounterGlowInnerShadow,
            enableGemsCounterGlowBackground,
            enableGemsCounterGlowBorder,
            enableGemsCounterGlow
        )
    }
}
