package com.galvibex.android.app.ui.fragment

import android.view.animation.Animation

/**
 * Ends a swipe between lucky games: once the new wheel has slid in, taps count again and the next
 * game shown without a swipe appears in place.
 */
class WofFragmentPlayEnterAnimation1(private val fragment: WofFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        fragment.swipeDirection = WofFragment.SwipeDirection.NONE
        fragment.viewModel.spinning = false
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
