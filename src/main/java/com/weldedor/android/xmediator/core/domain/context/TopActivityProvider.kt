package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity

/**
 * The activity on top of the app, as [TopActivitiesLifecycleCallbacks] tracks it.
 */
class TopActivityProvider : ActivityProvider {
    override fun provide(): Activity? = TopActivitiesLifecycleCallbacks.topActivity()
}
