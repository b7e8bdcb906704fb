package com.drabenex.xmediator.core.utils.logging

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val appLifecycleCategory = Category("APP-LIFECYCLE")

/**
 * Logs when the app comes to the foreground and when it leaves it, from the process lifecycle.
 */
class AppLifecycleLogger {

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            XMediatorLogger.info(appLifecycleCategory) { "App started" }
        }

        override fun onStop(owner: LifecycleOwner) {
            XMediatorLogger.info(appLifecycleCategory) { "App stopped" }
        }
    }

    /** Observers are added on the main thread, as the lifecycle requires. */
    suspend fun subscribeToLifecycleEvents() = withContext(Dispatchers.Main) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }
}
