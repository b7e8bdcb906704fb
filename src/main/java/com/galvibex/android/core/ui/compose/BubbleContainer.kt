/*
 * Draws a rounded bubble with a downward arrow by stacking five boxes that all fill the parent and
 * are clipped to one shared DownArrowBubbleShape. The first three layers paint darker, lighter and
 * original versions of the gradient. Each is inset a little more at the bottom, so the lower ones
 * show as thin bands beneath the upper ones. A translucent white layer follows, then the content,
 * centred and padded so it stays above the arrow.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BubbleContainer(
    modifier: Modifier = Modifier,
    colors: List<Color> = DailyRewardsDefault,
    cornerRadius: Dp = 16.dp,
    arrowWidth: Dp = 52.dp,
    arrowHeight: Dp = 10.dp,
    shadowOffset: Dp = 4.dp,
    highlightAlpha: Float = 0.4f,
    content: @Composable () -> Unit
) {
    // The shape works in pixels, so each Dp is converted with the current density; a density
    // change yields new values and a rebuilt shape.
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }
    val arrowWidthPx = with(LocalDensity.current) { arrowWidth.toPx() }
    val arrowHeightPx = with(LocalDensity.current) { arrowHeight.toPx() }
    val shadowPx = with(LocalDensity.current) { shadowOffset.toPx() }

    // Keyed on the pixel sizes so the same shape instance is reused across recompositions until a
    // size or the density changes.
    val shape = remember(cornerRadiusPx, arrowWidthPx, arrowHeightPx, shadowPx) {
        DownArrowBubbleShape(
            cornerRadiusPx = cornerRadiusPx,
            arrowWidthPx = arrowWidthPx,
            arrowHeightPx = arrowHeightPx,
            shadowPx = shadowPx
        )
    }


    // Scales each RGB channel by 0.8 and leaves alpha as it is; a red of 0.5 becomes 0.4.
    val darkColors = remember(colors) {
        colors.map {
            it.copy(
                red   = it.red   * 0.80f,
                green = it.green * 0.80f,
                blue  = it.blue  * 0.80f
            )
        }
    }

    // Scales RGB by 1.1 and caps it at 1, so 0.95 gives 1.045, stored as 1.0.
    val lightColors = remember(colors) {
        colors.map {
            it.copy(
                red   = (it.red   * 1.10f).coerceAtMost(1f),
                green = (it.green * 1.10f).coerceAtMost(1f),
                blue  = (it.blue  * 1.10f).coerceAtMost(1f),
            )
        }
    }


    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        // 1. Przygaszony zarys (ciemny, dół)
        Box(modifier = Modifier
            .matchParentSize()
            .clip(shape)
            .background(Brush.verticalGradient(darkColors))
        )

        // Padding is applied before clip, so the shape is fitted to a box 2dp shorter, leaving a
        // 2dp band of the dark layer visible along the bottom.
        Box(modifier = Modifier
            .matchParentSize()
            .padding(bottom = 2.dp)
            .clip(shape)
        .background(Brush.verticalGradient(lightColors))
        )

        // Inset 3dp, one more than the light layer, so the light gradient shows as a 1dp band
        // between the dark band and this face.
        Box(modifier = Modifier
            .matchParentSize()
            .padding(bottom = 3.dp)
            .clip(shape)
            .background(Brush.verticalGradient(colors))
        )

        // 4. Biały połysk — tylko na barwnej części, bez wchodzenia w twarz strzałki
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(start = 2.dp, top = 2.dp, end = 2.dp, bottom = 5.dp)
                .clip(shape)
                .background(Color.White.copy(alpha = highlightAlpha))
        )

        // 5. Zawartość — wcięta z każdej strony żeby nie wchodziła na krawędź/strzałkę
        Box(
            modifier = Modifier
                .padding(top = 2.dp, bottom = 5.dp + arrowHeight)
                .padding(horizontal = 2.dp)
                .align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            // With the defaults the content's bottom padding is 5dp plus 10dp of arrow height, so
            // 15dp.
            content()
        }
    }
}
