package com.weldedor.android.xmediator.core.debuggingsuite.utils

import android.app.Activity
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite

/**
 * For a suite screen that needs the started SDK: true when the SDK has started; otherwise the
 * screen is finished and false returned.
 */
internal fun checkSdkInitializedOrFinish(activity: Activity): Boolean {
    if (DIComponent.isInitialized) return true
    XMediatorLogger.warning(Category.debuggingSuite) { "${activity.javaClass.simpleName}: the SDK has not started, closing" }
    activity.finish()
    return false
}
