/*
 * Draws a decorative finger image that keeps pulsing by shrinking to 90% of its size and growing
 * back, placed 8 dp below the top of the caller's layout. One infinite transition drives a single
 * float value, and the image's scale modifier reads it.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R

@Composable
fun FingerAnimation(
    modifier: Modifier
) {
    val infiniteTransition = rememberInfiniteTransition(label = "fingerAnimation")
    
    // Each leg runs from 1 to 0.9 in 500 ms, and Reverse plays it back the other way, so one full
    // shrink-and-grow pulse takes 1000 ms.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "fingerScale"
    )

    Box(
        modifier = modifier.padding(top = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // With a null content description, accessibility services skip the image.
        Image(
            painter = painterResource(id = R.drawable.img_new_finger),
            contentDescription = null,
            modifier = Modifier
                .scale(scale)
        )
    }
}
