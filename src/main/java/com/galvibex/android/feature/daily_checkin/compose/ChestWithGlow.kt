/*
 * Draws a streak chest over a soft circular glow, with an optional cross badge and a one-shot
 * Lottie burst. Three layers stack in one Box in this order: the glow behind, then the animation,
 * then the chest with its cross on top. The caller's modifier sizes only the glow. chestModifier
 * sizes the chest image and is 64 dp unless the caller replaces it. Both flags are read on every
 * recomposition, so turning showLottieAnimation off removes the animation layer at once. Turning
 * it back on starts a fresh pass.
 */
package com.galvibex.android.feature.daily_checkin.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.galvibex.android.core.ui.R

@Composable
fun ChestWithGlow(
    modifier: Modifier = Modifier,
    chestModifier: Modifier = Modifier.size(64.dp),
    showCross: Boolean,
    showLottieAnimation: Boolean
) {
    val color = colorResource(R.color.chest_glow)
    // Keyed on the resolved color, so the gradient is rebuilt only when that color changes. Alpha
    // falls from 0.64 at the centre to fully transparent at the rim.
    val brush = remember(color) {
        Brush.radialGradient(
            colors = listOf(
                color.copy(alpha = .64f),
                color.copy(alpha = .6f),
                color.copy(alpha = .3f),
                color.copy(alpha = .1f),
                color.copy(alpha = .1f),
                color.copy(alpha = .04f),
                color.copy(alpha = .01f),
                Color.Transparent
            )
        )
    }
    Box {
        // This box has no content, so it takes no space unless the caller's modifier gives it a
        // size, and then no glow shows.
        Box(
            modifier = modifier
                .align(Alignment.Center)
                .background(brush, CircleShape)
        )
        if (showLottieAnimation) {
            // The composition loads asynchronously and stays null until it is ready, which is why
            // the effect below checks it.
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.poper))
            val lottieAnimatable = rememberLottieAnimatable()
            // The effect is also keyed on the composition, so it runs again once loading finishes
            // and plays a single pass.
            LaunchedEffect(showLottieAnimation, composition) {
                if (showLottieAnimation && composition != null) {
                    lottieAnimatable.animate(composition, iterations = 1)
                }
            }
            // Progress is passed as a lambda so each frame is read at draw time without
            // recomposing this function.
            LottieAnimation(
                composition = composition,
                progress = { lottieAnimatable.progress },
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            )
        }

        Box(modifier = Modifier.align(Alignment.Center)) {
            Image(
                painter = painterResource(R.drawable.img_chest_for_streak),
                contentDescription = null,
                modifier = chestModifier.align(Alignment.Center)
            )
            // The cross is drawn after the chest so it sits on top of it, pinned to the bottom-end
            // corner of the chest's box.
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
