package com.galvibex.android.app.helper

import android.view.animation.Interpolator

/**
 * The wheel's spin curve: fast at the start, slowing down to a stop at the target (a cubic ease-out).
 */
class CustomWheelInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = 1f - input
        return 1f - t * t * t
    }
}
