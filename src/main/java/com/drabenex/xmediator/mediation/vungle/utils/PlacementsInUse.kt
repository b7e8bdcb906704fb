/*
 * Tracks which adapter holds each placement id in a concurrent map of weak references. An adapter
 * that has been garbage-collected therefore no longer counts as in use.
 */
package com.drabenex.xmediator.mediation.vungle.utils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class PlacementsInUse<Adapter> {

    private val adaptersByPlacement = ConcurrentHashMap<String, WeakReference<Adapter>>()

    fun add(placementId: String, adapter: Adapter) {
        adaptersByPlacement[placementId] = WeakReference(adapter)
    }

    fun isInUse(placementId: String): Boolean {
        return (adaptersByPlacement[placementId])?.get() != null
    }

    fun isSameInstance(placementId: String, adapter: Adapter): Boolean {
        // A missing or cleared entry yields null, so it matches no adapter instance.
        return (adaptersByPlacement[placementId])?.get() == adapter
    }

    fun remove(placementId: String) {
        adaptersByPlacement.remove(placementId)
    }
}
