package com.drabenex.xmediator.core.domain.mediation.adapters

import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener

/**
 * An ad of one network that can be loaded. The result of a load reaches loadListener.
 */
interface Loadable {
    var loadListener: LoadableListener?

    fun load()

    fun destroy()
}
