/*
 * Builds an outline with rounded top corners and a bottom edge cut by a V-shaped notch, drawn
 * clockwise from the top-left arc and closed back to it. All three parameters are used as raw
 * pixels, since density is never applied.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RoundedBookmarkShape(
    val cornerRadius: Float,
    val notchSize: Float,
    val notchDepth: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path = Path().apply {
            moveTo(0f, cornerRadius)
            arcTo(Rect(0f, 0f, cornerRadius * 2, cornerRadius * 2), 180f, 90f, false)

            val w = size.width
            val h = size.height

            arcTo(Rect(w - cornerRadius * 2, 0f, w, cornerRadius * 2), 270f, 90f, false)
            lineTo(w, h - notchSize)

            arcTo(Rect(w - notchSize * 2, h - notchSize * 2, w, h), 0f, 90f, false)

            // With width 100, height 200 and notchDepth 30, the notch tip sits at (50, 170); the
            // arcs at both bottom corners use notchSize as their radius.
            lineTo(w / 2, h - notchDepth)
            lineTo(notchSize, h)

            arcTo(Rect(0f, h - notchSize * 2, notchSize * 2, h), 90f, 90f, false)
            close()
        }
        return Outline.Generic(path)
    }
}
