package com.galvibex.android.app.ui.fragment

import android.view.View
import android.view.animation.Animation

/**
 * Ends the level-up screen's entrance: once the background has faded in, the claim buttons
 * show.
 */
class ShowAnimationListener(private val fragment: LevelUpFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (fragment.isAdded) fragment.binding.rewardedVideoButtonsView.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
