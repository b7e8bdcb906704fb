/*
 * Builds one closed path for a rounded rectangle whose bottom edge carries a downward arrow
 * centered horizontally, with the arrow's three corners softened by quadratic curves.
 * createOutline reserves arrowHeight at the bottom of the given size, so the body spans from 0 to
 * h - arrowHeight. The path runs clockwise from the top edge, around the right corners, across the
 * arrow from right to left, then up the left side. All values are pixels of the given size;
 * density and layout direction are unused, so right-to-left layouts draw the same shape.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Rounded bubble with a downward arrow centered on its bottom edge.
 * The corner radius is capped to fit the body; [arrowCornerRadius] is capped to fit the arrow.
 */
class DownArrowBubbleShape(
    private val cornerRadius: Float,
    private val arrowWidth: Float,
    private val arrowHeight: Float,
    private val arrowCornerRadius: Float
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val w = size.width
        val h = size.height
        val bodyBottom = h - arrowHeight
        val arrowCenterX = w / 2f
        val halfBase = arrowWidth / 2f
        // Caps r at half the body height and half the width so opposite arcs at most meet; e.g.
        // width 200, body height 40 and cornerRadius 30 give r = 20.
        val maxCornerRadius = min(bodyBottom / 2f, w / 2f)
        val r = min(cornerRadius, maxCornerRadius)
        // Tip rounding may use at most 35% of the smaller of half the base and the height; e.g.
        // arrowWidth 20 and arrowHeight 10 give halfBase 10 and maxTipRadius 3.5.
        val maxTipRadius = min(halfBase * 0.35f, arrowHeight * 0.35f)
        val tipRadius = min(arrowCornerRadius, maxTipRadius)
        // Length of one slanted arrow side from base corner to tip; the fallback of 1 applies when
        // neither value is positive and keeps the inset divisions below from dividing by zero.
        val tipLegLength = if (halfBase <= 0f && arrowHeight <= 0f) {
            1f
        } else {
            sqrt(halfBase * halfBase + arrowHeight * arrowHeight)
        }
        val path = Path().apply {
            // Start at top edge after top-left corner radius.
            moveTo(r, 0f)
            lineTo(w - r, 0f)
            // Top-right corner.
            arcTo(
                rect = Rect(left = w - 2f * r, top = 0f, right = w, bottom = 2f * r),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            lineTo(w, bodyBottom - r)
            // Bottom-right corner.
            arcTo(
                rect = Rect(
                    left = w - 2f * r,
                    top = bodyBottom - 2f * r,
                    right = w,
                    bottom = bodyBottom
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Arrow pointing down (right → left).
            val rightX = arrowCenterX + halfBase
            lineTo(rightX + tipRadius, bodyBottom)
            // tipInsetX and tipInsetY step tipRadius along the slanted side, scaled by its
            // direction; with halfBase 10, arrowHeight 10 and tipRadius 3.5 each is about 2.47.
            val tipInsetX = halfBase * tipRadius / tipLegLength
            val tipInsetY = arrowHeight * tipRadius / tipLegLength
            quadraticTo(
                x1 = rightX,
                y1 = bodyBottom,
                x2 = rightX - tipInsetX,
                y2 = bodyBottom + tipInsetY
            )
            lineTo(arrowCenterX + tipInsetX, bodyBottom + arrowHeight - tipInsetY)
            quadraticTo(
                x1 = arrowCenterX,
                y1 = bodyBottom + arrowHeight,
                x2 = arrowCenterX - tipInsetX,
                y2 = bodyBottom + arrowHeight - tipInsetY
            )
            val leftX = arrowCenterX - halfBase
            lineTo(leftX + tipInsetX, bodyBottom + tipInsetY)
            quadraticTo(
                x1 = leftX,
                y1 = bodyBottom,
                x2 = leftX - tipRadius,
                y2 = bodyBottom
            )
            lineTo(r, bodyBottom)
            // Bottom-left corner.
            arcTo(
                rect = Rect(left = 0f, top = bodyBottom - 2f * r, right = 2f * r, bottom = bodyBottom),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            lineTo(0f, r)
            // Top-left corner.
            arcTo(
                rect = Rect(left = 0f, top = 0f, right = 2f * r, bottom = 2f * r),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            close()
        }
        return Outline.Generic(path)
    }
}
