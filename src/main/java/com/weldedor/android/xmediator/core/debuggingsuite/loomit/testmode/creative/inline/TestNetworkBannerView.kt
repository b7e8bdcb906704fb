/*
 * Builds a fixed-size placeholder banner for test mode. The constructor converts the BannerSize
 * into pixels, sizes the view to match and inflates the matching layout into itself. A logo
 * animation then runs from startAnimation until stopAnimation is called or the view is detached
 * from the window.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.inline

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.domain.banner.BannerSize
import kotlin.math.cos
import kotlin.math.sin

/**
 * Placeholder banner used by the test network. It takes the pixel size of the given [BannerSize],
 * inflates the matching test layout and can animate its logo.
 */
@SuppressLint
internal class TestNetworkBannerView @JvmOverloads constructor(
    context: Context,
    bannerSize: BannerSize,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    init {
        // Sizes are scaled by display density and truncated by toInt, so a width of 320 at density
        // 2.75 gives 880 px.
        val width = (bannerSize.width * resources.displayMetrics.density).toInt()
        val height = (bannerSize.height * resources.displayMetrics.density).toInt()
        minimumWidth = width
        minimumHeight = height
        layoutParams = LayoutParams(width, height)
        // attachToRoot is true, so the chosen layout's views become children of this FrameLayout,
        // and every Adaptive size shares one layout.
        LayoutInflater.from(context).inflate(
            when (bannerSize) {
                BannerSize.Phone -> R.layout.com_weldedor_layout_test_banner_phone_view
                BannerSize.Tablet -> R.layout.com_weldedor_layout_test_banner_tablet_view
                BannerSize.Mrec -> R.layout.com_weldedor_layout_test_banner_mrec_view
                is BannerSize.Adaptive -> R.layout.com_weldedor_layout_test_banner_adaptive_view
            },
            this,
            true
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the endless animator once the view leaves the window.
        stopAnimation()
    }

    /** Sets the banner background from a color resource. */
    fun setColor(colorRes: Int) {
        setBackgroundResource(colorRes)
    }

    /** Starts an endless figure-eight animation on the banner logo. */
    fun startAnimation() {
        // If the inflated layout has no logo view, no animation starts.
        val logo = findViewById<ImageView>(R.id.com_weldedor_banner_logo) ?: return
        val radius = 10f
        animator = ValueAnimator.ofFloat(0f, (2 * Math.PI).toFloat()).apply {
            duration = 4_000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                // x = 10·sin t and y = 10·sin t·cos t = 5·sin 2t trace a figure eight reaching 10
                // px to each side and 5 px up and down; at t = π/2 the logo sits at (10, 0).
                logo.translationX = radius * sin(value)
                logo.translationY = radius * sin(value) * cos(value)
            }
            start()
        }
    }

    /** Stops the animation and clears all animator listeners. */
    fun stopAnimation() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }
}
