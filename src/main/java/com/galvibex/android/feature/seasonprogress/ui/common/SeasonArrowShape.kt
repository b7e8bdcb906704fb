/*
 * Draws the bottom part of the season header in an arrow-shaped outline, and builds a vertical
 * gradient brush whose middle colour fades in up to a given fraction.
 */
package com.galvibex.android.feature.seasonprogress.ui.common

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvibex.android.feature.seasonprogress.ui.SeasonLowerPartColors

@Composable
fun SeasonHeaderBottomPart(
    modifier: Modifier,
    colorList: List<Color> = SeasonLowerPartColors,
    radius: Float = 20f,
    arrowWidth: Dp = 60.dp,
) {
    // The shape's arrow height is fixed at 18dp, independent of the arrowWidth parameter, which
    // goes only to SeasonHeaderContent.
    val shape: Shape = LeftStartedArrowShape(18.dp, radius)

    BoxWithConstraints(modifier) {
        SeasonHeaderContent(
            arrowWidth = arrowWidth,
            shape = shape,
            colorList = colorList
        )
    }
}

/**
 * Needs at least two colours because list[1] is read; fraction should lie in 0..1 so the stops
 * stay in order.
 */
fun createGradientBrush(fraction: Float, list: List<Color>): Brush {
    val color = list[1]
    // With fraction 0.5 the stops are at 0, 0.175, 0.35, 0.5 and 1, and the middle colour's alpha
    // rises from 0.15 to 0.55 to full.
    return Brush.verticalGradient(
        colorStops = *arrayOf(
            0.0f to list.first(),
            0.35f * fraction to color.copy(0.15f),
            0.70f * fraction to color.copy(0.55f),
            fraction to color,
            1.0f to list.last()
        )
    )
}
