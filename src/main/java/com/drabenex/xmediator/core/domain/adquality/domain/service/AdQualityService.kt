package com.drabenex.xmediator.core.domain.adquality.domain.service

import android.content.Context
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdMonitor
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityServiceConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * The ad-quality SDK behind the mediation, loaded by class name at start.
 */
interface AdQualityService {
    val sdkVersion: String
    val adapterVersion: String

    suspend fun initialize(context: Context, configuration: AdQualityServiceConfiguration): Either<AdapterLoadError, Unit>

    /** A monitor for the ad, or null when this ad is not watched. */
    fun monitor(info: AdQualityAdInfo): AdQualityAdMonitor?
}
