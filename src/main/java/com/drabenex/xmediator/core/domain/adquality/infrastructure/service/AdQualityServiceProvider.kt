/*
 * Holds the shared ad-quality service, an empty one until the initializer replaces it.
 */
package com.drabenex.xmediator.core.domain.adquality.infrastructure.service

import com.drabenex.xmediator.core.domain.adquality.domain.service.AdQualityService

internal object AdQualityServiceProvider {
    var service: AdQualityService = EmptyAdQualityService()
        internal set
}
