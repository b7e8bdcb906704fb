package com.drabenex.xmediator.core.domain.core

import android.os.SystemClock

/** A Clock read in milliseconds under the name the SDK's time measurements use. */
interface TimeProvider : Clock {
    fun nowInMilliseconds(): Long

    override fun now(): Long = nowInMilliseconds()
}

/** Wall-clock time (System.currentTimeMillis). */
class StandardClockTimeProvider : TimeProvider {
    override fun nowInMilliseconds(): Long = System.currentTimeMillis()
}

/** Milliseconds since boot (SystemClock.uptimeMillis): not moved by wall-clock changes, so fit for latencies. */
class UptimeClockTimeProvider : TimeProvider {
    override fun nowInMilliseconds(): Long = SystemClock.uptimeMillis()
}
