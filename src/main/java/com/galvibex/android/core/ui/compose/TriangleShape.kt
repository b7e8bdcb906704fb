/*
 * Builds a Compose outline: createOutline picks three points from the given size by direction,
 * joins them into a closed path and wraps it as a generic outline. Layout direction and density
 * are unused, so LEFT and RIGHT do not flip in right-to-left layouts.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Triangle shape filling the given size, with its tip pointing in [direction].
 */
class TriangleShape(private val direction: TriangleDirection) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val w = size.width
        val h = size.height

        when (direction) {
            TriangleDirection.UP -> {
                // UP has its base along the bottom edge; for a 100x50 size the points are (50,0),
                // (0,50) and (100,50).
                path.moveTo(w / 2f, 0f)
                path.lineTo(0f, h)
                path.lineTo(w, h)
                // close() joins the last point back to the first, so the outline encloses a filled
                // three-sided region.
                path.close()
            }
            TriangleDirection.DOWN -> {
                path.moveTo(0f, 0f)
                path.lineTo(w, 0f)
                path.lineTo(w / 2f, h)
                path.close()
            }
            TriangleDirection.LEFT -> {
                // LEFT has its base on the right edge and its tip at the left midpoint; for a
                // 100x50 size the tip is (0,25).
                path.moveTo(w, 0f)
                path.lineTo(w, h)
                path.lineTo(0f, h / 2f)
                path.close()
            }
            TriangleDirection.RIGHT -> {
                path.moveTo(0f, 0f)
                path.lineTo(w, h / 2f)
                path.lineTo(0f, h)
                path.close()
            }
        }

        return Outline.Generic(path)
    }
}
