/*
 * Animates a progress value with animateFloatAsState and passes the resulting State, the track
 * colour and the gradient colours to GradientProgressOrCopyAction, which becomes the Canvas draw
 * callback. CustomProgressBar starts from -1 and sets its real target once in a LaunchedEffect, so
 * the bar animates in when first shown. AnimatedProgressBar targets progress directly, so only
 * later changes animate.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import kotlin.Unit

/**
 * A track in backgroundColor with the colors gradient drawn over it up to indicatorNumber percent
 * (0-100), as in AnimatedProgressBar.
 */
@Composable
fun CustomProgressBar(
    indicatorNumber: Int,
    backgroundColor: Color,
    colors: List<Color>,
    durationMillis: Int = 1000,
    modifier: Modifier = Modifier,
) {
    // The first composition's animation starts below zero. With indicatorNumber 60 and the default
    // duration, the value runs from -1 to 60 over 1000 ms.
    var percentage by remember { mutableFloatStateOf(-1f) }

    val animatedProgress =
        animateFloatAsState(
            targetValue = percentage,
            animationSpec =
                tween(
                    durationMillis = durationMillis,
                ),
            label = "",
        )

    // Keyed on Unit, this runs once per entry into composition, so later indicatorNumber values do
    // not move the target.
    LaunchedEffect(Unit) {
        percentage = indicatorNumber.toFloat()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(
            modifier = modifier,
            onDraw =
                remember(backgroundColor, animatedProgress, colors) {
                    // The State object is passed rather than its current float. That instance is
                    // kept across recompositions, so this remember key stays stable while the
                    // animation runs.
                    GradientProgressOrCopyAction(
                        mode = 0,
                        colorOrLimit = backgroundColor.value.toLong(),
                        stateOrCounter = animatedProgress,
                        colorsOrChannel = colors,
                    )
                },
        )
    }
}

/**
 * A track in backgroundColor with the mainColor gradient drawn over it up to progress percent
 * (0-100); the bar grows to a new value over duration ms.
 */
@Composable
fun AnimatedProgressBar(
    progress: Int,
    backgroundColor: Color,
    mainColor: List<Color>,
    duration: Int = 1000,
    modifier: Modifier = Modifier,
) {
    // On first composition the value starts at progress with no animation, and each later progress
    // animates from the current value over duration ms.
    val animatedProgress =
        animateFloatAsState(
            targetValue = progress.toFloat(),
            animationSpec = tween(durationMillis = duration),
            label = "",
        )
    Canvas(
        modifier = modifier,
        onDraw =
            remember(backgroundColor, animatedProgress, mainColor) {
                GradientProgressOrCopyAction(
                    mode = 0,
                    colorOrLimit = backgroundColor.value.toLong(),
                    stateOrCounter = animatedProgress,
                    colorsOrChannel = mainColor,
                )
            },
    )
}
