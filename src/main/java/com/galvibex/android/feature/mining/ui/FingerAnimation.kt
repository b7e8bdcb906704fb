/*
 * Draws a finger image that pulses by shrinking to 90 percent and growing back, repeating for as
 * long as it stays in composition.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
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
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import com.galvibex.android.core.ui.R

@Composable
fun FingerAnimation(modifier: Modifier) {

    val infiniteTransition = rememberInfiniteTransition(label = "fingerAnimation")

    // Reverse mode runs each 500 ms tween from 1 to 0.9 and then from 0.9 back to 1, so one full
    // pulse takes 1000 ms.
    val fingerScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "fingerScale"
    )

    // The caller's modifier is extended with 8 dp of top padding, not replaced, so its size and
    // placement still apply.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.padding(top = 8.dp)
    ) {
        // Scale changes only drawing, not layout, so the finger shrinks about its centre without
        // moving nearby content. A null description leaves it out of accessibility.
        Image(
            painter = painterResource(R.drawable.img_new_finger),
            contentDescription = null,
            modifier = Modifier
                .scale(fingerScale)
        )
    }
}
