/*
 * Wraps content in a rounded card built from stacked backgrounds: a light shadow, a darker layer
 * derived from the last colour, a lighter layer derived from it, and a vertical gradient of all
 * the colours. The bottom paddings between the backgrounds leave thin strips of the lower layers
 * visible, forming a two-tone bottom edge.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The elevation parameter sets the corner radius of every layer, while the shadow elevation is
 * fixed at 2 dp. colors must not be empty, because last() throws NoSuchElementException on an
 * empty list.
 */
@Composable
fun CardContainer(
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(Color(0xFFF2E6A9), Color(0xFFF2E6A9)),
    elevation: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    // Modifiers apply in order, so each padding insets the next background. The darker layer shows
    // as a 2 dp strip under the lighter one, the lighter one as a 1 dp strip under the gradient,
    // and content sits 6 dp in from each side. With the default colour, red 242/255 ≈ 0.949
    // becomes ≈ 0.854 at ×0.9 and ≈ 1.044 at ×1.1, which is clamped to 1.0.
    Box(
        modifier =
            modifier
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(elevation),
                    ambientColor = Color.Black.copy(alpha = 0.16f),
                    spotColor = Color.Black.copy(alpha = 0.16f),
                ).background(
                    color =
                        colors.last().copy(
                            alpha = colors.last().alpha,
                            red = colors.last().red * 0.9f,
                            green = colors.last().green * 0.9f,
                            blue = colors.last().blue * 0.9f,
                        ),
                    shape = RoundedCornerShape(elevation),
                ).padding(bottom = 2.dp) // Darker bottom edge layer
                .background(
                    color =
                        colors.last().copy(
                            alpha = colors.last().alpha,
                            red = (colors.last().red * 1.1f).coerceIn(0f, 1f),
                            green = (colors.last().green * 1.1f).coerceIn(0f, 1f),
                            blue = (colors.last().blue * 1.1f).coerceIn(0f, 1f),
                        ),
                    shape = RoundedCornerShape(elevation),
                ).padding(bottom = 1.dp) // Lighter highlight layer
                .background(
                    brush = Brush.verticalGradient(colors),
                    shape = RoundedCornerShape(elevation),
                ).padding(horizontal = 6.dp),
    ) {
        content()
    }
}
