/*
 * Draws the view's text with an outline. onDraw puts the shared text paint into a stroked style in
 * the border color and draws, then restores the fill style and the original color and draws again
 * on top. setBorder and setColor change the outline's dp width and color resource, then invalidate
 * so the next draw uses them.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.galvibex.android.app.R
import com.galvibex.android.app.utility.Utility

class HeadlineBorderTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    var borderWidth = 8f
    var borderColorRes: Int = R.color.body_text_1
    var attrs: AttributeSet = attrs

    // Draws the text twice: first as a stroked outline in the border color, then filled in the original color.
    public override fun onDraw(canvas: Canvas) {
        val originalColor: Int = textColors.defaultColor
        setTextColor(ContextCompat.getColor(context, borderColorRes))
        // borderWidth is kept in dp and converted to pixels on every draw, so the default 8f gives
        // an 8 dp stroke.
        paint.strokeWidth = Utility.dpToPx(borderWidth).toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        super.onDraw(canvas)
        setTextColor(originalColor)
        // Resetting width and style is needed because the paint is shared, so the fill pass would
        // otherwise be stroked too.
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
    }

    fun setBorder(widthDp: Float) {
        borderWidth = widthDp
        invalidate()
    }

    fun setColor(@ColorRes color: Int) {
        borderColorRes = color
        invalidate()
    }
}
