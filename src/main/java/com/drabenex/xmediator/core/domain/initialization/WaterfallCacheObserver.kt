package com.drabenex.xmediator.core.domain.initialization

/**
 * Told when a new session starts, so per-session caches can be dropped.
 */
interface WaterfallCacheObserver {
    fun onNewSession()
}
