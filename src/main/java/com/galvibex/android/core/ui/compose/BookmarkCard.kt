/*
 * Draws a card clipped to a RoundedBookmarkShape built from the given corner and notch values,
 * filled with a vertical gradient of the given colors. Two tinted copies of the same shape,
 * shifted down by 1 dp and 3 dp, sit behind the gradient so their lower edges show beneath it as a
 * raised edge. Children of the outer Box draw in declaration order, so the gradient layer is on
 * top. colors must not be empty, because List.last() throws on an empty list.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BookmarkCard(
    modifier: Modifier,
    colors: List<Color>,
    cornerRadius: Float = 40f,
    notchSize: Float = 20f,
    notchDepth: Float = 40f
) {
    // One shape instance is shared by all three layers, so their outlines match and differ only by
    // offset.
    val shape = RoundedBookmarkShape(
        cornerRadius = cornerRadius,
        notchSize = notchSize,
        notchDepth = notchDepth
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // 3D effect
        Box(
            Modifier
                .matchParentSize()
                .offset(y = 1.dp)
                .clip(shape)
                .background(
                    colors.last().let {
                        // Raises each channel of the last color by 10 percent, so a red of 0.5
                        // becomes 0.55, while alpha stays the same.
                        it.copy(
                            alpha = it.alpha,
                            red = it.red * 1.1f,
                            green = it.green * 1.1f,
                            blue = it.blue * 1.1f
                        )
                    }
                )
        )

        Box(
            Modifier
                .matchParentSize()
                .offset(y = 3.dp)
                .clip(shape)
                .background(
                    colors.last().let {
                        // Lowers each channel of the last color to 80 percent, so 0.5 becomes 0.4.
                        // This layer is drawn after the 1 dp one, so where the two overlap, this
                        // darker tint shows.
                        it.copy(
                            alpha = it.alpha,
                            red = it.red * 0.8f,
                            green = it.green * 0.8f,
                            blue = it.blue * 0.8f
                        )
                    }
                )
        )

        // Background
        Box(
            Modifier
                .matchParentSize()
                .clip(shape)
                .background(
                    Brush.verticalGradient(colors = colors)
                )
        ) {}
    }
}
