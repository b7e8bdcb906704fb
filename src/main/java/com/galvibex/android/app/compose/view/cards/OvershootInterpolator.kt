/*
 * Maps animation progress 0–1 onto a curve that passes beyond 1 before settling at 1.
 */
package com.galvibex.android.app.compose.view.cards

import android.view.animation.Interpolator

class OvershootInterpolator(val tension: Float = 2.0f) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1.0f
        // With tension 2 and input 0.5, t is -0.5, giving 0.25 × 0.5 + 1 = 1.125.
        return t * t * ((tension + 1) * t + tension) + 1.0f
    }
}
