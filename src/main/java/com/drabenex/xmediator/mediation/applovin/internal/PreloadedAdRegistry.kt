/*
 * Tracks, per key, the one instance currently allowed to use it. Entries hold weak references, so
 * a collected instance frees its key without any release call.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class PreloadedAdRegistry<InstanceAd> {

    private val instances: ConcurrentHashMap<String, WeakReference<InstanceAd>> = ConcurrentHashMap()

    /**
     * Synchronized so the check and the insert happen together. Registering fails whenever a live
     * instance is stored, even when it is the same instance passed in.
     */
    @Synchronized
    fun tryRegister(key: String, preloadedAd: InstanceAd): Boolean {
        val entry = instances[key]
        if (entry == null || entry.get() == null) {
            XMediatorLogger.debug(Category.registry) { inUseMessage(key) }
            instances[key] = WeakReference(preloadedAd)
            return true
        }
        return false
    }

    /**
     * Removes the entry only when its live referent equals preloadedAd. A cleared reference or
     * another instance's entry stays until tryRegister overwrites the cleared one.
     */
    fun release(key: String, preloadedAd: InstanceAd) {
        if (instances.containsKey(key)) {
            val entry = instances[key]
            if (entry != null) {
                val instance = entry.get()
                if (instance != null) {
                    if (instance == preloadedAd) {
                        XMediatorLogger.debug(Category.registry) { removedMessage(key) }
                        instances.remove(key)
                    }
                }
            }
        }
    }

    private fun inUseMessage(key: String): String = "MaxPreloadedAd: Instance Key: $key added in use"

    private fun removedMessage(key: String): String = "MaxPreloadedAd: Instance Key: $key removed"

}
