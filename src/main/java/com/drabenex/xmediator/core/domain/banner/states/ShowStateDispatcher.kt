/*
 * Turns a single BannerShowState into exactly one call on the given AdapterShowListener, so
 * callers can pass show events around as values and deliver them later.
 */
package com.drabenex.xmediator.core.domain.banner.states

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener

/**
 * Maps [BannerShowState] to [AdapterShowListener] callbacks.
 */
internal object ShowStateDispatcher {
    fun dispatch(listener: AdapterShowListener, state: BannerShowState) {
        when (state) {
            is BannerShowState.NetworkImpression -> {
                // The value is copied to a local so that the null check smart-casts it. A null
                // info selects the no-argument onNetworkImpression overload instead of passing
                // null.
                val info = state.info
                if (info != null) {
                    listener.onNetworkImpression(info)
                } else {
                    listener.onNetworkImpression()
                }
            }
            is BannerShowState.FailedToShow -> listener.onFailedToShow(state.adapterShowError)
            BannerShowState.Showed -> listener.onShowed()
            BannerShowState.Clicked -> listener.onClicked()
            BannerShowState.Dismissed -> listener.onDismissed()
        }
    }
}
