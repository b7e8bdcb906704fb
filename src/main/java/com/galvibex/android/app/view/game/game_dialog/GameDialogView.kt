/*
 * Base for overlay dialogs that appear with a zoom-in and leave with a zoom-out animation. The
 * hiding flag blocks repeated hide calls while the zoom-out runs. Visibility becomes GONE only
 * when that animation ends.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.galvibex.android.app.R

abstract class GameDialogView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * True from the start of a zoom-out until it ends, so a second hideDialog does not restart it.
     */
    private var hiding = false

    fun hideDialog() {
        if (visibility == View.VISIBLE && !hiding) {
            hiding = true
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_out)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setAnimationListener(object: Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {

                }
                override fun onAnimationEnd(animation: Animation?) {
                    hiding = false
                    // Set only at the end, so the view stays visible while zooming out.
                    visibility = View.GONE
                }
                override fun onAnimationStart(animation: Animation?) {

                }
            })
            startAnimation(animation)
        }
    }

    fun showDialog() {
        // Acts only from GONE; a showDialog during a running zoom-out sees VISIBLE and does
        // nothing, so the dialog still ends GONE.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in)
            // The zoom-in starts 250 ms after the call.
            animation.startOffset = 250
            animation.interpolator = AccelerateDecelerateInterpolator()
            startAnimation(animation)

        }
    }

}
