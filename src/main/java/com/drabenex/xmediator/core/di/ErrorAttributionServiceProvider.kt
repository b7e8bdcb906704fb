package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSourceResolver

internal object ErrorAttributionServiceProvider : ClassProvider<ErrorSourceResolver>(::errorAttributionService)

/**
 * Attributes a stack trace to an ad network or the SDK by the known sources of the rules repository.
 */
private fun errorAttributionService(): ErrorSourceResolver = ErrorSourceResolver(DIComponent.defaultRulesRepository)
