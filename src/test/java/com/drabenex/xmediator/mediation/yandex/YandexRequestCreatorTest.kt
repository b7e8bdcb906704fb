/*
 * Checks how YandexRequestCreator turns a params map, read through YandexParamsModel.createFrom,
 * into a request configuration. Without ad_unit_id the result is InvalidConfiguration. Otherwise
 * the configuration carries the unit id, takes bidding data from signaldata when present, and
 * includes mediation parameters naming the adapter.
 */
package com.drabenex.xmediator.mediation.yandex

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YandexRequestCreatorTest {
    private val creator = YandexRequestCreator()

    @Test
    fun adUnitIdMissingIsInvalidConfiguration() {
        // signaldata alone is not enough: without ad_unit_id no configuration is made.
        val result = creator.createAdRequestConfiguration(YandexParamsModel.createFrom(mapOf("signaldata" to "s")))
        assertEquals(Either.Error(AdapterLoadError.InvalidConfiguration), result)
    }

    @Test
    fun biddingDataOnlyWithSignalDataAndMediationParamsAlways() {
        val bid = creator.createAdRequestConfiguration(YandexParamsModel.createFrom(mapOf("ad_unit_id" to "R-1", "signaldata" to "sig")))
        val config = (bid as Either.Success).value
        assertEquals("R-1", config.adUnitId)
        assertEquals("sig", config.biddingData)
        // Only the bidding request's parameters are asserted. The plain request below checks only
        // that biddingData stays null when signaldata is absent.
        assertEquals("xmediator", config.parameters["adapter_network_name"])
        val plain = creator.createAdRequestConfiguration(YandexParamsModel.createFrom(mapOf("ad_unit_id" to "R-1")))
        assertNull((plain as Either.Success).value.biddingData)
    }
}
