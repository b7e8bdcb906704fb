/*
 * Translates the public Banner.Size choice into sealed singletons that carry fixed width and
 * height values.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.api.Banner

@Deprecated("Used only to maintain backwards compatibility with adapters.")
sealed class BannerSize private constructor(val width: Int, val height: Int) {
    object Phone : BannerSize(320, 50)
    object Tablet : BannerSize(728, 90)
    object Mrec : BannerSize(300, 250)

    companion object {
        /**
         * The when has to cover every Banner.Size value, so a new size must be mapped here too.
         */
        fun from(bannerSize: Banner.Size): BannerSize = when (bannerSize) {
            Banner.Size.Phone -> Phone
            Banner.Size.Tablet -> Tablet
            Banner.Size.Mrec -> Mrec
        }
    }
}
