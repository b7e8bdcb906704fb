/*
 * Keeps a process-wide list of weak activity references, updated from lifecycle callbacks, so the
 * top activity can be asked for at any time. Created and resumed activities move to the end, and
 * destroyed ones are removed. References whose activity is gone are pruned on each change.
 * topActivity scans from the end and skips activities that are finishing or destroyed.
 */
package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the app's activities in the order they came to the front; the top one is the last
 * resumed that is neither finishing nor destroyed. Registered once per application.
 */
object TopActivitiesLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private val activities = ArrayList<WeakReference<Activity>>()
    private var registeredWith: Application? = null

    /**
     * Starts tracking the activities of [activity]'s application, with [activity] as the first.
     */
    @JvmStatic
    fun registerWith(activity: Activity) {
        val application = activity.application
        synchronized(this) {
            // This is an identity check. Registering again with the same application only moves
            // the activity to the top, while switching to another application drops the old
            // application's callbacks and list.
            if (registeredWith !== application) {
                registeredWith?.unregisterActivityLifecycleCallbacks(this)
                application.registerActivityLifecycleCallbacks(this)
                registeredWith = application
                activities.clear()
            }
        }
        moveToTop(activity)
    }

    @JvmStatic
    fun topActivity(): Activity? = synchronized(this) {
        // Scans newest first. asReversed is a view, so nothing is copied, and the lock keeps
        // callbacks from changing the list during the scan.
        activities.asReversed().firstNotNullOfOrNull { ref ->
            ref.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
        }
    }

    private fun moveToTop(activity: Activity) {
        synchronized(this) {
            // Removing the activity first by identity keeps it in the list at most once.
            activities.removeAll { it.get() == null || it.get() === activity }
            activities.add(WeakReference(activity))
        }
    }

    private fun remove(activity: Activity) {
        synchronized(this) {
            activities.removeAll { it.get() == null || it.get() === activity }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveToTop(activity)

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) = moveToTop(activity)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = remove(activity)
}
