package com.drabenex.xmediator.core.api

import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.ShowListener

/**
 * A banner ad. Its sizes, in dp, are the ones the networks serve.
 */
class Banner {

    sealed class Size(val width: Int, val height: Int) {
        object Phone : Size(320, 50)
        object Tablet : Size(728, 90)
        object Mrec : Size(300, 250)

        override fun toString(): String = "${javaClass.simpleName}(${width}x$height)"
    }

    /**
     * Callbacks of a banner: each load (the first and every refresh) and what its shown ads do.
     */
    interface Listener : LoadListener, ShowListener
}
