/*
 * Extension helpers that turn MAX ads and errors into log text and into the core load result.
 * calculatePrice derives a price from an ad's revenue, and toAdapterLoadResult turns that price
 * into either a BidInfo or a load error.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.applovin.XMediatorMaxMediationNetwork

internal val MaxError.description: String
    get() = "{ code: $code, message: $message, " +
            "mediatedNetworkErrorCode: $mediatedNetworkErrorCode, " +
            "mediatedNetworkErrorMessage: $mediatedNetworkErrorMessage }"

/**
 * A price of exactly 0f becomes RequestFailed with code 100002. That happens when revenue is zero
 * and neither fallback price in calculatePrice applies.
 */
internal val MaxAd.toAdapterLoadResult: Either<AdapterLoadError, BidInfo>
    get() = calculatePrice()
        .let { price ->
            if (price == 0f)
                error(AdapterLoadError.RequestFailed(100002, null, "No price in bid info"))
            else
                success(BidInfo(price, networkName, creativeId))
        }

internal val MaxAd.description: String
    get() = "{ revenue: $revenue, " +
            "revenuePrecision: $revenuePrecision, " +
            "creativeIdentifier: $creativeId, " +
            "format: $format, " +
            "size: $size, " +
            "placement: $placement, " +
            "networkName: $networkName, " +
            "networkPlacement: $networkPlacement, " +
            "adReviewCreativeIdentifier: $adReviewCreativeId  }"

/**
 * Revenue is scaled by 1000: revenue 0.0025 gives price 2.5.
 */
internal fun MaxAd.calculatePrice(): Float =
    if (AppLovinSdkInitializer.currentParams?.isTest == true && revenue == 0.0)
        0.01f
    else if (XMediatorMaxMediationNetwork.useFallbackPrice && revenue == 0.0)
        /**
         * With zero revenue outside test mode, the fallback price 0.0139 applies only when
         * useFallbackPrice is true. Otherwise the result is 0f.
         */
        0.0139f
    else
        revenue.toFloat() * 1000f
