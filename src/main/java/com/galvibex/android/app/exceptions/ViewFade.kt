package com.galvibex.android.app.exceptions

import android.view.View
import android.view.animation.AlphaAnimation

/** Shows the view by fading it in over [duration] ms, after [startOffset] ms. */
fun View.fadeIn(startOffset: Long, duration: Long) {
    clearAnimation()
    visibility = View.VISIBLE
    alpha = 1f
    startAnimation(AlphaAnimation(0f, 1f).also {
        it.startOffset = startOffset
        it.duration = duration
        it.fillAfter = true
    })
}
