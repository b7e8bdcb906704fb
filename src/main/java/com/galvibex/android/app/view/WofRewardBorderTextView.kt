/*
 * Draws the text twice to give it an outline. The first pass strokes the glyphs in borderColorRes,
 * and the second pass fills them in the view's own text colour. Both passes are shifted right by
 * the border width in pixels. onMeasure adds that width on both sides, so the stroke is not
 * clipped.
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

class WofRewardBorderTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    var attrs: AttributeSet = attrs
    /**
     * Kept in dp; it is converted on each use through Utility.dpToPx.
     */
    var borderWidth: Float = 4f // dps
    @ColorRes
    var borderColorRes: Int = R.color.body_text_1

    /**
     * Gives the horizontal shift used in onDraw. For example, if dpToPx(4) returns 8, the text
     * moves 8 px right and the measured width grows by 16 px.
     */
    private fun getExtraHorizontalPadding(): Int {
        return Utility.dpToPx(borderWidth).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(getExtraHorizontalPadding().toFloat(), 0f)
        // The current colour is saved because setTextColor is used to switch between the border
        // colour and the text colour between the two passes.
        val currentTextColor = textColors.defaultColor
        setTextColor(ContextCompat.getColor(context, borderColorRes))
        paint.strokeWidth = Utility.dpToPx(borderWidth)
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        super.onDraw(canvas)
        setTextColor(currentTextColor)
        // Resetting to a zero-width FILL stroke makes the second pass draw ordinary glyphs over
        // the inner half of the stroke.
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val extraWidth = getExtraHorizontalPadding() * 2
        setMeasuredDimension(measuredWidth + extraWidth, measuredHeight)
    }

    /**
     * Calls requestLayout as well as invalidate, because the width added in onMeasure depends on
     * borderWidth.
     */
    fun setBorder(border: Float) {
        borderWidth = border
        requestLayout()
        invalidate()
    }

    fun setColor(@ColorRes color: Int) {
        this.borderColorRes = color
        invalidate()
    }
}
