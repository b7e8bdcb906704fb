package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.galvibex.android.app.R

/**
 * The pointing finger the screens show over the control the user should tap next; it pulses while
 * shown.
 */
class NewFingerAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val finger = ImageView(context).apply { setImageResource(R.drawable.img_new_finger) }

    init {
        addView(finger, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun startPulseAnimation() {
        finger.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_pulse_small))
    }
}
