/*
 * Draws a chest image centred on a circular radial glow, with an optional one-shot Lottie burst
 * and an optional cross badge. Children of the outer Box paint in order: glow first, then the
 * animation, then the chest group on top. The caller's modifier sizes the glow and chestModifier
 * sizes the chest.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.app.R

@Composable
fun ChestWithGlow(
    modifier: Modifier = Modifier,
    chestModifier: Modifier = Modifier.size(64.dp),
    showCross: Boolean,
    showLottieAnimation: Boolean = false
) {

    val baseColor = colorResource(R.color.chest_glow)
    // The brush is rebuilt only when the resolved colour changes. The eight colours are spread
    // evenly from the centre to the edge at steps of one seventh, so the repeated 0.10 alpha holds
    // flat from 3/7 to 4/7 of the radius before fading out.
    val gradientBrush = remember(baseColor) {
        Brush.radialGradient(
            colors = listOf(
                baseColor.copy(alpha = 0.64f),
                baseColor.copy(alpha = 0.60f),
                baseColor.copy(alpha = 0.30f),
                baseColor.copy(alpha = 0.10f),
                baseColor.copy(alpha = 0.10f),
                baseColor.copy(alpha = 0.04f),
                baseColor.copy(alpha = 0.01f),
                Color.Transparent
            )
        )
    }

    Box {
        // This box has no content, so its size comes only from the caller's modifier. Without a
        // size there, the glow has zero size and draws nothing.
        Box(
            modifier = modifier
                .align(Alignment.Center)
                .background(
                    brush = gradientBrush,
                    shape = CircleShape
                )
        )

        // The animation fills the outer Box, so it covers whichever child is larger, the glow or
        // the chest.
        if (showLottieAnimation) {
            val poperComposition =
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.poper))
            val lottieAnimatable = rememberLottieAnimatable()
            // The effect is also keyed on the composition, which loads asynchronously, so it runs
            // again once the composition becomes available. It plays a single time.
            LaunchedEffect(showLottieAnimation, poperComposition.value) {
                // The composition is null until it loads, so the first run does nothing. The rerun
                // keyed on the loaded value starts playback.
                if (showLottieAnimation && poperComposition.value != null) {
                    lottieAnimatable.animate(composition = poperComposition.value, iterations = 1)
                }
            }
            // Progress is passed as a lambda and read while drawing, so each frame redraws without
            // recomposing this function.
            LottieAnimation(
                composition = poperComposition.value,
                progress = { lottieAnimatable.progress },
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
            )
        }

        Box(
            modifier = Modifier.align(Alignment.Center)
        ) {
            Image(
                painter = painterResource(R.drawable.img_chest_for_streak),
                contentDescription = null,
                modifier = chestModifier
                    .align(Alignment.Center)
            )
            // The inner Box wraps the chest. With the default 64dp chest, this 40dp cross covers
            // its lower-right corner.
            if (showCross) {
                Image(
                    painter = painterResource(R.drawable.ic_cross),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }
}
