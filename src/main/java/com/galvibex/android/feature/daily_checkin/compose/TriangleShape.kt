/*
 * A Compose Shape that fills its bounds with a triangle. The apex sits at the midpoint of the edge
 * named by the direction, and the base runs along the opposite edge. The layout direction is
 * ignored, so LEFT and RIGHT do not flip in right-to-left layouts.
 */
package com.galvibex.android.feature.daily_checkin.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape(
    private val direction: TriangleDirection
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val width = size.width
        val height = size.height

        when (direction) {
            // For a size of 40 by 20, the points are (0,0), (40,0) and (20,20), so the apex sits
            // at the bottom centre.
            TriangleDirection.DOWN -> {
                path.moveTo(0f, 0f)
                path.lineTo(width, 0f)
                path.lineTo(width / 2f, height)
                path.close()
            }

            TriangleDirection.UP -> {
                path.moveTo(width / 2f, 0f)
                path.lineTo(width, height)
                path.lineTo(0f, height)
                path.close()
            }

            TriangleDirection.LEFT -> {
                path.moveTo(width, 0f)
                path.lineTo(width, height)
                path.lineTo(0f, height / 2f)
                path.close()
            }

            TriangleDirection.RIGHT -> {
                path.moveTo(0f, 0f)
                path.lineTo(width, height / 2f)
                path.lineTo(0f, height)
                path.close()
            }
        }
        return Outline.Generic(path)
    }
}
