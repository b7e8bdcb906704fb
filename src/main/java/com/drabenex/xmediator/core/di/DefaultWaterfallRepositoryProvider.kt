/*
 * Supplies the container's WaterfallRepository: a WaterfallRepositoryDefault around
 * DIComponent.waterfallApi, typed as the domain interface so callers see only WaterfallRepository.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.infrastructure.repositories.WaterfallRepositoryDefault

internal object DefaultWaterfallRepositoryProvider : ClassProvider<WaterfallRepository>(::defaultWaterfallRepository)

/**
 * Straight to the waterfall API of DIComponent.retrofit.
 */
private fun defaultWaterfallRepository(): WaterfallRepository =
    WaterfallRepositoryDefault(DIComponent.waterfallApi)
