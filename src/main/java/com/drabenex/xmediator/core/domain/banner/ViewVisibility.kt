package com.drabenex.xmediator.core.domain.banner

/**
 * Whether the banner's view is attached to a window and shown (see [ViewVisibilityFrameLayout]
 * and BannerRootView, which the impression trackers follow).
 */
internal enum class ViewVisibility {
    Shown,
    Hidden
}
