/*
 * Draws a rounded gradient card with two thin bands in darker and lighter shades along its bottom
 * edge, for a raised look. It can add a cropped image over the gradient and places the caller's
 * content inside. The shades are worked out first, then chained into one modifier that wraps the
 * Box.
 */
package com.galvibex.android.core.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CardContainer(
    modifier: Modifier = Modifier,
    colors: List<Color>,
    cornerRadius: Dp = 16.dp,
    horizontalPadding: Dp = 6.dp,
    firstLayerBottomPadding: Dp = 2.dp,
    secondLayerBottomPadding: Dp = 1.dp,
    isVertical: Boolean = true,
    elevation: Dp = 2.dp,
    @DrawableRes imageRes: Int? = null,
    firstColorScale: Float = 0.8f,
    secondColorScale: Float = 1.1f,
    content: @Composable BoxScope.() -> Unit,
) {
    // Scales only the RGB channels, keeps alpha, and clamps each channel to 0..1. For example, red
    // 0.95 times 1.1 gives 1.045, which clamps to 1.
    fun Color.scale(factor: Float) = copy(
        red = (this.red * factor).coerceIn(0f, 1f),
        green = (this.green * factor).coerceIn(0f, 1f),
        blue = (this.blue * factor).coerceIn(0f, 1f)
    )

    // Only the first and last colors feed the bands. An empty list throws here, and a single color
    // gives a flat band.
    val brush1 = listOf(colors.first().scale(firstColorScale), colors.last().scale(firstColorScale))
    val brush2 = listOf(colors.first().scale(secondColorScale), colors.last().scale(secondColorScale))

    val gradientBrush = if (isVertical) {
        { brushColors: List<Color> -> Brush.verticalGradient(brushColors) }
    } else {
        { brushColors: List<Color> -> Brush.horizontalGradient(brushColors) }
    }

    val shape = RoundedCornerShape(cornerRadius)

    val shadowColor = Color.Black.copy(alpha = 0.16f)

    // Order matters: each padding shrinks every layer after it. So brush1 shows as a 2 dp band
    // below brush2, which shows as a 1 dp band below the full gradient.
    val base = modifier
        .shadow(elevation = elevation, shape = shape, spotColor = shadowColor, ambientColor = shadowColor)
        .background(gradientBrush(brush1), shape)
        .padding(bottom = firstLayerBottomPadding)
        .background(gradientBrush(brush2), shape)
        .padding(bottom = secondLayerBottomPadding)
        .background(gradientBrush(colors), shape)

    // Clipping keeps the cropped image inside the rounded corners, and the image is drawn over the
    // gradient layers.
    val withImage = if (imageRes != null) {
        base
            .clip(shape)
            .paint(
                painterResource(id = imageRes),
                contentScale = ContentScale.Crop
            )
    } else base

    Box(
        modifier = withImage.padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
