/*
 * Maps animation progress to a value that rises past 1 before settling: 0 gives 0, 0.8 about 1.03,
 * 1 exactly 1.
 */
package com.galvibex.android.feature.cards.ui

import android.view.animation.Interpolator

class OvershootInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val tension = 1.2f
        val input = input - 1.0f
        return (input * input * ((1 + tension) * input + tension) + 1.0f)
    }
}
