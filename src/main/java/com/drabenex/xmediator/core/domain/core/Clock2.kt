package com.drabenex.xmediator.core.domain.core

import android.os.SystemClock

/** The system clock: wall time for [now], time since boot for [uptimeMillis]. */
open class Clock2 : Clock {
    override fun now(): Long = System.currentTimeMillis()

    open fun uptimeMillis(): Long = SystemClock.uptimeMillis()
}
