package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.DefaultRulesRepository

internal object RulesRepositoryProvider : ClassProvider<DefaultRulesRepository>(::rulesRepository)

/**
 * Takes no arguments, so it reads nothing from DIComponent.
 */
private fun rulesRepository(): DefaultRulesRepository = DefaultRulesRepository()
