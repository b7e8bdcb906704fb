package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity the SDK was started with. Held weakly, so it is null once that activity is gone.
 */
class DefaultActivityProvider(activity: Activity) : ActivityProvider {
    private val activity = WeakReference(activity)

    override fun provide(): Activity? = activity.get()
}
