/*
 * Builds Yandex request objects from a YandexParamsModel and attaches the same fixed
 * adapter-identification parameters to each. createAdRequestConfiguration needs an ad unit id and
 * returns an Either, which holds InvalidConfiguration when the id is missing. createAdRequest and
 * createBidderTokenRequestConfiguration never fail. Signal data, when present, is added as bidding
 * data.
 */
package com.drabenex.xmediator.mediation.yandex

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdType
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration

internal class YandexRequestCreator() {
    private companion object {
        // Adapter identification sent with every Yandex request
        private val mediationParameters = mapOf(
            "adapter_version" to "7.18.5.0",
            "adapter_network_name" to "XMediator".lowercase(),
            "adapter_network_sdk_version" to "1.134.0"
        )
    }

    /**
     * The let block always ends in a success value, so the elvis branch runs only when adUnitId is
     * null. For example, "R-M-1" with no signal data gives a successful configuration carrying
     * only the mediation parameters.
     */
    fun createAdRequestConfiguration(params: YandexParamsModel): Either<AdapterLoadError, AdRequestConfiguration> {
        return params.adUnitId?.let {
            XMediatorLogger.debug(Category.Yandex) {
                "Creating ad request configuration with ad unit id: $it, signal data: ${params.signalData}"
            }
            val builder = AdRequestConfiguration.Builder(it).setParameters(mediationParameters)
            // Bidding data is set only when signal data is present; otherwise the request carries
            // none.
            params.signalData?.let { signalData ->
                builder.setBiddingData(signalData)
            }
            builder.build().success()
        } ?: run {
            XMediatorLogger.warning(Category.Yandex) { adUnitIdMissingMessage() }
            AdapterLoadError.InvalidConfiguration.error()
        }
    }

    /**
     * The ad unit id is only logged and is not put into the request. No field is checked, so this
     * always returns a request.
     */
    fun createAdRequest(params: YandexParamsModel): AdRequest {
        XMediatorLogger.debug(Category.Yandex) {
            "Creating ad request with ad unit id: ${params.adUnitId}, signal data: ${params.signalData}"
        }
        return AdRequest.Builder()
            .apply { setParameters(mediationParameters) }
            .apply { params.signalData?.let { setBiddingData(it) } }
            .build()
    }

    /**
     * Only the ad type and the shared mediation parameters go into the token request.
     */
    fun createBidderTokenRequestConfiguration(adType: AdType): BidderTokenRequestConfiguration {
        return BidderTokenRequestConfiguration.Builder(adType)
            .setParameters(mediationParameters)
            .build()
    }

    private fun adUnitIdMissingMessage() = "Ad unit id is null"
}
