/*
 * Draws a 56 dp spinner image, tinted white, that turns without end at the centre of a box. The
 * box also takes every tap inside its bounds, so touches there do not reach content underneath.
 * The angle comes from an infinite transition and is read in the image's graphics layer.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    val infiniteRotation = rememberInfiniteTransition(label = "loading_rotation")
    // Linear easing with Restart gives one full turn every 1000 ms at a steady speed; at 250 ms
    // the angle is 90. The jump from 360 back to 0 cannot be seen, because both angles draw the
    // image the same way.
    val angle by infiniteRotation.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation_animation"
    )
    // Remembered so the same source is kept across recompositions. Passing it to clickable with a
    // null indication means a press shows no ripple or highlight.
    val empty = remember { MutableInteractionSource() }
    // The empty click handler still makes the box consume taps. It is chained after the caller's
    // modifier, so the tap area sits inside any size or padding the caller sets.
    Box(
        modifier = modifier.then(
            Modifier.clickable(empty, null) { }
        ),
        contentAlignment = Alignment.Center
    ) {
        // Rotation is set inside the graphicsLayer lambda, so each new angle only redraws the
        // layer and does not lay the image out again.
        Image(
            modifier = Modifier
                .size(56.dp)
                .graphicsLayer { rotationZ = angle },
            painter = painterResource(id = R.drawable.ic_loading_spinner),
            contentDescription = "Loading",
            colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
        )
    }
}
