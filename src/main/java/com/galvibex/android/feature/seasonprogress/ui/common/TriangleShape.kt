/*
 * Builds a closed triangle that fills its bounds, with the tip at the middle of the edge named by
 * the direction and the base along the opposite edge. Tooltip uses it as the background shape of
 * its arrow.
 */
package com.galvibex.android.feature.seasonprogress.ui.common

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape(val direction: TriangleDirection) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        return Outline.Generic(
            Path().apply {
                val w = size.width
                val h = size.height
                // Each branch traces base corner, tip, base corner. For example, LEFT in an 8x16
                // box gives (8,0), (0,8), (8,16), with the tip at the left middle.
                when (direction) {
                    TriangleDirection.LEFT -> {
                        moveTo(w, 0f)
                        lineTo(0f, h / 2)
                        lineTo(w, h)
                    }
                    TriangleDirection.RIGHT -> {
                        moveTo(0f, 0f)
                        lineTo(w, h / 2)
                        lineTo(0f, h)
                    }
                    TriangleDirection.UP -> {
                        moveTo(0f, h)
                        lineTo(w / 2, 0f)
                        lineTo(w, h)
                    }
                    TriangleDirection.DOWN -> {
                        moveTo(0f, 0f)
                        lineTo(w / 2, h)
                        lineTo(w, 0f)
                    }
                }
                // close() joins the last point back to the first, which draws the base edge.
                close()
            }
        )
    }
}
