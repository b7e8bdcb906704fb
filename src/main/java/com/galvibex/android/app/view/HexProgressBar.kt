/*
 * Draws progress as a gold stroke along a rounded hexagon outline. onSizeChanged builds the
 * outline, scales it to the view and measures it. setProgress stores a percentage and cuts the
 * matching length of the measured outline into segment, which onDraw strokes.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.R

class HexProgressBar : View {
    var segment = Path()
    var paint = Paint()
    var value = 0f
    var pm: PathMeasure? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = ContextCompat.getColor(context!!, R.color.gamee_gold)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = AppUtils.dpToPx(6).toFloat()
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(segment, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Rounded hexagon outline drawn in a 32x32 box, scaled to the view size below
        val hex = Path().apply {
            moveTo(16f, 1.63f)
            lineTo(22.03f, 1.63f)
            cubicTo(23.42f, 1.62f, 24.77f, 2.39f, 25.47f, 3.59f)
            lineTo(31.47f, 14.03f)
            cubicTo(32.17f, 15.24f, 32.17f, 16.79f, 31.47f, 18f)
            lineTo(25.44f, 28.44f)
            cubicTo(24.74f, 29.63f, 23.38f, 30.38f, 22f, 30.38f)
            lineTo(9.97f, 30.38f)
            cubicTo(8.58f, 30.38f, 7.23f, 29.61f, 6.53f, 28.41f)
            lineTo(0.53f, 17.97f)
            cubicTo(-0.17f, 16.76f, -0.17f, 15.21f, 0.53f, 14f)
            lineTo(6.56f, 3.56f)
            cubicTo(7.26f, 2.37f, 8.62f, 1.62f, 10f, 1.63f)
            close()
        }
        val scaleMatrix = Matrix()
        val rectF1 = RectF(0F, 0F, 32F, 32F)
        val rectF2 = RectF(0f,0f, w.toFloat(), h.toFloat())
        // Insets by half the stroke width so the stroke stays inside the view; CENTER keeps the
        // 32x32 aspect ratio and centers the shape.
        rectF2.inset(paint.strokeWidth/2, paint.strokeWidth/2)
        scaleMatrix.setRectToRect(rectF1, rectF2, Matrix.ScaleToFit.CENTER)
        val out2 = Path()
        hex.transform(scaleMatrix, out2)
        // pm stays null until the first size change, and setProgress before that only hides the
        // view; the stored value is applied here once the size is known.
        pm = PathMeasure(out2, true)
        setProgress(value)

        segment.rLineTo(0f, 0f)
    }

    /**
     * progress is a percentage of the outline length; 0 hides the view.
     */
    fun setProgress(progress: Float){
        value = progress

        if(progress == 0f || pm == null){
            visibility = INVISIBLE
            return
        } else {
            visibility = VISIBLE
        }

        segment.reset()

        // The segment starts a quarter of the way along the outline and wraps around its end
        val len = pm!!.length
        val top = len / 4
        val start = top
        // The -1 keeps a full bar from closing on its own start. With length 400, progress 100
        // gives end 499, wrapped to 99, which draws 100 to 400 and 0 to 99.
        val end = start + len * progress / 100 - 1
        val wraped = (end % len).toFloat()

        // Example with length 400: progress 50 gives end 299, drawn directly from 100 to 299.
        // Progress 90 gives end 459, wrapped to 59, so the last branch draws 100 to 400 and 0 to
        // 59.
        if(start < wraped)
            pm!!.getSegment(start, wraped, segment, true)
        else if(end < start && progress > 0f)
            pm!!.getSegment(start, start + len * progress / 100, segment, true)
        else if(progress == 0f)
            pm!!.getSegment(0f, 0f, segment, true)
        else {
            pm!!.getSegment(start, len.toFloat(), segment, true)
            pm!!.getSegment(0f, wraped, segment, true)
        }

        segment.rLineTo(0f, 0f)
        invalidate()
    }
}
