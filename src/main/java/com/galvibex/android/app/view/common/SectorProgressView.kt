/*
 * Draws a pie-style indicator: a full disc in the background colour, then a foreground wedge
 * sweeping percent of 360 degrees from startAngle. Initial values come from XML attributes, each
 * defaulting to 0, so unset colours are transparent. Each setter stores its value and invalidates,
 * so the next onDraw repaints with it.
 */
package com.galvibex.android.app.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.galvibex.android.app.R

/**
 * A circle with a filled sector: [percent] of the circle in the foreground colour, starting at
 * [startAngle] degrees (clockwise from 3 o'clock), over the background colour.
 */
class SectorProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var bgColor = 0
    private var fgColor = 0
    private var percent = 0f
    private var startAngle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SectorProgressView)
        bgColor = a.getColor(R.styleable.SectorProgressView_bgColor, 0)
        fgColor = a.getColor(R.styleable.SectorProgressView_fgColor, 0)
        percent = a.getFloat(R.styleable.SectorProgressView_percent, 0f)
        startAngle = a.getFloat(R.styleable.SectorProgressView_startAngle, 0f)
        a.recycle()
    }

    fun setFgColor(color: Int) { fgColor = color; invalidate() }
    fun setBgColor(color: Int) { bgColor = color; invalidate() }
    fun setPercent(percent: Float) { this.percent = percent; invalidate() }
    fun setStartAngle(angle: Float) { startAngle = angle; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is the padded content area; a non-square view draws an ellipse.
        oval.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        paint.color = bgColor
        canvas.drawArc(oval, 0f, 360f, true, paint)
        paint.color = fgColor
        // percent is on a 0–100 scale: 25 sweeps 90 degrees clockwise, e.g. from 270 (12 o'clock)
        // to 0 (3 o'clock).
        canvas.drawArc(oval, startAngle, 360f * percent / 100f, true, paint)
    }
}
