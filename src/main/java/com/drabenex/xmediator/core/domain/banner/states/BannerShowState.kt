/*
 * Sealed set of banner show events, where each subclass carries only the data its listener
 * callback needs.
 */
package com.drabenex.xmediator.core.domain.banner.states

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

/**
 * Represents banner show lifecycle events.
 */
internal sealed class BannerShowState {
    /**
     * The info may be null, and ShowStateDispatcher then calls the parameterless impression
     * callback.
     */
    class NetworkImpression(val info: AdapterImpressionInfo?) : BannerShowState()
    data class FailedToShow(val adapterShowError: AdapterShowError) : BannerShowState()
    object Showed : BannerShowState()
    object Clicked : BannerShowState()
    object Dismissed : BannerShowState()
}
