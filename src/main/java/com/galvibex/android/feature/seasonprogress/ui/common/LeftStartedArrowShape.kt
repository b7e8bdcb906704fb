/*
 * Builds a Compose outline of a rectangle with rounded bottom corners and a downward triangular
 * pointer along its bottom edge. The path runs clockwise: across the top edge, down the right
 * side, around the right corner, then along the bottom to the pointer's tip and back. It then goes
 * around the left corner and closes.
 */
package com.galvibex.android.feature.seasonprogress.ui.common

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Despite its name, arrowWidth sets the pointer's height; cornerRadius is in pixels.
 */
public class LeftStartedArrowShape(val arrowWidth: Dp, val cornerRadius: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height
        val arrowHeight = with(density) { arrowWidth.toPx() }
        val rectHeight = height - arrowHeight
        // The pointer's tip sits at a quarter of the width, and its right base is at half the
        // width minus the radius.
        val centerX = width / 4f

        val outline = Path().apply {
            moveTo(0f, 0f)
            lineTo(width, 0f)
            // Example: width 400, height 100, 36px arrow, radius 20 gives rectHeight 64, so this
            // line ends at (400,44).
            lineTo(width, rectHeight - cornerRadius)

            val cornerSize = cornerRadius * 2
            // The 0° to 90° sweep starts at (400,44), matching the previous point, and ends at
            // (380,64).
            arcTo(
                rect = Rect(
                    left = width - cornerSize,
                    top = rectHeight - cornerSize,
                    right = width,
                    bottom = rectHeight
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            lineTo(centerX - cornerRadius + centerX, rectHeight)
            lineTo(centerX, height)
            // With the example numbers, the path goes to (180,64), then to the tip at (100,100),
            // then to (20,64).
            lineTo(cornerRadius, rectHeight)

            // The sweep starts at 90°, which is (20,64), and ends at (0,44); close() then returns
            // to (0,0).
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = rectHeight - cornerSize,
                    right = cornerSize,
                    bottom = rectHeight
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            close()
        }

        return Outline.Generic(path = outline)
    }
}
