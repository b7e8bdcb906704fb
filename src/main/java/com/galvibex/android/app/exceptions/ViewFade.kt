package com.galvibex.android.app.exceptions

import android.view.View
import android.view.animation.AlphaAnimation

/** Fades the view in through its animator; [withEndAction] runs once it is fully shown. */
fun View.fadeIn(duration: Long = 300L, withEndAction: Runnable? = null) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).withEndAction { withEndAction?.run() }
}

/** Fades the view out through its animator; [withEndAction] runs once it is fully transparent. */
fun View.fadeOut(duration: Long = 300L, withEndAction: Runnable? = null) {
    animate().alpha(0f).setDuration(duration).withEndAction { withEndAction?.run() }
}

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
