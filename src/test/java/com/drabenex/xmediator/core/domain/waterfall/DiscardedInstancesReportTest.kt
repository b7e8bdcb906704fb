/*
 * Feeds a NeverConfigurationCacheService two batches of discarded instances, each followed by a
 * report, and checks what the backing DiscardedInstanceRepository holds. Each id is expected once,
 * paired with the loss ecpm of the report that came right after it was added. The instance_caching
 * toggle is switched on inside the test and cleared afterwards.
 */
package com.drabenex.xmediator.core.domain.waterfall

import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.CacheableConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedInstanceRepository
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.NeverConfigurationCacheService
import com.drabenex.xmediator.core.utils.XMediatorToggles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The instances a waterfall run passed over are stored for the next waterfall request, each once. */
@RunWith(RobolectricTestRunner::class)
class DiscardedInstancesReportTest {

    /**
     * The toggles are global, so they are cleared after each test to keep instance_caching from
     * leaking into other tests.
     */
    @After
    fun resetToggles() = XMediatorToggles.setInternalToggles(emptySet())

    /**
     * Only the id varies; the network name, class, ecpm and InstanceValue are the same for every
     * entry.
     */
    private fun discarded(id: String) = CacheableConfiguration(
        WaterfallInstance(WaterfallAdapterConfiguration(id, "Net", "Net", emptyMap(), MediationKey.X3M, Latency(5_000), 1f, 1), null),
        InstanceValue(1f, 1),
    )

    @Test
    fun twoRunsReportEachDiscardedInstanceOnce() {
        XMediatorToggles.setInternalToggles(setOf("instance_caching"))
        val store = DiscardedInstanceRepository()
        val service = NeverConfigurationCacheService(store)

        service.add(arrayListOf(discarded("i1")))
        service.reportDiscardedInstances(3.5f)
        service.add(arrayListOf(discarded("i2")))
        // If the second report re-stored i1, the list would hold three entries, and the exact-list
        // assertion below would fail.
        service.reportDiscardedInstances(2f)

        assertEquals(listOf("i1" to 3.5f, "i2" to 2f), store.discardedInstances.map { it.id to it.lossEcpm })
    }
}
