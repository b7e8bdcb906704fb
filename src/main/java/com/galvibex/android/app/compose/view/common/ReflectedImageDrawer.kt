/*
 * Fills the canvas with a stretched background image. The foreground image is fitted inside 16 dp
 * padding, halved and centred. When `isAnimated` is set, the canvas state is saved and the image
 * is optionally rotated about its centre. Its shape is then cut out of the background with
 * `DstOut`, and a tinted copy may be drawn over the hole. The canvas is restored afterwards, so
 * the rotation doesn't affect later drawing.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * The object is a draw callback whose argument must be a `DrawScope`. `rotation` is read on each
 * call, so its current value is used every time.
 */
class ReflectedImageDrawer(
    private val image: ImageBitmap,
    private val bgImage: ImageBitmap,
    private val isAnimated: Boolean,
    private val isTilted: Boolean,
    private val rotation: State<Number>,
    private val isCentered: Boolean,
    private val drawHighlight: Boolean,
) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        val scope = it as DrawScope
        val width = scope.size.width
        val height = scope.size.height

        val padding = with(scope) { 16.dp.toPx() }

        // The image is fitted on whichever side constrains it. For example, a 200x100 image (ratio
        // 2) on a 1000x400 canvas (ratio 2.5) is height-bound. With 16 px padding this gives (400
        // - 32) / 100 = 3.68.
        val scaleFactor = run {
            val imageRatio = image.width.toFloat() / image.height
            val screenRatio = width / height

            if (imageRatio < screenRatio) {
                (height - padding * 2) / image.height
            } else {
                (width - padding * 2) / image.width
            }
        }

        // Continuing the example, the scale is 1.84, giving a 368x184 image at offset (316, 108).
        val scale = scaleFactor * 0.5f * 1f
        val imageWidth = image.width * scale
        val imageHeight = image.height * scale
        val dstOffsetY = (height - imageHeight) / 2
        val dstOffsetX = (width - imageWidth) / 2

        // This runs on every call, whatever the flags.
        scope.drawImage(
            image = bgImage,
            dstSize = IntSize(width.toInt(), height.toInt())
        )
        // If `isAnimated` is false, only the background is drawn. When `isCentered` is false, the
        // y offset below is scaled by 1.5, so in the example it moves from 108 to 162.
        if (isAnimated) {
            val drawContext = scope.drawContext
            val previousSize = drawContext.size
            // The save lets the `finally` block undo the rotation even if drawing throws.
            drawContext.canvas.save()
            try {
                val transform = drawContext.transform
                if (isTilted) {
                    val pivotX = dstOffsetX + imageWidth / 2
                    val pivotY = dstOffsetY + imageHeight / 2
                    // The rotation value is in degrees and turns about the centre of the fitted
                    // image.
                    transform.rotate(rotation.value.toFloat(), Offset(pivotX, pivotY))
                }

                // cut the image shape out of what is already drawn
                scope.drawImage(
                    image = image,
                    dstOffset = IntOffset(
                        dstOffsetX.toInt(),
                        (dstOffsetY * (if (isCentered) 1f else 1.5f)).toInt()
                    ),
                    dstSize = IntSize(imageWidth.toInt(), imageHeight.toInt()),
                    blendMode = BlendMode.DstOut
                )

                // The tinted copy uses the same rectangle as the cut-out, so it fills the hole
                // exactly.
                if (drawHighlight) {
                    // redraw the image on top with a tint
                    scope.drawImage(
                        image = image,
                        dstOffset = IntOffset(
                            dstOffsetX.toInt(),
                            (dstOffsetY * if (isCentered) 1f else 1.5f).toInt()
                        ),
                        dstSize = IntSize(imageWidth.toInt(), imageHeight.toInt()),
                        blendMode = BlendMode.SrcOver,
                        colorFilter = ColorFilter.tint(Color(0x99D500FF))
                    )
                }
            } finally {
                drawContext.canvas.restore()
                // `restore` undoes the transform, and the size is reset separately to its saved
                // value.
                drawContext.size = previousSize
            }
        }
    }
}
