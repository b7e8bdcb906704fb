package com.drabenex.xmediator.core.domain.mediation.adapters

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener

/**
 * Base of a network's interstitial. The network code implements onLoad, onShowed and onDestroy;
 * load, show and destroy are the calls the SDK makes.
 */
abstract class InterstitialAdapter : Loadable, Showable, Expirable {
    override var loadListener: LoadableListener? = null
    override var showListener: AdapterShowListener? = null
    override var expirationListener: AdapterExpirationListener? = null

    abstract fun onLoad()

    abstract fun onShowed(activity: Activity)

    abstract fun onDestroy()

    override fun load() = onLoad()

    override fun show(activity: Activity) = onShowed(activity)

    override fun destroy() = onDestroy()
}
