package com.drabenex.xmediator.core.domain.mediation.adapters

/**
 * Receives adapter events that have no listener of their own.
 */
fun interface AdapterCallback {
    fun handle(event: Any)
}
