/*
 * Fills all available space with a Canvas painted by a ReflectedImageDrawer. The drawer gets a
 * glow bitmap, a dark backdrop bitmap and a rotation angle that cycles from 0 to 360 without end.
 * The four flags are passed on under other names: hasShadow to isAnimated, animateRotation to
 * isTilted, flipped to isCentered and mirrored to drawHighlight. The drawer is remembered and
 * rebuilt only when one of its inputs changes.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import com.galvibex.android.app.R

@Composable
fun DrawWithBlendMode(mirrored: Boolean, hasShadow: Boolean, flipped: Boolean, animateRotation: Boolean) {
    val image = ImageBitmap.imageResource(LocalContext.current.resources, R.drawable.glow)
    val backdrop = ImageBitmap.imageResource(LocalContext.current.resources, R.drawable.img_black_80_percent)
    val infiniteTransition = rememberInfiniteTransition()
    // One full turn takes 6000 ms at a constant speed, then starts again at 0. The State object
    // itself is handed on, not its current value, so the remember key stays the same from frame to
    // frame.
    val rotationState = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 6_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // An alpha just below 1 makes the layer render offscreen, so blending done by the drawer
    // combines with this layer's own pixels rather than with what lies behind it.
    val modifier = Modifier
        .fillMaxSize()
        .graphicsLayer(alpha = 0.99f)
    val drawer = remember(
        image,
        backdrop,
        hasShadow,
        animateRotation,
        rotationState,
        flipped,
        mirrored
    ) {
        ReflectedImageDrawer(
            image = image,
            bgImage = backdrop,
            isAnimated = hasShadow,
            isTilted = animateRotation,
            rotation = rotationState,
            isCentered = flipped,
            drawHighlight = mirrored
        )
    }
    // The drawer is passed as the draw lambda, so it runs on each draw pass of the Canvas.
    Canvas(modifier, onDraw = drawer)
}
