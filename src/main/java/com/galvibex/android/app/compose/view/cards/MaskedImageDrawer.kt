/*
 * Masks drawn content with a bitmap. invoke takes the draw scope as an untyped argument, draws the
 * content first, then draws the bitmap over it with DstIn, so the content stays only where the
 * bitmap has alpha. The variant given at construction picks one of two fixed mask sizes or the
 * full drawing area, and any other value hands off to A.a.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.A

/**
 * Draw callbacks that mask the drawn content with [bitmap]; [variant] selects the mask size.
 */
class MaskedImageDrawer(
    private val bitmap: ImageBitmap,
    private val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(entity: Any?): Any? =
        when (variant) {
            0 -> {
                // The cast throws ClassCastException when the argument is not a ContentDrawScope,
                // so variants 0 to 2 only work from content-draw callbacks.
                val scope = entity as ContentDrawScope
                // The content must be drawn before the mask because DstIn keeps only destination
                // pixels that are already there.
                scope.drawContent()
                // Dp are converted with the scope's density and truncated, so at density 2.625
                // this gives 532 by 714 px, since 532.875 is rounded down.
                val dstSize = with(scope) { IntSize(203.dp.toPx().toInt(), 272.dp.toPx().toInt()) }
                scope.drawImage(
                    image = bitmap,
                    dstSize = dstSize,
                    blendMode = BlendMode.DstIn,
                )
                Unit
            }
            1 -> {
                val scope = entity as ContentDrawScope
                scope.drawContent()
                val dstSize = with(scope) { IntSize(187.dp.toPx().toInt(), 256.dp.toPx().toInt()) }
                scope.drawImage(
                    image = bitmap,
                    dstSize = dstSize,
                    blendMode = BlendMode.DstIn,
                )
                Unit
            }
            2 -> {
                val scope = entity as ContentDrawScope
                scope.drawContent()
                // Mask covers the whole drawing area
                val drawWidth = scope.size.width.toInt()
                val drawHeight = scope.size.height.toInt()
                scope.drawImage(
                    image = bitmap,
                    dstSize = IntSize(drawWidth, drawHeight),
                    blendMode = BlendMode.DstIn,
                )
                Unit
            }
            else -> A.a(bitmap, entity as DrawScope)
        }
}
