/*
 * Checks how ReflectedImageDrawer sizes its image by drawing onto a Compose canvas whose
 * drawImageRect is intercepted. Every other canvas call goes to a real Android canvas, so the
 * drawer runs as it would in a view. Each destination size it asks for is recorded.
 */
package com.galvibex.android.app.compose.view.common

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReflectedImageDrawerTest {

    /**
     * Blank ARGB bitmaps; only their dimensions matter here.
     */
    private fun bitmap(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).asImageBitmap()

    @Test
    fun aWideImageOnATallCanvasIsFittedToTheCanvasWidth() {
        val drawnSizes = mutableListOf<IntSize>()
        val target = Canvas(android.graphics.Canvas())
        // Kotlin class delegation: every Canvas member goes to target except drawImageRect, which
        // only records dstSize.
        val canvas = object : Canvas by target {
            override fun drawImageRect(
                image: ImageBitmap,
                srcOffset: IntOffset,
                srcSize: IntSize,
                dstOffset: IntOffset,
                dstSize: IntSize,
                paint: Paint
            ) {
                drawnSizes.add(dstSize)
            }
        }
        val drawer = ReflectedImageDrawer(
            image = bitmap(400, 100),
            bgImage = bitmap(1, 1),
            isAnimated = true,
            isTilted = false,
            rotation = mutableStateOf(0f),
            isCentered = true,
            drawHighlight = false
        )

        // Density 1 makes dp and pixels equal, so the 16 margin is in pixels. 232 minus both
        // margins is 200, a scale of 0.5 that turns 400 by 100 into 200 by 50, which halves to 100
        // by 25. last() takes the final recorded draw, since more than one may be recorded.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, canvas, Size(232f, 600f)) { drawer(this) }

        // (232 - 2 * 16) / 400 fits the width; the image is drawn at half of that
        assertEquals(IntSize(100, 25), drawnSizes.last())
    }
}
