/*
 * Shows a row of five multiplier labels with a pointer that sweeps back and forth across them, and
 * turns the pointer's position into a multiplier. The three tier values come from shared
 * preferences when the view is built, and setWidget writes them into the labels, mirrored around
 * the centre. start runs an endless reversing animation and reports the current tier to callback
 * on every frame; stopAndGetValue cancels it and returns the tier under the pointer. enable
 * switches between running and a dimmed, centred idle state.
 */
package com.galvibex.android.app.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.galvibex.android.app.R
import android.view.animation.AccelerateDecelerateInterpolator
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility

class LuckyMultiplierView: LinearLayout {

    var callback: LuckyMultiplierCallback? = null
    private var pointer: ImageView?  = null
    private var slideAnimation: ObjectAnimator? = null

    /**
     * Read once per instance at construction. The labels are written only in setWidget, so
     * changing these vars later alters returned values but not the shown text.
     */
    var tier1 = UnchangingPrefsUtils.getSharedPreferences().getFloat("lucky_multiplier_tier_1", 5f)
    var tier2 = UnchangingPrefsUtils.getSharedPreferences().getFloat("lucky_multiplier_tier_2", 3f)
    var tier3 = UnchangingPrefsUtils.getSharedPreferences().getFloat("lucky_multiplier_tier_3", 1.5f)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_lucky_multiplyer,this,true)
        setWidget()
    }

    fun setData(){

    }

    private fun format(value: Float): String {
        val v = value.toString()
        // Drops a trailing ".0" so whole numbers read cleanly: 5.0 becomes "5" and 1.5 stays
        // "1.5".
        return if (v.endsWith(".0")) v.replace(".0", "") else v
    }

    private fun setWidget() {
        val multiplier1 = findViewById<HeadlineBorderTextView>(R.id.multiplier1)!!
        val multiplier2 = findViewById<HeadlineBorderTextView>(R.id.multiplier2)!!
        val multiplier3 = findViewById<HeadlineBorderTextView>(R.id.multiplier3)!!
        val multiplier4 = findViewById<HeadlineBorderTextView>(R.id.multiplier4)!!
        val multiplier5 = findViewById<HeadlineBorderTextView>(R.id.multiplier5)!!
        pointer = findViewById(R.id.pointer)
        multiplier1.setBorder(1.3f)
        multiplier2.setBorder(1.3f)
        multiplier3.setBorder(1.3f)
        multiplier4.setBorder(1.3f)
        multiplier5.setBorder(1.3f)
        // Labels run tier3, tier2, tier1, tier2, tier3, so the outer bands match the symmetric
        // ranges in getMultiplierValue, with tier1 in the centre.
        multiplier1.text= "x${format(tier3)}"
        multiplier2.text= "x${format(tier2)}"
        multiplier3.text= "x${format(tier1)}"
        multiplier4.text= "x${format(tier2)}"
        multiplier5.text= "x${format(tier3)}"

    }

    fun start(){
        val width = Utility.dpToPx(279) / 2.4f
        // Cancelling first keeps a repeated start from leaving two animators moving the pointer.
        slideAnimation?.cancel()
        pointer?.let {
            // The pointer moves from -width to +width around its laid-out position, taking 2000 ms
            // each way and reversing until cancelled.
            val animator = ObjectAnimator.ofFloat(it, "translationX", -1 * width, 1 * width)
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.repeatCount = ValueAnimator.INFINITE
            animator.duration = 2000
            animator.repeatMode = ValueAnimator.REVERSE
            animator.start()
            slideAnimation = animator

            animator.addUpdateListener {
                val value = getMultiplierValue(slideAnimation?.animatedFraction!!)
                callback?.actualMultiplier(value)
            }
        }
    }

    /**
     * Reads the tier for the current fraction before cancelling; if no animator was ever started,
     * it returns 2.0 whatever the tiers are.
     */
    fun stopAndGetValue(): Float {
        slideAnimation?.let { animator ->
            val value = getMultiplierValue(animator.animatedFraction)
            slideAnimation?.cancel()
            return value
        }
        return 2.0f
    }

    fun getMultiplierValue(animatedFraction: Float): Float {
        // Both bands are symmetric about 0.5, matching the mirrored labels. For example, 0.5 gives
        // tier1 (5 by default), 0.2 or 0.8 gives tier2 (3), and 0.1, 0.9 or exactly 0.16 give
        // tier3 (1.5) because the bounds are exclusive.
        if (animatedFraction > 0.36f && animatedFraction < 0.64f) return tier1 //tier 1
        if (animatedFraction > 0.16f && animatedFraction < 0.84f) return tier2 //tier 2
        return tier3 //tier 3
    }

    fun enable(enable: Boolean) {
        if (enable) {
            alpha = 1f
            start()
        } else {
            alpha = 0.4f
            slideAnimation?.cancel()
            pointer?.clearAnimation()
            // Animates the pointer back to its centred resting position so a disabled view doesn't
            // stop mid-sweep.
            pointer?.animate()?.translationX(0f)?.translationY(0f)
        }
    }

    interface LuckyMultiplierCallback {
        fun actualMultiplier(multiplier: Float)
    }
}
