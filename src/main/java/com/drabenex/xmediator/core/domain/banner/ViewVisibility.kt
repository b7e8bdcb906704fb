package com.drabenex.xmediator.core.domain.banner

/**
 * Whether the banner's view is attached to a window and shown (see [ViewVisibilityFrameLayout]).
 */
internal enum class ViewVisibility {
    Shown,
    Hidden
}
