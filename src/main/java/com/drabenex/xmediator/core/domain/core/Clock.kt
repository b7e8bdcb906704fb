package com.drabenex.xmediator.core.domain.core

/** Source of the current time in milliseconds. */
interface Clock {
    fun now(): Long
}
