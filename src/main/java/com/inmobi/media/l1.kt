/*
 * Records the latest started or resumed activity and drives a handler on the main looper. A
 * visible activity cancels any pending 1001 and sends 1002. Stopping the recorded activity
 * schedules 1001 three seconds later, so returning within that time cancels it.
 */
package com.inmobi.media

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.Objects

internal class l1(private val c: Context) : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so that tracking does not keep a finished activity alive; null until the first
     * start or resume.
     */
    private var b: WeakReference<Activity>? = null
    private val a: j1_2 =
        j1_2(Objects.requireNonNull(Looper.getMainLooper()))
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        if (b?.get() != activity) {
            b = WeakReference(activity)
        }
        // an activity is visible: cancel the pending delayed message 1001 and send 1002
        a.removeMessages(1001)
        a.sendEmptyMessage(1002)
    }

    override fun onActivityResumed(activity: Activity) {
        if (b?.get() != activity) {
            b = WeakReference(activity)
        }
        a.removeMessages(1001)
        a.sendEmptyMessage(1002)
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // A stop from any activity other than the recorded one schedules nothing, unless no
        // activity has been recorded yet.
        if (b?.get() == activity) {
            a.sendEmptyMessageDelayed(1001, 3000L)
            return
        }
        if (b == null) {
            od.a {
                // b is checked again inside the block, so an activity recorded before the block
                // runs prevents scheduling.
                if (!m1_2.a(m1_2.a, c) && b == null) {
                    a.sendEmptyMessageDelayed(1001, 3000L)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
