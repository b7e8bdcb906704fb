package com.galvibex.android.core.ui.compose

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * The glow behind a reward: the mask laid over the whole canvas (background), the glow's shape cut
 * out of it as a hole (glow), the glow drawn again over the hole (border) and darkened at its rim
 * (inner shadow). The glow turns by [rotation] degrees about the canvas centre; it is drawn at
 * half the canvas' shorter side.
 */
fun DrawScope.drawGlowWithHolesMask(
    glow: ImageBitmap,
    mask: ImageBitmap,
    rotation: Float,
    innerShadow: Boolean,
    background: Boolean,
    border: Boolean,
    holes: Boolean
) {
    if (background) {
        drawImage(image = mask, dstSize = IntSize(size.width.toInt(), size.height.toInt()))
    }
    val side = minOf(size.width, size.height) / 2
    val offset = IntOffset(((size.width - side) / 2).toInt(), ((size.height - side) / 2).toInt())
    val glowSize = IntSize(side.toInt(), side.toInt())
    rotate(rotation) {
        if (holes) {
            drawImage(image = glow, dstOffset = offset, dstSize = glowSize, blendMode = BlendMode.DstOut)
        }
        if (border) {
            drawImage(image = glow, dstOffset = offset, dstSize = glowSize, blendMode = BlendMode.SrcOver)
        }
        if (innerShadow) {
            drawImage(
                image = glow,
                dstOffset = offset,
                dstSize = glowSize,
                blendMode = BlendMode.SrcAtop,
                colorFilter = ColorFilter.tint(Color(0x66000000))
            )
        }
    }
}
