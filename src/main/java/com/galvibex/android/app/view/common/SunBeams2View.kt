/*
 * Inflates two images and starts a continuous rotation on each as soon as the view is constructed.
 * It has no methods or state beyond the constructor, so the animation runs for as long as the
 * images are attached.
 */
package com.galvibex.android.app.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewSunBeams2Binding

class SunBeams2View @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val layoutInflater = LayoutInflater.from(context)
        val root = ViewSunBeams2Binding.inflate(layoutInflater, this, true)
        // A linear interpolator with INFINITE repeats gives a constant, endless spin. Each cycle
        // takes 12000 ms.
        val rotation1 = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
        rotation1.interpolator = LinearInterpolator()
        rotation1.repeatCount = Animation.INFINITE
        rotation1.duration = 12000
        root.bigImage.startAnimation(rotation1)

        // The small image uses the anim_rotate_reverse resource with the same 12000 ms duration,
        // so both images finish a cycle together.
        val rotation2 = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_reverse)
        rotation2.interpolator = LinearInterpolator()
        rotation2.repeatCount = Animation.INFINITE
        rotation2.duration = 12000
        root.smallImage.startAnimation(rotation2)
    }
}
