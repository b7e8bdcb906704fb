/*
 * Wraps one loaded ad from a waterfall result so it can be ranked, described and told of expiry.
 * refreshLoadInfo folds adapter-published load info into the result's first loaded entry and
 * re-reads the selected instance. compareTo and toString call it before reading ranking data.
 * Expiry reaches the listener field, which sits outside the constructor and so is left out of
 * equals and copy.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdCacheLogTag
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterProperty
import com.drabenex.xmediator.core.domain.mediation.adapters.AdapterLoadInfoProvider
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/**
 * A loaded instance kept in a cache: the waterfall result it came from, its adapter, and its entry
 * in that result.
 */
data class WaterfallInstance(
    @JvmField var request: WaterfallResult,
    @JvmField val adapter: Loadable,
    @JvmField var instance: Instance.InstanceInfo,
) : Comparable<Any>, AdapterExpirationListener {

    /**
     * Receives this instance on expiry; while it is null, expiry does nothing.
     */
    @JvmField var listener: RequestCallback? = null

    /**
     * Acts only when the toggle is on, the adapter implements AdapterLoadInfoProvider and its
     * updatedLoadInfo is Updated; anything else leaves the state untouched.
     */
    fun refreshLoadInfo() {
        if (!XMediatorToggles.isAdapterLoadInfoProviderEnabled) return
        val loadInfoProvider = (adapter as? AdapterLoadInfoProvider)
        when (val property = loadInfoProvider?.updatedLoadInfo) {
            is MediationAdapterProperty.Updated<AdapterLoadInfo> -> {
                XMediatorLogger.info(Category(AdCacheLogTag.logTag), message = { describeUpdate(this, property) })
                val loadInfo = property.value
                val currentInstances = request.instances
                // Only the first loaded instance of the request takes the updated load info
                val loaded = currentInstances.filterIsInstance<Instance.InstanceInfo>().firstOrNull()
                val instances = if (loaded != null) {
                    // The map matches with ==, so any entry equal to that first one is replaced
                    // too.
                    currentInstances.map { iter ->
                        when {
                            iter == loaded -> loaded.withLoadEcpm(loadInfo)
                            else -> iter
                        }
                    }
                } else {
                    currentInstances
                }
                // request is swapped for a copy rather than mutated; a null selection keeps the
                // old instance.
                request = request.copy(instances = instances)
                request.selectedInstance()?.let { latest -> instance = latest }
            }
            else -> {}
        }
    }

    /**
     * Throws ClassCastException when other is not a WaterfallInstance. Both sides refresh first so
     * the comparison uses current load info.
     */
    override fun compareTo(other: Any): Int {
        other as WaterfallInstance
        // The same object gives 0; an equal copy does so only with the expiration toggle on.
        if (this === other || (XMediatorToggles.isAdReportedExpirationEnabled && this == other)) return 0
        refreshLoadInfo()
        refreshLoadInfo()
        val mine = instance.toResultEntry()
        other.refreshLoadInfo()
        val compareTo = mine.compareTo(other.instance.toResultEntry())
        // Ties fall to identity hash codes, so with the expiration toggle off two equal copies
        // usually get a non-zero order.
        return if (compareTo != 0) compareTo else System.identityHashCode(this).compareTo(System.identityHashCode(other))
    }

    /**
     * Gives a line such as placementId: p1 adType: <type> name: N instanceId: i1 ecpm: 2.5
     * priority: 1, with ecpm read after refreshing.
     */
    override fun toString(): String {
        refreshLoadInfo()
        refreshLoadInfo()
        val waterfallInstance = instance.toResultEntry()
        val ecpm = waterfallInstance.ecpm
        val priority = waterfallInstance.priority
        refreshLoadInfo()
        val placementId = request.placementId
        refreshLoadInfo()
        val adType = request.adType.value
        refreshLoadInfo()
        val networkName = instance.information.name
        refreshLoadInfo()
        val instanceId = instance.information.id
        return "placementId: $placementId adType: $adType name: $networkName instanceId: $instanceId ecpm: $ecpm priority: $priority"
    }

    /**
     * Holds a result and its entry without the adapter; toString reads them as given, with no
     * refresh.
     */
    data class InstanceSummary(
        val request: WaterfallResult,
        val instance: Instance.InstanceInfo,
    ) {
        override fun toString(): String {
            val information = instance.information
            val entry = instance.toResultEntry()
            return "[ placementId: ${request.placementId}, name: ${information.name} " +
                    "instanceId: ${information.id} priority: ${entry.priority} " +
                    "ecpm: ${entry.ecpm} adType: ${request.adType}]"
        }
    }

    /**
     * The expiration info is unused; only this instance is passed on.
     */
    override fun onExpired(info: AdapterExpirationInfo) {
        listener?.onRequest(this)
    }

    companion object {
        /**
         * Builds the refreshLoadInfo log line from the network name, the instance id and the
         * property's string form.
         */
        private fun describeUpdate(
            self: WaterfallInstance,
            property: MediationAdapterProperty<*>?,
        ): String =
            "Ad Network ${self.instance.networkName()} iid: ${self.instance.information.id} UpdatedLoadInfo: $property"

    }
}
