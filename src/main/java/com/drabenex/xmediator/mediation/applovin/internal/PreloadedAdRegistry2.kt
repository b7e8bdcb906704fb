package com.drabenex.xmediator.mediation.applovin.internal

import java.util.HashMap
import java.util.LinkedList

/**
 * Keeps the preloaded ad queues and tells whether a preload holding is currently taken for a given key.
 */
internal class PreloadedAdRegistry2 {

    /**
     * One entry per ad unit format key, created with an empty queue on its first acquire.
     */
    val states = HashMap<String, PreloadedAd>()

    /**
     * It tries to acquire the holding of preloaded ads. If it is already in use, it will return false; otherwise, it
     * will return true if it manages to acquire the holding.
     */
    @Synchronized fun acquire(adUnitFormat: String): Boolean {
        // Synchronized so checking and setting inUse is atomic: of concurrent callers for one key,
        // only one gets true.
        val preloadedAd = states.getOrPut(adUnitFormat) { PreloadedAd(queue = LinkedList()) }

        // A taken key keeps returning false until inUse is set back to false.
        return if (preloadedAd.inUse) {
            false
        } else {
            preloadedAd.inUse = true
            true
        }

    }
}
