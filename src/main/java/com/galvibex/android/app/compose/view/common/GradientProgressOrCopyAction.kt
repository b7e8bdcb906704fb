/*
 * Chooses one of two behaviours by `mode`, using the same three constructor values for different
 * things. In mode 0 the argument must be a `DrawScope`: a full-width track is drawn in the packed
 * colour `colorOrLimit`, then a gradient bar whose length follows `stateOrCounter` as a
 * percentage. In any other mode the argument must be a `ByteBuffer`, which is written to the
 * channel. The shared `Ref.LongRef` counter caps the total bytes across calls at `colorOrLimit`.
 * Passing types that don't match the mode throws `ClassCastException` at the casts.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

/**
 * Mode 0 draws a gradient progress bar; any other mode copies a buffer to a channel
 * up to a byte limit.
 */
class GradientProgressOrCopyAction(
    private val mode: Int,
    private val colorOrLimit: Long,
    private val stateOrCounter: Any?,
    private val colorsOrChannel: Any?,
) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val progress = stateOrCounter as State<*>
                @Suppress("UNCHECKED_CAST")
                val colors = colorsOrChannel as List<Color>
                val scope = it as DrawScope
                val canvasWidth = scope.size.width
                val canvasHeight = scope.size.height
                // The stroke is as wide as the canvas is tall and sits on y = 0.
                scope.drawLine(
                    color = Color(colorOrLimit.toULong()),
                    start = Offset.Zero,
                    end = Offset(canvasWidth, 0f),
                    strokeWidth = canvasHeight,
                    cap = StrokeCap.Round
                )
                // Progress is read as 0 to 100 percent of the width. For example, 25 on a 400 px
                // canvas gives a 100 px bar.
                val brushWidth = ((progress.value as Number).toFloat() / 100) * canvasWidth
                scope.drawLine(
                    brush = Brush.linearGradient(
                        colors = colors
                    ),
                    start = Offset.Zero,
                    end = Offset(brushWidth, 0f),
                    strokeWidth = canvasHeight,
                    cap = StrokeCap.Round
                )
            }
            else -> {
                val counter = stateOrCounter as Ref.LongRef
                val channel = colorsOrChannel as WritableByteChannel
                val byteBuffer = it as ByteBuffer
                // Despite its name, this is the number of bytes still allowed under the cap. For
                // example, a limit of 100 with the counter at 70 leaves 30.
                val bytesWritten = colorOrLimit - counter.element
                // When the buffer holds more than the allowance, the limit is narrowed so that
                // only the allowed bytes are sent. Otherwise the whole buffer goes out.
                if (bytesWritten < byteBuffer.remaining()) {
                    // Save the current limit
                    val originalLimit = byteBuffer.limit()
                    // Set the limit to narrow the view of the `ByteBuffer`
                    byteBuffer.limit(byteBuffer.position() + bytesWritten.toInt())
                    // `write` may send only part of the buffer, so it is repeated until the
                    // narrowed view is empty.
                    while (byteBuffer.hasRemaining()) {
                        channel.write(byteBuffer)
                    }
                    // Reset the limit to its original value
                    byteBuffer.limit(originalLimit)
                    // Update the counter to track the number of bytes written
                    counter.element += bytesWritten
                } else {
                    // The counter grows by the byte counts that `write` actually reports.
                    var bytesRemaining = 0L
                    while (byteBuffer.hasRemaining()) {
                        bytesRemaining += channel.write(byteBuffer).toLong()
                    }
                    counter.element += bytesRemaining
                }
            }
        }
    }
}
