package com.drabenex.xmediator.mediation

import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork
import com.drabenex.xmediator.mediation.yandex.XMediatorYandexMediationNetwork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's waterfall runner over the networks' real interstitial adapters and their stand-in networks: a network
 * whose stand-in has no fill makes the waterfall go on to the next.
 */
@RunWith(RobolectricTestRunner::class)
class WaterfallWithStandInNetworksTest {

    private val networks = mapOf<String, MediationNetwork>("Ogury" to XMediatorOguryMediationNetwork(), "Yandex" to XMediatorYandexMediationNetwork())

    @Test
    fun aNetworkWithoutFillMakesTheWaterfallGoOnToTheNextNetwork() = failing("ogury") {
        val run = StandInWaterfall(AdType.INTERSTITIAL, networks)
            .run("Ogury" to mapOf("adunit_id" to "ogury-unit"), "Yandex" to mapOf("ad_unit_id" to "yandex-unit"))

        assertEquals("Yandex", run.instanceSuccess?.information?.name)
        assertEquals(InstanceError.LoadFailed(204, null), (run.internalInstancesResult.first() as Instance.InstanceResultLoaded).error)
    }
}
