/*
 * Builds a root view that holds a FrameLayout container sized to the banner in pixels, then swaps
 * embeddable views into that container until destroy. After destroy, both references are null, so
 * inflate does nothing and view returns null.
 */
package com.drabenex.xmediator.core.domain.banner

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlin.math.roundToInt

internal class EmbeddableInflaterDefault(
    private val context: Context,
    private val bannerSize: Banner.Size
) : EmbeddableInflater {

    /**
     * The root view is built from the application context, while the container uses the given
     * context.
     */
    override var view: BannerRootView? = BannerRootView(context.applicationContext as Application)
    private var container: ViewGroup? = FrameLayout(context)

    init {
        view?.apply {
            if (XMediatorToggles.isBannerBlockDescendantsFocusabilityEnabled) {
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            // Gives the container the banner's exact pixel size and centers it horizontally.
            val params =
                FrameLayout.LayoutParams(
                    dpToPx(bannerSize.width),
                    dpToPx(bannerSize.height)
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            addView(container, params)
        }
    }

    /**
     * Converts dp to pixels using the display density, for example 320 dp at density 2.75 gives
     * 880 px.
     */
    private fun dpToPx(dp: Int) = (dp * context.resources.displayMetrics.density).roundToInt()

    override fun destroy() {
        container?.removeAllViews()
        view?.removeAllViews()
        container = null
        view = null
    }

    override fun inflate(embeddable: Embeddable) {
        // Replaces any previously inflated view in the container.
        container?.apply {
            removeAllViews()
            addView(embeddable.view)
        }
    }
}
