package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/**
 * The activity on top of the app while there is one; else the one the SDK was started with.
 */
class ToggleableActivityProvider(
    private val defaultProvider: ActivityProvider,
    private val topProvider: ActivityProvider,
) : ActivityProvider {

    override fun provide(): Activity? {
        val top = topProvider.provide()
        if (top != null) return top
        XMediatorLogger.debug(Category("ActivityProvider")) { "No top activity, using the start activity" }
        return defaultProvider.provide()
    }
}
