package com.galvibex.android.app.utility

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.sin

/**
 * Paints a text view's text with a two-colour linear gradient at the given angle (radians; 90° runs
 * top to bottom). Posted to the view so that it runs once the view has its size.
 */
class TextGradientRunnable(
    private val textView: TextView,
    private val angle: Double,
    private val context: Context?,
    private val startColorRes: Int,
    private val endColorRes: Int
) : Runnable {
    override fun run() {
        val ctx = context ?: return
        val w = textView.width.toFloat()
        val h = textView.height.toFloat()
        textView.paint.shader = LinearGradient(
            0f, 0f, (cos(angle) * w).toFloat(), (sin(angle) * h).toFloat(),
            ContextCompat.getColor(ctx, startColorRes), ContextCompat.getColor(ctx, endColorRes),
            Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }
}
