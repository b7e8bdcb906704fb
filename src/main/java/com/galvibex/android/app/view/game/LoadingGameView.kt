/*
 * Shows a loading screen whose look setData picks from the mission order: orders above 1 get a
 * fixed look, and the rest get a layout chosen by a remote config integer. Both paths start the
 * same endlessly repeating linear slide animation on the loading bar, and closed() stops it. The
 * view binding is inflated once at construction, and every method works through it.
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutLoadingGameViewBinding
import com.galvibex.android.app.utility.Utility

class LoadingGameView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var root: LayoutLoadingGameViewBinding
    init {
        init()
    }

    private fun init() {
        // Inflating with attachToParent true adds the layout as this FrameLayout's child, so root
        // is set before any public method can run.
        root = LayoutLoadingGameViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun showOriginal(){
        root.iconLeft.setImageResource(R.drawable.loading_screen1)
        root.subtitleText.visibility = View.GONE
        // With RESTART and INFINITE the slide loops at constant speed until closed() clears it.
        val alphaAnimation = AnimationUtils.loadAnimation(context , R.anim.anim_slide_to_left2)
        alphaAnimation.repeatMode = Animation.RESTART
        alphaAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.interpolator = LinearInterpolator()
        root.loadingBar.startAnimation(alphaAnimation)
    }

    fun closed(){
        root.loadingBar.clearAnimation()
    }

    fun setData(overallMissionOrder: Int){
        // For example, an order of 2 takes the fixed look, while an order of 1, 0 or below falls
        // through to setWidgets.
        if (overallMissionOrder > 1){
            showOriginal()
        }
        else{
            setWidgets()
        }
    }

    fun setWidgets(){
        val alphaAnimation = AnimationUtils.loadAnimation(context , R.anim.anim_slide_to_left2)
        alphaAnimation.repeatMode = Animation.RESTART
        alphaAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.interpolator = LinearInterpolator()
        root.loadingBar.startAnimation(alphaAnimation)
        // Resets the view so only the title and subtitle show, so each config case below only
        // turns views back on.
        root.spinnerB.visibility =  View.GONE
        root.spinnerC.visibility =  View.GONE
        root.progressLayout.visibility = View.GONE
        root.spinnerA.visibility = View.GONE
        root.subtitleText.visibility = View.VISIBLE
        root.titleText.visibility = View.VISIBLE
        root.nameText.visibility = View.GONE
        root.logoImage.visibility = View.GONE
        // Value 1 shows spinners B and C, and value 2 shows only spinner B. Both hide the subtitle
        // and show the logo only when Utility.DARKMODE is true, and any other value keeps the
        // reset state.
        when (com.galvibex.android.app.firebase.RemoteConfig.getIntValue("app_first_loading_screen_version")) {
            1 -> {
                root.iconLeft.setImageResource(R.drawable.loading_screen)
                root.spinnerB.visibility =  View.VISIBLE
                root.spinnerC.visibility =  View.VISIBLE
                if (Utility.DARKMODE){
                    root.logoImage.visibility =  View.VISIBLE
                }
                root.subtitleText.visibility = View.GONE
            }
            2 -> {
                root.iconLeft.setImageResource(R.drawable.loading_screen1)
                root.spinnerB.visibility =  View.VISIBLE
                if (Utility.DARKMODE){
                    root.logoImage.visibility =  View.VISIBLE
                }
                root.subtitleText.visibility = View.GONE
            }
            else -> {
                root.iconLeft.setImageResource(R.drawable.loading_screen1)
            }
        }
    }


}
