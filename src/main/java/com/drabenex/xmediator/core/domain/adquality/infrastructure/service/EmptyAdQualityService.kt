/*
 * Does nothing as an ad-quality service and is the provider's default until a real one is set.
 * Each call to monitor gets a new EmptyAdQualityMonitor, and initialize succeeds at once without
 * touching the context. Both versions are empty strings.
 */
package com.drabenex.xmediator.core.domain.adquality.infrastructure.service

import android.content.Context
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdMonitor
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityServiceConfiguration
import com.drabenex.xmediator.core.domain.adquality.domain.entities.EmptyAdQualityMonitor
import com.drabenex.xmediator.core.domain.adquality.domain.service.AdQualityService
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal class EmptyAdQualityService : AdQualityService {
    override fun monitor(info: AdQualityAdInfo): AdQualityAdMonitor = EmptyAdQualityMonitor()

    override suspend fun initialize(
        context: Context,
        configuration: AdQualityServiceConfiguration
    ): Either<AdapterLoadError, Unit> {
        // The configuration is ignored, and the result is always a success.
        return Unit.success()
    }

    override val sdkVersion: String = ""
    override val adapterVersion: String = ""
}
