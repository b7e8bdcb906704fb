/*
 * Defines how an adapter reports a load outcome: success with an AdapterLoadInfo, or failure with
 * an AdapterLoadError; the creativeId-only onLoaded is deprecated.
 */
package com.drabenex.xmediator.core.domain.fullscreen.listeners

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

interface LoadableListener {
    fun onLoaded(info: AdapterLoadInfo)

    @Deprecated(
        "Use onLoaded(info: AdapterLoadInfo) instead.",
        ReplaceWith("onLoaded(info: AdapterLoadInfo)"),
    )
    fun onLoaded(creativeId: String? = null)

    fun onFailedToLoad(adapterLoadError: AdapterLoadError)
}
