package com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The listeners of each shown test creative, under a session id that travels to
 * [TestFullscreenActivity] as an extra, and the activity showing each session.
 */
internal object TestFullscreenListenerRegistry {

    class Listeners(
        val showListener: AdapterShowListener?,
        val rewardListener: RewardListener?,
    )

    private val listeners = ConcurrentHashMap<String, Listeners>()

    /** Keeps the listeners under a new session id and returns the id. */
    fun register(showListener: AdapterShowListener?, rewardListener: RewardListener?): String {
        val sessionId = UUID.randomUUID().toString()
        listeners[sessionId] = Listeners(showListener, rewardListener)
        return sessionId
    }

    fun get(sessionId: String): Listeners? = listeners[sessionId]

    fun unregister(sessionId: String) {
        listeners.remove(sessionId)
    }

    /** Closes the activity showing the session, if it is still open. */
    fun finishActivity(sessionId: String) {
        ActivityRegistry.get(sessionId)?.finish()
    }

    /** The activity of each session, held weakly. */
    object ActivityRegistry {
        private val activities = ConcurrentHashMap<String, WeakReference<Activity>>()

        fun register(sessionId: String, activity: Activity) {
            activities[sessionId] = WeakReference(activity)
        }

        fun unregister(sessionId: String) {
            activities.remove(sessionId)
        }

        fun get(sessionId: String): Activity? = activities[sessionId]?.get()
    }
}
