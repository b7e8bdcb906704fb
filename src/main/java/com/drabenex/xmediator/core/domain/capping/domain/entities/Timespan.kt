package com.drabenex.xmediator.core.domain.capping.domain.entities

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * This is the window a metric is counted over: the whole lifetime, a rolling window of fixed
 * length, or the current session.
 */
sealed class Timespan {
    object Lifetime : Timespan() {
        override fun toString(): String = "Lifetime"
    }

    data class RollingWindow(val duration: Duration) : Timespan() {
        companion object {
            /** For the Java mapper, which reads the window's length in seconds. */
            @JvmStatic
            fun ofSeconds(seconds: Long): RollingWindow = RollingWindow(seconds.seconds)
        }
    }

    object Session : Timespan() {
        override fun toString(): String = "Session"
    }
}
