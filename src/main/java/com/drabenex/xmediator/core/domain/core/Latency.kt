package com.drabenex.xmediator.core.domain.core

/**
 * How long a step took, in milliseconds.
 */
data class Latency(val millis: Long) {
    fun inMilliseconds(): Long = millis

    override fun toString(): String = millis.toString()
}
