/*
 * Draws a filled disc in the colour LevelColors gives the level, with the level number centred on
 * it in bold white text. The intrinsic size is sizeDp in pixels, but drawing follows whatever
 * bounds the view sets.
 */
package com.galvibex.android.app.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.galvibex.android.app.util.LevelColors

/**
 * A player's level badge: the level number in white on a disc of the level's colour, sizeDp
 * across.
 */
class LevelBadgeDrawable(context: Context, private val level: Int, sizeDp: Int) : Drawable() {

    /**
     * Converted from dp to pixels and truncated, for example 40 dp at density 2.75 gives 110 px.
     */
    private val size = (sizeDp * context.resources.displayMetrics.density).toInt()
    private val disc = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = LevelColors.getColor(level) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = size * 0.55f
        isFakeBoldText = true
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Half of the shorter side, so bounds that are not square still get a round disc that fits
        // inside them.
        val r = minOf(b.width(), b.height()) / 2f
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, disc)
        // Moving the baseline by half of ascent plus descent centres the digits vertically on the
        // disc.
        val y = b.exactCenterY() - (text.descent() + text.ascent()) / 2
        canvas.drawText(level.toString(), b.exactCenterX(), y, text)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        disc.alpha = alpha
        text.alpha = alpha
    }

    /**
     * Only the disc takes the filter; the number keeps its white paint.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        disc.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
