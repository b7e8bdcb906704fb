package com.drabenex.xmediator.core.domain.mediation.adapters

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener

/**
 * A loaded fullscreen ad that can be shown. The show's events reach showListener.
 */
interface Showable {
    var showListener: AdapterShowListener?

    fun isReady(): Boolean

    fun show(activity: Activity)
}
